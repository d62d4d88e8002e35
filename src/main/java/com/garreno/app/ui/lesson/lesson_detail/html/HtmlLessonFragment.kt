/*
 * Inflates the html_lesson_fragment layout, wraps its root and its next_btn button in an
 * ActionButtonBinding, and sends each tap on that button to the parent fragment's onNext. The
 * callback is looked up once in onAttach, so only a parent fragment that implements MediaInterface
 * receives the taps.
 */
package com.garreno.app.ui.lesson.lesson_detail.html

import com.garreno.app.R
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import app.ui.binding.ActionButtonBinding
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface

class HtmlLessonFragment : Fragment() {

    /**
     * Stays null when the parent is missing or does not implement MediaInterface, and then taps on
     * the button do nothing.
     */
    private var mediaCallback: MediaInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is MediaInterface)
        {
            mediaCallback = parent
        }
    }

    private lateinit var binding: ActionButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.html_lesson_fragment, container, false)
        // Fails fast with the resource name when the inflated layout has no next_btn child.
        val button = ViewBindings.findChildViewById<View>(view, R.id.next_btn) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.next_btn)
            )
        // The cast requires the layout's root to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        binding = ActionButtonBinding(view as ConstraintLayout, button, 1)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView runs before onViewCreated, so the lateinit binding is already set when it
        // is read here.
        binding.actionButton.setOnClickListener {
            mediaCallback?.onNext()
        }
    }
}
