package app.cache.registry;

import codec.Decoder;

final class TranscoderEntry {
    private final Class type;
    final Decoder decoder;

    TranscoderEntry(Class type, Decoder decoder) {
        this.type = type;
        this.decoder = decoder;
    }

    /**
     * True when cls equals type or is a subtype of it.
     */
    final boolean matches(Class cls) {
        return this.type.isAssignableFrom(cls);
    }
}
