/*
 * Fills one live comment row: the author's avatar with a default user drawable as its fallback
 * image, the author's name, the verified icon and the comment text.
 */
package app.community.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding2
import app.util.loadImageUrl
import com.garreno.app.R
import com.garreno.persistence.model.PostComment

class CommentViewHolder(private val binding: CardItemBinding2) :
    RecyclerView.ViewHolder(binding.constraintRoot) {

    /**
     * A null comment leaves the row as it was, so a recycled row keeps the previous comment's
     * views.
     */
    fun bind(comment: PostComment?) {
        comment?.let {
            val user = it.appuser
            (binding.cardView as android.widget.ImageView).loadImageUrl(user?.image.toString(), failImage = R.drawable.ic_user_default)
            binding.statusDetail.text = user?.name
            // The verified icon shows only for verified users; a missing user hides it.
            binding.subtitle.visibility = if (it.appuser?.verified == true) View.VISIBLE else View.GONE
            binding.titleField.text = it.comment
        }
    }
}
