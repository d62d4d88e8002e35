/*
 * Matches list entries as the same comment by id and as unchanged by PostComment equality; any
 * entry that is not a PostComment makes the casts throw.
 */
package app.postdetail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.PostComment

internal class CommentDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as PostComment).id == (newItem as PostComment).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as PostComment) == (newItem as PostComment)
}
