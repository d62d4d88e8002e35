/*
 * Binds a PDF reader screen under a ConstraintLayout root. It holds an app bar, a description
 * block, a ViewPager2, a text view, a drawer made of several plain views, a back button and an
 * error-with-retry layout. inflate builds the tree and calls bind, which looks up nine ids one
 * after another. bind wraps the three included layouts in nested bindings and throws a
 * NullPointerException for the first missing id. Because bind returns only after every check
 * passes, no field of a returned binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.AppBarToolbarBinding;
import com.garreno.app.R;
import com.garreno.app.databinding.LayoutErrorRetryBinding;
import com.garreno.app.databinding.PdfDescriptionBinding;

public final class PdfReaderFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarToolbarBinding appBar;

    @NonNull
    public final PdfDescriptionBinding descriptionLayout;

    @NonNull
    public final ViewPager2 pdfrecyler;

    @NonNull
    public final TextView plusTv;

    /**
     * drawer, drawerArrow and drawerPanel are separate plain Views, each found on its own, so each
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final View drawer;

    @NonNull
    public final View backButton;

    @NonNull
    public final View drawerArrow;

    @NonNull
    public final View drawerPanel;

    @NonNull
    public final LayoutErrorRetryBinding errorLayout;

    private PdfReaderFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding appBar, @NonNull PdfDescriptionBinding descriptionLayout, @NonNull ViewPager2 pdfrecyler, @NonNull TextView plusTv, @NonNull View drawer, @NonNull View backButton, @NonNull View drawerArrow, @NonNull View drawerPanel, @NonNull LayoutErrorRetryBinding errorLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.descriptionLayout = descriptionLayout;
        this.pdfrecyler = pdfrecyler;
        this.plusTv = plusTv;
        this.drawer = drawer;
        this.backButton = backButton;
        this.drawerArrow = drawerArrow;
        this.drawerPanel = drawerPanel;
        this.errorLayout = errorLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfReaderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params at inflation; attachment, if asked for,
        // happens next.
        View root = inflater.inflate(R.layout.pdf_reader_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfReaderFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // The app_bar and description_layout nested bindings are built as soon as their roots
            // are found, before the remaining seven lookups.
            AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
            id = R.id.description_layout;
            View descriptionLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayoutView == null) {
                break missingId;
            }
            PdfDescriptionBinding descriptionLayout = PdfDescriptionBinding.bind(descriptionLayoutView);
            id = R.id.pdfrecyler;
            ViewPager2 pdfrecyler = ViewBindings.findChildViewById(rootView, id);
            if (pdfrecyler == null) {
                break missingId;
            }
            // Typed lookups such as this one need the view under plus_tv to be a TextView; a
            // different type throws ClassCastException at the assignment.
            id = R.id.plus_tv;
            TextView plusTv = ViewBindings.findChildViewById(rootView, id);
            if (plusTv == null) {
                break missingId;
            }
            // The drawer-related ids are checked in this order: drawer, back_button, drawer_arrow,
            // drawer_panel. If back_button and drawer_panel are both missing, the message names
            // back_button.
            id = R.id.drawer;
            View drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }
            id = R.id.back_button;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.drawer_arrow;
            View drawerArrow = ViewBindings.findChildViewById(rootView, id);
            if (drawerArrow == null) {
                break missingId;
            }
            id = R.id.drawer_panel;
            View drawerPanel = ViewBindings.findChildViewById(rootView, id);
            if (drawerPanel == null) {
                break missingId;
            }
            id = R.id.error_layout;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            // The error layout is the last lookup, so its nested binding is created only when all
            // eight earlier views were found.
            LayoutErrorRetryBinding errorLayout = LayoutErrorRetryBinding.bind(errorLayoutView);
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PdfReaderFragmentBinding((ConstraintLayout) rootView, appBar, descriptionLayout, pdfrecyler, plusTv, drawer, backButton, drawerArrow, drawerPanel, errorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
