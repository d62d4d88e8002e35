package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class WatermarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstView;

    @NonNull
    public final TextView secondView;

    @NonNull
    public final TextView extra;

    private WatermarkBinding(@NonNull LinearLayout rootView, @NonNull TextView firstView, @NonNull TextView secondView, @NonNull TextView extra) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.extra = extra;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatermarkBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.first_view;
            TextView firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.second_view;
            TextView secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            id = R.id.extra;
            TextView extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }
            return new WatermarkBinding((LinearLayout) rootView, firstView, secondView, extra);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
