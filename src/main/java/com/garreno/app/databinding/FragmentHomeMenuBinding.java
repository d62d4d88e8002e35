/*
 * Binds the fragment_home_menu layout, a LinearLayout root with an app bar, a title TextView and a
 * RecyclerView list. The two-argument inflate forwards to the three-argument one with
 * attachToParent false. That overload builds the tree detached, adds it to parent only on request,
 * and passes it to bind. bind finds each child by id in order and throws if one is absent.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentHomeMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    private FragmentHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull TextView title, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.title = title;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Never attaches, so parent may be null here; when present it only shapes the layout
        // params of the new root.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeMenuBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.title;
            // The lookup's result type comes from the variable, so a view under R.id.title that is
            // not a TextView fails with ClassCastException rather than the missing-view error.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            return new FragmentHomeMenuBinding((LinearLayout) rootView, appBar, title, list);
        }
        // A missing title, for example, breaks out with id still set to R.id.title, so the message
        // names title and list is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
