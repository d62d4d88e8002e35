/*
 * Builds carousel rows of Highlight items in a RecyclerView, using one of two layouts chosen once
 * per adapter by the viewType constructor argument. ListAdapter diffs submitted lists through
 * HighlightDiffCallback. getItemViewType returns the same value for every row, onCreateViewHolder
 * turns that value into a card holder or a plain holder, and onBindViewHolder hands the item to
 * that holder. The attach, detach and recycle callbacks tie each holder's animations to its
 * visibility: attaching refreshes the animation for the current item and resets alpha, while
 * detaching and recycling cancel animations. The two click callbacks are public so code holding
 * the adapter can invoke them.
 */
package app.ui.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.ui.binding.CarouselItemBinding

import com.garreno.app.R
import com.garreno.app.ui.main.home.carousel.CarouselCardViewHolder
import com.garreno.app.ui.main.home.carousel.CarouselViewHolder
import com.garreno.persistence.model.Highlight
import com.google.android.material.button.MaterialButton

/**
 * onFirstBtn and onSecondBtn receive the Highlight of the tapped row. viewType is compared with
 * R.layout.carousel_item_card to pick the layout, and any other value selects the plain highlight
 * layout.
 */
class CarouselAdapter(
    val onFirstBtn: (Highlight) -> Unit,
    val onSecondBtn: (Highlight) -> Unit,
    private val viewType: Int
) :
    ListAdapter<Highlight, RecyclerView.ViewHolder>(HighlightDiffCallback()) {

    /**
     * Inside this method viewType is the parameter, which shadows the property. RecyclerView
     * passes in what getItemViewType returned, so both carry the same value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each required child view is looked up; a missing one fails with its resource name
        return when (viewType) {
            R.layout.carousel_item_card -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.carousel_item_card, parent, false)
                // The nullable cast throws ClassCastException if a view with this id exists but is
                // not a MaterialButton; the elvis branch covers the id being absent.
                val firstBtn = ViewBindings.findChildViewById<View>(view, R.id.first_btn) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_btn))
                val layout = ViewBindings.findChildViewById<View>(view, R.id.buttons_row) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttons_row))
                val firstImage = ViewBindings.findChildViewById<View>(view, R.id.first_image) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_image))
                val secondImage = ViewBindings.findChildViewById<View>(view, R.id.second_image) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.second_image))
                val secondBtn = ViewBindings.findChildViewById<View>(view, R.id.second_btn) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.second_btn))
                val firstText = ViewBindings.findChildViewById<View>(view, R.id.first_text) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_text))
                val secondText = ViewBindings.findChildViewById<View>(view, R.id.second_text) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.second_text))
                // The root cast requires carousel_item_card to have a ConstraintLayout root; any
                // other root type throws ClassCastException here.
                val binding = CarouselItemBinding(
                    view as ConstraintLayout, firstBtn, layout, firstImage, secondImage, secondBtn,
                    firstText, secondText, 2
                )
                CarouselCardViewHolder(this, binding)
            }
            else -> {
                // Any viewType other than the card layout id, including 0, lands here and inflates
                // home_highlight_item. attachToRoot is false because RecyclerView adds the row to
                // the parent itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_highlight_item, parent, false)
                // These are the same lookups as in the card branch, but the buttons must be
                // AppCompatButton and the root must be a CoordinatorLayout.
                val firstBtn = ViewBindings.findChildViewById<View>(view, R.id.first_btn) as AppCompatButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_btn))
                val layout = ViewBindings.findChildViewById<View>(view, R.id.buttons_row) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttons_row))
                val firstImage = ViewBindings.findChildViewById<View>(view, R.id.first_image) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_image))
                val secondImage = ViewBindings.findChildViewById<View>(view, R.id.second_image) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.second_image))
                val secondBtn = ViewBindings.findChildViewById<View>(view, R.id.second_btn) as AppCompatButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.second_btn))
                val firstText = ViewBindings.findChildViewById<View>(view, R.id.first_text) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_text))
                val secondText = ViewBindings.findChildViewById<View>(view, R.id.second_text) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.second_text))
                val binding = CarouselItemBinding(
                    view as CoordinatorLayout, firstBtn, layout, firstImage, secondImage, secondBtn,
                    firstText, secondText, 1
                )
                CarouselViewHolder(this, binding)
            }
        }
    }

    /**
     * Every position reports the single constructor viewType, so one adapter never mixes the two
     * layouts. For example, passing R.layout.carousel_item_card makes every row a card.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CarouselViewHolder -> holder.bindHighlight(item)
            is CarouselCardViewHolder -> holder.bindHighlight(item)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is CarouselViewHolder -> {
                // bindingAdapterPosition is NO_POSITION while the holder has no resolved position
                // in this adapter, and getItem would fail with that index. In that case the
                // animation update is skipped, but alpha is still reset below.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    holder.updateBlinkAnimation(holder, item)
                }
                CarouselViewHolder.resetAlpha(holder)
            }
            is CarouselCardViewHolder -> {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    holder.updateBlinkAnimation(holder, item)
                }
                CarouselCardViewHolder.resetAlpha(holder)
            }
        }
    }

    /**
     * Cancelling on detach ties animation lifetime to visibility; the attach hook updates the
     * animation again when the row returns.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is CarouselViewHolder -> {
                CarouselViewHolder.cancelAnimations(holder)
            }
            is CarouselCardViewHolder -> {
                CarouselCardViewHolder.cancelAnimations(holder)
            }
        }
    }

    /**
     * Recycling cancels again so a holder reused for another item starts without animations from
     * its previous item. After a detach, cancelAnimations can therefore run twice for one holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is CarouselViewHolder -> {
                CarouselViewHolder.cancelAnimations(holder)
            }
            is CarouselCardViewHolder -> {
                CarouselCardViewHolder.cancelAnimations(holder)
            }
        }
    }

}
