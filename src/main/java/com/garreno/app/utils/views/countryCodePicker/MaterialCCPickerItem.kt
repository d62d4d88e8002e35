/*
 * Puts the picker content for a single country inside a padded Column. Each invoke builds a new
 * CountryCodePickerContent and passes all the captured values to its Content composable. Here
 * onSelect receives a CountryData, whereas MaterialCCPickerContent passes a String code. The class
 * holds nothing besides its immutable constructor values.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui.country.CountryData
import country.CountryPickerState

/**
 * Column padded by [padding] that holds the picker content.
 */
internal class MaterialCCPickerItem(
    private val padding: PaddingValues,
    private val country: CountryData,
    private val isSelected: Boolean,
    private val expanded: Boolean,
    private val pickerState: CountryPickerState,
    private val changedFlags: Int,
    private val onSelect: (CountryData) -> Unit,
    private val itemHeight: Float,
    private val shape: Shape,
    private val titleStyle: TextStyle,
    private val elevation: Float,
    private val labelStyle: TextStyle,
    private val valueStyle: TextStyle,
    private val showDivider: Boolean,
    private val headerStyle: TextStyle,
    private val showSearch: Boolean,
    private val searchStyle: TextStyle,
    private val hintStyle: TextStyle,
    private val showIcon: Boolean
) {
    @Composable
    operator fun invoke() {
        // The padding is applied around the whole content and not inside it.
        Column(modifier = Modifier.padding(padding)) {
            // A fresh CountryCodePickerContent instance is created on every call to invoke, and
            // Content gets each value by name.
            CountryCodePickerContent().Content(
                country = country,
                isSelected = isSelected,
                expanded = expanded,
                pickerState = pickerState,
                changedFlags = changedFlags,
                onSelect = onSelect,
                itemHeight = itemHeight,
                shape = shape,
                titleStyle = titleStyle,
                elevation = elevation,
                labelStyle = labelStyle,
                valueStyle = valueStyle,
                showDivider = showDivider,
                headerStyle = headerStyle,
                showSearch = showSearch,
                searchStyle = searchStyle,
                hintStyle = hintStyle,
                showIcon = showIcon
            )
        }
    }
}
