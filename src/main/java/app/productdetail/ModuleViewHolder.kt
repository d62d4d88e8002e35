/*
 * Binds one module header: its name, its task text, a check drawable when all tasks are closed,
 * and an up or down chevron with a matching background chosen by accordion_open. The click
 * listener is set once in init. On each tap it looks up the module at the current adapter position
 * and asks the adapter's listener to close or open it.
 */
package app.productdetail

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTypeRowBinding
import com.garreno.app.R
import com.garreno.persistence.model.Module

class ModuleViewHolder(adapter: ModuleAdapter, private val binding: MultiTypeRowBinding) : RecyclerView.ViewHolder(binding.constraintLayout) {
    fun bind(module: Module?) {
        // A null module leaves the recycled row showing its previous module.
        if (module == null) return
        (binding.secondaryView as TextView).text = module.name
        (binding.primaryView as TextView).text = module.tasks
        (binding.primaryView as TextView).setCompoundDrawablesWithIntrinsicBounds(if (module.all_tasks_closed == true) ContextCompat.getDrawable(itemView.context, R.drawable.ic_decorated_check_icon) else null, null, null, null)
        // Only an explicit false gives the closed look; null and true both render as open.
        if (module.accordion_open == false) {
            (binding.cardView as ImageView).setImageResource(R.drawable.ic_chevron_slim_down_icon)
            binding.constraintLayout.setBackgroundResource(R.drawable.shape_module_closed)
        } else {
            (binding.cardView as ImageView).setImageResource(R.drawable.ic_chevron_slim_up_icon)
            binding.constraintLayout.setBackgroundResource(R.drawable.shape_module_opened)
        }
    }

    /**
     * Because the listener is set once rather than in bind, it reads bindingAdapterPosition at tap
     * time, and getOrNull returns early for -1 or a stale index.
     */
    init {
        (binding.tertiaryView as ConstraintLayout).setOnClickListener {
            // Shown open unless the flag is false, so a tap on that look closes it.
            val module = adapter.currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
            if (module.accordion_open != false) adapter.listener.onModuleClosed(module) else adapter.listener.onModuleOpened(module)
        }
    }
}
