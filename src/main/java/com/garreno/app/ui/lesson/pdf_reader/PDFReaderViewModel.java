package com.garreno.app.ui.lesson.pdf_reader;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.H_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.utils.download.PdfDownloader;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.SeenRequest;

import java.io.File;

import kotlinx.coroutines.l_2;

/**
 * Owns the PdfRenderer and its file descriptor, and deletes the cached PDF file when cleared.
 */
public final class PDFReaderViewModel extends ViewModel {

    private final PdfDownloader downloader;
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor parcelFileDescriptor;
    private final M_2 loading;
    private L_2 seenLessonResult;
    private final M_2 seenLessonRequest;
    private final M_2 pdfPath;

    public PDFReaderViewModel(PdfDownloader pdfDownloader, ProductsRepository productsRepository) {
        downloader = pdfDownloader;
        loading = new M_2(Boolean.FALSE);

        M_2 request = new M_2();
        seenLessonRequest = request;
        // seenLessonResult is built once from seenLessonRequest with responseSeenLesson$1.
        seenLessonResult = o_2.t(request, new PDFReaderViewModel$responseSeenLesson$1(productsRepository));

        o_2.t(new M_2(), new PDFReaderViewModel$responseFavorite$1(productsRepository));
        o_2.t(new M_2(), new PDFReaderViewModel$responseDeleteFavorite$1(productsRepository));

        pdfPath = new M_2();
    }

    /**
     * The seen request is always posted; the coroutine step runs only when a download item is
     * given.
     */
    public final void seenLesson(Context context, SeenRequest seenRequest, DownloadItem downloadItem) {
        seenLessonRequest.o(seenRequest);

        if (downloadItem != null) {
            l_2.F(
                    o_2.n(this),
                    null,
                    null,
                    new PDFReaderViewModel$seenLesson$1$1(downloadItem, context, seenRequest, null),
                    3
            );
        }

    }

    public final L_2 getSeenLessonResult() {
        return seenLessonResult;
    }

    public final M_2 getPdfPath() {
        return pdfPath;
    }

    public final void setLoading(boolean z) {
        loading.o(z);
    }

    public final PdfRenderer getPdfRenderer() {
        return pdfRenderer;
    }

    /**
     * Whatever renderer is set here is closed by onCleared.
     */
    public final void setPdfRenderer(PdfRenderer pdfRenderer) {
        this.pdfRenderer = pdfRenderer;
    }

    public final ParcelFileDescriptor getParcelFileDescriptor() {
        return parcelFileDescriptor;
    }

    /**
     * Whatever descriptor is set here is closed by onCleared.
     */
    public final void setParcelFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    @Override
    protected final void onCleared() {
        try {
            // The renderer is closed before the descriptor it reads from.
            PdfRenderer pdfRenderer = this.pdfRenderer;
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }

            ParcelFileDescriptor parcelFileDescriptor = this.parcelFileDescriptor;
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }

            H_2 pdfPath = this.pdfPath;
            // The cached file is removed only when a path value was set; a path that no longer
            // exists is skipped.
            if (pdfPath.e() != null) {
                String fileNameCache = String.valueOf(pdfPath.e());

                File cacheFile = new File(fileNameCache);

                if (cacheFile.exists()) {
                    // The result of delete() is ignored.
                    cacheFile.delete();
                }
            }
        } catch (Throwable th) {
            // An exception from any close stops the remaining cleanup steps.
            throw sneakyThrow(th);
        }
    }

    /**
     * Static accessor that exposes the private pdfPath to other classes.
     */
    public static final M_2 getPdfPath$p(PDFReaderViewModel viewModel) {
        return viewModel.pdfPath;
    }

    /**
     * Static accessor that exposes the private downloader to other classes.
     */
    public static final PdfDownloader getDownloader$p(PDFReaderViewModel viewModel) {
        return viewModel.downloader;
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
