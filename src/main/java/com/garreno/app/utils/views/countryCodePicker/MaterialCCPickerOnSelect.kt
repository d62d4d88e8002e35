package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stores the edited value and reports its text when it differs from [selectedCode].
 */
internal class MaterialCCPickerOnSelect(
    private val selectedCode: String,
    private val onSelect: (String) -> Unit,
    private val selectedCountry: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        selectedCountry.value = value
        // The state always takes the new value with its cursor; the callback fires only when the
        // text differs from selectedCode.
        if (selectedCode != value.text) {
            onSelect(value.text)
        }
    }
}
