/*
 * Tells DiffUtil that two options are the same row when their ids match, and unchanged only when
 * the whole objects are equal.
 */
package app.ui.bottomsheet

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetOptionDiffCallback : DiffUtil.ItemCallback<BottomSheetDialogOption>() {
    override fun areContentsTheSame(oldItem: BottomSheetDialogOption, newOption: BottomSheetDialogOption) = oldItem == newOption

    override fun areItemsTheSame(oldItem: BottomSheetDialogOption, newOption: BottomSheetDialogOption) = oldItem.id == newOption.id
}
