/*
 * Keeps decoder entries in named buckets whose order sets lookup priority, or, when built with
 * flag 1, a cache of lists keyed by data, resource and transcode classes. The two modes share
 * fields, so each method works only in the mode its casts expect. In bucket mode append registers
 * entries, setBucketOrder reorders buckets, and getEncoders and getDecoders scan buckets in order.
 */
package app.cache.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public final class ResourceDecoderRegistry {
    // Flag 1: a reusable key and a cache of lists by class key; otherwise bucket names and entries by bucket.
    private final Serializable bucketsOrKey;
    /**
     * Map from bucket name to its entry list, or from class key to cached list in flag 1 mode.
     */
    private final Map store;

    public ResourceDecoderRegistry(int flag) {
        switch (flag) {
            case 1:
                this.bucketsOrKey = new AtomicReference();
                this.store = new ArrayMap();
                break;
            default:
                this.bucketsOrKey = new ArrayList();
                this.store = new HashMap();
                break;
        }
    }

    /**
     * Adds a new name to the end of the order and creates its empty list on first use, so append
     * never gets null.
     */
    private synchronized List getBucket(String name) {
        if (!((List) this.bucketsOrKey).contains(name)) {
            ((List) this.bucketsOrKey).add(name);
        }
        List list2 = (List) this.store.get(name);
        if (list2 == null) {
            list2 = new ArrayList();
            this.store.put(name, list2);
        }

        return list2;
    }

    public final synchronized void append(ResourceDecoder transcoder,
                                          Class transcodeClass,
                                          Class resourceClass,
                                          String bucketName) {
        getBucket(bucketName)
                .add(new DecoderEntry(transcodeClass, resourceClass, transcoder));
    }

    /**
     * Returns null when nothing is cached for the triple. The reusable key is taken atomically so
     * concurrent callers never share it; a caller that finds it taken builds its own.
     */
    public final List findBuckets(Class dataClass, Class resourceClass, Class transcodeClass) {
        MultiClassKey key = (MultiClassKey) ((AtomicReference) this.bucketsOrKey).getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }
        List list;
        // Locks the map rather than this instance, as putCached does, so cache access does not
        // wait on the synchronized methods.
        synchronized ((ArrayMap) this.store) {
            list = (List) ((ArrayMap) this.store).getOrDefault(key, null);
        }
        ((AtomicReference) this.bucketsOrKey).set(key);
        return list;
    }

    /**
     * Collects the decoder of every matching entry, bucket by bucket in priority order and in
     * insertion order within a bucket; duplicates are kept and no match gives an empty list.
     */
    public final synchronized ArrayList getEncoders(Class dataClass, Class resourceClass) {
        ArrayList arrayList = new ArrayList();
        for (String str : (List<String>) this.bucketsOrKey) {
            List list = (List) this.store.get(str);
            // A name added by setBucketOrder may have no list yet.
            if (list != null) {
                for (DecoderEntry decoderEntry : (List<DecoderEntry>) list) {
                    if (decoderEntry.matches(dataClass, resourceClass)) {
                        arrayList.add(decoderEntry.transcoder);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Same scan, but gathers the distinct resource classes of matching entries in first-seen
     * order.
     */
    public final synchronized ArrayList getDecoders(Class dataClass, Class resourceClass) {
        ArrayList arrayList = new ArrayList();
        for (String str : (List<String>) this.bucketsOrKey) {
            List list = (List) this.store.get(str);
            if (list != null) {
                for (DecoderEntry decoderEntry : (List<DecoderEntry>) list) {
                    if (decoderEntry.matches(dataClass, resourceClass) && !arrayList.contains(decoderEntry.resourceClass)) {
                        arrayList.add(decoderEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public final void putCached(Class dataClass, Class resourceClass, Class transcodeClass, List list) {
        synchronized ((ArrayMap) this.store) {
            // A new key rather than the reusable one, which later lookups mutate.
            MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            ((ArrayMap) this.store).put(key, list);
        }
    }

    /**
     * Puts the given names first, then every earlier name not among them in its old order; with
     * [a, b, c] and [c, x] the result is [c, x, a, b]. Duplicates in the argument are kept.
     */
    public final synchronized void setBucketOrder(ArrayList arrayList) {
        // Copied because the live list is cleared next.
        ArrayList previousOrder = new ArrayList((List) this.bucketsOrKey);
        ((List) this.bucketsOrKey).clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((List) this.bucketsOrKey).add((String) it.next());
        }
        Iterator it2 = previousOrder.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            if (!arrayList.contains(str)) {
                ((List) this.bucketsOrKey).add(str);
            }
        }
    }
}
