/*
 * Holds the state of a PDF reader screen for as long as the ViewModel lives: a PdfRenderer and the
 * ParcelFileDescriptor it reads, the path of a cached PDF file, a loading flag and a favorite
 * flag. Seen-lesson requests go into a MutableLiveData that switchMap maps through
 * SeenLessonFunction into seenLessonResult. When a DownloadItem is given, seenLesson also starts
 * SeenLessonCoroutineKt.launchSeenLesson with this ViewModel. Callers hand in the renderer and
 * descriptor through setters, and onCleared closes both and deletes the file named by pdfPath.
 */
package com.garreno.app.ui.lesson.pdf_reader;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.utils.download.PdfDownloader;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.SeenRequest;

import java.io.File;
import kotlin.jvm.functions.Function1;


public final class PDFReaderViewModel extends ViewModel {

    private final PdfDownloader downloader;
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor parcelFileDescriptor;
    private final MutableLiveData loading;
    private LiveData seenLessonResult;
    private final MutableLiveData seenLessonRequest;
    private final MutableLiveData<String> pdfPath;
    private boolean favorite;

    public PDFReaderViewModel(PdfDownloader pdfDownloader, ProductsRepository productsRepository) {
        downloader = pdfDownloader;
        loading = new MutableLiveData(Boolean.FALSE);

        MutableLiveData request = new MutableLiveData();
        seenLessonRequest = request;
        // switchMap runs SeenLessonFunction only while seenLessonResult has an active observer,
        // and each new request value replaces the previous source LiveData.
        seenLessonResult = Transformations.switchMap(request, (Function1) new SeenLessonFunction(productsRepository));

        Transformations.switchMap(new MutableLiveData(), (Function1) new FavoriteLessonFunction(productsRepository));
        Transformations.switchMap(new MutableLiveData(), (Function1) new RemoveLessonFromFavoritesFunction(productsRepository));

        pdfPath = new MutableLiveData<>();
    }

    public final void seenLesson(Context context, SeenRequest seenRequest, DownloadItem downloadItem) {
        // LiveData.setValue must be called on the main thread, so seenLesson must be too.
        seenLessonRequest.setValue(seenRequest);

        // A null item still records the seen request above, and only the coroutine launch is
        // skipped.
        if (downloadItem != null) {
            SeenLessonCoroutineKt.launchSeenLesson(this, downloadItem, context, seenRequest);
        }

    }

    public final LiveData getSeenLessonResult() {
        return seenLessonResult;
    }

    public final MutableLiveData<String> getPdfPath() {
        return pdfPath;
    }

    /**
     * The boolean is autoboxed, and like every setValue this must run on the main thread.
     */
    public final void setLoading(boolean z) {
        loading.setValue(z);
    }

    public final PdfRenderer getPdfRenderer() {
        return pdfRenderer;
    }

    public final void setPdfRenderer(PdfRenderer pdfRenderer) {
        this.pdfRenderer = pdfRenderer;
    }

    public final ParcelFileDescriptor getParcelFileDescriptor() {
        return parcelFileDescriptor;
    }

    public final void setParcelFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    @Override
    protected final void onCleared() {
        // The renderer is closed before the descriptor because it renders pages from that
        // descriptor.
        try {
            PdfRenderer pdfRenderer = this.pdfRenderer;
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }

            ParcelFileDescriptor parcelFileDescriptor = this.parcelFileDescriptor;
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }

            LiveData pdfPath = this.pdfPath;
            // With no path set, no file is touched. Otherwise String.valueOf gives the stored path
            // unchanged.
            if (pdfPath.getValue() != null) {
                String fileNameCache = String.valueOf(pdfPath.getValue());

                File cacheFile = new File(fileNameCache);

                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
            }
        } catch (Throwable th) {
            // Any Throwable, including an IOException from either close, propagates unchanged. A
            // throw from the first close skips the descriptor close and the file deletion.
            throw sneakyThrow(th);
        }
    }

    /**
     * These static accessors let code outside the class reach the private pdfPath and downloader.
     */
    public static final MutableLiveData getPdfPath$p(PDFReaderViewModel viewModel) {
        return viewModel.pdfPath;
    }

    public static final PdfDownloader getDownloader$p(PDFReaderViewModel viewModel) {
        return viewModel.downloader;
    }

    public final PdfDownloader getDownloader() {
        return downloader;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(th)", and the
        // method never returns.
        throw (T) thrown;
    }
}
