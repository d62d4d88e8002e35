/*
 * Reacts to the tag-loading Resource stream for the create-post screen and shows the loading
 * layout while loading. On success it filters the tags by the session's admin flag, stores a copy
 * in the view model, and shows the tag input only when at least one tag remains. On error it shows
 * a snackbar and hides the tags after 1500 ms through the fragment's main handler.
 */
package com.garreno.app.ui.main.community.create_post

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.snackbar.Snackbar

class CreatePostStateObserver(private val fragment: CreatePostFragment): Observer<Resource<Any>> {
    override fun onChanged(resource: Resource<Any>) {
        when(resource.status) {
            Resource.Status.SUCCESS -> {
                // If a success carries null data, the method returns early and the loading layout
                // keeps its current visibility.
                var list = resource.data as ArrayList<CommunityTag>? ?: return

                // Users other than admins get only the tags whose can_users_use is true. A
                // null flag counts as not usable.
                if (!fragment.sessionManager.isAdmin()) {
                    val usableTags = arrayListOf<CommunityTag>()
                    for (item in list) {
                        if (item.can_users_use == true) usableTags.add(item)
                    }
                    list = usableTags
                }

                // A new ArrayList is stored, so later changes to viewModel.tags do not touch the
                // list carried by the resource.
                fragment.viewModel.tags  = arrayListOf<CommunityTag>().apply { addAll(list) }
                fragment.binding.tagInput.visibility = if (fragment.viewModel.tags.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.loadingLayout.root.visibility = View.GONE
            }

            Resource.Status.ERROR -> {
                val view = fragment.binding.loadingLayout.root
                val message = fragment.getString(R.string.error_generic_msg)
                val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_background))
                snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text))
                snackbar.show()
                fragment.mainHandler.postDelayed({ fragment.hideTags() }, 1500)
            }

            Resource.Status.LOADING -> { fragment.binding.loadingLayout.root.visibility = View.VISIBLE  }

            else -> {}
        }
    }
}
