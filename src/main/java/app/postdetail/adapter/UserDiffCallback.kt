/*
 * Treats two entries as the same user when their ids match and as unchanged when the User objects
 * are equal; non-User entries make the casts throw.
 */
package app.postdetail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garreno.persistence.model.User

internal class UserDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as User).id == (newItem as User).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as User) == (newItem as User)
}
