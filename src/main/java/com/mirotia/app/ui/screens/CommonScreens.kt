/*
 * Shared building blocks of the wizard and three small screens. Every screen moves by calling
 * onStageChange with the number of the step it wants, and all texts are string resource ids.
 * StepScreen gives each step a scrolling column with a title, the content and a Back/Next row.
 * Field and Option are the inputs the setup screens put into it.
 */
package com.mirotia.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mirotia.app.R

/** The layout the wizard's screens share: title, content, Back and Next. */
@Composable
fun StepScreen(
    title: Int,
    onBack: () -> Unit,
    onNext: (() -> Unit)? = null,
    backText: Int = R.string.back,
    nextText: Int = R.string.next,
    content: @Composable ColumnScope.() -> Unit
) {
    // verticalScroll keeps Back and Next reachable by scrolling when the fields and the keyboard
    // leave too little height.
    Column(
        Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(title), style = MaterialTheme.typography.headlineSmall)
        content()
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onBack) { Text(stringResource(backText)) }
            // Without onNext there is no Next button, as on the steps that wait for a tag or offer
            // actions of their own.
            if (onNext != null) Button(onClick = onNext) { Text(stringResource(nextText)) }
        }
    }
}

@Composable
fun Field(label: Int, value: String, placeholder: Int? = null, onValueChange: (String) -> Unit) {
    // The placeholder becomes a composable lambda only when an id is given; null leaves the field
    // without one.
    OutlinedTextField(
        value, onValueChange, Modifier.fillMaxWidth(), singleLine = true,
        label = { Text(stringResource(label)) },
        placeholder = placeholder?.let { { Text(stringResource(it)) } }
    )
}

@Composable
fun Option(text: Int, selected: Boolean, onClick: () -> Unit) {
    // The whole row is selectable and the RadioButton gets no click handler, so a tap anywhere on
    // the row selects once and the row is the single target.
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, null)
        Text(stringResource(text))
    }
}

@Composable
fun RangeInfoScreen(onStageChange: (Int) -> Unit) {
    // An information step with no content of its own: Back asks for step 4 and Next for step 5.
    StepScreen(R.string.prepare_writing, { onStageChange(4) }, { onStageChange(5) }) {}
}

@Composable
fun CompletionScreen(onStageChange: (Int) -> Unit) {
    // Back, labelled Program another, returns to step 5 with the same configuration still in the
    // view model. Finish asks for step 0 and Print for step 9.
    StepScreen(R.string.success, { onStageChange(5) }, { onStageChange(0) }, R.string.program_another, R.string.finish) {
        Text(stringResource(R.string.written_desc))
        Button(onClick = { onStageChange(9) }) { Text(stringResource(R.string.print)) }
    }
}

@Composable
fun TapToStartScreen(onStageChange: (Int) -> Unit) {
    // The entry screen: the main button asks for step 1 to start the setup, and Admin access asks
    // for step 8.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.share_wifi_effortlessly))
        Button(onClick = { onStageChange(1) }) { Text(stringResource(R.string.tap_nfc_to_begin)) }
        TextButton(onClick = { onStageChange(8) }) { Text(stringResource(R.string.admin_access)) }
    }
}
