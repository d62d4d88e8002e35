/*
 * Maps Lifecycle.Event ordinals to case numbers for a switch: ON_RESUME is 1, ON_PAUSE 2, ON_STOP
 * 3 and ON_DESTROY 4, and every other event stays 0. Each assignment is wrapped so that a missing
 * enum constant leaves its entry at 0 instead of failing class initialization.
 */
package br.com.alvebex.stories.ui.views.player;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized by values().length, so every ordinal present at runtime has an entry and lookups
        // cannot go out of bounds.
        int[] mappings = new int[Lifecycle.Event.values().length];
        try {
            mappings[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mappings;
    }
}
