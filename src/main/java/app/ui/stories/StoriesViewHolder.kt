/*
 * Binds one story group to a row, showing its name, a ring drawable for its viewed state, an
 * avatar image and a progress bar. A tap on the row opens the stories.
 */
package app.ui.stories

import com.garreno.app.R
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTypeRowBinding
import app.util.loadImageUrl
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.stories.model.Stories
import com.google.android.material.imageview.ShapeableImageView

class StoriesViewHolder(
    private val listener: StoriesActionListener?,
    private val binding: MultiTypeRowBinding
) : RecyclerView.ViewHolder(binding.constraintLayout) {

    fun bind(position: Int, storiesGroups: ArrayList<Stories>) {
        // The click captures this bind's position and list, so a tap opens what was shown at bind
        // time.
        binding.constraintLayout.setOnClickListener { onStoriesClicked(binding, this, position, storiesGroups) }
        // Only viewed == true picks the viewed ring; false and null both give the unviewed one. An
        // id of -1 shows the progress bar.
        val stories = storiesGroups[position]
        (binding.cardView as AppCompatTextView).text = stories.name
        (binding.primaryView as FrameLayout).background = ContextCompat.getDrawable(binding.constraintLayout.context, if (stories.viewed == true) R.drawable.story_ring_viewed else R.drawable.story_ring_unviewed)
        stories.image?.let { (binding.secondaryView as ShapeableImageView).loadImageUrl(it, failImage = R.drawable.placeholder) }
        (binding.tertiaryView as ProgressBar).setVisibility(if (stories.id == -1) View.VISIBLE else View.GONE)
    }

    /**
     * Scrolling stops before the stories open. The row's parent must be a RecyclerView and the
     * listener a BaseCommunityFragment, or the casts throw.
     */
    fun onStoriesClicked(binding: MultiTypeRowBinding, holder: StoriesViewHolder, position: Int, storiesGroups: List<Stories>) {
        ((binding.constraintLayout.parent as RecyclerView).stopScroll())

        val listener = holder.listener
        if (listener != null) {
            (listener as BaseCommunityFragment).openStories(position, storiesGroups.toTypedArray())
        }
    }
}
