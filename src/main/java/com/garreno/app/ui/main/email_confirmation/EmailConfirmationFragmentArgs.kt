package com.garreno.app.ui.main.email_confirmation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Post

/** Arguments of EmailConfirmationFragment: the post, if any, that waited for the confirmation. */
data class EmailConfirmationFragmentArgs(val post: Post? = null) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = EmailConfirmationFragmentArgs(bundle.get("post") as Post?)
    }
}
