package com.garreno.app

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.network.BACKEND_URL_PROPERTY
import app.session.SessionManager2
import backend.BackendServer
import com.garreno.app.ui.MainActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationController
import com.onesignal.OneSignal
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app as the launcher starts it: MyApplication (from the manifest) with all its Koin modules, then
 * MainActivity, whose splash screen hands on to the main screen (no login is required).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class StartTest {
    @After
    fun tearDown() = stopKoinWhenIdle()

    @Test
    fun launcherActivityOpensTheMainScreenAfterTheSplash() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, activity.navController.currentDestination?.id)
    }

    /** Idles the main looper until [get] gives a value (network results come from other threads). */
    private fun <T : Any> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun appSwitchedOffByTheBackendShowsTheDisabledScreen() {
        val server = BackendServer.start(0)
        server.disableApp("App em manutenção")
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = await("disabled screen") { activity.navController.currentDestination?.takeIf { it.id == R.id.appDisabledFragment } }
        // The splash's timer has run out by now and left the disabled screen on top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(screen, activity.navController.currentDestination)
        assertTrue(GlobalContext.get().get<SessionManager2>().isAppDisabled)
        server.stop()
    }

    /**
     * A push as OneSignal hands it on once received (its NotificationWorker, which WorkManager doesn't run here): a
     * controller for the payload, whose event goes to the extension the manifest names, then to the notification.
     */
    @Test
    fun receivedPushIsShownOnTheDefaultChannel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val payload = JSONObject().put("custom", """{"i":"push-1"}""").put("title", "Novidade").put("alert", "Nova aula publicada")
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java).apply { isAccessible = true }.newInstance(payload)
        val controller = OSNotificationController::class.java.getDeclaredConstructor(Context::class.java, OSNotification::class.java,
            JSONObject::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, java.lang.Long::class.java)
            .apply { isAccessible = true }.newInstance(activity, notification, payload, false, true, System.currentTimeMillis() / 1000)
        val extension = OneSignal::class.java.getDeclaredField("remoteNotificationReceivedHandler").apply { isAccessible = true }.get(null)
        (extension as OneSignal.OSRemoteNotificationReceivedHandler).remoteNotificationReceived(activity, controller.notificationReceivedEvent)
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("channel_default", await("the notification") { shadowOf(manager).allNotifications.firstOrNull() }.channelId)
    }
}
