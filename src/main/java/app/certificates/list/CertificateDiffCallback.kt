/*
 * Tells DiffUtil how to match certificates between the old and new lists.
 */
package app.certificates.list

import androidx.recyclerview.widget.DiffUtil
import com.garreno.app.ui.main.certificates.model.Certificate

class CertificateDiffCallback : DiffUtil.ItemCallback<Certificate>() {
    /**
     * Relies on Certificate's equals. DiffUtil asks this only for pairs already matched by
     * areItemsTheSame, to decide whether the row must be rebound.
     */
    override fun areContentsTheSame(oldItem: Certificate, newItem: Certificate): Boolean {
        return oldItem == newItem
    }

    /**
     * Compares only uuid, whereas areContentsTheSame compares whole items with ==.
     */
    override fun areItemsTheSame(oldItem: Certificate, newItem: Certificate): Boolean {
        return oldItem.uuid == newItem.uuid
    }
}
