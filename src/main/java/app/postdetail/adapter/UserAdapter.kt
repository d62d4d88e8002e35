/*
 * Lists users as rows built from post_user_item, with an avatar, its card and a verified badge
 * bound by UserViewHolder. Every item must be a User, because the bind casts it.
 */
package app.postdetail.adapter

import com.garreno.app.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTypeRowBinding
import com.garreno.persistence.model.User
import com.google.android.material.card.MaterialCardView

/**************************************
User adapter
 **************************************/

class UserAdapter(private val listener: PostDetailCallback?) : ListAdapter<Any, RecyclerView.ViewHolder>(UserDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders of other types are skipped; this adapter creates only UserViewHolder.
        if (holder is UserViewHolder) {

            holder.bind(getItem(position) as User)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.post_user_item, parent, false)
        val layout = view as LinearLayout
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.user_row_avatar
        // The three views are looked up in order, and missingId moves on after each one is found,
        // so the exception names the first absent view. With the avatar present but no card, the
        // message names user_row_avatar_card.
        val avatar = ViewBindings.findChildViewById(view, R.id.user_row_avatar) as ImageView?
        if (avatar != null) {
            missingId = R.id.user_row_avatar_card
            val card = ViewBindings.findChildViewById(view, R.id.user_row_avatar_card) as MaterialCardView?
            if (card != null) {
                missingId = R.id.user_row_badge
                val badge = ViewBindings.findChildViewById(view, R.id.user_row_badge) as ImageView?
                if (badge != null) {
                    // The root layout fills both of the binding's first two slots.
                    val binding = MultiTypeRowBinding(layout, layout, avatar, card, badge)
                    return  UserViewHolder(listener, binding)
                }
            }
        }
        // Reached only when one of the three lookups returns null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
