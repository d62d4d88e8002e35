/*
 * Fills one row from a CustomButton. The title goes into the first view, and the label view is
 * shown only at adapter position 0. The second view gets a ClickAdapter built from code 17, this
 * holder and the item. The companion's onItemClick hands an item to the holder's callback.
 */
package app.ui.profile

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.state.ClickAdapter
import app.ui.binding.ItemRowBinding
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.persistence.model.CustomButton

class CustomButtonViewHolder(private val fragment: ProfileCallback?, private val binding: ItemRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CustomButton) {
        if (binding.root.context == null) return

        // Show section label only for the first card in this adapter
        (binding.extra as AppCompatTextView).visibility =
            if (bindingAdapterPosition == 0) View.VISIBLE else View.GONE
        (binding.firstView as AppCompatTextView).text = item.title

        (binding.secondView as LinearLayout).setOnClickListener(ClickAdapter(17, this, item))
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: CustomButtonViewHolder, item: CustomButton) {
            // With a null callback the click does nothing; otherwise the callback must be a
            // ProfileFragment or the cast throws.
            val callback = holder.fragment
            if (callback != null) {
                (callback as ProfileFragment).handleCustomButton(item)
            }
        }
    }
}
