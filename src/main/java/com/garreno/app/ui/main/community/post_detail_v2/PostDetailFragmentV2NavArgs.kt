/*
 * Returns the fragment's argument bundle when asked, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Bundle
import androidx.fragment.app.Fragment

class PostDetailFragmentV2NavArgs(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        if (args != null) return args
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
