/*
 * Base class for bottom sheet dialogs that gives subclasses lazily resolved navigation, session,
 * config and preference objects from Koin, and logs a Firebase screen view once the dialog's view
 * exists.
 */
package com.garreno.app.base

import androidx.navigation.fragment.NavHostFragment
import org.koin.core.component.KoinComponent
import android.os.Bundle
import android.view.View
import org.koin.core.component.get
import com.garreno.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import app.core.PreferenceStore
import app.session.ConfigAccessor
import app.session.SessionManager2
import kotlin.LazyThreadSafetyMode

open class BaseBottomDialogFragment : BottomSheetDialogFragment(), KoinComponent {

    /**
     * Throws if read while the fragment is not inside a NavHostFragment, so subclasses should only
     * use it after attachment.
     */
    protected val navController by lazy {
        NavHostFragment.findNavController(this)
    }

    protected val sessionManager: SessionManager2? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionManager2>()
    }

    protected val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConfigAccessor>()
    }

    protected val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PreferenceStore>()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handle screen name
        val screenName: String = this.getString(R.string.dialog_screen_analytics)
        // An empty analytics string turns logging off; the screen class is the runtime subclass
        // name, so each subclass is reported separately.
        if (screenName.isNotEmpty()) {
            val args = Bundle()
            args.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            args.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.simpleName)
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, args)
        }

    }

}
