/*
 * Tells DiffUtil that modules with the same id are the same row, and that the row is redrawn
 * whenever Module's equals reports any difference.
 */
package app.productdetail

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Module

class ModuleDiffCallback : DiffUtil.ItemCallback<Module>() {
    override fun areItemsTheSame(oldItem: Module, newItem: Module): Boolean { return oldItem.id == newItem.id }

    override fun areContentsTheSame(oldItem: Module, newItem: Module): Boolean { return oldItem == newItem }
}
