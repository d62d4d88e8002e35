/*
 * Holds typed references into the post detail screen: a video container, a content area, a
 * RecyclerView, a loading view and a nested CommentPopup binding. inflate builds the tree and
 * passes it to the private constructor. The constructor fills the top-level fields, then builds
 * CommentPopup from the view with id commentPopup, and the popup searches only under that view.
 * There is no bind method, so inflate is the only entry point.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Binding of fragment_post_detail_v2.xml: the post and its comments, with the comment popup. */
public final class PostDetailFragmentV2Binding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final FrameLayout videoContainer;
    @NonNull public final FrameLayout contentLayout;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Held as a plain View, so the loading layout's class can change without touching this
     * binding.
     */
    @NonNull public final View loadingLayout;
    @NonNull public final CommentPopup commentPopup;

    /** The comment popup: input, reply bar and edit bar. */
    public static final class CommentPopup implements ViewBinding {
        @NonNull private final LinearLayout rootView;
        @NonNull public final CommentInput commentInput;
        @NonNull public final ImageView commentUserAvatarReply;
        @NonNull public final View editingLayout;
        @NonNull public final View replyLayout;
        @NonNull public final TextView replyToText;
        @NonNull public final TextView replyUserName;
        @NonNull public final TextView replyCommentText;
        @NonNull public final LinearProgressIndicator sendProgress;

        /**
         * Package-private, so outside this package only the outer binding creates it. The given
         * view becomes the popup's root and must be a LinearLayout, or the cast throws
         * ClassCastException.
         */
        CommentPopup(@NonNull View root) {
            rootView = (LinearLayout) root;
            // Searches start at the popup view, so these ids resolve inside the popup even if the
            // same id appears elsewhere in the screen.
            commentInput = root.findViewById(R.id.commentInput);
            commentUserAvatarReply = root.findViewById(R.id.commentUserAvatarReply);
            editingLayout = root.findViewById(R.id.editingLayout);
            replyLayout = root.findViewById(R.id.replyLayout);
            replyToText = root.findViewById(R.id.replyToText);
            replyUserName = root.findViewById(R.id.replyUserName);
            replyCommentText = root.findViewById(R.id.replyCommentText);
            sendProgress = root.findViewById(R.id.sendProgress);
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    private PostDetailFragmentV2Binding(@NonNull View root) {
        rootView = (ConstraintLayout) root;
        videoContainer = root.findViewById(R.id.videoContainer);
        contentLayout = root.findViewById(R.id.contentLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        // The view found under commentPopup becomes the popup's root, and the popup searches all
        // eight of its fields within it.
        commentPopup = new CommentPopup(root.findViewById(R.id.commentPopup));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostDetailFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_post_detail_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PostDetailFragmentV2Binding(root);
    }
}
