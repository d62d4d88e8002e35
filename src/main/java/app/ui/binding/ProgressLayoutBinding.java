package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The progress include 2131362124 of the comments screen; no view inside it is read.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ProgressLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        return new ProgressLayoutBinding(rootView);
    }
}
