package app.image.decode;

import java.io.Closeable;

import keys.Key;
import okio.E_2;
import okio.H_2;
import okio.p_2;
import okio.z;
import util.IoUtils;

/**
 * File-backed source. source() and close() share one lock, so they cannot interleave.
 */
public final class FileImageSource extends ImageSource {

    private final E_2 path;

    private final p_2 fileSystem;

    private final String label;

    private final Closeable closeable;

    private H_2 buffer;

    private boolean closed;

    public FileImageSource(E_2 path, p_2 fileSystem, String label, Closeable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.label = label;
        this.closeable = closeable;
    }

    /**
     * Built once from path and fileSystem, then cached. Later calls return the same object until
     * close.
     */
    @Override
    public final synchronized okio.l_2 source() {
        H_2 opened;
        // Throws after close, even if a buffer was already opened.
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        H_2 current = this.buffer;
        if (current != null) {
            return current;
        }
        E_2 path = this.path;
        p_2 fileSystem = this.fileSystem;
        opened = z.e(fileSystem.l(path));
        this.buffer = opened;
        return opened;
    }

    @Override
    public final Key getKey() {
        return null;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final synchronized void close() {
        // Marks the source closed before releasing anything. It closes the buffer and then the
        // extra closeable, and close errors are not propagated.
        this.closed = true;
        H_2 current = this.buffer;
        if (current != null) {
            IoUtils.closeQuietly(current);
        }
        Closeable closeable = this.closeable;
        if (closeable != null) {
            IoUtils.closeQuietly(closeable);
        }
    }
}
