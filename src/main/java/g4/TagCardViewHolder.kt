/*
 * Shows a CommunityTag's name and, when clicked, hands the tag to CommunityFragment.onTagSelected
 * with false. Before that call, the click stops the parent list's scrolling and sets exit and
 * reenter transitions on the fragment. With a null listener, a click only stops scrolling.
 */
package g4

import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableViewBinding
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.utils.navigation.NavigationResult
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.transition.MaterialSharedAxis

class TagCardViewHolder(
    private val listener: OnTagClickListener?,
    private val binding: SwitchableViewBinding
) : RecyclerView.ViewHolder(binding.asTextView()) {

    fun bind(tag: CommunityTag) {
        with(binding) {
            // Set on every bind, replacing the previous listener, so the click always uses the tag
            // bound last.
            asTextView().setOnClickListener {
                (asTextView().parent as RecyclerView).stopScroll()
                listener?.let {
                    bindingAdapterPosition
                    // The listener must be a CommunityFragment; any other implementation throws
                    // ClassCastException on click.
                    val fragment = (it as CommunityFragment)
                    when {
                        tag.id != null -> {
                            val result = fragment.findNavController().currentBackStackEntry?.savedStateHandle
                                ?.get<NavigationResult>("navigation_result")
                        }
                    }
                    // Z-axis shared-axis motion, forward for exit and backward for reenter, each
                    // lasting 300 ms.
                    fragment.setExitTransition(
                        MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                            duration = 300
                        }
                    )
                    fragment.setReenterTransition(
                        MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                            duration = 300
                        }
                    )
                    (fragment as CommunityFragment).onTagSelected(
                        tag,
                        false
                    )
                }
            }
            (secondaryView as AppCompatTextView).text = tag.name
        }
    }
}
