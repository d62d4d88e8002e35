/*
 * Binds the subscription detail screen, a LinearLayout whose children are an included app bar and
 * five TextViews for the subscription's name, status, dates and products. inflate builds the tree
 * from R.layout.fragment_subscription_detail and hands the root to bind. bind finds the app bar
 * first, wraps it in an AppBarToolbarBinding, then looks up the five text views in order. It
 * returns a binding only when every id is found, and otherwise throws an exception naming the
 * first missing one.
 */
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
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentSubscriptionDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a nested binding from another package, so toolbar views are reached through appBar
     * rather than as fields of this class.
     */
    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final TextView subscriptionName;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView subscriptionDate;

    @NonNull
    public final TextView validityDate;

    @NonNull
    public final TextView subscriptionProducts;

    /**
     * Private, so an instance only exists after bind has found all six views, which is why every
     * field can be marked non-null.
     */
    private FragmentSubscriptionDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull TextView subscriptionName, @NonNull TextView status, @NonNull TextView subscriptionDate, @NonNull TextView validityDate, @NonNull TextView subscriptionProducts) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.subscriptionName = subscriptionName;
        this.status = status;
        this.subscriptionDate = subscriptionDate;
        this.validityDate = validityDate;
        this.subscriptionProducts = subscriptionProducts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrowed to LinearLayout so callers can treat the root as that class without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached returns the layout root itself; addView then attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_subscription_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Leaving this block by break skips the return and reaches the throw, with id still set to
        // the lookup that failed.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The app bar binding is built as soon as its root is found, before any TextView is
            // checked, so a problem inside the included toolbar layout surfaces ahead of a missing
            // text view.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.subscription_name;
            // The lookup result is cast to TextView through the variable's type, so a view of
            // another class under this id throws ClassCastException rather than taking the
            // missing-view path.
            TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionName == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.subscription_date;
            TextView subscriptionDate = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionDate == null) {
                break missingId;
            }
            id = R.id.validity_date;
            TextView validityDate = ViewBindings.findChildViewById(rootView, id);
            if (validityDate == null) {
                break missingId;
            }
            id = R.id.subscription_products;
            TextView subscriptionProducts = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionProducts == null) {
                break missingId;
            }
            // Requires the inflated root to be a LinearLayout; any other root class makes this
            // cast throw ClassCastException.
            return new FragmentSubscriptionDetailBinding((LinearLayout) rootView, appBar, subscriptionName, status, subscriptionDate, validityDate, subscriptionProducts);
        }
        // Example: if validity_date is absent while the four ids before it are present, id holds
        // R.id.validity_date here and the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
