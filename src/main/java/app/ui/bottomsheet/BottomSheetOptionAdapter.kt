/*
 * Shows bottom sheet options in a RecyclerView, diffed by BottomSheetOptionDiffCallback. Each row
 * is inflated from bottom_sheet_option, and its icon and title are looked up into a
 * DurationButtonBinding. A holder that shares the adapter's listener then binds the option at each
 * position.
 */
package app.ui.bottomsheet

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.DurationButtonBinding
import com.garreno.persistence.model.BottomSheetDialogOption

class BottomSheetOptionAdapter(
    private val listener: OptionClickListener?
) : ListAdapter<BottomSheetDialogOption, RecyclerView.ViewHolder>(BottomSheetOptionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_option, parent, false)
        // Holds the ID being looked up, so the exception below names the first required child the
        // layout lacks: icon if it is absent, otherwise title.
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
            if (title != null) {
                val binding = DurationButtonBinding(view as LinearLayoutCompat, icon, title, 3)
                return BottomSheetOptionViewHolder(listener, binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holders of another type are skipped silently.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BottomSheetOptionViewHolder)?.bind(getItem(position))
    }
}
