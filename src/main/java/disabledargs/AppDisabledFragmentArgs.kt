package disabledargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of AppDisabledFragment: the message shown, passed as `disabled_msg_arg`. */
data class AppDisabledFragmentArgs(val message: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AppDisabledFragmentArgs(bundle.getString("disabled_msg_arg"))
    }
}
