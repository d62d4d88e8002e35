/*
 * Bottom sheet that shows the options of a BottomSheetDialogRequest received through navigation
 * arguments. Depending on dialog_type, it lays them out as a grid, a separated vertical list or a
 * buttons area. Option adapters call back into this fragment through the two listener interfaces.
 * A chosen option is returned to the caller as a fragment result on the parent fragment manager
 * before the sheet closes. The layout binding is created in onCreateView and read in
 * onViewCreated.
 */
package com.garreno.app.ui.bottom_dialogs

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.BottomSheetFragmentBinding
import app.ui.bottomsheet.BottomSheetDialogFragmentArgs
import app.ui.bottomsheet.SeparatedOptionClickListener as BottomSheetDialogListener
import app.ui.bottomsheet.BottomSheetOptionAdapter
import app.ui.bottomsheet.OptionClickListener as BottomSheetOptionListener
import app.ui.bottomsheet.BottomSheetSeparatedOptionAdapter
import com.garreno.app.base.BaseBottomDialogFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDialogFragment : BaseBottomDialogFragment(), BottomSheetOptionListener,
    BottomSheetDialogListener {

    private var _binding: BottomSheetFragmentBinding? = null

    /**
     * Throws if read while _binding is null, that is, before onCreateView has set it.
     */
    private val binding get() = _binding!!
    private val navArgs: BottomSheetDialogFragmentArgs by navArgs()

    override fun onOptionSelected(item: BottomSheetDialogOption) {
        val bundle = bundleOf("BottomSheetDialogOption" to item)
        // Callers that set no requestCode must listen under the default key
        // "request_key_bottom_dialog". The option itself is stored under
        // "BottomSheetDialogOption".
        val requestCode = navArgs.request.requestCode ?: "request_key_bottom_dialog"
        parentFragmentManager.setFragmentResult(requestCode, bundle)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val density = Resources.getSystem().displayMetrics.density
        // Inflate the layout for this fragment
        _binding = BottomSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var dialogRequest = navArgs.request
        binding.title.text = dialogRequest.title
        binding.subtitle.text = dialogRequest.subtitle
        binding.subtitle.isVisible = !dialogRequest.subtitle.isNullOrEmpty()

        val dialogOptions = dialogRequest.options
        when (dialogRequest.dialog_type) {
            // Options as a grid
            0 -> {
                binding.recycler.isVisible = true
                binding.buttons.isVisible = false
                binding.recycler.apply {
                    // Column count follows option count. More than two options give 3 columns, so
                    // 5 options lay out as 3 plus 2, while 2, 1, none or a null list give 2
                    // columns.
                    layoutManager = GridLayoutManager(
                        requireContext(), if (dialogOptions?.size ?: 0 > 2) {
                            3
                        } else {
                            2
                        }
                    )
                    val adapter = BottomSheetOptionAdapter(this@BottomSheetDialogFragment)
                    binding.recycler.adapter = adapter
                    // A null options list submits null, which leaves the adapter empty.
                    adapter.submitList(dialogOptions?.toList())
                }
            }
            // Options as a vertical list
            2 -> {
                binding.recycler.isVisible = true
                binding.buttons.isVisible = false
                binding.recycler.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    val adapter = BottomSheetSeparatedOptionAdapter(this@BottomSheetDialogFragment)
                    binding.recycler.adapter = adapter
                    adapter.submitList(dialogOptions?.toList())
                }
            }

            // Buttons only
            3 -> {
                // Type 3 shows only the buttons area, and the recycler gets no adapter.
                binding.recycler.isVisible = false
                binding.buttons.isVisible = true
            }
        }


        // BottomSheetBehavior.from throws if the given view has no BottomSheetBehavior in its
        // CoordinatorLayout params, so this relies on the parent being the sheet container.
        val parent = requireView().parent as View
        val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)
        val orientation: Int =
            requireActivity().resources.configuration.orientation
        when (orientation) {
            // Only landscape forces the sheet fully expanded, while other orientations keep the
            // behavior's current state.
            Configuration.ORIENTATION_LANDSCAPE -> {
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
}
