/*
 * Wraps a Comparable value as Coil image-source metadata; the value is set once in the constructor
 * and never changes.
 */
package app.image.decode;

import coil.decode.ImageSource.Metadata;

public final class ComparableKey extends Metadata {

    private final Comparable value;

    public ComparableKey(Comparable value) {
        this.value = value;
    }
}
