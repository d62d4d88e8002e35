/*
 * Shows a modal loading dialog in Compose: a rounded card in the surface colour, centred by
 * Dialog, with a spinner in a fixed-size box above a text. Every size and the spacing are
 * parameters with defaults, and the text defaults to the loading_message string.
 */
package br.com.alvebex.stories.ui.views.loading

import com.garreno.app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** Source form of LoadingDialogKt.LoadingDialog: a dialog that can't be dismissed, with a spinner and a text. */
@Composable
fun LoadingDialog(
    textLoading: String = stringResource(R.string.loading_message),
    padding: Dp = 16.dp,
    containerWidth: Dp = 56.dp,
    containerHeight: Dp = 56.dp,
    indicatorWidth: Dp = 32.dp,
    indicatorHeight: Dp = 32.dp,
    spacing: Dp = 40.dp,
) {
    // The dismiss callback does nothing, so back presses and outside taps leave the dialog open;
    // it goes away only when the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier.background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp)).padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The spinner (32dp by default) is centred in a 56dp box, so the card keeps the same
            // size whatever the indicator size.
            Column(Modifier.size(containerWidth, containerHeight), Arrangement.Center, Alignment.CenterHorizontally) {
                CircularProgressIndicator(Modifier.size(indicatorWidth, indicatorHeight))
            }
            // Only a quarter of spacing is used, so the default 40dp gives a 10dp gap above the
            // text.
            Spacer(Modifier.height(spacing / 4))
            Text(textLoading)
        }
    }
}
