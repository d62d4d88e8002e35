/*
 * Binds one option's title and icon to a row and forwards a tap on the row to the listener.
 */
package app.ui.bottomsheet

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DurationButtonBinding
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetOptionViewHolder(
    private val listener: OptionClickListener?,
    private val binding: DurationButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(option: BottomSheetDialogOption) {
        // This is set on every bind so that a recycled row reports its current option.
        binding.root.setOnClickListener { onOptionClicked(option) }
        (binding.title as TextView).setText(option.name)
        option.icon?.let { (binding.icon as ImageView).setImageResource(it) }
    }

    private fun onOptionClicked(option: BottomSheetDialogOption) {
        // Taps do nothing without a listener. A listener that is not a BottomSheetDialogFragment
        // makes the cast below throw.
        if (listener != null) {
            bindingAdapterPosition
            (listener as BottomSheetDialogFragment).onOptionSelected(option)
        }
    }
}
