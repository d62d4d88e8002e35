/*
 * Lists CustomButton items as rows, each inflated as an ItemRowBinding and bound by a
 * CustomButtonViewHolder that gets the shared callback for click handling. Diffing goes through
 * CustomButtonDiffCallback, which matches items by title.
 */
package app.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import com.garreno.persistence.model.CustomButton

class CustomButtonAdapter(private val callback: ProfileCallback?) :
    ListAdapter<CustomButton, RecyclerView.ViewHolder>(CustomButtonDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomButtonViewHolder(
            callback,
            ItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is CustomButtonViewHolder) {
            holder.bind(getItem(position))
        }
    }
}
