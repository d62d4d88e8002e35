/*
 * Receives the result of an activity started from the PDF reader and decides how the reader
 * closes. A true "unauthorized" extra in the returned Intent brings up a dialog whose single
 * button pops the reader. Any other result pops it at once.
 */
package com.garreno.app.ui.lesson.pdf_reader;

import com.garreno.app.R;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;


final class PdfReaderResultCallback implements ActivityResultCallback<ActivityResult> {
    final PDFReaderFragment readerFragment;

    PdfReaderResultCallback(PDFReaderFragment fragment) {
        this.readerFragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult result = obj;
        Intent data = result.getData();
        // A missing Intent or a missing extra both count as authorized and lead straight to the
        // pop.
        boolean booleanExtra = data != null ? data.getBooleanExtra("unauthorized", false) : false;
        PDFReaderFragment fragment = this.readerFragment;
        // An unauthorized result shows a non-cancelable dialog; otherwise the reader is closed.
        if (booleanExtra) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
            builder.setTitle(fragment.getString(R.string.unauthorized_title));
            builder.setMessage(fragment.getString(R.string.unauthorized_message));
            // The dialog can't be dismissed by back or an outside tap, so its button, which pops
            // the reader, is the only way to leave it.
            builder.setCancelable(false);
            builder.setPositiveButton(fragment.getString(R.string.understood), (dialog, which) -> fragment.getNavController().popBackStack());
            builder.show();
        } else {
            fragment.getNavController().popBackStack();
        }
    }
}
