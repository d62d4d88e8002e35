/*
 * Holds typed references to the stories camera screen's views: a PreviewView, a plain View with id
 * focus_view, a CaptureButton and three ImageViews for back, gallery and camera switching. inflate
 * builds the view tree from R.layout.fragment_stories_camera and passes its root to bind. bind
 * looks up each view by id in a fixed order and either returns a binding holding all six or throws
 * on the first one it cannot find. All fields are final and set once, so a binding always refers
 * to the single view tree it was built from.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.ui.stories.camera.CaptureButton;

public final class FragmentStoriesCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PreviewView viewFinder;

    @NonNull
    public final View focusView;

    @NonNull
    public final ImageView storiesBackBtn;

    @NonNull
    public final ImageView galleryBtn;

    @NonNull
    public final CaptureButton captureBtn;

    @NonNull
    public final ImageView switchCameraBtn;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private FragmentStoriesCameraBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView viewFinder, @NonNull View focusView, @NonNull ImageView storiesBackBtn, @NonNull ImageView galleryBtn, @NonNull CaptureButton captureBtn, @NonNull ImageView switchCameraBtn) {
        this.rootView = rootView;
        this.viewFinder = viewFinder;
        this.focusView = focusView;
        this.storiesBackBtn = storiesBackBtn;
        this.galleryBtn = galleryBtn;
        this.captureBtn = captureBtn;
        this.switchCameraBtn = switchCameraBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed to ConstraintLayout, so callers can use layout-specific
        // methods on the root without casting.
        return rootView;
    }

    @NonNull
    public static FragmentStoriesCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root instead of parent, and
        // bind needs that root; parent is still passed so the root gets layout parameters suited
        // to it. Adding the view afterwards gives the same tree as inflating attached.
        View root = inflater.inflate(R.layout.fragment_stories_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoriesCameraBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the message names the first missing view.
        int id;
        // Each break jumps past the end of this block to the throw below; only the return inside
        // the block leaves the method normally.
        missingId: {
            id = R.id.view_finder;
            // findChildViewById searches below rootView, and its result is cast to the declared
            // variable type, so a view with this id but a different class fails with
            // ClassCastException instead of being reported as missing.
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }
            id = R.id.focus_view;
            View focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }
            id = R.id.stories_back_btn;
            ImageView storiesBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (storiesBackBtn == null) {
                break missingId;
            }
            id = R.id.gallery_btn;
            ImageView galleryBtn = ViewBindings.findChildViewById(rootView, id);
            if (galleryBtn == null) {
                break missingId;
            }
            id = R.id.capture_btn;
            CaptureButton captureBtn = ViewBindings.findChildViewById(rootView, id);
            if (captureBtn == null) {
                break missingId;
            }
            id = R.id.switch_camera_btn;
            ImageView switchCameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraBtn == null) {
                break missingId;
            }
            // rootView must be the layout's ConstraintLayout root; a root of any other class makes
            // this cast throw ClassCastException.
            return new FragmentStoriesCameraBinding((ConstraintLayout) rootView, viewFinder, focusView, storiesBackBtn, galleryBtn, captureBtn, switchCameraBtn);
        }
        // Example: if capture_btn is absent, id still holds R.id.capture_btn when the break fires,
        // so the name returned here ends in id/capture_btn and the exception names that view
        // rather than the four found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
