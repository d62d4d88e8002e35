/*
 * Pairs a class with a ResourceEncoder; matches accepts that class or any subtype of it.
 */
package app.cache.registry;

import com.bumptech.glide.load.ResourceEncoder;

final class TranscoderEntry {
    private final Class type;
    final ResourceEncoder decoder;

    TranscoderEntry(Class type, ResourceEncoder decoder) {
        this.type = type;
        this.decoder = decoder;
    }

    final boolean matches(Class cls) {
        return this.type.isAssignableFrom(cls);
    }
}
