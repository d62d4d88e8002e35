/*
 * Binds the profile screen under a CoordinatorLayout root: a profile app bar, two buttons held as
 * plain views, and a RecyclerView of menu options. inflate builds the tree and passes it to bind.
 * bind resolves four ids in order, wraps the app bar root in ProfileAppBarBinding, and throws a
 * NullPointerException for the first missing id. The two-argument inflate defaults to not
 * attaching.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.databinding.ProfileAppBarBinding;

public final class ProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProfileAppBarBinding appBar;

    /**
     * Kept as View, so any View subclass under this id satisfies the binding.
     */
    @NonNull
    public final View firstButton;

    @NonNull
    public final View secondButton;

    @NonNull
    public final RecyclerView recyclerMenuOptions;

    private ProfileFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ProfileAppBarBinding appBar, @NonNull View firstButton, @NonNull View secondButton, @NonNull RecyclerView recyclerMenuOptions) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerMenuOptions = recyclerMenuOptions;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Delegates with attachToParent false, so parent may be null.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater; the addView below applies it.
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The nested bind is reached only after the app_bar check, so its own lookups run on a
            // real view.
            ProfileAppBarBinding appBar = ProfileAppBarBinding.bind(appBarView);
            // If first_button and second_button are both missing, the message names first_button,
            // since it is checked first.
            id = R.id.first_button;
            View firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.second_button;
            View secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.recycler_menu_options;
            RecyclerView recyclerMenuOptions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMenuOptions == null) {
                break missingId;
            }
            // Requires the root to be a CoordinatorLayout; otherwise ClassCastException.
            return new ProfileFragmentBinding((CoordinatorLayout) rootView, appBar, firstButton, secondButton, recyclerMenuOptions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
