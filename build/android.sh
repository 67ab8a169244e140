#!/usr/bin/env bash
# Unpacks the AndroidX libraries into target/classes and links all resources into target/res.apk
# with Debian's aapt, keeping the ids of R.java.
set -euo pipefail
cd target
rm -rf aar r public
mkdir -p aar r public/values classes
for f in lib/*.aar; do unzip -qo "$f" -d "aar/$(basename "$f" .aar)"; done
jars=$(ls lib/*.jar aar/*/classes.jar aar/*/libs/*.jar 2>/dev/null)
for j in $jars; do unzip -qo "$j" -d classes; done
rm -rf classes/META-INF/services
for j in $jars; do # colliding service files are joined
  for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
    mkdir -p "classes/$(dirname "$s")"; unzip -p "$j" "$s" >> "classes/$s"; echo >> "classes/$s"
  done
done
res=() pkgs=()
for d in aar/*; do
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  res+=(-S "$d/res") pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
{ echo '<resources>'
  awk '/static final class/ { t = $5 } /public static int/ { sub(";", "", $6); print t, $4, $6 }' \
      ../src/main/java/com/mirotia/app/R.java | while read -r t n id; do
    [ "$t" = style ] && n=${n//_/.}
    if ls ../src/main/res/"$t"*/"$n".* >/dev/null 2>&1 || grep -qs "name=\"$n\"" ../src/main/res/values/*.xml; then
      echo "<public type=\"$t\" name=\"$n\" id=\"$id\"/>"
    fi
  done
  echo '</resources>'; } > public/values/public.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S public "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm r/com/mirotia/app/R.java
javac -nowarn -d classes $(find r -name R.java)
