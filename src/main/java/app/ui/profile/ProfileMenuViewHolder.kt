/*
 * Binds one ProfileMenuItem: its title string and icon drawable are resolved through the row's
 * context. The whole row gets a ClickAdapter built from code 18, this holder and the item. The
 * companion's onItemClick forwards an item to the callback cast to ProfileFragment.
 */
package app.ui.profile

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.navigation.state.ClickAdapter
import app.ui.binding.ItemRowBinding
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.model.ProfileMenuItem

class ProfileMenuViewHolder(private val callback: ProfileMenuCallback?, private val binding: ItemRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ProfileMenuItem) {
        // Without a context the resource ids can't be resolved, so binding stops before any view
        // changes.
        val context = binding.root.context ?: return
        (binding.secondView as AppCompatTextView).text = context.getString(item.title)
        (binding.firstView as AppCompatImageView).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                item.icon
            )
        )
        binding.root.setOnClickListener(ClickAdapter(18, this, item))
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: ProfileMenuViewHolder, item: ProfileMenuItem) {
            // A null callback makes the click a no-op; any other callback type fails the cast.
            val callback = holder.callback
            if (callback != null) {
                (callback as ProfileFragment).handleMenuItemClick(item)
            }
        }
    }
}
