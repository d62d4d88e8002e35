/*
 * Shows rows that each hold a nested RecyclerView, one row per CommunityTagAdapter item, diffed
 * with TagRowsDiffCallback. All rows share a single saved layout-manager state. onViewRecycled
 * stores the recycled row's state, and onBindViewHolder restores it into whichever row is bound
 * next.
 */
package g4

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerBinding
import com.garreno.app.R

class TagRowsAdapter : ListAdapter<CommunityTagAdapter, RecyclerView.ViewHolder>(
    TagRowsDiffCallback()
) {
    /**
     * Null until a row is recycled; only the latest saved state is kept.
     */
    private var savedLayoutState: Parcelable? = null
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(
            R.layout.item_community_tag_list,
            group,
            false
        ) ?: throw NullPointerException("rootView")
        // The inflated root must be a RecyclerView; it is passed twice to RecyclerBinding.
        val recyclerView = view as RecyclerView
        val binding = RecyclerBinding(recyclerView, recyclerView, 2)
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            holder.bind(getItem(position))
            // Restored after bind. This is skipped while no state is saved or when the nested list
            // has no layout manager.
            savedLayoutState?.let { savedState ->
                holder.binding.secondaryList.layoutManager?.onRestoreInstanceState(savedState)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position uses one view type, the layout id itself.
        return R.layout.item_community_tag_list
    }

    /**
     * Every item reports the same id, 1000.
     */
    override fun getItemId(position: Int): Long = 1000.toLong()

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TagViewHolder) {
            // Captured before handing the holder to super. A null layout manager stores null and
            // clears the earlier state.
            savedLayoutState = holder.binding.secondaryList.layoutManager?.onSaveInstanceState()
        }
        super.onViewRecycled(holder)
    }
}
