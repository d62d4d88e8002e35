package passwordrecovery

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the second password-recovery step: "email" from step one, "countryCode". */
data class PasswordRecoveryInfosFragmentArgs(val email: String? = null, val countryCode: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            PasswordRecoveryInfosFragmentArgs(bundle.getString("email"), bundle.getString("countryCode"))
    }
}
