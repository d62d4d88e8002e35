/*
 * Pairs a class with an Encoder; matches accepts that class or any subtype of it, so one entry
 * serves a whole hierarchy.
 */
package app.cache.registry;

import com.bumptech.glide.load.Encoder;

final class ClassFactoryEntry {
    private final Class type;
    final Encoder factory;
    
    ClassFactoryEntry(Class type, Encoder factory) {
        this.type = type;
        this.factory = factory;
    }

    final boolean matches(Class other_class) {
        return type.isAssignableFrom(other_class);
    }
}
