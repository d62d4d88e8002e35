/*
 * Three status values, NO_MEDIA, SUCCESS and FAILED, with no fields or behaviour.
 */
package com.garreno.app.utils.cast;

public enum CastPlayStatus {
    NO_MEDIA,
    SUCCESS,
    FAILED
}
