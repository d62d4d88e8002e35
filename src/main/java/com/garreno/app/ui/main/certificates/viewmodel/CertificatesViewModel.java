/*
 * Backs the certificates screen. requestCertificates sets a TRUE trigger, and switchMap answers
 * each trigger with repository.getUserCertificates(). downloadCertificate starts a download
 * through CertificatesDownloadKt.launchDownload with this ViewModel. downloadDone and
 * downloadEnded are string LiveData for the screen to observe, and the static accessors expose
 * them, the downloader and the repository to code outside the class.
 */
package com.garreno.app.ui.main.certificates.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.UserRepository;
import com.garreno.app.ui.main.certificates.model.Certificate;
import java.util.ArrayList;
import com.garreno.app.utils.download.PdfDownloader;


public final class CertificatesViewModel extends ViewModel {
    /**
     * Empty until a value is posted to it, so observers get nothing before the first download
     * reports.
     */
    private final MutableLiveData<String> downloadDone;
    private final MutableLiveData<String> downloadEnded;
    final PdfDownloader downloader;
    private final UserRepository repository;

    private final MutableLiveData certificatesRequest;
    private LiveData<Resource<ArrayList<Certificate>>> certificatesResult;

    public CertificatesViewModel(UserRepository userRepository, PdfDownloader downloader) {
        this.repository = userRepository;

        this.downloader = downloader;
        this.certificatesRequest = new MutableLiveData();
        // The trigger value is ignored, so every set, even a repeated TRUE, runs the lambda and
        // calls getUserCertificates again while the result is observed.
        this.certificatesResult = Transformations.switchMap(certificatesRequest, input -> repository.getUserCertificates());
        this.downloadDone = new MutableLiveData();
        this.downloadEnded = new MutableLiveData();
    }

    public final MutableLiveData<String> getDownloadDone() {
        return this.downloadDone;
    }

    public final MutableLiveData<String> getDownloadEnded() {
        return this.downloadEnded;
    }

    public final LiveData<Resource<ArrayList<Certificate>>> getCertificatesResult() {
        return this.certificatesResult;
    }

    public final void requestCertificates() {
        // Must run on the main thread, and each call asks for the list again.
        this.certificatesRequest.setValue(Boolean.TRUE);
    }

    public final void downloadCertificate(String str, String user) {
        // Both strings are passed on unchanged, and the call returns without waiting for the
        // download.
        CertificatesDownloadKt.launchDownload(this, str, user);
    }

    /**
     * Static accessor that exposes the private downloadEnded to other classes.
     */
    public static final MutableLiveData getDownloadEnded$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.downloadEnded;
    }

    /**
     * Like the other accessors here, this lets code outside the class reach the downloader through
     * a static call.
     */
    public static final PdfDownloader getDownloader$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.downloader;
    }

    public static final MutableLiveData getDownloadDone$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.downloadDone;
    }

    public static final UserRepository getRepository$p(CertificatesViewModel certificatesViewModel) {
        return certificatesViewModel.repository;
    }
}
