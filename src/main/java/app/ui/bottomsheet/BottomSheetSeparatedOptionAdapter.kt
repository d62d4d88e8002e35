/*
 * Shows bottom sheet options as rows with a divider, using bottom_sheet_separated_option and the
 * same diffing as BottomSheetOptionAdapter. Each holder gets this adapter as well as the listener.
 * That lets it compare its position with the item count when it decides whether to show the
 * divider.
 */
package app.ui.bottomsheet

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemRowBinding
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetSeparatedOptionAdapter(
    private val listener: SeparatedOptionClickListener?
) : ListAdapter<BottomSheetDialogOption, RecyclerView.ViewHolder>(BottomSheetOptionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_separated_option, parent, false)
        // Tracks the ID being looked up. The required children are checked in the order icon,
        // divider, title, and the exception names the first one missing.
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.divider
            val separator: View? = ViewBindings.findChildViewById(view, R.id.divider)
            if (separator != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                    val binding = ItemRowBinding(view as LinearLayoutCompat, icon, separator, title, 4)
                    // Passing this adapter lets the holder read itemCount at bind time.
                    return BottomSheetSeparatedOptionViewHolder(this, listener, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BottomSheetSeparatedOptionViewHolder)?.bind(getItem(position))
    }
}
