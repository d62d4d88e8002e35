/*
 * Packs a single deferred action into a Runnable. The constructor stores a target object b and a
 * selector a. Later, run switches on a, casts b to the type that branch expects, and hands it to
 * one call. Instances share no state, and each run repeats the same action, so the pairing of
 * selector and object is fixed when the instance is created. A selector from 0 to 28 picks its own
 * branch, and every other value reaches the final branch.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.compose.ui.text.input.n_2
import androidx.core.app.j_2
import androidx.lifecycle.U_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import callback.Callback
import com.amplifyframework.storage.s3.operation.AWSS3StorageGetPresignedUrlOperation
import com.amplifyframework.storage.s3.operation.AWSS3StorageListOperation
import com.amplifyframework.storage.s3.operation.AWSS3StorageRemoveOperation
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesDurationButton
import com.garreno.app.utils.views.CustomBottomNavigation
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppGateKeepersManager
import com.google.common.util.concurrent.ListenableFuture

import database.TaskHolder
import dispatch.TextDispatcher

/** Runs one of several deferred actions on [b], selected by [a]. */
class w_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    /**
     * The cast in each branch is the only check on b. If b has a different type, run throws a
     * ClassCastException, and a null b throws in any branch whose cast target is non-null.
     */
    override fun run() {
        when (a) {
            0 -> (b as y_2).a()
            // Passing true lets the cancellation interrupt the future's task if it is already
            // running.
            1 -> (b as ListenableFuture<*>).cancel(true)
            2 -> TextDispatcher.dispatch(b as TextDispatcher)
            3 -> n_2.a(b as n_2)
            4 -> j_2.a(b as Activity)
            5 -> U_2.a(b as U_2)
            6 -> (b as TaskHolder).run()
            7 -> CoroutineWorker.q(b as CoroutineWorker)
            8 -> ConstraintTrackingWorker.r(b as ConstraintTrackingWorker)
            9 -> AWSS3StorageGetPresignedUrlOperation.b(b as AWSS3StorageGetPresignedUrlOperation)
            10 -> AWSS3StorageListOperation.b(b as AWSS3StorageListOperation)
            11 -> AWSS3StorageRemoveOperation.b(b as AWSS3StorageRemoveOperation)
            12 -> MainActivity.runDeferred(b as MainActivity)
            13 -> LoginFragment.runDeferred(b as LoginFragment)
            14 -> (b as RegisterFragment).binding.scrollContainer.fullScroll(130)
            15 -> (b as CustomBottomNavigation).setVisibility(View.GONE)
            16 -> (b as Callback).invoke()
            17 -> ExoPlayerVideoFragment.runDeferred(b as ExoPlayerVideoFragment)
            18 -> {
                val fragment = b as NotificationsFragment
                // Any Exception raised while reaching the binding or hiding the loading layout is
                // caught and dropped, so this branch never throws out of run.
                try {
                    fragment.binding.loadingLayout.root.setVisibility(View.GONE)
                } catch (e : Exception){}

            }

            19 -> (b as StoriesCameraFragment).binding.focusView.setVisibility(View.GONE)
            20 -> StoriesDurationButton.caption(b as StoriesDurationButton)
            // Animates the view's scale on both axes back to 1 over 500 milliseconds. Nothing
            // moves until start() is called at the end of the chain.
            21 -> (b as ImageView).animate().setDuration(500).scaleY(1f).scaleX(1f)
                .start()

            22 -> AppEventQueue.e(b as FlushReason)
            23 -> UserDataStore.b(b as Bundle)
            24 -> AppEventsConversionsAPITransformerWebRequests.a(b as GraphRequest)
            25 -> CodelessMatcher.a(b as CodelessMatcher)
            26 -> ViewObserver.a(b as ViewObserver)
            27 -> CancellationTokenSource.d(b as CancellationTokenSource)
            28 -> Task.Companion.e(b as TaskCompletionSource<*>)
            else -> FetchedAppGateKeepersManager.a(b as FetchedAppGateKeepersManager.Callback)
        }
    }
}
