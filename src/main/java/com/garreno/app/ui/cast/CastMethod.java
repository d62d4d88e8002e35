package com.garreno.app.ui.cast;

/**
 * The available cast methods
 */
public enum CastMethod {
    /**
     * Constant order fixes ordinal(). Reordering changes those values.
     */
    CHROMECAST,
    SMART_TV
}
