/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException instead of returning
 * null.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class LessonDetailArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
