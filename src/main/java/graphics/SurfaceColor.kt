package graphics

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** The surface colour of the current theme. */
@Composable
fun surfaceColor() = MaterialTheme.colors.surface
