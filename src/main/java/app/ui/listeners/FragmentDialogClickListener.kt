/*
 * Routes a dialog button click to one of four fragment actions, chosen by variant, after casting
 * the fragment to the type that variant expects.
 */
package app.ui.listeners

import android.content.DialogInterface
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment

class FragmentDialogClickListener(private val fragment: BaseFragment, private val variant: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which argument is ignored, so every button runs the action. Any variant other than
        // 0, 1 or 2 goes to the stories preview. A mismatched fragment type throws
        // ClassCastException.
        when (variant) {
            0 -> (fragment as QuizFragment).viewModel.confirmExit()
            1 -> PostDetailFragmentV2.onDeleteConfirmed(fragment as PostDetailFragmentV2)
            2 -> (fragment as EditNotebookFragment).navController.navigateUp()
            else -> (fragment as StoriesPreviewFragment).viewModel.confirmAction()
        }
    }
}
