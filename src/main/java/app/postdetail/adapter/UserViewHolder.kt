/*
 * Binds one User row: loads the user's image into the avatar with a placeholder, shows the badge
 * only for verified users and sends row taps to the callback's onRetry.
 */
package app.postdetail.adapter

import com.garreno.app.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTypeRowBinding
import app.util.AppUtils
import com.garreno.persistence.model.User

internal class UserViewHolder(private val listener: PostDetailCallback?, private val binding: MultiTypeRowBinding) :
    RecyclerView.ViewHolder(binding.linearLayout) {


    fun bind(item: User) {

        itemView.setOnClickListener { onItemTapped() }

        with(binding) {
            // A null image becomes the string "null" through toString before loading.
            AppUtils.loadImageUrl(secondaryView as ImageView, item.image.toString(), null, R.drawable.user_placeholder, false)
            (tertiaryView as ImageView).visibility = if (item.verified == true) View.VISIBLE else View.GONE
        }
    }

    private fun onItemTapped() {

        if(listener!=null){
            listener.onRetry()
        }

    }


}
