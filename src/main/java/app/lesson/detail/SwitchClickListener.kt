/*
 * Sends clicks to one of five actions chosen by kind. Kinds 0 to 3 treat target as a
 * LessonDetailFragment: 0 shows a confirmation dialog, 1 cancels the next lesson, 2 opens details
 * and 3 resets the comment input. Any other kind treats target as a LessonViewHolder and opens its
 * notebook. The target's type must match its kind, or the cast throws.
 */
package app.lesson.detail

import com.garreno.app.R
import android.view.View
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import compat.DialogClickListener

class SwitchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val frag = target as LessonDetailFragment
                // The positive button has no listener, so tapping it only dismisses the dialog;
                // the negative button uses DialogClickListener with code 2.
                val dialog = MaterialAlertDialogBuilder(frag.requireContext())
                    .setMessage(frag.getString(R.string.confirm_action_message))
                    .setTitle(frag.getString(R.string.confirm_action_title))
                    .setPositiveButton(frag.getString(R.string.confirm_action_positive), null)
                    .setNegativeButton(frag.getString(R.string.cancel), DialogClickListener(2))
                dialog.show()
            }

            1 -> {
                val frag = target as LessonDetailFragment
                frag.cancelNextLesson()
            }

            2 -> {
                val frag = target as LessonDetailFragment
                frag.onDetailsClick()
            }

            3 -> (target as LessonDetailFragment).resetCommentInput()

            else -> {
                val holder = target as LessonViewHolder
                holder.onNotebookClick()
            }
        }
    }
}
