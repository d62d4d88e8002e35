package settings

import android.content.Intent
import android.net.Uri
import android.view.View
import app.navigation.CommunityNavigator
import app.util.openWhatsApp
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.persistence.model.Configs

/**
 * One listener for the support sections; [index] picks the link: 0 terms, 1 privacy, 2 FAQ,
 * 3 TV FAQ, 4 contact (WhatsApp when set, else e-mail). A missing link does nothing.
 */
class SettingsClickListener(
    private val configs: Configs?,
    private val fragment: SettingsFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        val url = when (index) {
            0 -> configs?.terms
            1 -> configs?.privacy
            2 -> configs?.faq
            3 -> configs?.faq_tv
            else -> {
                val whatsapp = configs?.whatsapp
                if (!whatsapp.isNullOrEmpty()) {
                    openWhatsApp(activity, whatsapp, null)
                } else if (!configs?.email_contact.isNullOrEmpty()) {
                    activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + configs?.email_contact)))
                }
                null
            }
        }
        if (!url.isNullOrEmpty()) CommunityNavigator.openUrl(activity, url)
    }
}
