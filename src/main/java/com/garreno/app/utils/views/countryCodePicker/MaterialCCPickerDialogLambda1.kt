/*
 * Shows the xmark drawable as an image that has no content description.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.garreno.app.R

internal val MaterialCCPickerDialogLambda1: @Composable () -> Unit = {
    Image(painterResource(R.drawable.icon_xmark), null)
}
