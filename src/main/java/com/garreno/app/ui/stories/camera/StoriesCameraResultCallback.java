/*
 * Receives media results for the stories camera screen and opens a preview of the returned Uri,
 * always with a false flag. Action 0 expects an ActivityResult that carries an Intent. Any other
 * code expects the result to be a Uri itself.
 */
package com.garreno.app.ui.stories.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

final class StoriesCameraResultCallback implements ActivityResultCallback {
    public final /* synthetic */ int action;

    public /* synthetic */ StoriesCameraResultCallback(StoriesCameraFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    final StoriesCameraFragment fragment;

    @Override
    public final void onActivityResult(Object result) {
        switch(this.action)
        {
            case 0:
                // Logic to operate with result
                Uri uri;
                ActivityResult activityResult = (ActivityResult) result;
                // A result code other than RESULT_OK is ignored, so nothing opens on cancel.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // A missing Intent, or one without data, leaves the Uri null, and then no
                    // preview opens.
                    if (data != null) {
                        uri = data.getData();
                    } else {
                        uri = null;
                    }
                    if (uri != null) {
                        this.fragment.openPreview(uri, false);
                    }
                }
                break;
            default:
                // Under these codes the result must be a Uri or null, and a null result opens
                // nothing.
                Uri uriPick = (Uri) result;
                if (uriPick != null) {
                    this.fragment.openPreview(uriPick, false);
                }
                break;
        }
    }
}
