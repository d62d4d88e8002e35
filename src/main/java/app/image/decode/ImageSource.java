/*
 * Base for closeable image sources that expose their bytes as an okio BufferedSource, together
 * with optional key metadata.
 */
package app.image.decode;

import java.io.Closeable;

import coil.decode.ImageSource.Metadata;

public abstract class ImageSource implements Closeable {
    public abstract okio.BufferedSource source() throws java.io.IOException;

    public abstract Metadata getKey();
}
