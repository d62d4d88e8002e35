/*
 * Base class for standard dialogs with the same Koin-backed members and Firebase screen-view
 * logging as the bottom sheet base, except that navController and settings are public.
 */
package com.garreno.app.base

import androidx.navigation.fragment.NavHostFragment
import org.koin.core.component.KoinComponent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import org.koin.core.component.get
import com.garreno.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.core.PreferenceStore
import app.session.ConfigAccessor
import app.session.SessionManager2
import kotlin.LazyThreadSafetyMode

open class BaseDialogFragment : DialogFragment(), KoinComponent {

    /**
     * Looks up the nearest NavHostFragment and throws if the dialog is not hosted inside one.
     */
    val navController by lazy {
        NavHostFragment.findNavController(this)
    }

    protected val sessionManager: SessionManager2? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionManager2>()
    }

    val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConfigAccessor>()
    }

    protected val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PreferenceStore>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handle screen name
        val screenName: String = this.getString(R.string.dialog_screen_analytics)
        // Logging is skipped when the analytics string resource is empty; each subclass reports
        // its own simple class name.
        if (screenName.isNotEmpty()) {
            val args = Bundle()
            args.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            args.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.simpleName)
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, args)
        }

    }
}
