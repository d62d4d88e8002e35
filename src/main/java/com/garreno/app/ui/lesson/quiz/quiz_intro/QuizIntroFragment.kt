/*
 * Shows a lesson summary ahead of its quiz. onCreate reads the Lesson from the arguments,
 * onCreateView inflates a layout that holds only a list into the inherited viewBinding, and
 * onViewCreated fills that list with one item for the lesson. Without a lesson, the list gets no
 * adapter and stays empty.
 */
package com.garreno.app.ui.lesson.quiz.quiz_intro

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RecyclerOnlyBinding
import com.garreno.app.base.BaseFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import app.lesson.detail.LessonDetailAdapter

class QuizIntroFragment : BaseFragment() {
    private var lesson: Lesson? = null
    private var adapter: LessonDetailAdapter? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed lookup; older versions cast with as?, which gives null
        // when the type is wrong.
        arguments?.let { arg ->
            lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getParcelable("lesson", Lesson::class.java)
            } else {
                arg.getParcelable<Parcelable>("lesson") as? Lesson
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in the base class's field, so it has to be cast back to reach root
        // and recyclerView.
        viewBinding = RecyclerOnlyBinding.inflate(inflater, container)
        return (viewBinding as RecyclerOnlyBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lesson?.let {
            // Uses the inherited config and sessionManager, with the favorite request state set to
            // NORMAL.
            adapter = LessonDetailAdapter(null, config, sessionManager, LessonDetailAdapter.FavoriteRequestState.NORMAL)
            (viewBinding as RecyclerOnlyBinding).recyclerView.adapter = adapter
            // The list always holds exactly one item, built from the lesson.
            adapter?.submitList(arrayListOf(LessonDetailItem(it)))
        }
    }
}
