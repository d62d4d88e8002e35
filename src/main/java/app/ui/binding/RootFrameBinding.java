/*
 * Inflates a layout whose root is a FrameLayout and exposes only that root, with no child lookups;
 * inflate passes the new view straight to bind.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class RootFrameBinding implements ViewBinding {

    private final FrameLayout rootView;

    private RootFrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RootFrameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_product_description, parent, false);
        return bind(root);
    }

    private static RootFrameBinding bind(View root) {
        // Turns a null root into a NullPointerException naming rootView before the cast. A
        // non-null root that is not a FrameLayout throws ClassCastException instead.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new RootFrameBinding((FrameLayout) root);
    }
}
