/*
 * Shows the post detail footer row. Every view holder it creates is a footer built from
 * post_detail_footer, whatever the view type, and binding only wires the footer's click handler to
 * the callback.
 */
package app.postdetail.adapter

import com.garreno.app.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DurationButtonBinding

/**
 * The diff callback is cast to an Any item callback so that it fits ListAdapter<Any>.
 */
class PostDetailAdapter(private val listener: PostDetailCallback) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PostCommentsHeaderDiffCallback() as DiffUtil.ItemCallback<Any>) {


    // the footer is a single item with a fixed id
    override fun getItemId(position: Int): Long {

        return 999123
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders of any other type are left unbound.
        if (holder is PostDetailFooterViewHolder){
            holder.bindClickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.post_detail_footer, parent, false)
        val layout = view as LinearLayout
        // The action layout is required; if the inflated layout lacks it, creation fails with a
        // NullPointerException naming the missing resource.
        val actionLayout = ViewBindings.findChildViewById(view, R.id.action_layout) as LinearLayout?
        if (actionLayout == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_layout))
        }
        val binding = DurationButtonBinding(layout, layout, actionLayout, 4)
        return  PostDetailFooterViewHolder(layout, listener, binding)
    }
}
