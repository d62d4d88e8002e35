package com.garreno.app.base

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.core.PreferenceStore
import app.navigation.CommunityNavigator
import app.session.SessionManager2
import com.google.android.gms.cast.framework.CastContext
import org.koin.core.component.KoinComponent

/**
 * Base of the app's activities: the session, preferences and cast context from Koin (looked up on
 * first use), the links handed to the activity, and a permission check.
 */
abstract class BaseActivity : AppCompatActivity(), KoinComponent {

    val sessionManager: SessionManager2 by lazy { BaseActivityInject1(this).invoke() }
    private val preferences: PreferenceStore by lazy { BaseActivityInject2(this).invoke() }
    private val castContextHolder: CastContext by lazy { BaseActivityInject3(this).invoke() }

    /** Links to open in the app, e.g. a deferred app link. */
    private val deepLinkEvent = MutableLiveData<String?>()
    private val linkHandler = LinkHandler()

    fun getSettings() = sessionManager
    fun getCache() = preferences
    fun getCastContext() = castContextHolder
    fun getDeepLinkEvent(): MutableLiveData<String?> = deepLinkEvent
    fun getLinkHandler() = linkHandler

    /** True when every permission given is granted; an empty array gives true. */
    fun checkPermissions(permissions: Array<String>) = permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Opens a link outside the app once it has been prepared. */
    class LinkHandler {
        private var prepared: Uri? = null

        fun prepare(uri: Uri) {
            prepared = uri
        }

        /** Opens the prepared link, or the url given when none was prepared. */
        fun open(activity: Activity, url: String) {
            CommunityNavigator.openUrl(activity, prepared?.toString() ?: url)
            prepared = null
        }
    }
}
