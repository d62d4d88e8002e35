/*
 * Navigation directions from the lesson-loading screen to the web view screen, passing the URL and
 * the HTML-lesson flag as plain Bundle values.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

data class GetLessonToWebviewAction(val url: String, val isHtmlLesson: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_GetLessonFragment_to_WebviewFragment
    override val arguments: Bundle get() = Bundle().apply {
        putString("url", url)
        putBoolean("isHtmlLesson", isHtmlLesson)
    }

    override fun toString(): String =
        "ActionGetLessonFragmentToWebviewFragment(url=$url, isHtmlLesson=$isHtmlLesson)"
}
