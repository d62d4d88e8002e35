/*
 * Handles back on the PDF reader by passing the current lesson back as a fragment result under
 * "request_key_open_lesson" and then popping the reader off the navigation stack.
 */
package com.garreno.app.ui.lesson.pdf_reader;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import com.garreno.persistence.model.Lesson;

import kotlin.Pair;

/**
 * Quando o utilizador clica em voltar no PDF, envia o utilizador para a Lição.
 */
public final class PdfReaderBackCallback extends OnBackPressedCallback {

    final PDFReaderFragment readerFragment;

    PdfReaderBackCallback(PDFReaderFragment fragment) {
        // Passing true enables the callback from creation, so it intercepts back at once.
        super(true);
        readerFragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        PDFReaderFragment readerFragment = this.readerFragment;
        Lesson lesson = PDFReaderFragment.getLesson(readerFragment);
        Bundle bundle = lesson != null ? BundleKt.bundleOf(new Pair("Lesson", lesson)) : null;
        // With no lesson an empty Bundle is sent, so the listener still gets a result under this
        // key.
        FragmentKt.setFragmentResult(readerFragment, "request_key_open_lesson", bundle == null ? BundleKt.bundleOf() : bundle);
        // The result is stored before popping, so it is already waiting when the previous
        // destination returns.
        readerFragment.getNavController().popBackStack();
    }
}
