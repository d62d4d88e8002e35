/*
 * Binds a feed post row: author header, text, an image card, a poll block with its own
 * RecyclerView, a loading view, a call-to-action button and the like, comment, view-count and
 * share controls. The two inflate methods create the post_item tree and pass it to bind. bind
 * resolves all twenty-four child views in a fixed order, gives up at the first id it can't find
 * and names that id in the exception it throws. A successful bind yields an object whose public
 * fields stay fixed, so callers reach every child through them without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

public final class PostItemBinding implements ViewBinding {
    /**
     * The row root; bind casts it to ConstraintLayout only after all lookups pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView verifiedIcon;

    @NonNull
    public final ImageView levelBadge;

    @NonNull
    public final TextView levelTxt;

    @NonNull
    public final TextView timeAgo;

    /**
     * moreBtn, layPoll, layLoading, likeBtn, viewsLayout and shareBtn are typed as plain View, so
     * their widget class in the layout can change freely; the other typed fields make bind throw
     * ClassCastException if their id points at a view of a different class.
     */
    @NonNull
    public final View moreBtn;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final MaterialCardView postImageCard;

    @NonNull
    public final ImageView postImage;

    /**
     * layPoll and recyclerPoll are both required, so bind needs the poll block and its list in
     * every post_item row, whatever the row later shows.
     */
    @NonNull
    public final View layPoll;

    /**
     * A nested list inside the row; it is only found here, and its adapter and layout manager are
     * left to the code that uses this binding.
     */
    @NonNull
    public final RecyclerView recyclerPoll;

    @NonNull
    public final TextView votesCount;

    @NonNull
    public final View layLoading;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final View likeBtn;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final TextView commentsText;

    @NonNull
    public final View viewsLayout;

    @NonNull
    public final TextView viewsText;

    @NonNull
    public final View shareBtn;

    /**
     * Private, so instances only come from bind after all 24 views were found.
     */
    private PostItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userAvatar, @NonNull TextView userName, @NonNull ImageView verifiedIcon, @NonNull ImageView levelBadge, @NonNull TextView levelTxt, @NonNull TextView timeAgo, @NonNull View moreBtn, @NonNull TextView labelText, @NonNull TextView descText, @NonNull MaterialCardView postImageCard, @NonNull ImageView postImage, @NonNull View layPoll, @NonNull RecyclerView recyclerPoll, @NonNull TextView votesCount, @NonNull View layLoading, @NonNull Button callToAction, @NonNull View likeBtn, @NonNull ImageView likeIcon, @NonNull TextView likesText, @NonNull ImageView commentIcon, @NonNull TextView commentsText, @NonNull View viewsLayout, @NonNull TextView viewsText, @NonNull View shareBtn) {
        this.rootView = rootView;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.verifiedIcon = verifiedIcon;
        this.levelBadge = levelBadge;
        this.levelTxt = levelTxt;
        this.timeAgo = timeAgo;
        this.moreBtn = moreBtn;
        this.labelText = labelText;
        this.descText = descText;
        this.postImageCard = postImageCard;
        this.postImage = postImage;
        this.layPoll = layPoll;
        this.recyclerPoll = recyclerPoll;
        this.votesCount = votesCount;
        this.layLoading = layLoading;
        this.callToAction = callToAction;
        this.likeBtn = likeBtn;
        this.likeIcon = likeIcon;
        this.likesText = likesText;
        this.commentIcon = commentIcon;
        this.commentsText = commentsText;
        this.viewsLayout = viewsLayout;
        this.viewsText = viewsText;
        this.shareBtn = shareBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Leaves the row unattached; the caller adds the returned root.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent with attachToRoot false so LayoutInflater can use parent to
        // build the root's layout params; the row is attached below only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.post_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; the block
        // itself can only be left by that break or by the return at its end.
        missingId: {
            // Example: in a layout lacking lay_poll, the first eleven lookups succeed, id is set
            // to R.id.lay_poll, that lookup returns null, and the twelve lookups after it never
            // run, so the message names lay_poll.
            id = R.id.user_avatar;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches.
            ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.verifiedIcon;
            ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
            if (verifiedIcon == null) {
                break missingId;
            }
            id = R.id.levelBadge;
            ImageView levelBadge = ViewBindings.findChildViewById(rootView, id);
            if (levelBadge == null) {
                break missingId;
            }
            id = R.id.level_txt;
            TextView levelTxt = ViewBindings.findChildViewById(rootView, id);
            if (levelTxt == null) {
                break missingId;
            }
            id = R.id.time_ago;
            TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
            if (timeAgo == null) {
                break missingId;
            }
            id = R.id.more_btn;
            View moreBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreBtn == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = R.id.post_image_card;
            MaterialCardView postImageCard = ViewBindings.findChildViewById(rootView, id);
            if (postImageCard == null) {
                break missingId;
            }
            id = R.id.post_image;
            ImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }
            id = R.id.lay_poll;
            View layPoll = ViewBindings.findChildViewById(rootView, id);
            if (layPoll == null) {
                break missingId;
            }
            id = R.id.recycler_poll;
            RecyclerView recyclerPoll = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPoll == null) {
                break missingId;
            }
            id = R.id.votes_count;
            TextView votesCount = ViewBindings.findChildViewById(rootView, id);
            if (votesCount == null) {
                break missingId;
            }
            id = R.id.lay_loading;
            View layLoading = ViewBindings.findChildViewById(rootView, id);
            if (layLoading == null) {
                break missingId;
            }
            id = R.id.call_to_action;
            Button callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }
            id = R.id.like_btn;
            View likeBtn = ViewBindings.findChildViewById(rootView, id);
            if (likeBtn == null) {
                break missingId;
            }
            id = R.id.like_icon;
            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) {
                break missingId;
            }
            id = R.id.likes_text;
            TextView likesText = ViewBindings.findChildViewById(rootView, id);
            if (likesText == null) {
                break missingId;
            }
            id = R.id.comment_icon;
            ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentIcon == null) {
                break missingId;
            }
            id = R.id.comments_text;
            TextView commentsText = ViewBindings.findChildViewById(rootView, id);
            if (commentsText == null) {
                break missingId;
            }
            id = R.id.views_layout;
            View viewsLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewsLayout == null) {
                break missingId;
            }
            id = R.id.views_text;
            TextView viewsText = ViewBindings.findChildViewById(rootView, id);
            if (viewsText == null) {
                break missingId;
            }
            id = R.id.share_btn;
            View shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }
            // The root cast comes last, so a missing child view is reported before a root of the
            // wrong class would throw ClassCastException.
            return new PostItemBinding((ConstraintLayout) rootView, userAvatar, userName, verifiedIcon, levelBadge, levelTxt, timeAgo, moreBtn, labelText, descText, postImageCard, postImage, layPoll, recyclerPoll, votesCount, layLoading, callToAction, likeBtn, likeIcon, likesText, commentIcon, commentsText, viewsLayout, viewsText, shareBtn);
        }
        // getResourceName yields the full package:id/name form of the missing id, which the
        // message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
