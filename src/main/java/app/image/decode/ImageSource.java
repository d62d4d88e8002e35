package app.image.decode;

import java.io.Closeable;

import keys.Key;

/**
 * Callers own the source and must close it. getKey may return null.
 */
public abstract class ImageSource implements Closeable {
    public abstract okio.l_2 source();

    public abstract Key getKey();
}
