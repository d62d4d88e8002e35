package ui

import android.view.View
import android.widget.ImageView

/** Makes the image views that [app.ui.BackgroundSwitcher] fades between. */
interface ImageFactory {
    fun createImageView(): ImageView

    fun applyImage(view: View)
}
