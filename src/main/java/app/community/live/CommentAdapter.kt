/*
 * Shows live comments in a RecyclerView, keyed and diffed by PostCommentDiffCallback, with two row
 * types chosen per item. A comment whose id is -1 becomes a ItemViewHolder row built from
 * ItemBindingHolder and left unbound. Every other comment gets a CommentViewHolder whose binding
 * is assembled here by finding each child of item_live_comment by id. getItemId and
 * getItemViewType both read the same currentList position that onBindViewHolder later binds.
 */
package app.community.live

import com.garreno.app.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardItemBinding2
import app.ui.binding.ItemBindingHolder
import app.postdetail.adapter.PostDetailViewHolder as ItemViewHolder
import com.garreno.persistence.model.PostComment
import com.google.android.material.card.MaterialCardView

class CommentAdapter : ListAdapter<PostComment, RecyclerView.ViewHolder>(PostCommentDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Looks up every child of the comment item, failing on the first one that is missing
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_comment, parent, false)
                // missingId is set to each id just before that id is looked up, so when a lookup
                // returns null the exception below names the first absent child.
                var missingId = R.id.commentTxt
                val textView = ViewBindings.findChildViewById(view, R.id.commentTxt) as TextView?
                if (textView != null) {
                    missingId = R.id.commentUserAvatar
                    val imageView = ViewBindings.findChildViewById(view, R.id.commentUserAvatar) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.commentUserAvatarCard
                        val cardView = ViewBindings.findChildViewById(view, R.id.commentUserAvatarCard) as MaterialCardView?
                        if (cardView != null) {
                            // The inflated root must itself be a ConstraintLayout, or this cast
                            // throws ClassCastException. It is passed twice to the binding, as its
                            // first and fourth arguments.
                            val layout = view as ConstraintLayout
                            missingId = R.id.userNameTxt
                            val textView2 = ViewBindings.findChildViewById(view, R.id.userNameTxt) as TextView?
                            if (textView2 != null) {
                                missingId = R.id.verifiedIcon
                                val imageView2 = ViewBindings.findChildViewById(view, R.id.verifiedIcon) as ImageView?
                                if (imageView2 != null) {
                                    val binding = CardItemBinding2(layout, textView, imageView, cardView, layout, textView2, imageView2)
                                    return CommentViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its package:type/name form so the
                // message is readable.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Reached for any view type other than 0, which getItemViewType returns only for
                // id -1.
                val binding = ItemBindingHolder.inflate(LayoutInflater.from(parent.context), parent)
                return ItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ItemViewHolder rows get no data, so they show only what their layout inflates with.
        when (holder) {
            is ItemViewHolder -> {
            }
            is CommentViewHolder -> {
                holder.bind(currentList[position])
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // A null id maps to 0, so every comment without an id reports the same item id.
        return currentList[position].id?.toLong() ?: 0
    }

    /**
     * For example, id -1 gives type 1 (the ItemViewHolder row), while id 42 or a null id gives
     * type 0 (a comment row).
     */
    override fun getItemViewType(position: Int) = if (currentList[position].id == -1) 1 else 0

    /**
     * Left empty, so nothing reacts when a new list is submitted.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<PostComment>,
        currentList: MutableList<PostComment>
    ) {
    }

}
