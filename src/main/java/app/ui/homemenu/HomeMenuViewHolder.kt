/*
 * Binds one HomeMenuItem to the icon and caption of a DurationButtonBinding and routes row taps to
 * the adapter's listener.
 */
package app.ui.homemenu

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DurationButtonBinding
import app.util.AppUtils

import com.garreno.persistence.model.HomeMenuItem

class HomeMenuViewHolder(
    private val adapter: HomeMenuAdapter,
    private val binding: DurationButtonBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val VIEW_TYPE: Int = 0
    }

    fun bind(item: HomeMenuItem) {
        binding.caption.text = item.cta_caption
        AppUtils.loadImageUrl(binding.icon, item.image.toString(), ImageView.ScaleType.FIT_CENTER)
        // The click listener is replaced on every bind, so a reused holder reports the item it now
        // shows.
        binding.root.setOnClickListener { adapter.listener.invoke(item) }
    }
}
