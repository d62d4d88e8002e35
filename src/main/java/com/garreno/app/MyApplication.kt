/*
 * Initialises app-wide services when the process starts: Koin dependency injection first, then
 * Firebase, OneSignal push, the Facebook SDK and Amplify with Cognito auth and S3 storage, and
 * finally a background wipe of stored lesson details. The class also observes OneSignal
 * subscription changes and saves the current user id in PreferenceStore. Koin must be started
 * before the preferences property is first read, so the subscription observer is registered only
 * after startKoin.
 */
package com.garreno.app

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.garreno.app.di.AppModules
import com.garreno.persistence.repository.local.MyDatabase
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import app.core.AppNotificationHandler
import app.core.PreferenceStore
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class MyApplication : SplitCompatApplication(), OSSubscriptionObserver {

    /**
     * Resolved from Koin on first access, which only works once startKoin in onCreate has run; the
     * synchronized lazy ensures a single resolution if callbacks arrive on several threads.
     */
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PreferenceStore>()
    }

    override fun onCreate() {
        super.onCreate()

        // Runs before the SDK setup below so that any injected dependency, including the
        // preferences, is available to later callbacks.
        startKoin {
            androidContext(this@MyApplication)
            fragmentFactory()
            androidLogger(Level.ERROR)
            modules(
                AppModules.getAppModule(),
                AppModules.getApiModule(),
                AppModules.getTransferApiModule(),
                AppModules.getRepositoriesModule(),
                AppModules.getServiceModule(),
                AppModules.getFragmentsModule(),
                AppModules.getViewModelsModule(),
            )
        }

        //init Firebase
        FirebaseApp.initializeApp(this)

        //init one signal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getResources().getString(R.string.onesignal_app_id));
        OneSignal.setNotificationOpenedHandler(AppNotificationHandler(applicationContext))
        // Registers this application so onOSSubscriptionChanged receives push subscription
        // updates.
        OneSignal.addSubscriptionObserver(this)

        //init Facebook
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)

        //init AWS
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())

            // With these literal values the list never contains "prod", so the else branch runs
            // and Amplify reads its default configuration resource.
            if (listOf("desenv", "vermelho", "verde").contains("prod")) {
                val desenvConfig = AmplifyConfiguration.fromConfigFile(
                    applicationContext, R.raw.amplifyconfiguration_desenv
                )
                Amplify.configure(desenvConfig, applicationContext)
            } else {
                Amplify.configure(applicationContext)
            }

            if (AppLogger.level() > 0) AppLogger.log("Amplify success")

            // Asynchronous; both the success and failure callbacks only log, so startup does not
            // wait for the session.
            Amplify.Auth.fetchAuthSession(
                {
                    if (AppLogger.level() > 0) AppLogger.log("Auth Session Result $it")
                },
                {
                    if (AppLogger.level() > 0) AppLogger.log("Auth Session Result " + it.message)
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
            if (AppLogger.level() > 0) {
                e.printStackTrace()
                AppLogger.log("Amplify error " + e.message)
            }
        }

        // Launched on an IO scope not tied to any lifecycle, so the database delete runs off the
        // main thread and startup does not wait for it; every app start clears all saved lesson
        // details.
        CoroutineScope(Dispatchers.IO).launch {
            //clear all detail
            MyDatabase.getDatabase(this@MyApplication).lessonDetailDao.deleteAllLessonDetails()
        }
    }

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) {
        //store onesignal_id
        val oneSignalId = stateChanges?.to?.userId
        val prefsOneSignal = preferences.get(String::class.java, "onesignal_id")
        if (AppLogger.level() > 0) {
            AppLogger.log("onesignal id=" + oneSignalId)
        }
        // Both sides go through toString, so a null id and a stored null compare equal as "null";
        // for stored "abc" and new id "xyz" the new value is written, and an unchanged id skips
        // the write.
        if (prefsOneSignal.toString() != oneSignalId.toString()) {
            preferences.put(oneSignalId, "onesignal_id")
        }
    }

    companion object {
        const val initialFlag = 0
    }


}
