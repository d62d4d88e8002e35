package app.certificates.list

import com.garreno.app.ui.main.certificates.model.Certificate

/** What a certificate row calls when it or its button is tapped. */
interface CertificateActionListener {
    fun removeCertificate(certificate: Certificate)
}
