/*
 * Draws a compact dial-code field and, inside a Compose Dialog, a searchable country list to pick
 * from. The field shows the explicit country, or else the one found by matching selectedCode in
 * the CountryPickerState. Tapping the field sets a local open flag, and the dialog then builds its
 * search box and rows from the state's query and matches. Each row comes from
 * MaterialCCPickerItem, and picking one clears open before the caller is told.
 * CountryCodePickerContent.Content lays out a row of the same shape: flag, name and dial code.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.country.CountryData
import country.CountryPickerState

/**
 * The country code picker: the selected country's dial code (with its flag and the header icon);
 * when enabled, a tap (or [expanded]) opens a dialog listing [countries], searchable when
 * [showSearch]. Picking one closes the dialog, reports it to [onDismiss] and its dial code to
 * [onSelect]. [changed] and [changed2] are the recomposition flags MaterialCCPickerContent hands
 * back; only the rows pass them on.
 */
@Composable
fun MaterialCCPicker(
    selectedCode: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    expanded: Boolean = false,
    country: CountryData? = null,
    onDismiss: (CountryData) -> Unit = {},
    showFlag: Boolean = true,
    showSearch: Boolean = true,
    padding: PaddingValues = PaddingValues(8.dp),
    shape: Shape = RoundedCornerShape(8.dp),
    titleStyle: TextStyle = selectedTextStyle(true),
    labelStyle: TextStyle = selectedTextStyle(),
    valueStyle: TextStyle = defaultTextStyle(),
    headerStyle: TextStyle = labelTextStyle(),
    changed: Int = 0,
    changed2: Int = 0,
    hintStyle: TextStyle = hintTextStyle(),
    textStyle: TextStyle = defaultTextStyle(),
    itemHeight: Float = 48f,
    elevation: Float = 8f,
    searchStyle: TextStyle = defaultTextStyle(),
    dividerStyle: TextStyle = dimmedTextStyle(0.2f),
    showDivider: Boolean = true,
    iconStyle: TextStyle = defaultTextStyle(),
    showIcon: Boolean = true,
    isDark: Boolean = false,
    isRtl: Boolean = false,
    countries: CountryPickerState = remember { CountryPickerState() }
) {
    // The flag is keyed on expanded, so the dialog opens or closes again whenever the caller flips
    // expanded. Taps and dismissals change only this local copy until that happens.
    var open by remember(expanded) { mutableStateOf(expanded) }
    // An explicit country wins. Otherwise this takes the first country in the full list whose dial
    // code equals selectedCode, or null when none does.
    val selected = country ?: countries.countries.firstOrNull { it.countryPhoneCode == selectedCode }
    // Everything below, the field and the dialog alike, is composed under the chosen layout
    // direction.
    CompositionLocalProvider(LocalLayoutDirection provides if (isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr) {
        // With enabled false the tap is ignored, but expanded can still open the dialog.
        Row(modifier.clickable(enabled) { open = true }.padding(padding), verticalAlignment = Alignment.CenterVertically) {
            // No flag is drawn when no country resolves, and the text then falls back to the raw
            // selectedCode.
            if (showFlag && selected != null) Image(painterResource(selected.flagResID), null, Modifier.size(24.dp))
            Text(selected?.countryPhoneCode ?: selectedCode, style = textStyle, modifier = Modifier.padding(horizontal = 4.dp))
            // The header is built with showIcon and then invoked in place as a composable.
            MaterialCCPickerHeader(showIcon)()
        }
        // A back press or an outside tap only resets open; onDismiss runs only after a pick.
        if (open) Dialog(onDismissRequest = { open = false }) {
            Surface(shape = shape, elevation = elevation.dp) {
                Column(Modifier.padding(padding)) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        IconButton(onClick = { open = false }, content = MaterialCCPickerDialogLambda1)
                    }
                    // The query is kept in CountryPickerState, not in this composable, so it
                    // survives closing and reopening the dialog as long as the same state object
                    // is used.
                    if (showSearch) TextField(
                        value = countries.query,
                        onValueChange = { countries.query = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = searchStyle,
                        leadingIcon = MaterialCCPickerDialogLambda2,
                        singleLine = true,
                        keyboardActions = KeyboardActions(onDone = MaterialCCPickerOnClose(LocalSoftwareKeyboardController.current))
                    )
                    LazyColumn {
                        // Rows list countries.matches, while selected was resolved from the full
                        // countries list, so the current country may not appear among the rows.
                        // changed or changed2 merges the two flag words into one Int for each row.
                        items(countries.matches) { item ->
                            MaterialCCPickerItem(PaddingValues(vertical = 2.dp), item, item == selected, expanded, countries, changed or changed2,
                                { picked -> open = false; onDismiss(picked); onSelect(picked.countryPhoneCode) },
                                itemHeight, shape, titleStyle, elevation, labelStyle, valueStyle, showDivider, headerStyle,
                                showSearch, searchStyle, hintStyle, showIcon)()
                            // A divider follows every row, the last one included, and takes only
                            // dividerStyle's color.
                            if (showDivider) Divider(color = dividerStyle.color)
                        }
                    }
                }
            }
        }
    }
}

/** One row of the picker: the country's name (in [titleStyle] when selected) and its dial code. */
class CountryCodePickerContent {
    /**
     * Each row is itemHeight dp tall, and a tap anywhere on it calls onSelect with that row's
     * country.
     */
    @Composable
    fun Content(
        country: CountryData,
        isSelected: Boolean,
        expanded: Boolean,
        pickerState: CountryPickerState,
        changedFlags: Int,
        onSelect: (CountryData) -> Unit,
        itemHeight: Float,
        shape: Shape,
        titleStyle: TextStyle,
        elevation: Float,
        labelStyle: TextStyle,
        valueStyle: TextStyle,
        showDivider: Boolean,
        headerStyle: TextStyle,
        showSearch: Boolean,
        searchStyle: TextStyle,
        hintStyle: TextStyle,
        showIcon: Boolean
    ) {
        Row(
            Modifier.fillMaxWidth().height(itemHeight.dp).clickable { onSelect(country) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8 dp end padding sits inside the 24 dp size, so the flag image itself is drawn
            // 16 dp wide.
            Image(painterResource(country.flagResID), null, Modifier.size(24.dp).padding(end = 8.dp))
            // weight(1f) gives the name all the width the flag and the code leave, which pushes
            // the code to the row's end.
            Column(Modifier.weight(1f)) { MaterialCCPickerCountryField(country, if (isSelected) titleStyle else labelStyle)() }
            Text(country.countryPhoneCode, style = valueStyle)
        }
    }
}
