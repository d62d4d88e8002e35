/*
 * Fills one certificate row: the title, an optional thumbnail, a conclusion-date subtitle and an
 * action button. Taps on the row or the button go to the listener's removeCertificate. The
 * selectedUuid passed from the adapter switches the row between showing the button and showing the
 * loading indicator.
 */
package app.certificates.list

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavoriteLessonBinding
import app.util.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.main.certificates.model.Certificate

class CertificateViewHolder(
    private val listener: CertificateActionListener?,
    private val binding: FavoriteLessonBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(certificate: Certificate, selectedUuid: String?) {
        // The divider is hidden for the first row, and also when the holder has no adapter
        // position (-1).
        binding.divider.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE

        // Title
        binding.title.text = certificate.productName

        // Image
        val img = certificate.productImage
        // A null or empty image URL hides the whole thumbnail container instead of showing a
        // placeholder.
        if (img.isNullOrEmpty()) {
            binding.thumbContainer.visibility = View.GONE
        } else {
            binding.thumbContainer.visibility = View.VISIBLE
            AppUtils.loadImageUrl(binding.lessonImg, certificate.productImage.toString(), null, R.drawable.placeholder_icon)
        }

        // Subtitle
        binding.typeIcon.visibility = View.GONE
        // When conclusionAt is null, the format argument is null rather than a formatted date.
        val conclusionDateText = itemView.context.getString(
            R.string.conclusion_date,
            certificate.conclusionAt?.let { AppUtils.formatDate(it) }
        )
        binding.subtitle.text = conclusionDateText

        // Remove button
        binding.removeBtn.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.download_svg))
        // The row and the button trigger the same removeCertificate call with the certificate
        // bound here.
        binding.root.setOnClickListener {
            listener?.removeCertificate(certificate)
        }
        binding.removeBtn.setOnClickListener {
            listener?.removeCertificate(certificate)
        }

        // Compared as strings, so a null selectedUuid never matches and no row is selected.
        val isSelected = certificate.uuid.toString() == selectedUuid
        binding.loading.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.removeBtn.visibility = if (isSelected) View.GONE else View.VISIBLE
    }
}
