/*
 * Caches load paths keyed by the triple of data, resource and transcode classes, guarding the map
 * with its own lock. A null path is stored as a shared placeholder, so callers can tell a known
 * dead end (isEmpty true) from a plain miss (null). Lookups borrow one reusable key to avoid
 * allocating a key per call.
 */
package app.cache.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class LoadPathCache {
    // Stored in place of a missing load path.
    private static final LoadPath EMPTY_ENTRY;
    private final ArrayMap cache = new ArrayMap();
    private final AtomicReference reusableKey = new AtomicReference();

    static {
        Class<Object> objectClass = Object.class;
        List emptyList = Collections.emptyList();
        UnitTranscoder transcoder = new UnitTranscoder();
        DecodePath decodePath = new DecodePath(objectClass, objectClass, objectClass, emptyList, transcoder, null);
        EMPTY_ENTRY = new LoadPath(objectClass, objectClass, objectClass, Collections.singletonList(decodePath), null);
    }

    public final LoadPath getLoadPath(Class dataClass, Class resourceClass, Class transcodeClass) {
        // Taking the key out atomically means two concurrent callers never fill the same key; a
        // caller that finds it taken allocates its own.
        MultiClassKey key = (MultiClassKey) reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);
        LoadPath loadPath;
        synchronized (cache) {
            loadPath = (LoadPath) cache.getOrDefault(key, null);
        }

        // Handed back for the next lookup, which is possible only because this key is never put
        // into the map.
        reusableKey.set(key);
        return loadPath;
    }

    public final void putLoadPath(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath loadPath) {
        synchronized (cache) {
            // A new key rather than the reusable one, since a stored key must not be overwritten
            // by later lookups.
            MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            if (loadPath == null) {
                loadPath = EMPTY_ENTRY;
            }
            cache.put(key, loadPath);
        }
    }

    public static boolean isEmpty(LoadPath loadPath) {
        return LoadPathCache.EMPTY_ENTRY.equals(loadPath);
    }
}
