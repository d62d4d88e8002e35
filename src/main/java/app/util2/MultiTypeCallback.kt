/*
 * Implements many small callback interfaces in one class; the integer `kind` picks the behaviour
 * where one method serves several uses. The transfer-function branches map values through a
 * piecewise power curve and its inverse, the label formatter turns milliseconds into clock text,
 * and the insets listener moves status-bar insets into view margins. The remaining overrides
 * forward their arguments to library helpers, and two completion callbacks do nothing. No state is
 * kept besides `kind`.
 */
package app.util2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.applinks.AppLinkData
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.slider.LabelFormatter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import java.util.concurrent.TimeUnit

import org.json.JSONObject

// 여러 콜백 계약을 한 클래스로 구현한다. kind가 분기를 고른다.
class MultiTypeCallback(
        @JvmField val kind: Int
) : TransferFunction,
    AppLinkData.CompletionHandler,
    OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener,
    LabelFormatter,
    FeatureManager.Callback,
    FacebookSdk.GraphRequestCreator,
    ListenerSet.IterationFinishedEvent<Any>,
    Bundleable.Creator<Bundleable> {
    /**
     * Kinds 0 and 1 are inverse curves whose linear pieces meet at the same point, since 0.0031308
     * / 0.0773994 ≈ 0.04045; any other kind returns the input unchanged.
     */
    override fun transform(d: Double): Double {
        return when (kind) {
            0 -> {
                // 부호를 유지한 채 구간별 거듭제곱 곡선을 적용한다.
                val abs = if (d < 0.0) -d else d
                // Example: d = -0.5 is above the threshold, 0.5^0.41667 ≈ 0.7492, minus 0.0521 and
                // divided by 0.9479 gives ≈ 0.7354, and copySign returns -0.7354.
                Math.copySign(
                    if (abs >= 0.0031308049535603718) (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else abs / 0.07739938080495357,
                    d
                )
            }
            1 -> {
                // 0번 분기의 역방향 곡선이다.
                val abs = if (d < 0.0) -d else d
                // Example: d = 0.5 gives 0.9479 * 0.5 + 0.0521 ≈ 0.5261, and raising that to 2.4
                // gives ≈ 0.2140.
                Math.copySign(
                    if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * abs,
                    d
                )
            }
            else -> d
        }
    }

    /**
     * Any fraction of the slider value is dropped, and the value is read as milliseconds.
     */
    override fun getFormattedValue(f: Float): String {
        val millis = f.toLong()
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val duration = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        // Example: 3725000 gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so
        // "01:02:05"; 65000 has no hours and gives "01:05".
        return if (hours > 0L) "%02d:%02d:%02d".format(hours, duration, seconds) else "%02d:%02d".format(duration, seconds)
    }
    /**
     * Kinds 6 and 7 and every kind except 9 give the view margins equal to the status-bar insets
     * and return CONSUMED, so the insets are not passed on to child views.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return when(kind) {
            6 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                // The view's layout params must be MarginLayoutParams, or the cast throws
                // ClassCastException.
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.top
                    setMargins(insets.left, insets.top, insets.right, insets.bottom)
                }
                WindowInsetsCompat.CONSUMED
            }
            7 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.top
                    setMargins(insets.left, insets.top, insets.right, insets.bottom)
                }
                WindowInsetsCompat.CONSUMED
            }
            // Kind 9 leaves the view untouched and passes the insets on unchanged.
            9 -> windowInsets
            else -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.top
                    setMargins(insets.left, insets.top, insets.right, insets.bottom)
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // 완료 시 할 일이 없다.
    }

    override fun createPostRequest(token: AccessToken?, s: String, `object`: JSONObject?, callback: GraphRequest.Callback?): GraphRequest {
        return FacebookSdk.i(token, s, `object`, callback)
    }

    /**
     * Rebuilds AudioAttributes from a bundle through AudioAttributes.a.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return AudioAttributes.a(bundle)
    }

    /**
     * Each listener in the set is cast to AnalyticsListener before it receives the flag set.
     */
    override fun invoke(o: Any, set: FlagSet) {
        DefaultAnalyticsCollector.i0(o as AnalyticsListener, set)
    }

    /**
     * Forwards the feature check's result to one helper chosen by kind; kinds 12 to 16 go to
     * FacebookSdk, 18 to 23 to `AppEventsManager$start$1`, 24 to ActivityLifecycleTracker and 25
     * to 26 to InstrumentManager.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            12 -> {
                FacebookSdk.a(enabled)
            }
            13 -> {
                FacebookSdk.e(enabled)
            }
            14 -> {
                FacebookSdk.g(enabled)
            }
            15 -> {
                FacebookSdk.b(enabled)
            }
            16 -> {
                FacebookSdk.c(enabled)
            }
            18 -> {
                `AppEventsManager$start$1`.c(enabled)
            }
            19 -> {
                `AppEventsManager$start$1`.f(enabled)
            }
            20 -> {
                `AppEventsManager$start$1`.a(enabled)
            }
            21 -> {
                `AppEventsManager$start$1`.e(enabled)
            }
            22 -> {
                `AppEventsManager$start$1`.d(enabled)
            }
            23 -> {
                `AppEventsManager$start$1`.b(enabled)
            }
            24 -> {
                ActivityLifecycleTracker.d(enabled)
            }
            25 -> {
                InstrumentManager.a(enabled)
            }
            26 -> {
                InstrumentManager.c(enabled)
            }
            else -> {
                // Every kind without its own branch ends here, 17 included as well as 27.
                InstrumentManager.b(enabled)
            }
        }
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        // 지연 앱 링크 데이터는 사용하지 않는다.
    }
}
