package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.ui.country.CountryData
import util.CommunityNavigator

/**
 * Shows the name of [country] in [textStyle].
 */
internal class MaterialCCPickerCountryField(
    private val country: CountryData,
    private val textStyle: TextStyle
) {
    @Composable
    operator fun invoke() {
        // The name is a string resource chosen by country code, so it follows the current locale's
        // resources.
        Text(
            text = stringResource(CommunityNavigator.getCountryNameRes(country.countryCode)),
            style = textStyle
        )
    }
}
