/*
 * Binds one product card: it wires clicks to the listener, decides whether a no-access overlay
 * shows, sizes the card from the adapter's spanWidth and a ratio resource, then loads the images.
 * Image loading is posted to the card so it runs after the new layout params are applied, and it
 * reads the overlay visibility that bind set earlier.
 */
package app.home

import com.garreno.app.R
import android.util.TypedValue
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Product
import kotlin.math.roundToInt
import app.util.AppUtils
import app.ui.binding.ItemRowBinding

class ProductViewHolder(
    private val adapter: ProductAdapter,
    private val productListener: ProductListener?,
    private val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(product: Product) {
        this.binding.card.setOnClickListener { onPersonCardClick(this, product) }
        val overlay = this.binding.noAccessMask
        val canAccess = product.can_access == true
        // The overlay shows only for a product that can't be accessed and only when the listener
        // has a non-empty key; a null listener or key hides it.
        val hasKey = if (canAccess) false else productListener?.key?.isNotEmpty() == true
        overlay.setVisibility(if (hasKey) 0 else 8)
        val spanWidth = this.adapter.spanWidth
        val padding = ResourcesCompat.getFloat(this.itemView.context.getResources(), R.dimen.product_card_columns)
        // E.g. spanWidth 1080 over a column count of 2.0 gives 540 px per card before the width
        // cap.
        val innerWidth = spanWidth / padding
        val card = this.binding.card
        val layoutParamsRaw = card.getLayoutParams()
        if (layoutParamsRaw == null) {
            throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
        }
        val layoutParams = layoutParamsRaw as ConstraintLayout.LayoutParams
        val context = this.binding.root.getContext()
        val typedValue = TypedValue()
        val res = context.getResources()
        res.getValue(R.dimen.product_card_ratio, typedValue, true)
        // A card ratio whose second part is larger than the first makes a narrower card with a height limit.
        var isTaller = false
        val cardRatioString = typedValue.string
        // Parsed as first:second, so 3:4 gives 4 > 3 and a taller card; a missing or non-numeric
        // part counts as 0.
        val spec = cardRatioString.split(":")
        if (spec.size > 1) {
            val h = spec[1].toIntOrNull() ?: 0
            val w = spec[0].toIntOrNull() ?: 0
            isTaller = h > w
        }
        // Both branches set the same three fields, so nothing from an earlier bind of this
        // recycled holder survives; a height of 0 dp lets the constraints size it. The width is
        // the smaller of the column width and a cap of 160 dp for taller cards or 280 dp
        // otherwise.
        if (isTaller) {
            layoutParams.matchConstraintMaxHeight = AppUtils.dpToPx(250)
            layoutParams.height = AppUtils.dpToPx(0)
            val minWidth = AppUtils.dpToPx(160)
            val col = innerWidth.roundToInt()
            layoutParams.width = if (col < minWidth) col else minWidth
        } else {
            layoutParams.matchConstraintMaxHeight = 0
            layoutParams.height = AppUtils.dpToPx(0)
            val minWidth = AppUtils.dpToPx(280)
            val col = innerWidth.roundToInt()
            layoutParams.width = if (col < minWidth) col else minWidth
        }
        card.setLayoutParams(layoutParams)
        card.post { onParseError(this.binding, product, this) }
    }

    companion object {
        fun onPersonCardClick(holder: ProductViewHolder, product: Product) {
            val listener = holder.productListener
            // Clicks do nothing when the adapter was given no listener.
            if (listener != null) {
                holder.bindingAdapterPosition
                listener.onProductClick(product)
            }
        }

        fun onParseError(binding: ItemRowBinding, product: Product, holder: ProductViewHolder) {
            AppUtils.loadImageUrl(
                view = binding.img,
                url = "${product.thumb}",
                scaleType = ImageView.ScaleType.CENTER_CROP,
                failImage = R.drawable.placeholder_product
            )
            if (binding.noAccessMask.visibility == 0) {
                AppUtils.loadImageUrl(
                    view = binding.noAccessMask,
                    url = "${holder.productListener?.key}"
                )
            }
        }
    }
}
