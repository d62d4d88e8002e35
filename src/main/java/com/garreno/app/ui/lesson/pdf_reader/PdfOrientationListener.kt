/*
 * Shows or hides the PDF reader's app bar as the device turns. The bar is visible (0) only when
 * the sensor angle falls outside the sideways ranges and the fragment's configuration is still
 * portrait. Otherwise it is gone (8).
 */
package com.garreno.app.ui.lesson.pdf_reader

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener

class PdfOrientationListener internal constructor(
    private val fragment: PDFReaderFragment,
    context: Context
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        // Device held sideways: 60..119 or 241..300 degrees
        val isLandscape = (orientation <= 300 && orientation >= 60) && !(orientation >= 120 && orientation < 241)
        val orientationConfig = fragment.resources.configuration.orientation
        fragment.binding.appBar.root.setVisibility(
                if (isLandscape) 8 else if (orientationConfig == Configuration.ORIENTATION_PORTRAIT) 0 else 8)
    }
}
