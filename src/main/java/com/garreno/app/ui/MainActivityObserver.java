/*
 * Observes two LiveData streams for MainActivity, and kind decides how onChanged reads the value:
 * kind 0 takes a Resource whose data is a User, and any other kind takes an AppDisabledInfo. On a
 * successful user load it stores the user in the session manager, passes its flags to handleFlags
 * and its survey URL to openLink, and may then send the user to the terms screen. When the app is
 * reported disabled, it clears the activity's navigation direction and opens the app-disabled
 * screen with the disabled message as an argument.
 */
package com.garreno.app.ui;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.garreno.persistence.model.AppDisabledInfo;
import com.garreno.persistence.model.User;

import com.garreno.app.R;
import com.garreno.app.api.Resource;
import kotlin.Pair;

final class MainActivityObserver implements Observer {

    /** 0 observes the user resource, any other value the app-disabled info. */
    public final int kind;

    final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Resource resource = (Resource) obj;
                // Loading and error resources are ignored, and so are successful ones whose data
                // is null.
                if (resource.getStatus() == Resource.Status.SUCCESS) {
                    User user = (User) resource.getData();
                    if (user != null) {
                        activity.getSessionManager().setUser(user);
                        activity.handleFlags(user.getFlags());
                        activity.openLink(user.getSurvey_url());
                        // A member who has not accepted the configured terms accepts them first.
                        NavDestination current = activity.getNavController().getCurrentDestination();
                        if (activity.getSessionManager().needsTermsAcceptance()
                                && !(current != null && current.getId() == R.id.termsFragment)) {
                            activity.getNavController().navigate(R.id.termsFragment);
                        }
                    }
                }
                return;
            }
            default: {
                AppDisabledInfo info = (AppDisabledInfo) obj;
                if (info.isDisabled()) {
                    // Navigate to the app-disabled destination unless it is already shown
                    NavDestination destination = activity.getNavController().getCurrentDestination();
                    // Navigation is skipped while the disabled screen is already current, so a
                    // repeated emission does not push that screen again.
                    if (!(destination != null && destination.getId() == R.id.appDisabledFragment)) {
                        activity.clearNavigationDirection();
                        NavController navController = activity.getNavController();
                        Pair[] pairs = new Pair[1];
                        String disabledMsg = info.getDisabledMsg();
                        // The message is passed under the key disabled_msg_arg; a null message
                        // still goes into the bundle as a null value.
                        pairs[0] = new Pair<>("disabled_msg_arg", disabledMsg);
                        navController.navigate(R.id.appDisabledFragment, BundleKt.bundleOf(pairs), null, null);
                    }
                }
                return;
            }
        }
    }
}
