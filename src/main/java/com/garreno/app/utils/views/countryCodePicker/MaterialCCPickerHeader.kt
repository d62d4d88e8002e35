package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.material.w_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import icons.PickerIcons

/**
 * Draws the tinted icon when [showIcon] is set.
 */
internal class MaterialCCPickerHeader(
    private val showIcon: Boolean
) {
    @Composable
    operator fun invoke() {
        // Nothing is composed when showIcon is false; the tint uses the same color resource as
        // defaultTextStyle.
        if (showIcon) {
            w_2.b(PickerIcons.headerIcon(), colorResource(2131099881))
        }
    }
}
