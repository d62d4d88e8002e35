/*
 * Feeds the community list from one mutable list of posts that also holds placeholder rows: an
 * entry typed LOADING shows a loading footer, and one typed EMPTY shows an empty state, each with
 * id -1. Screens add, replace and remove entries through these methods, and each method sends the
 * matching RecyclerView change notice, so the list and the notices stay in step only if changes go
 * through them. pendingId links a poll-choice tap to its later result: PostAccessCallback sets it,
 * and notifyPendingChanged or replacePost clears it and redraws the row.
 */
package app.community.callbacks

import com.garreno.app.R
import app.gesture.ViewLookup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import app.session.SessionManager2
import app.ui.binding.EmptyStateBinding
import app.community.callbacks.HeaderItemBinding
import app.community.callbacks.PostItemBinding

import com.garreno.persistence.model.Post

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class PostAdapter (
    private val callback: CommunityHost,
    lifecycle: Lifecycle,
    val sessionManager: SessionManager2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries may be null; a null entry renders as a post, since getItemViewType maps it to type
     * 0.
     */
    val items = ArrayList<Post?>()

    /**
     * Id of the post whose row awaits a poll-choice result; null when nothing is pending.
     */
    var pendingId: Int? = null

    var focusId: Int? = null

    /**
     * A null list is ignored, and null entries are appended like posts. Each entry gets its own
     * insert notice, so adding three posts sends three notices at the end of the list.
     */
    fun addPosts(posts: ArrayList<Post?>?) {
        if (posts == null) return
        posts.forEach { post ->
            items.add(post)
            notifyItemInserted(items.size - 1)
        }
    }

    fun addEmptyItem() {
        try {
            removeEmptyItems()
            // Earlier empty rows are removed first, so repeated calls do not stack them.
            items.add(Post(id = -1, type = "EMPTY"))
            notifyItemInserted(items.size - 1)
        } catch (ignored: Exception) {
        }
    }

    fun addLoadingItem() {
        try {
            removeLoadingItems()
            items.add(Post(id = -1, type = "LOADING"))
            notifyItemInserted(items.size - 1)
        } catch (ignored: Exception) {
        }
    }

    fun clearItems() {
        // The size is read before clearing so that the removal notice covers every former row.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun notifyPendingChanged() {
        val targetId = pendingId ?: return

        // Only the first entry with the pending id is redrawn; if none is left, the whole list is
        // redrawn. pendingId is cleared either way.
        val match = items.firstOrNull { it?.id == targetId }
        val index = if (match != null) items.indexOf(match) else -1
        pendingId = null

        if (index >= 0) {
            notifyItemChanged(index)
        } else {
            notifyDataSetChanged()
        }
    }

    fun isOnlyEmptyState(): Boolean {
        // True only when the list's single row is the empty placeholder.
        return items.size == 1 && getItemViewType(0) == 2
    }

    fun removeLoadingItems() {
        try {
            // Walking from the end keeps the indexes of unvisited entries valid after each
            // removal, and each removal is notified at its own index; type matching ignores case.
            for (i in items.size - 1 downTo 0) {
                val post = items.get(i)
                if (post?.type.equals("LOADING", true)) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun removeEmptyItems() {

        try {
            for (i in items.size - 1 downTo 0) {
                val post = items.get(i)
                if (post?.type.equals("EMPTY", true)) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Every entry whose id equals newItem's id is replaced by a copy that keeps the old entry's
     * last_comment. With notify false the list changes without a notice, and clearPending takes
     * effect only when notify is true. A null id also matches null entries and entries without an
     * id.
     */
    fun replacePost(newItem: Post, notify: Boolean, clearPending: Boolean) {
        for (i in items.indices) {
            if (newItem.id == items[i]?.id) {
                items[i] =
                    newItem.copy(last_comment = items[i]?.last_comment)
                if (notify) {
                    if (clearPending) pendingId = null
                    notifyItemChanged(i)
                }
            }
        }
    }

    // 0 = post, 1 = loading row, 2 = empty state
    override fun getItemViewType(position: Int): Int {
        // Type matching here is exact-case, so a lowercase "loading" entry shows as a post row.
        return when {
            items[position]?.type.equals("LOADING", ignoreCase = false) -> 1
            items[position]?.type.equals("EMPTY", ignoreCase = false) -> 2
            else -> 0
        }
    }

    override fun getItemId(position: Int): Long {
        // Row ids are post ids shifted by 3000; a null post or null id gives 3000, and the -1
        // placeholders give 2999.
        return ((items.get(position)?.id ?: 0) + 3000).toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PostViewHolder).bind(
            post = items.get(position)
        )
    }

    // The same actions under the names the screens and rows use.
    fun clear() = clearItems()
    fun isEmpty() = items.isEmpty()
    fun showLoadingFooter() = addLoadingItem()
    fun hideLoadingFooter() = removeLoadingItems()
    fun refreshItems() = notifyDataSetChanged()
    fun updatePost(item: Post, notify: Boolean, clearPending: Boolean) = replacePost(item, notify, clearPending)
    fun updateFocus(position: Int) { focusId = position }
    fun userSession() = sessionManager

    fun countRealItems() : Int{

        // Counts entries that are non-null, have a type, and are neither placeholder type,
        // compared in exact case.
        val post = items.filter{ it != null && it.type != null && it.type != "LOADING" && it.type != "EMPTY"}

        return post.size


    }

    fun removePost(item: Post) {
        // Only the last entry with the post's id is removed; with no match, nothing happens.
        val index = items.indexOfLast { it?.id == item.id }
        if (index > -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateLikes(delta: Int, item: Post) : Int{
        // A null count is treated as 0, so delta -1 on 5 gives 4 and sets has_like to false;
        // has_like is true only for a delta of exactly 1. The entry is replaced without a notice,
        // so no row is redrawn here.
        item.likes_count = (item.likes_count ?: 0) + delta
        item.has_like = delta == 1
        replacePost(item, false, false)
        return item.likes_count ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Type 0 rows get the post binding; types 1 and 2 check their layout's required views and
        // throw a NullPointerException that names the first missing one.
        if (viewType == 0) {
            return PostViewHolder(
                adapter = this,
                fragment = callback,
                postBinding = PostItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            )
        } else if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_header, parent, false)
            if ((ViewLookup.findChildView(R.id.loading_progress, view) as ProgressBar?) == null) {
                val resourceName = view.resources.getResourceName(R.id.loading_progress)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return PostViewHolder(
                adapter = this,
                headerBinding = HeaderItemBinding(view as ConstraintLayout),
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_state, parent, false)
            // missingId advances as each view is found, so the error names the first absent view
            // in the order image, title, message.
            var missingId = R.id.empty_image
            val imageView = ViewLookup.findChildView(R.id.empty_image, view) as ImageView?
            if (imageView != null) {
                val layout = view as LinearLayout
                missingId = R.id.empty_title
                val titleView = ViewLookup.findChildView(R.id.empty_title, view) as TextView?
                if (titleView != null) {
                    missingId = R.id.empty_message
                    val messageView = ViewLookup.findChildView(R.id.empty_message, view) as TextView?
                    if (messageView != null) {
                        return PostViewHolder(
                            adapter = this,
                            footerBinding = EmptyStateBinding(layout, imageView, titleView, messageView),
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
