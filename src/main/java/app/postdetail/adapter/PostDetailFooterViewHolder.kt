/*
 * Holds the footer row. Once bindClickListener is called, taps on its action layout go to
 * PostDetailFragmentV2.onFooterClick; with a null callback, taps do nothing.
 */
package app.postdetail.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DurationButtonBinding
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

class PostDetailFooterViewHolder(layout: LinearLayout, private val dataListener: PostDetailCallback?, private val binding: DurationButtonBinding) :RecyclerView.ViewHolder(layout) {




    /**
     * Called on each bind, replacing any earlier click listener.
     */
    fun bindClickListener() {
        (binding.actionLayout as LinearLayout).setOnClickListener {
            onRetry()

        }


    }

    private fun onRetry() {

        if(dataListener != null){
            (dataListener as PostDetailFragmentV2).onFooterClick()
        }

    }







}
