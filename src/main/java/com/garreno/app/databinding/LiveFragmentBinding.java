/*
 * Holds typed references to the views of the live screen: video, player and comment containers,
 * the comment list and input, a row of image buttons and a call-to-action button. inflate builds
 * the tree and passes it to the private constructor, which fills each field once. There is no bind
 * method, so inflate is the only way to obtain an instance.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

/** Binding of fragment_live.xml, the screen of a live post with its chat. */
public final class LiveFragmentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout mainContainer;
    @NonNull public final FrameLayout videoContainer;
    @NonNull public final FrameLayout playerContainer;
    @NonNull public final LinearLayout commentContainer, liveActions;
    @NonNull public final RecyclerView commentsRecyclerView;
    @NonNull public final CommentInput sendCommentButton;
    @NonNull public final ImageButton closeButton, likeButton, chatButton, detailButton, rotateButton, shareButton;
    @NonNull public final Button ctaButton;

    private LiveFragmentBinding(@NonNull View root) {
        // The root itself is the main container and is what getRoot returns. A root of another
        // type throws ClassCastException here.
        mainContainer = (ConstraintLayout) root;
        // findViewById is generic, so each assignment casts the result to the field's type, and a
        // view of another class under that id throws ClassCastException. The search starts at root
        // and covers all of its descendants.
        videoContainer = root.findViewById(R.id.videoContainer);
        playerContainer = root.findViewById(R.id.playerContainer);
        commentContainer = root.findViewById(R.id.commentContainer);
        liveActions = root.findViewById(R.id.liveActions);
        commentsRecyclerView = root.findViewById(R.id.commentsRecyclerView);
        sendCommentButton = root.findViewById(R.id.sendCommentButton);
        closeButton = root.findViewById(R.id.closeButton);
        likeButton = root.findViewById(R.id.likeButton);
        chatButton = root.findViewById(R.id.chatButton);
        detailButton = root.findViewById(R.id.detailButton);
        rotateButton = root.findViewById(R.id.rotateButton);
        shareButton = root.findViewById(R.id.shareButton);
        ctaButton = root.findViewById(R.id.ctaButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mainContainer;
    }

    @NonNull
    public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LiveFragmentBinding(root);
    }
}
