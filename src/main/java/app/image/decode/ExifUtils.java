/*
 * Decides from the EXIF orientation policy and an image MIME type whether orientation data should
 * be read, and tests whether a rotation swaps an image's width and height.
 */
package app.image.decode;

import coil.decode.ExifOrientationPolicy;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

public abstract class ExifUtils {

    public static final int CLASS_INIT;

    private static final Set<String> SUPPORTED_MIME_TYPES;

    static {
        CLASS_INIT = 0;
        // Under RESPECT_PERFORMANCE, only these four types are read.
        SUPPORTED_MIME_TYPES = SetsKt.setOf(new String[]{"image/jpeg", "image/webp", "image/heic", "image/heif"});
    }

    /**
     * Only exactly 90 or 270 count; 0, 180 or an unnormalised value such as -90 return false.
     */
    public static final boolean isRotatedSideways(ExifInfo exifInfo) {
        int degrees = exifInfo.getRotationDegrees();
        return degrees == 90 || degrees == 270;
    }

    public static final boolean shouldReadExifOrientation(ExifOrientationPolicy exifOrientationPolicy, String mimeType) {
        // A null policy throws NullPointerException here, as Java switches on enums do.
        switch (exifOrientationPolicy) {
            case RESPECT_PERFORMANCE:
                // A null or unlisted MIME type, for example image/png, yields false.
                return mimeType != null && SUPPORTED_MIME_TYPES.contains(mimeType);
            case IGNORE:
                return false;
            case RESPECT_ALL:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
