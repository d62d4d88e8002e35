package app.ui.bottomsheet

import com.garreno.persistence.model.BottomSheetDialogOption

/** Receives the option tapped in an option sheet (BottomSheetDialogFragment). */
interface OptionClickListener {
    fun onOptionSelected(item: BottomSheetDialogOption)
}

/** The same, for the sheet whose options come in separated rows. */
interface SeparatedOptionClickListener : OptionClickListener
