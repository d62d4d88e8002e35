/*
 * Title is both identity and content: two buttons with equal titles count as the same, unchanged
 * item, so changes to other fields trigger no rebind.
 */
package app.ui.profile

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.CustomButton

class CustomButtonDiffCallback : DiffUtil.ItemCallback<CustomButton>() {
    override fun areContentsTheSame(oldItem: CustomButton, newItem: CustomButton): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areItemsTheSame(oldItem: CustomButton, newItem: CustomButton): Boolean {
        return oldItem.title == newItem.title
    }
}
