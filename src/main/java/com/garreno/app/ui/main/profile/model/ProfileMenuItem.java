/*
 * Menu entries for the profile screen, each pairing a string resource for its label with a
 * drawable resource for its icon.
 */
package com.garreno.app.ui.main.profile.model;

import com.garreno.app.R;

public enum ProfileMenuItem {
    SUBSCRIBE(R.string.subscribe, R.drawable.product_list_background),
    MY_SUBSCRIPTIONS(R.string.my_subscriptions, R.drawable.product_list_background),
    MY_LIST(R.string.my_list, R.drawable.favorite_background),
    MY_ACTIVITY(R.string.my_activity, R.drawable.account_background),
    MY_NOTEBOOK(R.string.my_notebook, R.drawable.managing_cash_background),
    CERTIFICATES(R.string.certificates, R.drawable.mould_background),
    MY_PURCHASES(R.string.my_purchases, R.drawable.my_purchases_background);

    ProfileMenuItem(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    /**
     * The title can change while the icon cannot. Each constant is a single shared instance, so
     * setTitle changes that entry's label everywhere in the process until it is set again.
     */
    private int title;
    private final int icon;

    /**
     * Takes a string resource id, in the same form the constructor does.
     */
    public final void setTitle(int title) {
        this.title = title;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getTitle() {
        return title;
    }
}
