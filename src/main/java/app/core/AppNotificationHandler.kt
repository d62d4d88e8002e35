/*
 * Handles taps on OneSignal push notifications and also acts as a Glide model-loader factory. When
 * a notification is opened and its launch URL is missing or empty, MainActivity is brought forward
 * with the payload's type, id and comment_id copied into intent extras. Otherwise the URL is
 * handed to whatever activity accepts ACTION_VIEW. parseGlideModules reads the app's manifest
 * meta-data and uses reflection, through loadGlideModule, to create an instance of each class
 * whose entry value is "GlideModule". As a factory it builds a MediaStoreImageThumbLoader for Uri
 * models, and teardown has nothing to release.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.garreno.app.ui.MainActivity
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationAction
import com.onesignal.OneSignal
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import com.bumptech.glide.module.GlideModule
import java.io.InputStream
import logging.AppLogger
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

class AppNotificationHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler, ModelLoaderFactory<Uri, InputStream> {

    /**
     * The context need not be an Activity, and starting an activity from a non-Activity Context
     * requires FLAG_ACTIVITY_NEW_TASK, so both launch paths set it. REORDER_TO_FRONT reuses an
     * existing MainActivity instead of stacking a new one.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val action: OSNotificationAction? = result.action
        val actionType: OSNotificationAction.ActionType? = action!!.type
        val data: JSONObject? = result.notification.additionalData
        val activityToLaunch: Intent
        var openURL = result.notification.launchURL

        if(AppLogger.getLogLevel() > 0) AppLogger.log("Notification handler")

        if (openURL == null || openURL!!.isEmpty()) {
            activityToLaunch = Intent(context, MainActivity::class.java)
            activityToLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (data != null) {
                val screen: String? = data.optString("type", "")
                if (screen != null) activityToLaunch.putExtra("screen", screen)
                val id: String? = data.optString("id", "")
                if (id != null) activityToLaunch.putExtra("id", id)
                val id2: String? = data.optString("comment_id", "")
                if (id2 != null) activityToLaunch.putExtra("comment_id", id2)
                if (actionType == OSNotificationAction.ActionType.ActionTaken && AppLogger.getLogLevel() > 0) AppLogger.log("Click - screen $screen")
            }
            context.startActivity(activityToLaunch)
        } else {
            // If no app can open the URL, startActivity throws; the exception is printed and the
            // tap is otherwise dropped.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(openURL)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns an empty list when the package has no meta-data, and rethrows a missing package as
     * RuntimeException. Each matching key must be a fully qualified class name, and one class that
     * fails to load aborts the whole scan with loadGlideModule's exception. Log levels 3 and 2 are
     * Log.DEBUG and Log.VERBOSE.
     */
    fun parseGlideModules(): ArrayList<*>? {
        if (Log.isLoggable("ManifestParser", 3)) Log.d("ManifestParser", "Loading Glide modules")
        val modules = ArrayList<Any>()
        try {
            val ai: ApplicationInfo? =
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (ai == null || ai.metaData == null) {
                if (Log.isLoggable("ManifestParser", 3)) Log.d("ManifestParser", "Got null app info metadata")
                return modules
            }
            if (Log.isLoggable("ManifestParser", 2)) Log.v("ManifestParser", "Got app info metadata: " + ai.metaData)
            for (key in ai.metaData.keySet()) {
                if ("GlideModule" == ai.metaData.get(key)) {
                    modules.add(loadGlideModule(key))
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Unable to find metadata to parse GlideModules", e)
        }
        if (Log.isLoggable("ManifestParser", 3)) Log.d("ManifestParser", "Finished loading Glide modules")
        return modules
    }

    // An instantiated class that is not a GlideModule is rejected
    private fun loadGlideModule(className: String?): GlideModule {
        // If Class.forName fails, the error becomes IllegalArgumentException. Every reflective
        // failure while calling the no-argument constructor is wrapped by reportModuleError into a
        // RuntimeException that names the class.
        val clazz: Class<*>
        try {
            clazz = Class.forName(className!!)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }
        val module: Any
        try {
            module = clazz.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            throw reportModuleError(clazz, e)
        } catch (e: IllegalAccessException) {
            throw reportModuleError(clazz, e)
        } catch (e: NoSuchMethodException) {
            throw reportModuleError(clazz, e)
        } catch (e: InvocationTargetException) {
            throw reportModuleError(clazz, e)
        }
        if (module !is GlideModule) throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        return module
    }

    private fun reportModuleError(clazz: Class<*>?, e: ReflectiveOperationException): RuntimeException {
        return RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
    }

    /**
     * Ignores the multi-factory and always returns a thumbnail loader bound to this handler's
     * context.
     */
    override fun build(F: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        return MediaStoreImageThumbLoader(context);
    }

    override fun teardown() {
    }
}
