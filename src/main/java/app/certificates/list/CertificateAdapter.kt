/*
 * Backs a RecyclerView list of Certificate items. CertificateDiffCallback drives list updates,
 * every row is a CertificateViewHolder sharing one listener, and selectedUuid, set through
 * updateSelection, tells each bound row whether it is the selected one.
 */
package app.certificates.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavoriteLessonBinding
import com.garreno.app.ui.main.certificates.model.Certificate

class CertificateAdapter(
    private val listener: CertificateActionListener
) : ListAdapter<Certificate, RecyclerView.ViewHolder>(CertificateDiffCallback()) {
    /**
     * Uuid of the row shown with its loading indicator; null means no row is selected.
     */
    private var selectedUuid: String? = null

    /**
     * The selection becomes uuid unless clearSelection is set, in which case it becomes null.
     * Either way, only the row whose uuid matches is rebound.
     */
    fun updateSelection(uuid: String, clearSelection: Boolean) {
        selectedUuid = uuid
        if (clearSelection) {
            selectedUuid = null
        }
        val position = currentList.indexOfFirst { it.uuid == uuid }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FavoriteLessonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
        )
        return CertificateViewHolder(listener, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CertificateViewHolder) {
            val item = getItem(position)
            holder.bind(item, selectedUuid)
        }
    }
}
