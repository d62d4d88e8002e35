package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import util.CommunityNavigator
import java.util.NoSuchElementException

@Composable
fun CountryCodePickerView(
    selectedCode: String = run {
        val context = LocalContext.current
        // Read during composition from the current context; selectedCountry below repeats the same
        // lookup on its own.
        val selectedIsoCode = CommunityNavigator.getDefaultCountryCode(context)
        // Falls back to a fixed entry of the list when no country matches
        val country = try {
            CommunityNavigator.getCountries()
                .first { it.countryCode.equals(selectedIsoCode, ignoreCase = true) }
        } catch (e: NoSuchElementException) {
            // The exception is only printed, and the fallback entry is used in its place.
            e.printStackTrace()
            // The list must hold at least 13 entries, or this throws IndexOutOfBoundsException.
            CommunityNavigator.getCountries()[12]
        }
        // A blank phone code on the chosen entry gives "+55" rather than an empty field.
        country.countryPhoneCode.ifBlank { "+55" }
    },
    selectedCountry: String = CommunityNavigator.getDefaultCountryCode(LocalContext.current),
    label: String = "",
    onValueChange: (String, String, String) -> Unit
) {
    MaterialTheme {
        BasicTextField(
            value = selectedCode,
            onValueChange = { onValueChange(it, selectedCountry, label) },
            textStyle = defaultTextStyle()
        )
    }
}

/**
 * Shared by every style below; only Normal and Bold faces are registered.
 */
private val fontFamily: FontFamily = FontFamily(
    Font(2131296262, FontWeight.Normal),
    Font(2131296256, FontWeight.Bold)
)

@Composable
fun defaultTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(2131099881),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}

@Composable
fun hintTextStyle(): TextStyle {
    // includeFontPadding = false drops the extra top and bottom font padding that defaultTextStyle
    // keeps.
    return TextStyle(
        color = colorResource(2131100297),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}

@Composable
fun dimmedTextStyle(alpha: Float = 1f): TextStyle {
    // alpha replaces the color's own alpha; the default 1f makes it fully opaque.
    return TextStyle(
        color = colorResource(2131100577).copy(alpha = alpha),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}

@Composable
fun selectedTextStyle(selected: Boolean = false): TextStyle {
    return TextStyle(
        color = colorResource(if (selected) 2131099868 else 2131099869),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}

@Composable
fun labelTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(2131100577),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}
