/*
 * Returns the fragment itself, which scopes the view model to the fragment's store.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.fragment.app.Fragment

class PostDetailFragmentV2ViewModelOwner(private val fragment: Fragment) :
    () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
