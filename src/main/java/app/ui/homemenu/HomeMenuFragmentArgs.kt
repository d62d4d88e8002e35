/*
 * Reads the required navigation argument "menu" from a Bundle into a HomeMenu, which may be null.
 */
package app.ui.homemenu

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.garreno.persistence.model.HomeMenu

import java.io.Serializable

data class HomeMenuFragmentArgs(
    val menu: HomeMenu?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeMenuFragmentArgs {
            // The class loader is set before reading so that a Parcelable or Serializable HomeMenu
            // is unmarshalled with this app's classes.
            bundle.classLoader = HomeMenuFragmentArgs::class.java.classLoader
            // The key must exist even though its value may be null; a stored null gives a null
            // menu.
            if (!bundle.containsKey("menu")) {
                throw IllegalArgumentException("Required argument \"menu\" is missing and does not have an android:defaultValue")
            }
            // The check is on the HomeMenu class rather than the stored value, so it passes on
            // every call or fails on every call.
            val menu: HomeMenu?
            if (Parcelable::class.java.isAssignableFrom(HomeMenu::class.java) ||
                Serializable::class.java.isAssignableFrom(HomeMenu::class.java)
            ) {
                menu = bundle.get("menu") as HomeMenu?
            } else {
                throw UnsupportedOperationException(
                    HomeMenu::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return HomeMenuFragmentArgs(menu)
        }
    }
}
