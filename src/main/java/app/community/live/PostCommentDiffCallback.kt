/*
 * Lets ListAdapter's DiffUtil treat two comments as the same row when their ids match. Such a row
 * is rebound only when the two objects are not equal.
 */
package app.community.live

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.PostComment

class PostCommentDiffCallback : DiffUtil.ItemCallback<PostComment>() {
    override fun areItemsTheSame(oldItem: PostComment, newItem: PostComment): Boolean {
        // Two comments with null ids compare as the same item.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PostComment, newItem: PostComment): Boolean {
        return oldItem == newItem
    }
}
