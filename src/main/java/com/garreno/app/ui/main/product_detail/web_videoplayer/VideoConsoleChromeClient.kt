/*
 * Turns console messages from the player page into playback callbacks. Each message is matched
 * against event strings, and the matching branch updates the fragment's time, duration or live and
 * milestone flags and calls the fragment's mediaInterface. Every branch then hands the message on
 * to the default handler. Time and duration reach the fragment through its public duration and
 * currentTime fields, which getProgressPercent reads when deciding on the milestone.
 */
package com.garreno.app.ui.main.product_detail.web_videoplayer

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlin.math.roundToInt

class VideoConsoleChromeClient(
    private val fragment: WebVideoPlayerFragment,
) : WebChromeClient() {

    // The player page reports its events through console messages
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {

        // Branches are tried top to bottom and the later ones match with contains, so "event:
        // playing_live" must come before "event: playing", and both before "event: play", because
        // each longer string contains the shorter one.
        return when {
            // Fullscreen events need an exact match, unlike the contains tests below.
            consoleMessage.message()
                .equals("event: enterfullscreen") -> {
                fragment.mediaInterface?.onEnterFullscreen()
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()
                .equals("event: exitfullscreen") -> {
                fragment.mediaInterface?.onExitFullscreen()
                return super.onConsoleMessage(consoleMessage)
            }

            // A "done!" message triggers nothing and falls through to the default handling.
            consoleMessage.message()!!
                .contains("done!") -> {
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()!!
                .contains("event: playing_live") -> {
                fragment.markPlayingLive()
                fragment.mediaInterface?.onLivePlaying()
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()!!
                .contains("event: playing") -> {
                fragment.mediaInterface?.onVideoPlaying()
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()!!
                .contains("event: play") -> {
                fragment.mediaInterface?.onVideoPlay()
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()!!
                .contains("event: pause") -> {
                fragment.mediaInterface?.onVideoPause()
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()!!
                .contains("event: ended") -> {
                fragment.mediaInterface?.onVideoEnded()
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()!!
                .contains("event: current_time") -> {
                // The text after the last space is parsed and rounded, so "event: current_time
                // 42.6" gives 43; text that isn't a number gives 0.
                fragment.currentTime =
                    consoleMessage.message()!!.substringAfterLast(" ").toFloatOrNull()?.roundToInt() ?: 0

                // The milestone fires once per fragment at 80% progress: with duration 60,
                // currentTime 48 gives 80 and fires, and the flag then blocks repeats.
                if (!fragment.isMilestoneReached() && fragment.getProgressPercent() >= 80) {
                    fragment.markMilestoneReached()
                    fragment.mediaInterface?.onVideoMilestone()

                }
                return super.onConsoleMessage(consoleMessage)
            }

            consoleMessage.message()!!
                .contains("event: duration") -> {
                // Parsed the same way as current_time; while it stays 0, getProgressPercent
                // returns 0 and the milestone can't fire.
                fragment.duration =
                    consoleMessage.message()!!.substringAfterLast(" ").toFloatOrNull()?.roundToInt() ?: 0
                return super.onConsoleMessage(consoleMessage)
            }

            else -> {
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {

        super.onProgressChanged(view, newProgress)
    }

}
