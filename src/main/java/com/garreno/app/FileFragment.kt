/*
 * Shows a single action button inside a lesson detail screen and forwards taps to the parent
 * fragment when the parent implements LessonDetailListener. onAttach captures that listener,
 * onCreate reads a Lesson and a DownloadItem from the arguments, and onCreateView inflates the
 * layout and builds the binding by hand. The binding lives only from onCreateView until
 * onDestroyView, so view access must stay inside that window.
 */
package com.garreno.app

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ActionButtonBinding
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.button.MaterialButton
import app.lesson.detail.LessonDetailListener

class FileFragment : Fragment() {

    private var _binding: ActionButtonBinding? = null
    /**
     * Throws a NullPointerException through the non-null assertion if read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the parent fragment does not implement the listener, in which case taps do
     * nothing.
     */
    private var mediaInterface: LessonDetailListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the host activity, so this fragment must be
        // nested in the detail fragment to react to taps.
        if (parentFragment is LessonDetailListener) {
            mediaInterface = parentFragment as LessonDetailListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are stored under their fully qualified class names; a missing key yields
        // null rather than an error.
        arguments?.let { bundle ->
            // The typed getParcelable overload only exists from API 33
            val lesson = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(Lesson::class.java.name, Lesson::class.java)
            } else {
                // The safe cast turns a value of another Parcelable type into null instead of
                // throwing.
                bundle.getParcelable<Parcelable>(Lesson::class.java.name) as? Lesson
            }
            val downloadItem = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(DownloadItem::class.java.name, DownloadItem::class.java)
            } else {
                bundle.getParcelable<Parcelable>(DownloadItem::class.java.name) as? DownloadItem
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_file, container, false)
        // Fails fast with the resource name when the layout has no action_button child.
        val actionButton = ViewBindings.findChildViewById<View>(view, R.id.action_button) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.action_button)
            )
        // Assumes the layout root is a ConstraintLayout; any other root type throws a
        // ClassCastException here.
        _binding = ActionButtonBinding(view as ConstraintLayout, actionButton, 0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            mediaInterface?.onFileButtonClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference because the fragment can outlive its view, for example on the
        // back stack.
        _binding = null
    }

}
