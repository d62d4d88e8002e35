package app.navigation.state

import android.view.View
import app.home.LessonCardViewHolder
import app.ui.passwordrecovery.PasswordRecoveryInfosClickListener
import app.ui.profile.CustomButtonViewHolder
import app.ui.profile.ProfileMenuViewHolder
import app.util.openWhatsApp
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.CustomButton
import com.garreno.persistence.model.Lesson

/**
 * One click listener for several screens; [kind] says which: 2 contacts support on WhatsApp
 * (configs, recovery fragment), 3 goes back to login after a recovery request (fragment, user),
 * 11 a home lesson card (holder, lesson), 17 a profile custom button (holder, button), 18 a profile menu row (holder, item).
 */
class ClickAdapter(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> (second as PasswordRecoveryInfosFragment).let { fragment ->
                openWhatsApp(fragment.requireActivity(), (first as Configs?)?.whatsapp.orEmpty(), null)
            }
            3 -> PasswordRecoveryInfosClickListener(first as PasswordRecoveryInfosFragment, 3).onClick(view)
            11 -> LessonCardViewHolder.onLessonClick(first as LessonCardViewHolder, second as Lesson)
            17 -> CustomButtonViewHolder.onItemClick(first as CustomButtonViewHolder, second as CustomButton)
            18 -> ProfileMenuViewHolder.onItemClick(first as ProfileMenuViewHolder, second as ProfileMenuItem)
        }
    }
}
