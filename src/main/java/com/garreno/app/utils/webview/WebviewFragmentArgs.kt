/*
 * Builds the webview screen's arguments from a navigation Bundle. url must be present and non-null
 * or an IllegalArgumentException is thrown, while isHtmlLesson falls back to false when absent.
 */
package com.garreno.app.utils.webview

import android.os.Bundle

import androidx.navigation.NavArgs

data class WebviewFragmentArgs(val url: String, val isHtmlLesson: Boolean): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebviewFragmentArgs {
            // Set before reading so that values in the bundle are unparceled with this class's
            // loader.
            bundle.setClassLoader(WebviewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            val isHtmlLesson = if (bundle.containsKey("isHtmlLesson")) bundle.getBoolean("isHtmlLesson") else false
            return WebviewFragmentArgs(url, isHtmlLesson)
        }
    }
}
