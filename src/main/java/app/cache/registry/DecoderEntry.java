/*
 * Pairs a data class and a resource class with a ResourceDecoder so the registry can filter
 * entries by both.
 */
package app.cache.registry;

import com.bumptech.glide.load.ResourceDecoder;

final class DecoderEntry {
    private final Class dataClass;
    final Class resourceClass;
    final ResourceDecoder transcoder;

    public DecoderEntry(Class dataClass, Class resourceClass, ResourceDecoder transcoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcoder = transcoder;
    }

    /**
     * Both checks must hold, for example an (Object, Bitmap) entry matches a query of
     * (InputStream, Object).
     */
    public final boolean matches(Class type, Class target) {
        return this.dataClass.isAssignableFrom(type) && target.isAssignableFrom(resourceClass);
    }
}
