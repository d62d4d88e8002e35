/*
 * Image source backed by a path on an okio FileSystem. source() opens the file on its first call
 * and caches the buffered stream, and close() marks the source closed and releases both that
 * stream and an optional extra Closeable. Both methods synchronize on the instance, so opening and
 * closing cannot interleave, and once the source is closed any further source() call fails.
 */
package app.image.decode;

import java.io.Closeable;

import coil.decode.ImageSource.Metadata;
import okhttp3.internal.Util;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

public final class FileImageSource extends ImageSource {

    private final Path path;

    private final FileSystem fileSystem;

    private final String label;

    private final Closeable closeable;

    private BufferedSource buffer;

    private boolean closed;

    public FileImageSource(Path path, FileSystem fileSystem, String label, Closeable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.label = label;
        this.closeable = closeable;
    }

    @Override
    public final synchronized BufferedSource source() throws java.io.IOException {
        BufferedSource opened;
        // Checked before the cache, so a buffer still held in the field after close() is never
        // handed out.
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        BufferedSource current = this.buffer;
        if (current != null) {
            return current;
        }
        Path path = this.path;
        FileSystem fileSystem = this.fileSystem;
        // The file is opened only once; later calls return this same buffer, so every caller
        // shares its read position.
        opened = Okio.buffer(fileSystem.source(path));
        this.buffer = opened;
        return opened;
    }

    @Override
    public final Metadata getKey() {
        // File sources provide no key metadata.
        return null;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        BufferedSource current = this.buffer;
        if (current != null) {
            // closeQuietly is used so that an IOException from the stream does not prevent the
            // extra Closeable from being closed.
            Util.closeQuietly(current);
        }
        Closeable closeable = this.closeable;
        if (closeable != null) {
            Util.closeQuietly(closeable);
        }
    }
}
