/*
 * Resolves which lesson to open, has the view model load its data on every resume, and routes the
 * lesson by its action type. onCreate tries a string id argument first, then a parcelable "Lesson"
 * argument, then the navigation args. The id from that lesson goes to getLessonData, and the items
 * LiveData is observed through a LessonResultObserver that is given this fragment. openLesson then
 * moves on to the next screen, opens a browser, or returns a fragment result and pops itself.
 * Detail-bound lessons first have their description saved to the local database on the IO
 * dispatcher.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.fragment.args.GetLessonFragmentArgs
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentGetLessonBinding
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.CommunityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class GetLessonFragment : BaseFragment() {

    private val viewModel by viewModel<GetLessonViewModel>()

    /**
     * Set once in onCreate; onResume reads its id to choose what to load.
     */
    private var lesson: Lesson? = null

    private val args: GetLessonFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSharedAxisXEnterReturn()
        val lessonIdString = arguments?.getString("lesson_id_string")
        
        // Lesson passed by id as a string
        val manualId = lessonIdString?.toIntOrNull()
        // A string that doesn't parse, such as "abc", gives null and falls through to the
        // parcelable lookup. A lesson built here carries only its id.
        if (manualId != null) {
            lesson = Lesson(id = manualId)
            return
        }
        
        // Lesson passed as a parcelable argument
        val bundle = arguments
        if (bundle != null) {
             // On API 33 and later the typed getParcelable is used. Older versions use the untyped
             // call with a safe cast, so a value of another type yields null.
             val lessonFromBundle = if (Build.VERSION.SDK_INT >= 33) {
                 bundle.getParcelable("Lesson", Lesson::class.java)
             } else {
                 @Suppress("DEPRECATION")
                 bundle.getParcelable("Lesson") as? Lesson
             }
             if (lessonFromBundle != null) {
                 lesson = lessonFromBundle
                 return
             }
        }
        
        // Last fallback: the lesson from the navigation args, or a new one holding only
        // args.lessonId.
        lesson = args.lesson ?: Lesson(id = args.lessonId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setBinding(FragmentGetLessonBinding.inflate(inflater, container, false))
        return (viewBinding as FragmentGetLessonBinding).root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the data reloads when the user comes back to this screen. A
        // missing lesson or id is sent as 0.
        lifecycleScope.launch { viewModel.getLessonData(requireContext(), lessonId = lesson?.id ?: 0) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner, LessonResultObserver(this))
        // Observed with an empty callback, so nothing on screen reacts to the seen response.
        viewModel.seenResponse.observe(viewLifecycleOwner, FunctionObserver<Any?> {})
    }

    fun openLesson(lesson: Lesson?) {
        // A null lesson or action sends an empty bundle under the same key the else branch uses,
        // so the caller sees no "Lesson" entry.
        if (lesson?.action == null) {
            setFragmentResult("request_key_get_lesson", bundleOf())
            navController.popBackStack()
            return
        }
        when (lesson.action?.type) {
            "HTML" -> {
                goToLessonDetail(lesson)
            }

            "VIDEO" -> {
                // The detail screen plays it: streamed, or from its download.
                goToLessonDetail(lesson)
            }

            "EXTERNAL_URL" -> {
                // External links are logged and marked seen at 100 percent before opening. A null
                // id is sent as 0.
                analytics.logViewItem(lesson.id.toString(), "lesson")
                viewModel.markSeen(SeenRequest(lesson.id ?: 0, percent = 100f))
                val url = lesson.action?.url
                // Only true opens the browser, and that path pops this screen even when url is
                // null. Null or false goes to the in-app webview, and only when url is present.
                if (lesson.isToOpenInBrowser == true) {
                    if (url != null) {
                        CommunityNavigator.openUrl(requireActivity(), url)
                    }
                    navController.popBackStack()
                    
                } else if (url != null) {
                    navigateTo(navController, GetLessonToWebviewAction(url, false))
                }
            }

            "FILE" -> {
                goToLessonDetail(lesson)
            }

            "SOUND" -> {
                goToLessonDetail(lesson)
            }

            "QUIZ" -> {
                // Quizzes get the whole lesson directly, without the database insert.
                navigateTo(navController, GetLessonToQuizAction(lesson))
            }

            else -> {
                // Unknown action types are handed back to the caller.
                setFragmentResult("request_key_get_lesson", bundleOf("Lesson" to lesson))
                navController.popBackStack()
            }
        }
    }


    private fun goToLessonDetail(lesson: Lesson) {
        // Bound to the view lifecycle, so the insert and the navigation are cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val lessonDetailDao =
                MyDatabase.getDatabase(requireContext()).getLessonDetailDao()
            lessonDetailDao.insertLessonDetail(
                LessonDetail(
                    lesson.id,
                    lesson.description
                )
            )
            // Navigation switches back to the main thread and only runs after the insert returns.
            withContext(Dispatchers.Main) {
                // The first constructor property is cleared before handing the lesson on
                val destinationObject = lesson.copy(null)
                navigateTo(navController, GetLessonToLessonDetailAction(destinationObject, -1, downloadItem = viewModel.downloadItem))
            }
        }

    }

}
