/*
 * Shows PostComment items in a RecyclerView with two row kinds: an item whose id is -1 gets view
 * type 1 and a PostDetailViewHolder with nothing bound, and every other item gets view type 0 and
 * a CommentViewHolder that receives the adapter, the optional action listener and the comment. New
 * data goes in through submitComments, which removes duplicates before the diff runs and calls the
 * parent back once the list is committed.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import app.postdetail.adapter.CommentDiffCallback
import app.postdetail.adapter.PostCommentActionListener
import app.postdetail.adapter.PostDetailViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.PostComment
import app.ui.binding.ItemBindingHolder
import app.ui.binding.ItemCommentBinding
import app.session.SessionManager

class CommentsListAdapter(private val commentActions: PostCommentActionListener?, val sessionManager : SessionManager) :
    ListAdapter<PostComment, RecyclerView.ViewHolder>(CommentDiffCallback() as DiffUtil.ItemCallback<PostComment>) {

    fun submitComments(newList : List<PostComment>, updateParentCallback : () -> Unit) {
        // LinkedHashSet keeps the first occurrence of each equal item and keeps list order, so [a,
        // b, a] becomes [a, b].
        val distinctList = LinkedHashSet(newList).toList()

        // The callback runs only after the diff is applied, so the parent then sees the new
        // currentList.
        submitList(distinctList) {
            updateParentCallback.invoke()
        }
    }

    /**
     * The branch follows the holder's class rather than viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                val comment = getItem(position)
                holder.bind(comment)
            }
            is PostDetailViewHolder -> {
                // Nothing to bind for this view type.
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 comes from getItemViewType for every id except -1, and any other type falls
            // through to PostDetailViewHolder.
            0 -> CommentViewHolder(
                this,
                commentActions,
                ItemCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
            else -> PostDetailViewHolder(
                ItemBindingHolder.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun getItemId(position: Int): Long {
        val comment = getItem(position)
        // Equal comment ids give equal item ids, because the id's hash is widened to Long.
        return comment.id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val comment = getItem(position)
        // Example: id -1 gives type 1, and id 7 gives type 0.
        return if (comment.id == -1) 1 else 0
    }
}
