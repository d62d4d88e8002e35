/*
 * Reacts to the lesson-loading Resource stream for GetLessonFragment. A success with data opens
 * that lesson, while an error with a message opens the fragment with no lesson and shows a long
 * red Snackbar with white text. A loading status changes nothing.
 */
package com.garreno.app.ui.lesson.get_lesson

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.databinding.FragmentGetLessonBinding
import com.garreno.persistence.model.Lesson
import com.google.android.material.snackbar.Snackbar

class LessonResultObserver(private val fragment: GetLessonFragment) : Observer<Resource<Lesson?>> {

    override fun onChanged(t: Resource<Lesson?>) {

        when (t.status) {

            Resource.Status.LOADING -> {
            }

            Resource.Status.SUCCESS -> {

                // A success carrying null data is ignored, so the fragment is not asked to open
                // anything.
                t.data?.apply {
                    fragment.openLesson(this)
                }
            }
            Resource.Status.ERROR ->  {

                val msg = t.message

                // Errors without a message are dropped entirely; the Snackbar always shows the
                // generic error string rather than the message itself.
                if (msg != null) {
                    fragment.openLesson(null)
                    val view = (fragment.viewBinding as FragmentGetLessonBinding).root
                    val prompt = Snackbar.make(
                        view,
                        fragment.getString(R.string.error_generic_msg),
                        Snackbar.LENGTH_LONG
                    )
                    prompt.view.setBackgroundColor(
                        ContextCompat.getColor(view.context, R.color.color_red)
                    )
                    prompt.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.color_white
                        )
                    )
                    prompt.show()
                }

            }
        }


    }

}
