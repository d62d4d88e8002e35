package authargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of AuthFragment: "type", put by MainFragment's action to it. */
data class AuthFragmentArgs(val type: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs = AuthFragmentArgs(bundle.getInt("type"))
    }
}
