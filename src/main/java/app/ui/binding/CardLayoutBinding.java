package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Unlike the other bindings, this one is built by a public constructor with no lookups or null
 * checks. The fields hold whatever the caller passes.
 */
public final class CardLayoutBinding implements ViewBinding {
    private final ViewGroup rootGroup;

    public final View contentView;
    public final Object dataObject;
    public final View headerView;
    public final View footerView;
    public final View bodyView;
    public final View sideView;
    public final View actionView;
    public final View overlayView;
    public final View badgeView;

    public CardLayoutBinding(ViewGroup rootGroup, View contentView, Object dataObject, View headerView, View footerView, View bodyView, View sideView, View actionView, View overlayView, View badgeView) {
        this.rootGroup = rootGroup;
        this.contentView = contentView;
        this.dataObject = dataObject;
        this.headerView = headerView;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.sideView = sideView;
        this.actionView = actionView;
        this.overlayView = overlayView;
        this.badgeView = badgeView;
    }

    // The root is typed differently depending on which layout this binding was built from
    public final ViewGroup getRoot() {
        return rootGroup;
    }

    // Of these two typed accessors, only the one matching the root's actual type works. The other
    // throws ClassCastException.
    public final AppBarLayout getRootAsAppBar() {
        return (AppBarLayout) rootGroup;
    }

    public final MaterialCardView getRootAsCard() {
        return (MaterialCardView) rootGroup;
    }
}
