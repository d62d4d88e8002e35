package com.garreno.app

import android.os.Looper
import com.garreno.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
}
