/*
 * A Compose phone-number entry row with one field for the dial code and one for the local number,
 * followed by a set of TextStyle builders that share one font family. When the caller passes no
 * code, the defaults come from the device's country through CountryUtil. Each keystroke first
 * writes the field's state and then calls report, which works out the country and a validity flag
 * and passes both to onValueChange.
 */
package com.garreno.app.utils.views.countryCodePicker

import com.garreno.app.R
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import country.CountryUtil
import java.util.NoSuchElementException

@Composable
fun CountryCodePickerView(
    selectedCode: String = run {
        // The default dial code comes from the device's country ISO code, which is read through
        // the composition's Context.
        val context = LocalContext.current
        val selectedIsoCode = CountryUtil.getDeviceCountryCode(context)
        // Falls back to Brazil when no country matches
        val country = try {
            // first throws NoSuchElementException when no cCodes matches, and that is what sends
            // control to the catch branch.
            CountryUtil.getCountries()
                .first { it.cCodes.equals(selectedIsoCode, ignoreCase = true) }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            CountryUtil.getCountries().first { it.cCodes == "br" }
        }
        // ifBlank turns an empty or whitespace-only countryPhoneCode into "+55", so selectedCode
        // is never blank.
        country.countryPhoneCode.ifBlank { "+55" }
    },
    selectedCountry: String = CountryUtil.getDeviceCountryCode(LocalContext.current),
    label: String = "",
    initialLocal: String = "",
    onValueChange: (String, String, String, Boolean) -> Unit
) {
    // The dial code and the local number are edited apart; each change reports the code, the
    // number, the country of the code and whether the number may be sent (blank or 6-14 digits).
    var code by remember { mutableStateOf(selectedCode) }
    // remember has no keys, so later changes to selectedCode or initialLocal leave the text
    // already in the fields as it is.
    var phone by remember { mutableStateOf(initialLocal) }
    // Only a code equal to the starting default skips the lookup. Any other code must exactly
    // equal a countryPhoneCode to be resolved, and otherwise falls back to selectedCountry.
    // Validity needs a leading "+" and counts digits only: "+55" with "(11) 98765-4321" has 11
    // digits and passes, "123" fails, and "55" fails unless the phone is blank.
    val report = {
        val country = if (code == selectedCode) selectedCountry
            else CountryUtil.getCountries().firstOrNull { it.countryPhoneCode == code }?.cCodes ?: selectedCountry
        onValueChange(code, phone, country, phone.isBlank() || (code.startsWith("+") && phone.count { it.isDigit() } in 6..14))
    }
    MaterialTheme {
        Row {
            if (label.isNotEmpty()) Text(label, style = labelTextStyle())
            // State is assigned before report runs, so the lambda reads the new text. The code
            // field is a fixed 64dp wide.
            BasicTextField(value = code, onValueChange = { code = it; report() }, textStyle = defaultTextStyle(),
                modifier = Modifier.width(64.dp))
            // KeyboardType.Phone only picks the keyboard layout, so non-digit characters can still
            // reach phone and are left out of the digit count.
            BasicTextField(value = phone, onValueChange = { phone = it; report() }, textStyle = defaultTextStyle(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        }
    }
}

/**
 * Shared by every style in this file. Weights other than Normal and Bold, such as the Medium used
 * by dimmedTextStyle, get a nearby face.
 */
private val fontFamily: FontFamily = FontFamily(
    Font(R.font.app_font_regular, FontWeight.Normal),
    Font(R.font.app_font_bold, FontWeight.Bold)
)

/**
 * Used by both input fields. It is the only style here that keeps the platform's default font
 * padding.
 */
@Composable
fun defaultTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(R.color.ccp_text),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}

@Composable
fun hintTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(R.color.md_theme_light_onSurface),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}

/**
 * alpha replaces the color's own alpha: 0.5f gives a half-transparent hint color, and the default
 * 1f keeps it opaque.
 */
@Composable
fun dimmedTextStyle(alpha: Float = 1f): TextStyle {
    return TextStyle(
        color = colorResource(R.color.text_color_hint).copy(alpha = alpha),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}

/**
 * Picks between two color resources; everything else matches the other 14sp-free styles in size
 * only where set.
 */
@Composable
fun selectedTextStyle(selected: Boolean = false): TextStyle {
    return TextStyle(
        color = colorResource(if (selected) R.color.ccp_selected_text else R.color.ccp_unselected_text),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}

/**
 * Used for the optional label drawn before the two fields.
 */
@Composable
fun labelTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(R.color.text_color_hint),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}
