/*
 * Holds typed references to the twelve child views of a comment row so callers reach them without
 * further lookups. Callers either inflate the item_comment layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated row straight to bind. bind resolves
 * each view by id in a fixed order and stops at the first one that is absent, throwing with that
 * view's resource name. Only when all twelve are found does it build the instance, whose fields
 * never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class ItemCommentBinding implements ViewBinding {
    /**
     * The inflated row itself; bind casts it to ConstraintLayout, so a layout whose root is
     * another class fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView commentUserAvatar;

    @NonNull
    public final TextView userNameTxt;

    @NonNull
    public final ImageView verifiedIcon;

    @NonNull
    public final ImageView levelBadge;

    @NonNull
    public final TextView levelTxt;

    @NonNull
    public final TextView timeTxt;

    @NonNull
    public final TextView commentTxt;

    /**
     * replyBtn and editBtn are typed as plain View, so any widget class is accepted for them; the
     * typed fields make bind throw ClassCastException if their id points at a view of another
     * class.
     */
    @NonNull
    public final View replyBtn;

    @NonNull
    public final View editBtn;

    @NonNull
    public final LinearLayout repliesLayout;

    @NonNull
    public final ImageView optionsBtn;

    @NonNull
    public final View separator;

    /**
     * Private, so an instance only comes from bind, after every argument was found non-null.
     */
    private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView commentUserAvatar, @NonNull TextView userNameTxt, @NonNull ImageView verifiedIcon, @NonNull ImageView levelBadge, @NonNull TextView levelTxt, @NonNull TextView timeTxt, @NonNull TextView commentTxt, @NonNull View replyBtn, @NonNull View editBtn, @NonNull LinearLayout repliesLayout, @NonNull ImageView optionsBtn, @NonNull View separator) {
        this.rootView = rootView;
        this.commentUserAvatar = commentUserAvatar;
        this.userNameTxt = userNameTxt;
        this.verifiedIcon = verifiedIcon;
        this.levelBadge = levelBadge;
        this.levelTxt = levelTxt;
        this.timeTxt = timeTxt;
        this.commentTxt = commentTxt;
        this.replyBtn = replyBtn;
        this.editBtn = editBtn;
        this.repliesLayout = repliesLayout;
        this.optionsBtn = optionsBtn;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passes attachToParent false, so the caller adds the returned root itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching, so a non-null parent can still supply layout
        // params for the root's layout_ attributes; attaching happens below only on request, and
        // then parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; the block can
        // only end in that break or in its closing return, so code after it runs only when a view
        // was missing.
        missingId: {
            id = R.id.commentUserAvatar;
            // findChildViewById searches below rootView, not rootView itself. Example: if the
            // layout lacks levelBadge, the first three lookups succeed, id is left at
            // R.id.levelBadge, and the remaining eight are never tried.
            ImageView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentUserAvatar == null) {
                break missingId;
            }
            id = R.id.userNameTxt;
            TextView userNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (userNameTxt == null) {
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
            id = R.id.timeTxt;
            TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
            if (timeTxt == null) {
                break missingId;
            }
            id = R.id.commentTxt;
            TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
            if (commentTxt == null) {
                break missingId;
            }
            id = R.id.reply_btn;
            View replyBtn = ViewBindings.findChildViewById(rootView, id);
            if (replyBtn == null) {
                break missingId;
            }
            id = R.id.editBtn;
            View editBtn = ViewBindings.findChildViewById(rootView, id);
            if (editBtn == null) {
                break missingId;
            }
            id = R.id.replies_layout;
            LinearLayout repliesLayout = ViewBindings.findChildViewById(rootView, id);
            if (repliesLayout == null) {
                break missingId;
            }
            id = R.id.optionsBtn;
            ImageView optionsBtn = ViewBindings.findChildViewById(rootView, id);
            if (optionsBtn == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            // The root cast comes only after all twelve lookups pass, so a missing child is
            // reported before a root of the wrong class would raise ClassCastException.
            return new ItemCommentBinding((ConstraintLayout) rootView, commentUserAvatar, userNameTxt, verifiedIcon, levelBadge, levelTxt, timeTxt, commentTxt, replyBtn, editBtn, repliesLayout, optionsBtn, separator);
        }
        // getResourceName gives the full package:id/name form of the missing id, which the message
        // appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
