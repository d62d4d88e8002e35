/*
 * Builds the arguments for the navigation action from the lesson detail screen to the web view:
 * the given url plus an isHtmlLesson flag that is always true.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

data class ActionLessonDetailFragmentToWebviewFragment(
        private val url: String
) : NavDirections {
    /**
     * This is not a constructor parameter, so callers cannot change it, and the data class's
     * generated equals and copy use only url.
     */
    private val isHtmlLesson: Boolean = true

    override val actionId: Int get() {
        return R.id.action_lessonDetailFragment_to_webviewFragment
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("isHtmlLesson", this.isHtmlLesson)
        return result
    }

    // isHtmlLesson takes part in hash and text like the url does.
    override fun hashCode(): Int {
        // For any url this gives url.hashCode() * 31 + 1.
        return url.hashCode() * 31 + (if (isHtmlLesson) 1 else 0)
    }

    override fun toString(): String {
        return "ActionLessonDetailFragmentToWebviewFragment(url=$url, isHtmlLesson=$isHtmlLesson)"
    }
}
