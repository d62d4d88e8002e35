/*
 * Adapts a list of products into uniform card rows, diffed by id. onCreateViewHolder inflates the
 * card layout and fills the row binding by looking up its child views, while the holder does the
 * per-item sizing and image loading using the listener and the spanWidth stored here.
 */
package app.home

import com.garreno.app.R
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Product
import com.google.android.material.card.MaterialCardView
import app.ui.binding.ItemRowBinding

class ProductAdapter(listener: ProductListener?, spanWidth: Int) : ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {
    private val listener: ProductListener?
    var spanWidth: Int = 0
        private set

    init {
        this.listener = listener
        this.spanWidth = spanWidth
    }

    fun setProducts(products: List<Product>?) = submitList(products)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ProductViewHolder) {
            return
        }
        holder.bind(this.getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_product_item, parent, false)
        // Each required child is looked up in turn; the first missing one throws with its resource
        // name, so a layout change fails at holder creation.
        val card = ViewBindings.findChildViewById<View>(view, R.id.card) as MaterialCardView?
        if (card != null) {
            val image = ViewBindings.findChildViewById<View>(view, R.id.img) as ImageView?
            if (image != null) {
                val overlay = ViewBindings.findChildViewById<View>(view, R.id.no_access_mask) as ImageView?
                if (overlay != null) {
                    val binding = ItemRowBinding(view as ConstraintLayout, card, image, overlay)
                    return ProductViewHolder(this, this.listener, binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.no_access_mask)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.img)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.card)))
    }

    override fun getItemId(position: Int): Long {
        val id = this.currentList[position].id ?: 0
        // Offsets the product id by 3000, e.g. id 7 gives 3007; a product with a null id gets
        // 3000.
        return (id + 3000).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The single view type is the layout resource itself, and onCreateViewHolder always
        // returns a ProductViewHolder or throws.
        return R.layout.home_product_item
    }
}
