package zzshelltmp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.garreno.app.R
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShellStartSmokeTest {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("firebase=" + FirebaseApp.initializeApp(app))
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(app)
        OneSignal.setAppId(app.resources.getString(R.string.onesignal_app_id))
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(app)
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.configure(app)
            println("amplify ok")
        } catch (e: Exception) { println("amplify caught " + e) }
        val b = android.os.Bundle(); b.putString(FirebaseAnalytics.Param.SCREEN_NAME, "x")
        FirebaseAnalytics.getInstance(app).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, b)
        println("done")
    }
}
