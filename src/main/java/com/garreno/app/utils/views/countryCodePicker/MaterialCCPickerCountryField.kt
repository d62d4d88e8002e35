/*
 * Draws the country's cNames as a single Text in the given style. It has no state and no click
 * handling of its own.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.ui.country.CountryData

/**
 * Shows the name of [country] in [textStyle].
 */
internal class MaterialCCPickerCountryField(
    private val country: CountryData,
    private val textStyle: TextStyle
) {
    @Composable
    operator fun invoke() {
        // cNames is shown as it is, with no formatting.
        Text(
            text = country.cNames,
            style = textStyle
        )
    }
}
