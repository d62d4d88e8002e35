/*
 * Wraps an int as Coil image-source metadata, readable through getValue.
 */
package app.image.decode;

import coil.decode.ImageSource.Metadata;

public final class IntKey extends Metadata {

    private final int value;

    public IntKey(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
