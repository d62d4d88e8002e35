/*
 * Shows the quiz's closing page, a congratulation using the user's first name together with the
 * lesson's greetings text. The lesson comes from the arguments under the "question" key, and the
 * user is read from the parent, so this fragment must be hosted inside QuizFragment.
 */
package com.garreno.app.ui.lesson.quiz

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garreno.app.R
import app.ui.binding.TwoTextBinding
import com.garreno.persistence.model.Lesson

class QuizResultFragment: Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private var binding: TwoTextBinding? = null

    private var lesson: Lesson? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and above use the typed lookup. Older versions cast safely, so a non-Lesson
            // value yields null.
            lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("question", Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("question") as? Lesson
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TwoTextBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = (parentFragment as QuizFragment).appViewModel.user
        // Keeps the text before the first space: "Ana Lima" gives "Ana". A null name passes null
        // to the formatted string.
        val userFirstName = user?.name?.let {
            if (it.contains(" ")) {
                val index = it.indexOf(" ")
                it.substring(0, index)
            } else {
                it
            }
        }

        binding!!.secondText.text = getString(R.string.label_congrats, userFirstName)
        binding!!.firstText.text = lesson?.greetings
    }
}
