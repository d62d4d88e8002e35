package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.garreno.app.R
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import app.community.callbacks.CommunityHost
import com.garreno.app.ui.main.community.BaseCommunityFragment

/** Opens links outside the app; the lesson cards' status and type icons. */
object CommunityNavigator {
    /** Hands the url to whichever app views it (the browser for web links); nothing happens when none does. */
    fun openUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** A post's call-to-action link opens like any link. */
    fun openLink(activity: Activity, url: String) = openUrl(activity, url)

    /** A feed row opens its post (detail or live) through the feed screen hosting the list; the detail screen takes no focus argument. */
    fun navigateToPost(host: CommunityHost?, position: Int, post: Post, focus: Boolean = false) {
        (host as? BaseCommunityFragment)?.openPostDetail(position, post, false)
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour up (the audio player's time texts). */
    fun formatDuration(ms: Long): String {
        val s = ms / 1000
        return if (s >= 3600) "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
    }

    /** A remote document (a lesson attachment) opens like any link. */
    fun openDocument(activity: Activity, url: String) = openUrl(activity, url)

    /** A waiting lesson and one behind a paywall or a sign-up show a status icon. */
    fun isStatusVisible(lesson: Lesson): Boolean =
        lesson.isWaiting || lesson.action?.type == Action.TYPE_PAYWALL || lesson.action?.type == Action.TYPE_REGISTER

    /** Status first (waiting, locked), then seen or not; [highlighted] is passed false by every caller. */
    fun getLessonIconRes(lesson: Lesson, highlighted: Boolean): Int = when {
        lesson.isWaiting -> R.drawable.ic_status_waiting
        isStatusVisible(lesson) -> R.drawable.ic_status_locked
        lesson.lesson_seen == true -> R.drawable.ic_finished
        else -> R.drawable.ic_mark_finished
    }

    fun getLessonIcon(lesson: Lesson, highlighted: Boolean): Int = getLessonIconRes(lesson, highlighted)
}
