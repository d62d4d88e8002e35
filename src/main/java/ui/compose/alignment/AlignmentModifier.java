/*
 * Marker interface for Compose modifier elements; it declares no members of its own.
 */
package ui.compose.alignment;

public interface AlignmentModifier extends androidx.compose.ui.Modifier.Element {
}
