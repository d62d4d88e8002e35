/*
 * Immutable value that pairs an EGLSurface with its width and height. Equality and the hash both
 * use all three fields, so two keys match only when the same surface has the same size.
 */
package app.render;

import android.opengl.EGLSurface;

import androidx.annotation.NonNull;

final class OutputSurfaceKey {

    private final int height;

    private final int width;

    private final EGLSurface eglSurface;

    OutputSurfaceKey(@NonNull EGLSurface eglSurface, int width,
                     int height) {
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    @NonNull
    EGLSurface getEglSurface() {
        return eglSurface;
    }

    @Override
    public String toString() {
        return "OutputSurface{"
                + "eglSurface=" + eglSurface
                + ", width=" + width
                + ", height=" + height
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OutputSurfaceKey) {
            OutputSurfaceKey that = (OutputSurfaceKey) o;
            return this.eglSurface.equals(that.eglSurface)
                    && this.width == that.width
                    && this.height == that.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for surface, width and height in turn multiplies by 1000003 and XORs
        // in the field, so the same values in another order give a different hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= eglSurface.hashCode();
        h$ *= 1000003;
        h$ ^= width;
        h$ *= 1000003;
        h$ ^= height;
        return h$;
    }
}
