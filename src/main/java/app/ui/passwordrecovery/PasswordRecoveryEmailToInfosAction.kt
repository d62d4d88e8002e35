/*
 * Builds the navigation from the email step to the info step, carrying the email as a Bundle
 * string under the key "email". Equality and hash depend only on the email.
 */
package app.ui.passwordrecovery

import android.os.Bundle
import com.garreno.app.R
import androidx.navigation.NavDirections

internal class PasswordRecoveryEmailToInfosAction(private val email: String) : NavDirections {
    /**
     * A new Bundle is built on each read, so changes a caller makes to one do not reach later
     * reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    override val actionId: Int = R.id.actionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment

    override fun hashCode(): Int = this.email.hashCode()

    override fun toString(): String = StringBuilder("ActionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment(email=").append(this.email)
            .append(")").toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordRecoveryEmailToInfosAction) return false
        if (this.email != other.email) return false
        return true
    }
}
