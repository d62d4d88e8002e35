/*
 * Inflates a layout with an app bar and six LinearLayout sections under a CoordinatorLayout root
 * and binds them all. inflate first binds the app bar with AppBarToolbarBinding.bind, then checks
 * section_one through section_six in that order. Each step records its ID before the lookup, so
 * the first null leaves the labeled block and the NullPointerException names that resource.
 */
package app.ui.binding;

import com.garreno.app.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SettingsSectionsBinding implements ViewBinding {
    private final CoordinatorLayout root;
    /**
     * Holds the result of AppBarToolbarBinding.bind on the app_bar view, stored as returned.
     */
    public final AppBarToolbarBinding appBarBinding;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionFive;
    public final LinearLayout sectionSix;

    private SettingsSectionsBinding(CoordinatorLayout root, AppBarToolbarBinding appBarBinding,
            LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree,
            LinearLayout sectionFour, LinearLayout sectionFive, LinearLayout sectionSix) {
        this.root = root;
        this.appBarBinding = appBarBinding;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
    }

    public static SettingsSectionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated detached from parent; the inflater uses parent only for layout
        // parameters.
        View v = inflater.inflate(R.layout.home_top_card, parent, false);
        int id;

        missing: {
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(v, R.id.app_bar);
            if (appBarView == null) {
                break missing;
            }
            // This runs before any section is checked, so whatever the call does with the app bar
            // happens first.
            AppBarToolbarBinding appBarBinding = AppBarToolbarBinding.bind(appBarView);

            // Sections are checked strictly from one to six. If section_three and section_five are
            // both absent, section_three is reported because the block ends at the first null.
            id = R.id.section_one;
            LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(v, R.id.section_one);
            if (sectionOne == null) {
                break missing;
            }

            id = R.id.section_two;
            LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(v, R.id.section_two);
            if (sectionTwo == null) {
                break missing;
            }

            id = R.id.section_three;
            LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(v, R.id.section_three);
            if (sectionThree == null) {
                break missing;
            }

            id = R.id.section_four;
            LinearLayout sectionFour = (LinearLayout) ViewBindings.findChildViewById(v, R.id.section_four);
            if (sectionFour == null) {
                break missing;
            }

            id = R.id.section_five;
            LinearLayout sectionFive = (LinearLayout) ViewBindings.findChildViewById(v, R.id.section_five);
            if (sectionFive == null) {
                break missing;
            }

            id = R.id.section_six;
            LinearLayout sectionSix = (LinearLayout) ViewBindings.findChildViewById(v, R.id.section_six);
            if (sectionSix == null) {
                break missing;
            }

            // The six sections go to the constructor in order. They all share the LinearLayout
            // type, so swapping two would compile but bind the wrong views. The root cast throws
            // ClassCastException unless the top view is a CoordinatorLayout.
            return new SettingsSectionsBinding((CoordinatorLayout) v, appBarBinding, sectionOne,
                    sectionTwo, sectionThree, sectionFour,
                    sectionFive, sectionSix);
        }

        // getResourceName turns the stored numeric ID into its resource name for the message.
        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public final CoordinatorLayout getRoot() {
        return root;
    }
}
