package app.cache.registry;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registrations stay in insertion order, and each lookup returns the first matching entry, so
 * earlier registrations take precedence.
 */
public final class EncoderRegistry {
    private final ArrayList entries;

    /**
     * Every flag value produces the same empty list.
     */
    public EncoderRegistry(int flag) {
        switch (flag) {
            case 1:
                this.entries = new ArrayList();
                break;
            case 2:
                this.entries = new ArrayList();
                break;
            default:
                this.entries = new ArrayList();
                break;
        }
    }

    /**
     * Adds a encoder to the registry
     * @param encoder the encoder
     */
    public final synchronized void addEncoder(ImageHeaderParser encoder) {
        this.entries.add(encoder);
    }

    /**
     * Registers the factory for {@code cls}.
     */
    public final synchronized void addFactory(Class cls, Encoder factory) {
        this.entries.add(new ClassFactoryEntry(cls, factory));
    }

    /**
     * Registers the decoder for {@code transcodeClass}.
     * @param transcodeClass the class the decoder is looked up by
     * @param decoder        the decoder
     */
    public final synchronized void addDecoder(Class transcodeClass, ResourceEncoder decoder) {
        this.entries.add(new TranscoderEntry(transcodeClass, decoder));
    }

    /**
     * Returns the first decoder registered for a class assignable from {@code dataClass},
     * or {@code null} if there is none.
     *
     * @param dataClass the class to look up
     */
    public final synchronized ResourceEncoder getDecoder(Class dataClass) {
        int index;
        int size = this.entries.size();
        for (index = 0; index < size; index++) {
            // Every entry is cast to TranscoderEntry, so this lookup expects the list to hold only
            // decoder entries.
            TranscoderEntry transcoderEntry = (TranscoderEntry) this.entries.get(index);
            if (transcoderEntry.matches(dataClass)) {
                return transcoderEntry.decoder;
            }
        }
        return null;
    }

    public final synchronized Encoder getFactory(Class dataClass) {
        Iterator it = this.entries.iterator();

        ClassFactoryEntry classFactoryEntry;
        // Uses the same first-match order as getDecoder, with every entry cast to
        // ClassFactoryEntry. Returns null when nothing matches or the list is empty.
        do {
            if (!it.hasNext()) {
                return null;
            }
            classFactoryEntry = (ClassFactoryEntry) it.next();
        } while (!classFactoryEntry.matches(dataClass));
        return classFactoryEntry.factory;
    }

    public final synchronized List getEntries() {
        // This is the live list, so callers that read it outside this object's lock are not
        // synchronized with adders.
        return this.entries;
    }
}
