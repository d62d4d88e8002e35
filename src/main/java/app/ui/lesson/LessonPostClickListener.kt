/*
 * A dialog button handler that acts on a lesson and post according to the mode fixed at
 * construction, ignoring which button was pressed. Mode 0 sends them to the TV, mode 1 navigates
 * to the cast TV fragment, and any other mode opens the post. Modes 0 and 1 cast the fragment to
 * MainFragment, so they need one.
 */
package app.ui.lesson

import android.content.DialogInterface

import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.google.android.material.transition.MaterialSharedAxis

class LessonPostClickListener(val fragment: BaseFragment, val lesson: Lesson,
                              val post: Post, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> (fragment as MainFragment).sendToTv(lesson, post)
            1 -> {
                val fragment = fragment as MainFragment
                // The transitions are set before navigating so that this navigation uses them. The
                // exit moves forward and the reenter moves backward along Y, each lasting 300 ms.
                fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
                    duration = 300L
                }
                fragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
                    duration = 300L
                }
                fragment.navigate(fragment.navController(), ActionMainFragmentToCastTVFragment(lesson, post))
            }
            else -> fragment.openPost(lesson, post)
        }
    }
}
