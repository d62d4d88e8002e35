package com.garreno.app

import android.os.Looper
import app.network.BACKEND_URL_PROPERTY
import app.session.SessionManager2
import backend.BackendServer
import com.garreno.app.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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
    fun tearDown() = stopKoin()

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
}
