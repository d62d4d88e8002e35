/*
 * Immutable pair of an EXIF flip flag and a rotation angle in degrees; DEFAULT means no flip and
 * no rotation.
 */
package app.image.decode;

public final class ExifInfo {

    private final int rotationDegrees;
    public static final ExifInfo DEFAULT = new ExifInfo(false, 0);
    private final boolean flipped;

    /**
     * The angle is stored as given, with no range check or normalisation.
     */
    public ExifInfo(boolean isFlipped, int rotationDegrees) {
        this.flipped = isFlipped;
        this.rotationDegrees = rotationDegrees;
    }

    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    public final boolean isFlipped() {
        return this.flipped;
    }
}
