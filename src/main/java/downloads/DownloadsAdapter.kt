/*
 * Lists downloaded courses and builds the two-text row that the course-downloads and purchases
 * adapters reuse. setItems replaces the list and redraws everything. Each bind fills a row and
 * wires its tap to open downloadsByProductFragment with the course under "product", the key that
 * DownloadsByProductFragmentArgs reads back.
 */
package downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding
import app.util.formatProductDuration
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct

/** The downloads screen's host (DownloadsFragment); a row tap opens that course's downloads. */
interface DownloadsClickListener

/** One row per downloaded course: its name and the length of its downloaded lessons. */
class DownloadsAdapter(private val listener: DownloadsClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A private copy, so the caller's list can change without affecting the rows.
     */
    private val items = ArrayList<DownloadsByProduct>()

    fun setItems(list: List<DownloadsByProduct>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        twoTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position]
        val binding = (holder as TwoTextHolder).binding
        binding.secondText.text = product.product_name
        binding.firstText.text = formatProductDuration(product, holder.itemView.context)
        // Reset on each bind because holders are reused. The listener must be a Fragment, since it
        // is cast to one to reach its nav controller.
        holder.itemView.setOnClickListener {
            (listener as Fragment).findNavController().navigate(R.id.downloadsByProductFragment, bundleOf("product" to product))
        }
    }
}

/** A row of two texts (title, subtitle) in the home category header layout. */
class TwoTextHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

fun twoTextRow(parent: ViewGroup): TwoTextHolder {
    /**
     * attachToRoot is false because RecyclerView adds the row itself, and the root must be a
     * ConstraintLayout for the cast below.
     */
    val root = LayoutInflater.from(parent.context).inflate(R.layout.home_category_header, parent, false)
    return TwoTextHolder(TwoTextBinding(root as ConstraintLayout, root.findViewById<TextView>(R.id.subtitle), root.findViewById<TextView>(R.id.title), 1))
}
