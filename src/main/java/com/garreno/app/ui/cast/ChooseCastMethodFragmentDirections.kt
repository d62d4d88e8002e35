/*
 * Supplies the NavDirections that lead from choosing a cast method to the TV cast screen, carrying
 * a lesson and a post.
 */
package com.garreno.app.ui.cast

import androidx.navigation.NavDirections
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post

object ChooseCastMethodFragmentDirections {
    /**
     * Either argument may be null.
     */
    fun actionChooseCastMethodFragmentToCastTVFragment(lesson: Lesson?, post: Post?): NavDirections =
        ActionChooseCastMethodFragmentToCastTVFragment(lesson, post)
}
