package constants

/**
 * App constants: the widths uploaded images are resized to, whether the app opens on the login
 * screen, and when the store rating is asked for. The values are this build's choice.
 */
object ImageConstants {
    const val PROFILE_IMG_MAX_WIDTH: Int = 512
    const val POST_IMG_MAX_WIDTH: Int = 1080

    // Logged-out users may browse the catalogue.
    const val LOGIN_REQUIRED: Boolean = false

    // The rating is asked for after this many app openings, and at most once per interval (ms).
    const val OPENINGS_TO_RATE: Int = 5
    const val APPRATE_MIN_INTERVAL: Long = 30L * 24 * 60 * 60 * 1000
}
