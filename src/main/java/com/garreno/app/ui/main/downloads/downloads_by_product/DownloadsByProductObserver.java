/*
 * Reacts to each emitted list of downloads for a product. It records the list size on the fragment
 * and leaves the screen when the recorded value is zero. Otherwise it hides the loader and shows
 * either the list or the empty view.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product;

import android.view.View;
import androidx.lifecycle.Observer;

import java.util.List;

final class DownloadsByProductObserver implements Observer {
    final DownloadsByProductFragment fragment;

    DownloadsByProductObserver(DownloadsByProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int size = list.size();
        DownloadsByProductFragment fragment = this.fragment;
        // The value is stored before it is read back, so the zero test below sees this emission's
        // size.
        DownloadsByProductFragment.setSavedPosition(fragment, size);
        if (DownloadsByProductFragment.getSavedPosition(fragment) == 0) {
            fragment.getNavController().popBackStack();
            return;
        }
        fragment.getBinding().layoutLoading.getRoot().setVisibility(View.GONE);
        int size2 = list.size();
        if (size2 != 0) {
            fragment.getBinding().layoutEmpty.getRoot().setVisibility(View.GONE);
            fragment.getAdapter().submitList(list);
        } else {
            fragment.getBinding().layoutEmpty.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
