/*
 * Keeps one adapter instance in the feed while the story adapters behind it are swapped. Every
 * call is delegated to the current inner ConcatAdapter. The forward observer re-announces the
 * inner adapter's change events as this adapter's own, so child positions reach the RecyclerView.
 * setAdapters builds a new ConcatAdapter, moves the observer onto it and refreshes everything.
 */
package storiesui

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The story strip as one adapter of the feed: shows the adapters last given to setAdapters, one
 * after the other, and passes on their changes.
 */
class StoriesAdapterWrapper : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View types are shared, so children that use the same type number must create interchangeable
     * holders. The isolated stable id mode keeps the children's ids from colliding.
     */
    private val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build()
    private val forward = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
        // A range move of more than one item can't be expressed as a single notifyItemMoved, so it
        // becomes a full refresh.
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }
    private var inner = ConcatAdapter(config).apply { registerAdapterDataObserver(forward) }

    fun setAdapters(adapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>) {
        // Unhooked first, so the old ConcatAdapter's events stop reaching this adapter once it is
        // replaced.
        inner.unregisterAdapterDataObserver(forward)
        inner = ConcatAdapter(config, adapters)
        inner.registerAdapterDataObserver(forward)
        notifyDataSetChanged()
    }

    override fun getItemCount() = inner.itemCount
    override fun getItemViewType(position: Int) = inner.getItemViewType(position)
    override fun getItemId(position: Int) = inner.getItemId(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inner.onCreateViewHolder(parent, viewType)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = inner.onBindViewHolder(holder, position)
}
