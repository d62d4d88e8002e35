/*
 * Describes navigation from the home screen to the home menu screen. The `actionId` picks the
 * navigation action, and `arguments` puts the optional `menu` into a `Bundle` under the key
 * "menu". Only `menu` takes part in `equals` and `hashCode`.
 */
package com.garreno.app.ui.main.home

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.HomeMenu
import java.io.Serializable
import androidx.navigation.NavDirections

class HomeToHomeMenuAction (val menu:HomeMenu? = null): NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_homeMenuFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the class, not the value. `Parcelable` is tried before `Serializable`,
        // so a `HomeMenu` that has both is stored as `Parcelable`. A null `menu` is still written
        // under "menu", as a null value.
        if (Parcelable::class.java.isAssignableFrom(HomeMenu::class.java)) {
            result.putParcelable("menu", this.menu as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HomeMenu::class.java)) {
            result.putSerializable("menu", this.menu as Serializable?)
        } else {
            // If `HomeMenu` implements neither interface, every read of `arguments` throws here,
            // even when `menu` is null.
            throw UnsupportedOperationException(HomeMenu::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HomeToHomeMenuAction

        if (menu != other.menu) return false

        return true
    }

    override fun hashCode(): Int {
        return menu?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionHomeFragmentToHomeMenuFragment(menu=$menu)"
    }
}
