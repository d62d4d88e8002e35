package com.garreno.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf

/**
 * MyApplication as Android starts it: the manifest's content providers (the SDKs' own start:
 * Firebase, Facebook, androidx start-up) are made before Application.onCreate, which Robolectric
 * leaves out. Robolectric runs this class in place of MyApplication by its name.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}

/**
 * Stops the app's Koin once its network calls have ended: a call still running would fail in the interceptors (they
 * ask Koin for the context), and the coroutine waiting for it would throw into the next test's main looper.
 */
fun stopKoinWhenIdle() {
    val calls = GlobalContext.getOrNull()?.getOrNull<OkHttpClient>(named("OkHttpClient"))?.dispatcher
    val end = System.currentTimeMillis() + 10_000
    while (calls != null && calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    stopKoin()
}

/** Whether [view] has room on the window, its place put in [place]: performClick fires on a 0-px or hidden view too. */
fun hasRoomOnWindow(view: View, place: Rect = Rect()) = view.isShown && view.getGlobalVisibleRect(place) && !place.isEmpty

/** Whether the text, drawn on the app bars' colorPrimary, reads clearly there (a contrast of 4.5 or more). */
fun readsOnPrimary(text: View) = ColorUtils.calculateContrast((text as TextView).currentTextColor, text.context.getColor(R.color.colorPrimary)) >= 4.5
