package com.mirotia.app.stubs

import org.robolectric.annotation.Implements

/** Empty shadow: Robolectric's own fakes connect() without the tag service; this lets the real code run. */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
class ShadowBasicTagTechnology
