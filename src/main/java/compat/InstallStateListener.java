/*
 * Passes each Play Core install-state update, with the activity given at construction, to
 * MainActivity's static onInstallStateUpdated.
 */
package compat;

import com.garreno.app.ui.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState object) {
        MainActivity.onInstallStateUpdated(this.activity, (InstallState)object);
    }
}
