/*
 * Shows a success screen that slides in and out along the horizontal axis and pulses its icon each
 * time it comes back to the foreground. The layout is inflated into the base class's viewBinding
 * field and cast back to its concrete binding type wherever a view is needed.
 */
package com.garreno.app.ui.stories.success

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.FragmentStoriesSuccessBinding
import com.garreno.app.base.BaseFragment
import com.google.android.material.transition.MaterialSharedAxis

class StoriesSuccessFragment : BaseFragment() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering slides forward and returning slides backward on the X axis, each over 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300 }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This must be set here, because onViewCreated and onResume cast viewBinding to this
        // binding type.
        viewBinding = FragmentStoriesSuccessBinding.inflate(inflater, container, false)
        return (viewBinding as FragmentStoriesSuccessBinding).root
    }

    override fun onResume() {
        super.onResume()
        val icon = (viewBinding as FragmentStoriesSuccessBinding).iconImage
        // The pulse grows the icon to 1.3 times its size in 500 ms and then shrinks it back to 1
        // in another 500 ms, so one pulse lasts 1000 ms and runs again on every resume.
        icon.animate()
            .setDuration(500)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withEndAction {
                // Shrink the icon back once the pulse has finished
                icon.animate().setDuration(500).scaleX(1f).scaleY(1f).start()
            }
            .start()
    }

    override fun onStop() {
        super.onStop()
        // Drops any callbacks still queued on the main-thread handler once the fragment is no
        // longer visible.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding as FragmentStoriesSuccessBinding).primaryButton.setOnClickListener {
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
