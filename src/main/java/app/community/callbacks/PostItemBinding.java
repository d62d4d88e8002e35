/*
 * Holds typed references to the child views of the community feed's post row, looked up once so
 * that binding code reads fields instead of searching the view tree. inflate builds the row from
 * item_community_post and passes the root to bind. bind resolves each id in turn and builds the
 * holder only when every lookup succeeds; otherwise it throws an exception that names the first
 * missing id.
 */
package app.community.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * An instance cannot change once it is built: every field is final and non-null, and only the
 * private constructor sets them, which only bind calls.
 */
public final class PostItemBinding implements ViewBinding {
    /**
     * The row's root view, returned by getRoot; bind requires the root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView stampImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView levelImage;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView agoText;

    /**
     * This field is typed as a plain View, like several others here, so only View methods such as
     * visibility are available on it without a cast.
     */
    @NonNull
    public final View liveBadge;

    @NonNull
    public final View pinnedBadge;

    /**
     * The holder-first constructor of PostFocusListener is the menu button's listener, and it
     * routes the click to PostViewHolder.showPostMenu.
     */
    @NonNull
    public final View menuButton;

    @NonNull
    public final TextView accessLabel;

    /**
     * PostClickListener treats every code other than 0 to 7 as the text click, which opens
     * PostViewHolder.openPostDescription.
     */
    @NonNull
    public final TextView postDesc;

    @NonNull
    public final FrameLayout mediaContainer;

    /**
     * An image click is PostClickListener code 7, which goes to PostViewHolder.onImageClick.
     */
    @NonNull
    public final ImageView postImage;

    /**
     * The video container (code 2) and the play button (code 3) share one handler,
     * PostViewHolder.onActionButtonClick.
     */
    @NonNull
    public final View videoLayout;

    @NonNull
    public final ImageView videoThumb;

    @NonNull
    public final View playButton;

    /**
     * PostClickListener code 1, the lock icon, calls PostViewHolder.onActionClick with the clicked
     * view. This is the same path as code 4, the call-to-action button.
     */
    @NonNull
    public final View lockIcon;

    @NonNull
    public final View loadingView;

    /**
     * This is a nested RecyclerView inside the row, so it shows nothing until it is given its own
     * adapter and layout manager.
     */
    @NonNull
    public final RecyclerView pollList;

    @NonNull
    public final TextView votesCount;

    @NonNull
    public final View pollLoading;

    /**
     * Unlike the other clickable children, this field is typed as a Button, so its text and
     * enabled state can be set without a cast.
     */
    @NonNull
    public final Button ctaButton;

    @NonNull
    public final View statsRow;

    @NonNull
    public final TextView viewsCount;

    @NonNull
    public final TextView likesCount;

    @NonNull
    public final TextView commentsCount;

    /**
     * The post-first constructor of PostFocusListener serves the like button, and its clicks go to
     * PostViewHolder.onLikeClick.
     */
    @NonNull
    public final View likeButton;

    @NonNull
    public final ImageView likeIcon;

    /**
     * PostClickListener code 6 opens the post with its comments through
     * PostViewHolder.openPostWithComments.
     */
    @NonNull
    public final View commentButton;

    @NonNull
    public final ImageView commentIcon;

    /**
     * PostClickListener code 5 calls PostViewHolder.onShareClick.
     */
    @NonNull
    public final View shareButton;

    /**
     * The last-comment views are found through rootView like every other child.
     * ViewBindings.findChildViewById returns the first match in child order, so a repeated id in
     * the row would bind the first view that carries it.
     */
    @NonNull
    public final View lastCommentLayout;

    @NonNull
    public final ImageView lastCommentAvatar;

    @NonNull
    public final TextView lastCommentName;

    @NonNull
    public final ImageView lastCommentStamp;

    @NonNull
    public final ImageView lastCommentLevelImage;

    @NonNull
    public final TextView lastCommentAgo;

    @NonNull
    public final TextView lastCommentText;

    /**
     * The constructor is private, so bind is the only way to get an instance, and it passes views
     * only after every null check has passed.
     */
    private PostItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView stampImage, @NonNull TextView userName, @NonNull ImageView levelImage, @NonNull TextView levelText, @NonNull TextView agoText, @NonNull View liveBadge, @NonNull View pinnedBadge, @NonNull View menuButton, @NonNull TextView accessLabel, @NonNull TextView postDesc, @NonNull FrameLayout mediaContainer, @NonNull ImageView postImage, @NonNull View videoLayout, @NonNull ImageView videoThumb, @NonNull View playButton, @NonNull View lockIcon, @NonNull View loadingView, @NonNull RecyclerView pollList, @NonNull TextView votesCount, @NonNull View pollLoading, @NonNull Button ctaButton, @NonNull View statsRow, @NonNull TextView viewsCount, @NonNull TextView likesCount, @NonNull TextView commentsCount, @NonNull View likeButton, @NonNull ImageView likeIcon, @NonNull View commentButton, @NonNull ImageView commentIcon, @NonNull View shareButton, @NonNull View lastCommentLayout, @NonNull ImageView lastCommentAvatar, @NonNull TextView lastCommentName, @NonNull ImageView lastCommentStamp, @NonNull ImageView lastCommentLevelImage, @NonNull TextView lastCommentAgo, @NonNull TextView lastCommentText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.stampImage = stampImage;
        this.userName = userName;
        this.levelImage = levelImage;
        this.levelText = levelText;
        this.agoText = agoText;
        this.liveBadge = liveBadge;
        this.pinnedBadge = pinnedBadge;
        this.menuButton = menuButton;
        this.accessLabel = accessLabel;
        this.postDesc = postDesc;
        this.mediaContainer = mediaContainer;
        this.postImage = postImage;
        this.videoLayout = videoLayout;
        this.videoThumb = videoThumb;
        this.playButton = playButton;
        this.lockIcon = lockIcon;
        this.loadingView = loadingView;
        this.pollList = pollList;
        this.votesCount = votesCount;
        this.pollLoading = pollLoading;
        this.ctaButton = ctaButton;
        this.statsRow = statsRow;
        this.viewsCount = viewsCount;
        this.likesCount = likesCount;
        this.commentsCount = commentsCount;
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
        this.commentButton = commentButton;
        this.commentIcon = commentIcon;
        this.shareButton = shareButton;
        this.lastCommentLayout = lastCommentLayout;
        this.lastCommentAvatar = lastCommentAvatar;
        this.lastCommentName = lastCommentName;
        this.lastCommentStamp = lastCommentStamp;
        this.lastCommentLevelImage = lastCommentLevelImage;
        this.lastCommentAgo = lastCommentAgo;
        this.lastCommentText = lastCommentText;
    }

    /**
     * The narrowed return type lets callers use the ConstraintLayout API on the root without a
     * cast, while still satisfying ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is a shorthand for attachToParent set to false. A RecyclerView adapter needs that form,
     * because the RecyclerView attaches its rows itself.
     */
    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told never to attach, yet a non-null parent still supplies the root's
        // LayoutParams. The addView below is the only place that attaches the row.
        View root = inflater.inflate(R.layout.item_community_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs its checks here as well, inflate also throws when the layout lacks a
        // required id.
        return bind(root);
    }

    /**
     * bind can also wrap a root that was inflated elsewhere. That root must be a ConstraintLayout
     * with all 38 ids below, each holding a view of the declared type.
     */
    @NonNull
    public static PostItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // The labeled block exits on the first null. Falling out of the block reaches the throw,
        // while full success returns from inside it.
        missingId: {
            // Example: if avatar and stamp_image are found but user_name is not, id holds
            // R.id.user_name at the break, and the message names user_name.
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.stamp_image;
            ImageView stampImage = ViewBindings.findChildViewById(rootView, id);
            if (stampImage == null) {
                break missingId;
            }
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.level_image;
            ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
            if (levelImage == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.ago_text;
            TextView agoText = ViewBindings.findChildViewById(rootView, id);
            if (agoText == null) {
                break missingId;
            }
            id = R.id.live_badge;
            View liveBadge = ViewBindings.findChildViewById(rootView, id);
            if (liveBadge == null) {
                break missingId;
            }
            id = R.id.pinned_badge;
            View pinnedBadge = ViewBindings.findChildViewById(rootView, id);
            if (pinnedBadge == null) {
                break missingId;
            }
            id = R.id.menu_button;
            View menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.access_label;
            TextView accessLabel = ViewBindings.findChildViewById(rootView, id);
            if (accessLabel == null) {
                break missingId;
            }
            id = R.id.post_desc;
            TextView postDesc = ViewBindings.findChildViewById(rootView, id);
            if (postDesc == null) {
                break missingId;
            }
            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }
            id = R.id.post_image;
            ImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }
            id = R.id.video_layout;
            View videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }
            id = R.id.video_thumb;
            ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
            if (videoThumb == null) {
                break missingId;
            }
            id = R.id.play_button;
            View playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.lock_icon;
            View lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.poll_list;
            // findChildViewById has a generic return type, so if this id holds a view of another
            // type, the assignment throws ClassCastException instead of breaking out of the block.
            RecyclerView pollList = ViewBindings.findChildViewById(rootView, id);
            if (pollList == null) {
                break missingId;
            }
            id = R.id.votes_count;
            TextView votesCount = ViewBindings.findChildViewById(rootView, id);
            if (votesCount == null) {
                break missingId;
            }
            id = R.id.poll_loading;
            View pollLoading = ViewBindings.findChildViewById(rootView, id);
            if (pollLoading == null) {
                break missingId;
            }
            id = R.id.cta_button;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }
            id = R.id.stats_row;
            View statsRow = ViewBindings.findChildViewById(rootView, id);
            if (statsRow == null) {
                break missingId;
            }
            id = R.id.views_count;
            TextView viewsCount = ViewBindings.findChildViewById(rootView, id);
            if (viewsCount == null) {
                break missingId;
            }
            id = R.id.likes_count;
            TextView likesCount = ViewBindings.findChildViewById(rootView, id);
            if (likesCount == null) {
                break missingId;
            }
            id = R.id.comments_count;
            TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
            if (commentsCount == null) {
                break missingId;
            }
            id = R.id.like_button;
            View likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }
            id = R.id.like_icon;
            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) {
                break missingId;
            }
            id = R.id.comment_button;
            View commentButton = ViewBindings.findChildViewById(rootView, id);
            if (commentButton == null) {
                break missingId;
            }
            id = R.id.comment_icon;
            ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentIcon == null) {
                break missingId;
            }
            id = R.id.share_button;
            View shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.last_comment_layout;
            View lastCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastCommentLayout == null) {
                break missingId;
            }
            id = R.id.last_comment_avatar;
            ImageView lastCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (lastCommentAvatar == null) {
                break missingId;
            }
            id = R.id.last_comment_name;
            TextView lastCommentName = ViewBindings.findChildViewById(rootView, id);
            if (lastCommentName == null) {
                break missingId;
            }
            id = R.id.last_comment_stamp;
            ImageView lastCommentStamp = ViewBindings.findChildViewById(rootView, id);
            if (lastCommentStamp == null) {
                break missingId;
            }
            id = R.id.last_comment_level_image;
            ImageView lastCommentLevelImage = ViewBindings.findChildViewById(rootView, id);
            if (lastCommentLevelImage == null) {
                break missingId;
            }
            id = R.id.last_comment_ago;
            TextView lastCommentAgo = ViewBindings.findChildViewById(rootView, id);
            if (lastCommentAgo == null) {
                break missingId;
            }
            id = R.id.last_comment_text;
            // This is the last check; reaching the return below means all 38 lookups found a view.
            TextView lastCommentText = ViewBindings.findChildViewById(rootView, id);
            if (lastCommentText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child was found.
            return new PostItemBinding((ConstraintLayout) rootView, avatar, stampImage, userName, levelImage, levelText, agoText, liveBadge, pinnedBadge, menuButton, accessLabel, postDesc, mediaContainer, postImage, videoLayout, videoThumb, playButton, lockIcon, loadingView, pollList, votesCount, pollLoading, ctaButton, statsRow, viewsCount, likesCount, commentsCount, likeButton, likeIcon, commentButton, commentIcon, shareButton, lastCommentLayout, lastCommentAvatar, lastCommentName, lastCommentStamp, lastCommentLevelImage, lastCommentAgo, lastCommentText);
        }
        // getResourceName turns the int id back into its package:type/entry name, so the message
        // can name the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind time as a NullPointerException, instead of as a null field
        // later on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
