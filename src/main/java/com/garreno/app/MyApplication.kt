package com.garreno.app

import O5.x_2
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
import com.onesignal.P0_2
import com.onesignal.Q0_2
import com.onesignal.z1_2
import app.core.AppNotificationHandler
import app.core.PreferenceStore
import k2.e_2
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.logger.Level

/**
 * Besides startup setup, this receives OneSignal subscription changes through
 * onOSSubscriptionChanged.
 */
class MyApplication : SplitCompatApplication(), P0_2 {

    /**
     * SYNCHRONIZED makes the initializer run once, even if subscription callbacks arrive on other
     * threads.
     */
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e_2.x(this).get<PreferenceStore>()
    }

    override fun onCreate() {
        super.onCreate()

        a6.a_2.a.b {
            androidContext(this@MyApplication)
            fragmentFactory()
            b().i(U5.b_2(Level.ERROR))
            c(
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
        z1_2.R0(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        z1_2.m0(this)
        // The app id comes from a string resource, so each build variant can supply its own.
        z1_2.N0(getResources().getString(R.string.onesignal_app_id));
        z1_2.S0(AppNotificationHandler(applicationContext))
        z1_2.x(this)

        //init Facebook
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)

        //init AWS
        try {
            // Plugins have to be added before configure is called. Any exception in this block is
            // caught below, so startup goes on without AWS.
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())

            if (listOf("desenv", "vermelho", "verde").contains("prod")) {
                val desenvConfig = AmplifyConfiguration.fromConfigFile(
                    applicationContext, R.raw.amplifyconfiguration_desenv
                )
                Amplify.configure(desenvConfig, applicationContext)
            } else {
                Amplify.configure(applicationContext)
            }

            if (AppLogger.level() > 0) AppLogger.log("Amplify success")

            // The result is only logged. Neither callback changes any state.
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
                AppLogger.log("Amplify error " + Unit)
            }
        }

        // Launched without waiting, so onCreate returns before the delete finishes. Lesson details
        // are wiped on every process start.
        CoroutineScope(x_2.b()).launch {
            //clear all detail
            MyDatabase.getDatabase(this@MyApplication).lessonDetailDao().deleteAllLessonDetails()
        }
    }

    override fun onOSSubscriptionChanged(stateChanges: Q0_2?) {
        //store onesignal_id
        val oneSignalId = stateChanges?.a()?.c()
        val prefsOneSignal = preferences.get<String?>(String::class.java, "onesignal_id")
        if (AppLogger.level() > 0) {
            AppLogger.log("onesignal id=" + oneSignalId)
        }
        // Both sides go through toString, so a null id and a missing stored value compare as
        // "null" == "null" and nothing is written. A stored "null" string likewise matches a null
        // id.
        if (prefsOneSignal.toString() != oneSignalId.toString()) {
            preferences.put(oneSignalId, "onesignal_id")
        }
    }

    companion object {
        const val initialFlag = 0
    }


}
