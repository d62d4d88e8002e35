package g4

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** The header holds a single row; it changes only when another tag adapter is given. */
class TagRowsDiffCallback : DiffUtil.ItemCallback<CommunityTagAdapter>() {
    override fun areItemsTheSame(oldItem: CommunityTagAdapter, newItem: CommunityTagAdapter) = true
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CommunityTagAdapter, newItem: CommunityTagAdapter) = oldItem === newItem
}
