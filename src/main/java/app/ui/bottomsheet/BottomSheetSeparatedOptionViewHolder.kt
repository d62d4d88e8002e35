/*
 * Binds an option's name and optional icon into a divided row and forwards taps to the listener.
 */
package app.ui.bottomsheet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetSeparatedOptionViewHolder(
    private val adapter: BottomSheetSeparatedOptionAdapter,
    private val listener: SeparatedOptionClickListener?,
    private val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.linearLayoutCompat) {

    fun bind(option: BottomSheetDialogOption) {
        binding.linearLayoutCompat.setOnClickListener { onOptionClicked(option) }
        // The divider shows below every row but the last. With 3 items, positions 0 and 1 give
        // VISIBLE, and position 2 gives GONE because 2 < 2 is false.
        binding.secondView.setVisibility(if (bindingAdapterPosition < adapter.itemCount - 1) View.VISIBLE else View.GONE)
        (binding.extra as TextView).setText(option.name)
        option.icon?.let { (binding.firstView as ImageView).setImageResource(it) }
        // The icon view is hidden when the option has no icon, so a recycled row does not show an
        // earlier image.
        binding.firstView.setVisibility(if (option.icon != null) View.VISIBLE else View.GONE)
    }

    private fun onOptionClicked(option: BottomSheetDialogOption) {
        // A listener that is not a BottomSheetDialogFragment makes the cast throw.
        if (listener != null) {
            bindingAdapterPosition
            (listener as BottomSheetDialogFragment).onOptionSelected(option)
        }
    }
}
