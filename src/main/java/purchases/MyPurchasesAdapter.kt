/*
 * Shows purchased products as two-text rows and diffs submitted lists by product id.
 */
package purchases

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Product
import downloads.TwoTextHolder
import downloads.twoTextRow

/** The member's purchased courses, one name a row. */
class MyPurchasesAdapter : ListAdapter<Product, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Product>() {
    /**
     * The same id means the same row, so the row is moved or rebound rather than replaced.
     */
    override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = twoTextRow(parent)

    // Only the second text is set; the first keeps whatever the inflated layout holds.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TwoTextHolder).binding.secondText.text = getItem(position).name
    }
}
