/*
 * Applies the same rules as BottomSheetOptionDiffCallback: options with equal ids are one row, and
 * only fully equal options count as unchanged.
 */
package app.ui.bottomsheet

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetOptionItemCallback : DiffUtil.ItemCallback<BottomSheetDialogOption>() {
    override fun areContentsTheSame(oldItem: BottomSheetDialogOption, newOption: BottomSheetDialogOption) = oldItem == newOption

    override fun areItemsTheSame(oldItem: BottomSheetDialogOption, newOption: BottomSheetDialogOption) = oldItem.id == newOption.id
}
