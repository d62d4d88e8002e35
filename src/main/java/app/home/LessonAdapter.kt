package app.home

import com.garreno.app.R
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LessonCardBinding
import com.garreno.persistence.model.Lesson
import com.google.android.material.card.MaterialCardView

/**
 * RecyclerView adapter for displaying [Lesson] items in a grid or list layout.
 *
 * @param listener Callback to handle lesson interactions.
 * @param spanWidth Width used to size each card.
 */
class LessonAdapter(private val listener: LessonClickListener?, val spanWidth: Int) :
    ListAdapter<Lesson, RecyclerView.ViewHolder>(HomeLessonDiffCallback()) {

    fun setLessons(lessons: List<Lesson>?) = submitList(lessons)

    /**
     * Returns the stable ID of the item at a specific position.
     *
     * Helps RecyclerView optimize updates and animations.
     */
    override fun getItemId(position: Int): Long {
        // Adds 4000 to the id, not the 1000 used by HomeCategoryAdapter: id 12 gives 4012. A null
        // id gives 4000, the same as id 0.
        return ((currentList[position].id ?: 0) + 4000).toLong()
    }

    /**
     * Returns the view type for the item at a specific position.
     *
     * Used by RecyclerView to determine which layout to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        // Every position uses one view type, so all holders are interchangeable.
        return R.layout.home_lesson_card
    }

    /**
     * Inflates the appropriate layout and creates a [LessonCardViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.home_lesson_card, parent, false)
        // Validate and fetch all required subviews using helper
        val card = ViewBindings.findChildViewById<View>(root, R.id.card) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.card))
        // Each lookup throws at inflation, naming the missing resource. A layout that drops a view
        // fails here on first use, never inside bind.
        val checkIcon = ViewBindings.findChildViewById<View>(root, R.id.check_icon) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.check_icon))
        val gradient = ViewBindings.findChildViewById<View>(root, R.id.img) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.img))
        val progressSeen = ViewBindings.findChildViewById<View>(root, R.id.progress_seen) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progress_seen))
        val statusIcon = ViewBindings.findChildViewById<View>(root, R.id.status_icon) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.status_icon))
        val subtitle = ViewBindings.findChildViewById<View>(root, R.id.subtitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.subtitle))
        val subtitleContainer = ViewBindings.findChildViewById<View>(root, R.id.subtitle_container) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.subtitle_container))
        val title = ViewBindings.findChildViewById<View>(root, R.id.title) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))

        // Arguments are positional, and three are ImageViews and two are TextViews. A swapped pair
        // still compiles but binds the wrong view.
        val binding = LessonCardBinding(root as ConstraintLayout, card, checkIcon, gradient, progressSeen, statusIcon, subtitle, subtitleContainer, title)
        // The holder keeps this adapter to read spanWidth whenever it sizes a card.
        return LessonCardViewHolder(this, listener, binding)
    }

    /**
     * Binds data to the ViewHolder at the given position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound without error.
        if (holder is LessonCardViewHolder) {
            holder.bind(getItem(position))
        }
    }
}
