/*
 * Packs a deferred two-argument action into a Runnable. The selector a names the branch, and run
 * casts b and c to the types that branch needs before making one call with them. The meaning of
 * each slot differs between branches, so the creator must put each object where its selector reads
 * it; in case 17, for example, b holds the text and c the activity. Some branches throw on purpose
 * or let exceptions pass, while others swallow them, so how a failure surfaces depends on the
 * selector.
 */
package androidx.camera.video.internal

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.camera.video.internal.encoder.k_2
import androidx.concurrent.futures.j_2
import androidx.core.content.res.q_2
import androidx.fragment.app.I_2
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.B_2
import androidx.window.layout.s_2
import androidx.work.impl.D_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import animation.ViewAnimation
import batch.BatchHandler
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.internal.InternalCallback
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.category.Category
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.google.common.util.concurrent.ListenableFuture

import database.InvalidationClient
import database.SerialExecutor

import app.ui.binding.LessonCardBinding

import image.ImageLoader

import utils.ActivityUtils

import worker.FutureCompleter

/** Runs one of several deferred actions on [b] and [c], selected by [a]. */
class b_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {
    /**
     * A value of a with no branch of its own goes to the final else branch, which casts b to a
     * list of requests. A type mismatch in any cast throws from run.
     */
    override fun run() {
        when (a) {
            0 -> h_2.a(b as h_2, c as k_2)
            1 -> (b as h_2).m.a(c as Throwable?)
            2 -> h_2.d(b as h_2, c as j_2<*>)
            3 -> (b as q_2).onFontRetrieved(c as Typeface)
            // Logs the violation with the tag taken from b, which may be null, and then rethrows
            // it, so the violation leaves run after it has been recorded.
            5 -> {
                val tag = b as String?
                val violation = c as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $tag",
                    violation
                )
                throw violation
            }
            6 -> ProfileInstallerInitializer.b(b as ProfileInstallerInitializer, c as Context)
            7 -> {
                val client = b as InvalidationClient
                val tables = c as Array<String>
                // The spread operator passes each table name in the array as a separate vararg
                // argument.
                client.tracker.notifyTablesChanged(*tables)
            }
            8 -> {
                val command = b as Runnable
                val executor = c as SerialExecutor
                // The finally block calls scheduleNext even when the command throws, so the
                // executor still moves on to its next task. The command's exception still
                // propagates after that call.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            9 -> s_2.a(b as s_2, c as B_2)
            10 -> D_2.a(b as D_2, c as ListenableFuture<*>)
            11 -> {
                // Generic element types are erased at runtime, so this cast checks only that b is
                // a List. A wrong element type would surface later, inside handle.
                @Suppress("UNCHECKED_CAST")
                BatchHandler.handle(
                    b as List<BatchHandler>,
                    c as BatchHandler
                )
            }
            12 -> FutureCompleter.complete(
                b as FutureCompleter,
                c as androidx.work.impl.utils.futures.j_2<*>
            )
            13 -> ConstraintTrackingWorker.q(b as ConstraintTrackingWorker, c as ListenableFuture<*>)
            14 -> AWSMobileClient
                .b(b as AWSMobileClient, c as InternalCallback)
            15 -> AWSMobileClient.a(b as AWSMobileClient, c as Callback)
            16 -> Amplify.a(b as Category, c as Context)
            17 -> {
                val text = b as String
                ActivityUtils.showMessage(c as MainActivity, text)
            }
            // b is cast to a nullable Int, so a null in that slot passes straight through to
            // runDeferred.
            18 -> LessonDetailFragment.runDeferred(b as Int?, c as LessonDetailFragment)
            19 -> PDFReaderFragment.runDeferred(b as PDFReaderFragment, c as String)
            20 -> {
                val direction = b as NotificationDirection
                // The fragment from c comes first in the call and the direction from b second, the
                // reverse of the slot order.
                MainFragment.runDeferred(c as MainFragment, direction)
            }
            21 -> CertificatesFragment
                .runDeferred(b as CertificatesFragment, c as String)
            22 -> {
                val binding = b as LessonCardBinding
                val lesson = c as Lesson

                // Loads the lesson's thumb, converted with toString, into the card's gradient
                // view. The remaining arguments are fixed values.
                ImageLoader.loadImage(
                    binding.gradient,
                    lesson.thumb.toString(),
                    null,
                    2131231612,
                    false,
                    506
                )
            }

            23 -> {
                val fragment = b as ProductDetailFragment
                val anim = c as ViewAnimation
                // Any Exception raised while reaching the animated view or starting the animation
                // is caught and dropped, so this branch never throws.
                try {
                    fragment.binding.content.animatedView
                        .startAnimation(anim)
                } catch (e : Exception){}
            }

            24 -> ProductDetailFragment.runDeferred(b as ProductDetailFragment, c as String)
            25 -> StoriesCameraFragment.runDeferred(b as StoriesCameraFragment, c as ListenableFuture<*>)
            26 -> {
                // The object in b is used as a Context here, so it must support the system service
                // lookup below.
                val context: Context = b as I_2
                // The safe cast and the ?. call mean nothing happens when the service is missing
                // or is not an InputMethodManager. Passing 0 as the flags requests the keyboard
                // with no extra options.
                val view = c as View
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                    view, 0
                )
            }

            27 -> AccessTokenManager
                .a(b as AccessTokenManager, c as AccessToken.AccessTokenRefreshCallback)
            28 -> FacebookSdk.f(b as Context, c as String)
            else -> {
                // As in the batch branch, the list's element type is not checked at runtime; only
                // the ArrayList type of b is verified here.
                @Suppress("UNCHECKED_CAST")
                GraphRequest.Companion.b(
                    b as ArrayList<GraphRequest>,
                    c as GraphRequestBatch
                )
            }
        }
    }
}
