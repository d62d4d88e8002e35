/*
 * Lets the user edit the note for a lesson. The text field is prefilled from the navigation
 * arguments, a text listener sets hasChanges, and the save menu item builds a Note and passes it
 * to the view model. The observed save result drives the screen: loading shows an overlay, an
 * error shows a red snackbar, and success publishes the saved note under "note_result_key" and
 * navigates up. Back presses go through a callback that asks showDiscardDialog to confirm before
 * unsaved text is lost.
 */
package com.garreno.app.ui.notebook.edit_notebook

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentEditNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.util.addAfterTextChangedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.hideKeyboard

class EditNotebookFragment : BaseFragment(), MenuProvider {

    /**
     * Only the text listener sets this to true, and nothing resets it. showDiscardDialog reads it
     * to decide whether leaving needs confirmation.
     */
    private var hasChanges = false
    private val navArgs by navArgs<EditNotebookFragmentArgs>()
    private val viewModel: EditNotebookViewModel by viewModel()

    val binding get() = viewBinding as FragmentEditNotebookBinding

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_add, menu)
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.save -> {
                requireActivity().hideKeyboard()
                // The note holds only the lesson id from the arguments and the current field text.
                // Any other fields of the passed-in note are not carried over.
                val note = Note(lesson_id = navArgs.lessonId, annotation = binding.noteEdt.text.toString())
                viewModel.saveNote(note)
                true
            }
            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When editing is not allowed, the screen navigates up before its view is built.
        if (!navArgs.canEdit) navController.navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentEditNotebookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar, getString(R.string.edit_notebook_screen_title))

        // The menu is bound to the view lifecycle and shown only while the fragment is RESUMED. It
        // is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        viewModel.saveResult.observe(viewLifecycleOwner){
            when(it.status) {
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.isVisible = true
                }
                Resource.Status.ERROR -> {
                    binding.loadingLayout.root.isVisible = false
                    val snackbar = Snackbar.make(binding.noteInput, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.noteInput.context, R.color.red_400))
                    snackbar.setTextColor(ContextCompat.getColor(binding.noteInput.context, R.color.textWhite))
                    snackbar.show()
                }
                Resource.Status.SUCCESS -> {
                    // A success that carries no note returns here, so there is no fragment result
                    // and no navigation.
                    val note = it.data ?: return@observe
                    // The screen that receives this must listen on the same key and read the
                    // "Note" entry.
                    setFragmentResult("note_result_key", bundleOf("Note" to note))
                    findNavController().navigateUp()
                }
            }
        }

        // Only a non-empty existing annotation is copied into the field. A null or empty one
        // leaves the field blank and does not open the keyboard.
        navArgs.note?.annotation?.also { message ->
            if (message.isNotEmpty()) {
                binding.noteEdt.setText(message)
                binding.noteEdt.setSelection(message.length) // Coloca el cursor al final
                binding.noteEdt.requestFocus()
                val noteEdt = binding.noteEdt
                val activity = requireActivity()
                // The keyboard request runs 200 ms later on the main thread, after the focus
                // request above. It uses the field and activity captured just before.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Opens the soft keyboard on the focused field
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(noteEdt, InputMethodManager.SHOW_IMPLICIT)
                }, 200L)
            }
        }
        // The listener is registered after the prefill, so the setText above does not count as a
        // change.
        binding.noteEdt.addAfterTextChangedListener(null) { hasChanges = true }

        // This callback is enabled from the start and is removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, DiscardOnBackPressedCallback(this))

        // The toolbar's up arrow navigates up directly and does not call showDiscardDialog.
        binding.appBar.toolbar.setNavigationOnClickListener { navController.navigateUp() }

    }

    /**
     * Returns true when it showed the dialog, so the caller must not navigate as well. Returns
     * false when nothing changed. The dialog cannot be cancelled from outside, so the user must
     * pick a button: the positive one navigates up and the negative one only dismisses.
     */
    fun showDiscardDialog(): Boolean {
        if (hasChanges) {
            requireActivity().hideKeyboard()
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.ignore_changes_title))
                .setMessage(getString(R.string.changes_lost_warning))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.ignore_button)) { _, _ -> navController.navigateUp() }
                .show()
            return true
        }
        return false
    }

    private class DiscardOnBackPressedCallback(
        private val fragment: Fragment?
    ) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A fragment of any other type, or null, skips the check and falls through to the
            // default back handling.
            if (fragment is EditNotebookFragment) {
                if (fragment.showDiscardDialog()) {
                    return // El diálogo se encarga de la navegación.
                }
            }
            // Si no hay cambios u otra condición, realiza la acción de "atrás" estándar.
            isEnabled = false // Deshabilita este callback para no interceptar más eventos.
            // Because this callback was just disabled, re-dispatching back skips it and reaches
            // the next enabled handler. This avoids calling this method again.
            fragment?.requireActivity()?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
