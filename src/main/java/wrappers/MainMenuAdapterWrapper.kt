package wrappers

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.profile.ProfileMenuAdapter

/** One row per menu adapter: a vertical list that shows that adapter's items (the profile menu). */
class MainMenuAdapterWrapper : ListAdapter<ProfileMenuAdapter, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<ProfileMenuAdapter>() {
        override fun areItemsTheSame(oldItem: ProfileMenuAdapter, newItem: ProfileMenuAdapter) = oldItem === newItem
        override fun areContentsTheSame(oldItem: ProfileMenuAdapter, newItem: ProfileMenuAdapter) = oldItem === newItem
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val list = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(parent.context)
            isNestedScrollingEnabled = false
        }
        return object : RecyclerView.ViewHolder(list) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as RecyclerView).adapter = getItem(position)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /** Apart from the custom buttons' rows (type 0), which share the profile's ConcatAdapter view types. */
    override fun getItemViewType(position: Int): Int = 1
}
