/*
 * Builds arguments for the main-to-webview action from a URL and always adds isHtmlLesson set to
 * true.
 */
package com.garreno.app.ui.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

class WebviewDirections(
    private val url: String,
) : NavDirections {

    /**
     * This flag is fixed to true for every instance, so equality between instances depends only on
     * the URL.
     */
    private val isHtmlLesson: Boolean = true

    override val actionId: Int = R.id.action_MAIN_to_WEBVIEW

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", url)
            result.putBoolean("isHtmlLesson", isHtmlLesson)
            return result
        }

    override fun equals(other: Any?) = other is WebviewDirections &&
        url == other.url &&
        isHtmlLesson == other.isHtmlLesson

    /**
     * Worked example: because the flag is always true, the hash is always url.hashCode() * 31 + 1.
     */
    override fun hashCode() = url.hashCode() * 31 + (if (isHtmlLesson) 1 else 0)

    override fun toString() = "ActionMainFragmentToWebviewFragment2(" +
        "url=$url, " +
        "isHtmlLesson=$isHtmlLesson)"
}
