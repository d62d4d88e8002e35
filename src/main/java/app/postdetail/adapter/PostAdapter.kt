/*
 * ListAdapter of posts that diffs lists with PostDiffCallback and inflates a PostViewHolder per
 * row, passing it this adapter and the optional callback. The adapter also keeps a selected value,
 * which each poll row compares with its post id to decide whether to show its loading overlay.
 */
package app.postdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostItemBinding
import com.garreno.persistence.model.Post

class PostAdapter(
    private val callback: PostDetailCallback?
) : ListAdapter<Post, RecyclerView.ViewHolder>(
    PostDiffCallback()
) {
    private var selectedPosition: Int? = null

    /**
     * Every row is rebound, since any poll row may be showing the overlay.
     */
    fun clearSelection() {
        this.selectedPosition = null
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostViewHolder) {
            val post = getItem(position)
            holder.bind(post)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return PostViewHolder(this, this.callback, PostItemBinding.inflate(layoutInflater, parent))
    }

    fun getSelectedPosition(): Int? {
        return this.selectedPosition
    }

    /**
     * Does not notify, so rows keep their overlay until they are rebound.
     */
    fun setSelectedPosition(position: Int?) {
        this.selectedPosition = position
    }
}
