package com.garreno.app.ui.main.certificates.viewmodel;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.utils.download.PdfDownloader;

import kotlinx.coroutines.l_2;

/**
 * Loads certificates and downloads a single certificate, signalling success and failure through
 * two separate holders.
 */
public final class CertificatesViewModel extends ViewModel {
    private final M_2 downloadDone;
    private final M_2 downloadFailed;
    private final PdfDownloader downloader;
    private final UserRepository repository;

    private final M_2 certificatesRequest;
    private L_2 certificatesResult;

    public CertificatesViewModel(UserRepository userRepository, PdfDownloader downloader) {
        this.repository = userRepository;

        this.downloader = downloader;
        this.certificatesRequest = new M_2();
        // certificatesResult is built once from certificatesRequest with responseCertificates$1.
        this.certificatesResult = o_2.t(certificatesRequest, new CertificatesViewModel$responseCertificates$1(this));
        this.downloadDone = new M_2();
        this.downloadFailed = new M_2();
    }

    public final M_2 getDownloadDone() {
        return this.downloadDone;
    }

    public final M_2 getDownloadFailed() {
        return this.downloadFailed;
    }

    public final L_2 getCertificatesResult() {
        return this.certificatesResult;
    }

    /**
     * The request value is always Boolean.TRUE.
     */
    public final void requestCertificates() {
        this.certificatesRequest.o(Boolean.TRUE);
    }

    public final void downloadCertificate(String str, String user) {
        // The download runs in a coroutine launched with o_2.n(this), which gets the view model,
        // the string and the user.
        l_2.F(o_2.n(this), null, null, new CertificatesViewModel$downloadCertificate$1(this, str, user, null), 3);
    }

    /**
     * Static accessor that exposes the private downloadFailed to other classes.
     */
    public static final M_2 getDownloadFailed$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.downloadFailed;
    }

    /**
     * Static accessor that exposes the private downloader to other classes.
     */
    public static final PdfDownloader getDownloader$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.downloader;
    }

    public static final M_2 getDownloadDone$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.downloadDone;
    }

    public static final UserRepository getRepository$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.repository;
    }
}
