/*
 * Draws the magnifying-glass drawable as an icon tinted with the primary container colour, and
 * gives it no content description.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garreno.app.R

internal val MaterialCCPickerDialogLambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_magnifying_glass),
        contentDescription = null,
        modifier = Modifier.padding(end = 4.dp),
        tint = colorResource(R.color.colorPrimaryContainer),
    )
}
