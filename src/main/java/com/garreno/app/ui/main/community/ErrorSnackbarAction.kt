package com.garreno.app.ui.main.community

import com.google.android.material.snackbar.Snackbar

/** The error snackbar as it comes: no action of its own. */
class ErrorSnackbarAction : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {}
}
