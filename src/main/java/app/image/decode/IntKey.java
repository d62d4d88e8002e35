package app.image.decode;

import keys.Key;

/**
 * Key that wraps a single int value.
 */
public final class IntKey extends Key {

    private final int value;

    public IntKey(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
