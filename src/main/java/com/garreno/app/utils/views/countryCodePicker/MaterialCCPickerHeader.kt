/*
 * Draws the picker's down chevron, tinted with the same ccp_text color that defaultTextStyle uses.
 * When showIcon is false it draws nothing at all.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.garreno.app.R

/**
 * Draws the tinted icon when [showIcon] is set.
 */
internal class MaterialCCPickerHeader(
    private val showIcon: Boolean
) {
    @Composable
    operator fun invoke() {
        if (showIcon) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(painterResource(R.drawable.ic_chevron_slim_down_icon), null, tint = colorResource(R.color.ccp_text))
        }
    }
}
