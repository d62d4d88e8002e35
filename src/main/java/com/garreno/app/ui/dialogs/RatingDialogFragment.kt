/*
 * Dialog that shows a lesson's thumbnail and current rating, and sends each star change the user
 * makes through RatingDialogViewModel. RatingResultObserver watches the view model's rateResponse
 * and either shows the loading layer, publishes the rating, or falls back to
 * publishResultAndDismiss. Both exit paths post a bundle under request_key_lesson_rating and pop
 * the back stack. The caller learns whether the rating was forced and, on success only, gets the
 * new rating.
 */
package com.garreno.app.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import args.RatingDialogArgs
import com.garreno.app.R
import com.garreno.app.base.BaseDialogFragment
import com.garreno.persistence.model.RateLessonRequest
import databinding.ReviewDialogFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.loadImageUrl

class RatingDialogFragment : BaseDialogFragment() {

    // View binding
    private var _binding: ReviewDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding: ReviewDialogFragmentBinding
        get() = _binding!!
    val navArgs by navArgs<RatingDialogArgs>()
    val viewModel by viewModel<RatingDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = ReviewDialogFragmentBinding.inflate(inflater, container, false)


        // Set while the view is created, before the dialog gets its content, because a window
        // feature can no longer be requested once content is added.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A forced rating cannot be dismissed by a back press or an outside tap, so the user must
        // rate or press close.
        isCancelable = !navArgs.isForceRating

        viewModel.rateResponse
                .observe(viewLifecycleOwner,
                        RatingResultObserver(this)
                )
        binding
                .closeButton
                .setOnClickListener { publishResultAndDismiss() }
        // Each rating change by the user is sent at once. When the lesson already has a rating, the request
        // patches that rating by its id. A missing lesson leaves both ids null.
        binding
                .ratingBar
                .setOnRatingBarChangeListener { _, stars, fromUser -> if (!fromUser) return@setOnRatingBarChangeListener
                    // Programmatic changes are skipped, so restoring the saved rating below sends
                    // no request. toInt truncates, so 3.5 stars sends 3.
                    val value = stars.toInt()
                    viewModel.rateLesson(
                            RateLessonRequest(
                                    isPatch = navArgs.lesson?.rating != null,
                                    lessonId = navArgs.lesson?.id,
                                    rating = value,
                                    ratingId = navArgs.lesson?.rating?.id
                            )
                    )
                }

        // A null thumb becomes the text "null", and any load failure shows bg_rounded instead.
        binding
                .lessonImage
                .loadImageUrl(
                        navArgs.lesson?.thumb.toString(),
                        failImage = R.drawable.bg_rounded
                )

        // The settings text wins when it is non-null; otherwise the packaged string is used.
        binding
                .titleText
                .text = settings.getRatingTitle() ?: resources.getString(R.string.bottom_sheet_review_title)

        binding
                .subtitleText
                .text = settings.getRatingDescription() ?: resources.getString(R.string.lbl_reivew_desc)

        // Restore previous rating value
        binding
                .ratingBar
                .setRating(
                        navArgs.lesson?.rating?.rating?.toFloat() ?: 0f
                )

        // Keeps the loading layer see-through; the observer makes it visible only during LOADING.
        binding
                .loadingLayout
                .root
                .setBackgroundColor(
                        ContextCompat
                                .getColor(requireContext(), R.color.colorTransparent)
                )
    }

    /**
     * Exit path for the close button and for a failed request. The bundle has no rating key, which
     * lets the listener tell a dismissal from a saved rating.
     */
    internal fun publishResultAndDismiss() {
        // Result bundle to be returned
        val resultBundle = bundleOf("is_force_rating" to navArgs.isForceRating)

        // Publish result bundle
        setFragmentResult("request_key_lesson_rating", resultBundle)

        // Navigate back
        navController.popBackStack()
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        const val DEFAULT_VALUE = 0

    }
}
