/*
 * Lists modules through a ListAdapter that uses ModuleDiffCallback, giving each module a
 * ModuleViewHolder on a single row layout. onCreateViewHolder builds the MultiTypeRowBinding by
 * hand and checks its three child views in turn. The fragment passed in acts as the ModuleListener
 * that holders call when a header is tapped.
 */
package app.productdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.session.ConfigAccessor
import productdetail.ModuleListener
import app.session.SessionManager2
import app.ui.binding.MultiTypeRowBinding
import com.garreno.app.R
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Module

class ModuleAdapter(context: Context?, fragment: ProductDetailFragment, accessManager: ConfigAccessor, sessionManager: SessionManager2) : ListAdapter<Module, RecyclerView.ViewHolder>(ModuleDiffCallback()) {
    /**
     * This assignment compiles only if ProductDetailFragment implements ModuleListener.
     */
    val listener: ModuleListener = fragment

    override fun getItemCount(): Int { return currentList.size }

    override fun getItemId(position: Int): Long {
        val module = currentList[position]
        // The 1000 offset keeps module ids apart from the 2000 lesson offset, so module 3 gives
        // 1003; a null id gives 1000.
        return 1000L + (module?.id ?: 0)
    }

    override fun getItemViewType(position: Int): Int { return R.layout.base_multi_type_row }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ModuleViewHolder) {
            val module = currentList[position]
            holder.bind(module)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.base_multi_type_row, group, false)
        val layout = view as ConstraintLayout
        // missingId moves forward before each lookup, so on failure it names the first absent
        // view: a missing module_name reports module_name, and a missing module_chevron reports
        // module_chevron.
        var missingId = R.id.module_name
        val view1 = ViewBindings.findChildViewById<TextView>(view, R.id.module_name)
        if (view1 != null) {
            missingId = R.id.module_tasks
            val view2 = ViewBindings.findChildViewById<TextView>(view, R.id.module_tasks)
            if (view2 != null) {
                missingId = R.id.module_chevron
                val view3 = ViewBindings.findChildViewById<ImageView>(view, R.id.module_chevron)
                if (view3 != null) {
                    return ModuleViewHolder(this, MultiTypeRowBinding(layout, layout, view1, view2, view3))
                }
            }
        }
        // Any missing child ends in a NullPointerException that names the resource, so a broken
        // layout fails when the holder is created, not during binding.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getFirstModuleId(): Int? {
        // On an empty list currentList[0] throws IndexOutOfBoundsException, so call this only
        // after modules have been submitted.
        val module = currentList[0]
        return module?.id
    }
}
