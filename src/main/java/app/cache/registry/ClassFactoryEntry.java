package app.cache.registry;

import codec.Factory;

final class ClassFactoryEntry {
    private final Class type;
    final Factory factory;
    
    ClassFactoryEntry(Class type, Factory factory) {
        this.type = type;
        this.factory = factory;
    }

    /**
     * True when other_class is type itself or a subclass or implementation of it.
     */
    final boolean matches(Class other_class) {
        return type.isAssignableFrom(other_class);
    }
}
