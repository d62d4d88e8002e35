/*
 * Always returns the fragment it was constructed with, unchanged.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.fragment.app.Fragment

class LessonDetailOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
