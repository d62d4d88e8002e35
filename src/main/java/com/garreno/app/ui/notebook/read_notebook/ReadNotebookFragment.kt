/*
 * Shows one note read-only: the toolbar title and the annotation text both come from navigation
 * arguments. It also adds an options menu whose edit item plays a horizontal shared-axis
 * transition and navigates to the edit screen with the same note and lesson id. The
 * fromLessonDetail argument decides both the enter transition and the toolbar title.
 */
package com.garreno.app.ui.notebook.read_notebook

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.ui.notebook.ReadNotebookFragmentArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentReadNotebookBinding
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadNotebookFragment : BaseFragment(), MenuProvider {

    /**
     * Read lazily from the fragment arguments on each access, so it is only usable once arguments
     * are set.
     */
    val args: ReadNotebookFragmentArgs by navArgs()

    //viewmodel
    private val viewModel: ReadNotebookViewModel by viewModel()

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_notebook, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // Handle for example visibility of menu items
    }

    // transition animation
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.edit_notebook_menu -> {
                // Both transitions are set right before navigating, so they apply to this move
                // away (forward axis) and to coming back (backward axis).
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                    duration = 300L
                }

                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                    duration = 300L
                }

                // Always passes fromLessonDetail = false, whatever the value this screen received.
                navigateSafely(this, navController,
                    ActionReadNotebookFragmentToEditNotebookFragment(
                        args.note, fromLessonDetail = false, args.lessonId
                    )
                )
                return true
            }
        }
        // Returning false leaves unknown items to other menu handlers.
        return false
    }

    override fun onMenuClosed(menu: Menu) {
        // Handle when the menu is closed
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opened from lesson detail, the screen keeps the default enter and return transitions
        // instead of the shared X axis.
        if (!args.fromLessonDetail) {
            setSharedAxisXEnterReturn()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentReadNotebookBinding.inflate(inflater, container)
        return (viewBinding as FragmentReadNotebookBinding).root
    }

    @SuppressLint("SetTextI18n") override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to the view lifecycle removes it when the view is destroyed. This
        // prevents duplicate menu items after the view is recreated. The menu only shows while
        // resumed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // From lesson detail, the title is the generic notebook label. Otherwise it is the note's
        // lesson name.
        setupToolbar(
            this,
            (viewBinding as FragmentReadNotebookBinding).appBar.toolbar, if (args.fromLessonDetail) getString(R.string.notebook) else args.note.lesson_name.toString()
        )
        (viewBinding as FragmentReadNotebookBinding).annotationText.text = args.note.annotation

    }
}
