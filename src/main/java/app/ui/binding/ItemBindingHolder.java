package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

/**
 * A row with no views of its own to bind: the list header and placeholder rows.
 */
public class ItemBindingHolder implements ViewBinding {
    @NonNull
    private final View rootView;

    public ItemBindingHolder(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBindingHolder inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        return new ItemBindingHolder(inflater.inflate(R.layout.item_binding_holder, parent, false));
    }
}
