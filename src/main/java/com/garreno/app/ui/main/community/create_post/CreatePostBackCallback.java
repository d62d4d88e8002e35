/*
 * Intercepts back presses on the post-creation screen and sends the user to the post-type
 * selection destination rather than popping the back stack.
 */
package com.garreno.app.ui.main.community.create_post;

import androidx.activity.OnBackPressedCallback;

import com.garreno.app.base.BaseFragment;

public final class CreatePostBackCallback extends OnBackPressedCallback {
    final CreatePostFragment fragment;

    CreatePostBackCallback(CreatePostFragment createPostFragment) {
        // Starts enabled, so it takes back presses as soon as a dispatcher holds it.
        super(true);
        this.fragment = createPostFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        CreatePostFragment createPostFragment = this.fragment;
        createPostFragment.prepareToLeave();
        // prepareToLeave runs first, then back navigates with SelectPostTypeNavAction(null, null, false)
        // instead of the default pop.
        createPostFragment.navigate(createPostFragment.getNavController(), new SelectPostTypeNavAction(null, null, false), null);
    }
}
