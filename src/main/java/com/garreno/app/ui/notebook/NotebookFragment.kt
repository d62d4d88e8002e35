/*
 * Shows the user's notes in a list or, when opened from a lesson detail, forwards straight to the
 * read or edit screen. onCreate reads the arguments. onResume then either forwards or asks the
 * view model to refresh. The observer set up in onViewCreated drives the loader, the list and the
 * error snackbar from each Resource status.
 */
package com.garreno.app.ui.notebook

import adapter.NotebookAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.FragmentNotebookBinding
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.persistence.model.Note
import com.google.android.material.snackbar.Snackbar
import androidx.navigation.NavOptions
import app.util.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotebookFragment : BaseFragment() {
    /**
     * Filled from the arguments in onCreate and read in onResume to choose between forwarding and
     * listing.
     */
    private var note: Note? = null
    private var fromLessonDetail = false
    private var lessonId = -1
    /**
     * Tapping an item hides the keyboard and opens the read screen as a plain notebook visit. A
     * null lesson_id is sent as -1.
     */
    private val adapter = NotebookAdapter { _note ->
        requireActivity().hideKeyboard()
        navigateSafely(this, navController,
            ActionNotebookFragmentToReadNotebookFragment(
                note = _note,
                fromLessonDetail = false,
                lessonId = _note.lesson_id ?: -1
            )
        )
    }
    val binding: FragmentNotebookBinding
        get() = viewBinding as FragmentNotebookBinding
    private val viewModel: NotebookViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // API 33 added the typed getParcelable, and older versions use the deprecated call. The
        // safe cast yields null for anything that is not a Note.
        note = if (Build.VERSION.SDK_INT >= 33) {
            args?.getParcelable("Note", Note::class.java)
        } else {
            @Suppress("DEPRECATION")
            args?.getParcelable<Parcelable>("Note") as? Note
        }
        fromLessonDetail = args?.getBoolean("from_lesson_detail", false) ?: false
        // The -1 fallback applies only when there are no arguments at all; a bundle without this
        // key gives 0.
        lessonId = args?.getInt("lesson_id") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentNotebookBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (fromLessonDetail) {
            // Clearing the exit transition stops this screen from animating out while it is being
            // replaced.
            exitTransition = null
            // Popping this screen inclusively takes it off the back stack, so Back from the target
            // screen never returns to this forwarding screen.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.noteFragment, inclusive = true, saveState = false)
                .build()
            // With no note, the user goes to the edit screen without one; with a note, the read
            // screen opens. On this path the list is never loaded.
            if (note == null)
                navigateSafely(this, navController,
                    ActionNotebookFragmentToEditNotebookFragment(
                        note = null,
                        fromLessonDetail = fromLessonDetail,
                        lessonId = lessonId
                    ), navOptions = navOptions
                )
            else {
                navigateSafely(this, navController,
                    direction = ActionNotebookFragmentToReadNotebookFragment(
                        note = note!!,
                        fromLessonDetail = fromLessonDetail,
                        lessonId = lessonId
                    ), navOptions = navOptions
                )
            }
        } else {
            // Each resume reloads the list, so notes changed on another screen show up on return.
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar, "")
        viewModel.responseNotebook.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val notes = result.data as ArrayList<Note>?
                    if (notes.isNullOrEmpty()) {
                        navController.popBackStack()
                        return@observe
                    }
                    binding.loadingLayout.visibility = View.GONE
                    showNotes(notes)
                }
                // Errors hide the loader and show a long snackbar in the fail colours. Any list
                // already shown stays as it was.
                Status.ERROR -> {
                    binding.loadingLayout.visibility = View.GONE
                    val loadingLayout = binding.loadingLayout
                    val snackbar = Snackbar.make(
                        loadingLayout,
                        getString(R.string.error_generic_msg),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.view.setBackgroundColor(
                        ContextCompat.getColor(loadingLayout.context, R.color.snackbar_fail_background)
                    )
                    snackbar.setTextColor(
                        ContextCompat.getColor(loadingLayout.context, R.color.snackbar_fail_text)
                    )
                    snackbar.show()
                }
                Status.LOADING -> {
                    // The loader covers only the first load; when items are already shown, a
                    // refresh keeps them visible.
                    binding.loadingLayout.visibility =
                        if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    fun showNotes(notes: ArrayList<Note>) {
        adapter.submitList(notes)
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.supportActionBar?.title = getString(R.string.notes)
        // The adapter is attached once, and later calls only submit new lists to it.
        if (binding.recyclerView.adapter == null) { binding.recyclerView.adapter = adapter }
    }
}
