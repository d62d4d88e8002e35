package logging

import android.util.Log

/**
 * The app's debug log. Callers check count() before logging; it is 1 while Logcat takes debug
 * messages for the tag "AppLogger" (e.g. `adb shell setprop log.tag.AppLogger DEBUG`), else 0.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun count(): Int = if (Log.isLoggable(TAG, Log.DEBUG)) 1 else 0

    @JvmStatic
    fun loggerCount(): Int = count()

    @JvmStatic
    fun treeCount(): Int = count()

    @JvmStatic
    fun level(): Int = count()

    @JvmStatic
    fun logLevel(): Int = count()

    @JvmStatic
    fun getLogLevel(): Int = count()

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
