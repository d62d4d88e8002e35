package com.garreno.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.BACKEND_URL_PROPERTY
import backend.BackendServer
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test (its name keeps it out of `mvn -B test`): starts the backend stand-in on
 * 127.0.0.1, points app.backend.url at it, starts the app as the launcher does, prints the screen on top and the
 * texts it shows, and writes the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h760dp",
    shadows = [ShadowCastContext::class, ShadowCastContext.ShadowSessionManager::class],
    instrumentedPackages = ["com.google.android.gms.cast.framework"],
)
class StartApp {
    @Test
    fun start() {
        System.setProperty(BACKEND_URL_PROPERTY, BackendServer.start(0).baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five seconds of the app's clock, so the splash hands on and the home loads.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val top = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        println("Screen on top: " + ((top as? MainFragment)?.currentChildFragment ?: top)?.javaClass?.simpleName)
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        texts(activity.window.decorView).forEach { println("  $it") }
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window: target/start.png")
    }
}
