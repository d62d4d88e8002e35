/*
 * Treats products with the same id as one item and rebinds it when the old and new products are
 * not equal.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.Product

class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id
    }
}
