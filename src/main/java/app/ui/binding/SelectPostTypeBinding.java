/*
 * Binds the post-type picker screen: an included app bar wrapped in its own AppBarToolbarBinding,
 * and two option views, under a LinearLayout root. inflate builds the select_post_type tree and
 * hands it to bind, which finds and binds the app bar include, then finds the two options,
 * throwing with the name of the first id it can't find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class SelectPostTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding of the included app_bar view, reached as appBar plus the fields of that
     * binding.
     */
    @NonNull
    public final AppBarToolbarBinding appBar;

    /**
     * Both options are plain Views, so any widget class in the layout is accepted for them.
     */
    @NonNull
    public final View textPostOption;

    @NonNull
    public final View imagePostOption;

    private SelectPostTypeBinding(@NonNull LinearLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull View textPostOption, @NonNull View imagePostOption) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.textPostOption = textPostOption;
        this.imagePostOption = imagePostOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPostTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static SelectPostTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching, so parent can supply layout params; addView
        // runs only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.select_post_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPostTypeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The app bar is bound before the options are looked up, so any exception from
            // AppBarToolbarBinding.bind propagates from here, ahead of a missing-option error.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.text_post_option;
            View textPostOption = ViewBindings.findChildViewById(rootView, id);
            if (textPostOption == null) {
                break missingId;
            }
            id = R.id.image_post_option;
            View imagePostOption = ViewBindings.findChildViewById(rootView, id);
            if (imagePostOption == null) {
                break missingId;
            }
            return new SelectPostTypeBinding((LinearLayout) rootView, appBar, textPostOption, imagePostOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
