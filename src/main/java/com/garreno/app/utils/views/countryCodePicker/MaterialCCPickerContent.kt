/*
 * Holds every argument of MaterialCCPicker as an immutable constructor value and replays them in a
 * single call. Because invoke is an operator, an instance can be called like a function from
 * inside a composable, for example content(). The class keeps no state besides these values, so
 * each call draws the picker from the same inputs. A different input needs a new instance.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui.country.CountryData
import country.CountryPickerState

/**
 * Runs [MaterialCCPicker] again with the captured arguments.
 */
internal class MaterialCCPickerContent(
    private val selectedCode: String,
    private val onSelect: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val country: CountryData?,
    private val onDismiss: (CountryData) -> Unit,
    private val showFlag: Boolean,
    private val showSearch: Boolean,
    private val padding: PaddingValues,
    private val shape: Shape,
    private val titleStyle: TextStyle,
    private val labelStyle: TextStyle,
    private val valueStyle: TextStyle,
    private val headerStyle: TextStyle,
    private val changed: Int,
    private val changed2: Int,
    private val hintStyle: TextStyle,
    private val textStyle: TextStyle,
    private val itemHeight: Float,
    private val elevation: Float,
    private val searchStyle: TextStyle,
    private val dividerStyle: TextStyle,
    private val showDivider: Boolean,
    private val iconStyle: TextStyle,
    private val showIcon: Boolean,
    private val isDark: Boolean,
    private val isRtl: Boolean,
    private val countries: CountryPickerState
) {
    @Composable
    operator fun invoke() {
        // Each value goes to the parameter of the same name, so the order of the constructor
        // parameters does not matter. changed, changed2 and countries are forwarded without being
        // read here.
        MaterialCCPicker(
            selectedCode = selectedCode,
            onSelect = onSelect,
            modifier = modifier,
            enabled = enabled,
            expanded = expanded,
            country = country,
            onDismiss = onDismiss,
            showFlag = showFlag,
            showSearch = showSearch,
            padding = padding,
            shape = shape,
            titleStyle = titleStyle,
            labelStyle = labelStyle,
            valueStyle = valueStyle,
            headerStyle = headerStyle,
            changed = changed,
            changed2 = changed2,
            hintStyle = hintStyle,
            textStyle = textStyle,
            itemHeight = itemHeight,
            elevation = elevation,
            searchStyle = searchStyle,
            dividerStyle = dividerStyle,
            showDivider = showDivider,
            iconStyle = iconStyle,
            showIcon = showIcon,
            isDark = isDark,
            isRtl = isRtl,
            countries = countries
        )
    }
}
