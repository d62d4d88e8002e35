/*
 * Applies the outcome of a post-edit request. On success it stores the returned post, resets the
 * adapter's selection, resubmits the post and sends a local broadcast with it; on error it only
 * clears the selection.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garreno.persistence.model.Post
import com.garreno.app.api.Resource

class PostUpdateObserver(
    private val fragment: PostDetailFragmentV2
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result.status) {
            com.garreno.app.api.Resource.Status.SUCCESS -> {
                val data = result.data as Post? ?: return
                fragment.updatePost(data)

                val adapter = postAdapter(fragment)
                adapter?.clearSelection()
                adapter?.submitList(arrayListOf(fragment.post?.copy()))

                // The broadcast carries the server's post under "BR_POST_TO_UPDATE" to any local
                // receiver registered for "POST_HAS_BEEN_UPDATED".
                val intent = Intent("POST_HAS_BEEN_UPDATED").putExtra(
                    "BR_POST_TO_UPDATE", data
                )
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
            }

            com.garreno.app.api.Resource.Status.ERROR -> {
                val adapter = postAdapter(fragment)
                adapter?.clearSelection()
            }

            else -> {

            }
        }
    }
}
