package app.image.decode;

import keys.Key;

/**
 * Key that wraps a Comparable value, held as given.
 */
public final class ComparableKey extends Key {

    private final Comparable value;

    public ComparableKey(Comparable value) {
        this.value = value;
    }
}
