package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A tag chip whose layout is a single TextView (2131558676 in the community tag row, 2131558686
 * in the home tag row). The adapters inflate it and pass the TextView as root and text.
 */
public final class TextTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView textView;

    // variant is accepted but not stored
    public TextTagBinding(@NonNull TextView rootView, @NonNull TextView tagText, int variant) {
        this.rootView = rootView;
        this.tagText = tagText;
        this.textView = tagText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
