/*
 * Treats posts with the same id as one item and redraws a post only when its comment count or poll
 * changes; changes to other fields are ignored.
 */
package app.postdetail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Post

internal class PostDiffCallback : DiffUtil.ItemCallback<Post>() {

    override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean = (oldItem as Post).id == (newItem as Post).id

    override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean = (oldItem as Post).comments_count == (newItem as Post).comments_count
        && (oldItem as Post).poll == (newItem as Post).poll
}
