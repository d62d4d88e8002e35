package app.ui.passwordrecovery

import android.os.Bundle
import com.garreno.app.R
import kotlinx.coroutines.internal.p_2
import r1.v_2

internal class PasswordRecoveryEmailToInfosAction(private val email: String) : v_2 {
    private val actionId: Int = R.id.actionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment

    override fun a(): Bundle {
        val result = Bundle()
        // The address travels under the key "email", read by whichever screen receives these
        // arguments.
        result.putString("email", this.email)
        return result
    }

    override fun b(): Int = this.actionId

    /**
     * Equality and hash use only the email, so two actions built from the same address compare
     * equal.
     */
    override fun hashCode(): Int = this.email.hashCode()

    override fun toString(): String = p_2.h(StringBuilder("ActionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment(email="), this.email,
            ")")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordRecoveryEmailToInfosAction) return false
        if (this.email != other.email) return false
        return true
    }
}
