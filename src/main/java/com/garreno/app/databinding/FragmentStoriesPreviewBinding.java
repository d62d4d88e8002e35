/*
 * Gives typed access to the stories preview screen inside a FrameLayout root: a StyledPlayerView
 * and an ImageView for showing media, a TextInputLayout with its TextInputEditText, a
 * StoriesDurationButton, a publish MaterialButton, a back ImageView, and an included loading
 * layout wrapped in its own StoriesLoadingBinding. inflate builds the tree from
 * R.layout.fragment_stories_preview and passes the root to bind. bind checks eight ids in order,
 * returns a binding once all are found and otherwise throws naming the first one missing. The
 * included layout's inner views are reached through loadingLayout, not through fields of this
 * class.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.ui.stories.preview.StoriesDurationButton;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStoriesPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextInputLayout tagInput;

    @NonNull
    public final TextInputEditText tagEditText;

    @NonNull
    public final StoriesDurationButton durationSelector;

    @NonNull
    public final MaterialButton publishBtn;

    @NonNull
    public final ImageView backBtn;

    /**
     * A nested binding rather than a View, built from the included layout's root, so its child
     * views keep their own typed fields.
     */
    @NonNull
    public final StoriesLoadingBinding loadingLayout;

    /**
     * Private, so the only caller is bind, and it calls this only after all eight lookups
     * succeeded.
     */
    private FragmentStoriesPreviewBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView playerView, @NonNull ImageView imageView, @NonNull TextInputLayout tagInput, @NonNull TextInputEditText tagEditText, @NonNull StoriesDurationButton durationSelector, @NonNull MaterialButton publishBtn, @NonNull ImageView backBtn, @NonNull StoriesLoadingBinding loadingLayout) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.imageView = imageView;
        this.tagInput = tagInput;
        this.tagEditText = tagEditText;
        this.durationSelector = durationSelector;
        this.publishBtn = publishBtn;
        this.backBtn = backBtn;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrowed to FrameLayout so callers need no cast to use the root as that class.
        return rootView;
    }

    @NonNull
    public static FragmentStoriesPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false makes inflate return the layout's own root, which bind needs;
        // attaching is done afterwards with addView only when asked for.
        View root = inflater.inflate(R.layout.fragment_stories_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoriesPreviewBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // A break out of this block skips the return and falls through to building the exception
        // message from whatever id was last assigned.
        missingId: {
            id = R.id.player_view;
            // The found view is cast to StyledPlayerView by the assignment, so an id present with
            // a different view class throws ClassCastException here instead of being reported as
            // missing.
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.tag_input;
            TextInputLayout tagInput = ViewBindings.findChildViewById(rootView, id);
            if (tagInput == null) {
                break missingId;
            }
            id = R.id.tag_edit_text;
            TextInputEditText tagEditText = ViewBindings.findChildViewById(rootView, id);
            if (tagEditText == null) {
                break missingId;
            }
            id = R.id.duration_selector;
            StoriesDurationButton durationSelector = ViewBindings.findChildViewById(rootView, id);
            if (durationSelector == null) {
                break missingId;
            }
            id = R.id.publish_btn;
            MaterialButton publishBtn = ViewBindings.findChildViewById(rootView, id);
            if (publishBtn == null) {
                break missingId;
            }
            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            // The included layout's root is looked up as a plain View, since its own binding class
            // below works out the types of its children.
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            // Called only once the root is known to be non-null; the nested binding is built after
            // every direct child has been checked, so a missing direct child is reported before
            // the include is examined.
            StoriesLoadingBinding loadingLayout = StoriesLoadingBinding.bind(loadingLayoutView);
            // The cast requires the inflated root to be a FrameLayout; any other root class throws
            // ClassCastException here.
            return new FragmentStoriesPreviewBinding((FrameLayout) rootView, playerView, imageView, tagInput, tagEditText, durationSelector, publishBtn, backBtn, loadingLayout);
        }
        // Example: if tag_edit_text is missing, id holds R.id.tag_edit_text at the break, so
        // getResourceName yields a name ending in id/tag_edit_text and the exception points at
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
