/*
 * Binds a screen made of an included app bar and a WebView under a LinearLayout root. inflate
 * builds the tree from R.layout.fragment_webview and passes the root to bind, which finds the app
 * bar, wraps it in an AppBarToolbarBinding, then finds the WebView. If either id is missing, bind
 * throws naming it; otherwise it returns a binding holding both.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final WebView webView;

    /**
     * Private; bind is the only caller and passes only views it has already found.
     */
    private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the layout's root, not parent, which bind requires; attaching
        // happens afterwards only on request.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // A break here skips the return and drops to the throw below with id naming the failed
        // lookup.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The nested binding is built before the WebView lookup, so toolbar views are
            // available through appBar once this method returns.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new FragmentWebviewBinding((LinearLayout) rootView, appBar, webView);
        }
        // Example: with app_bar present but web_view missing, id equals R.id.web_view here, so the
        // message ends with id/web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
