/*
 * A function object meant for a keyboard-action callback that hides the software keyboard. It can
 * be passed wherever a KeyboardActionScope handler is expected.
 */
package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the software keyboard on a keyboard action.
 */
internal class MaterialCCPickerOnClose(
    private val onClose: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // A null controller turns the action into a no-op.
        onClose?.hide()
    }
}
