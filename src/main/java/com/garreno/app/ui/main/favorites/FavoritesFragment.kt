/*
 * Shows the user's favorite lessons in a list. It observes a Resource stream from the view model
 * and switches between the loading, error, empty and list views. The adapter calls back into
 * openLesson and removeFavorite. Loading starts when the view is created and again on each retry
 * press.
 */
package com.garreno.app.ui.main.favorites

import lessons.adapters.FavoritesAdapter
import lessons.adapters.FavoritesCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import com.garreno.persistence.model.Lesson
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils

class FavoritesFragment : BaseFragment(), FavoritesCallback {

    companion object

    /**
     * The adapter is created with the fragment itself as its callback and lives as long as the
     * fragment, not its view.
     */
    var adapter = FavoritesAdapter(this)

    private val viewModel: FavoritesViewModel by viewModel()

    /**
     * Throws if viewBinding is null or a different binding type, so use only after onCreateView.
     */
    val binding
        get() = viewBinding as DownloadsFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enters along the Y axis forward and returns backward, each over 300 ms.
        val enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }
        this.enterTransition = enterTransition

        val returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
        this.returnTransition = returnTransition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(this, binding.appBar.toolbar, getString(R.string.my_list_screen_title))

        binding.emptyLayout.emptyErrorTitle.text = getString(R.string.favorites_empty_title)
        binding.emptyLayout.emptyErrorMsg.text = getString(R.string.favorites_empty_message)
        binding.emptyLayout.emptyErrorAnim.setImageResource(R.drawable.empty_lessons)

        // The same 120dp bottom padding keeps the loading, empty and error states visually
        // aligned.
        binding.loadingHolder.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))
        binding.emptyLayout.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))
        binding.errorHolder.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))

        binding.favoriteList.adapter = adapter
        binding.favoriteList.itemAnimator = DefaultItemAnimator()

        // Each status shows at most one of the loading, error or empty views; any other status
        // leaves the views unchanged.
        viewModel.favoriteLessons.observe(viewLifecycleOwner, LiveDataFunctionObserver {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.loadingHolder.root.visibility = View.GONE
                    binding.errorHolder.root.visibility = View.GONE
                    adapter.submitList(it.data)
                    // A null list counts as empty, so the empty layout appears on success with no
                    // data.
                    binding.emptyLayout.root.visibility = if (it.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                Resource.Status.LOADING -> {
                    binding.loadingHolder.root.visibility = View.VISIBLE
                    binding.errorHolder.root.visibility = View.GONE
                    binding.emptyLayout.root.visibility = View.GONE
                }
                Resource.Status.ERROR -> {
                    binding.loadingHolder.root.visibility = View.GONE
                    binding.errorHolder.root.visibility = View.VISIBLE
                    binding.emptyLayout.root.visibility = View.GONE
                }
                else -> {
                }
            }
        })
        // The removal result is observed without any handling; the list is already updated locally
        // in removeFavorite.
        viewModel.removeResult.observe(viewLifecycleOwner, LiveDataFunctionObserver {
        })

        binding.errorHolder.errorBtnRetry.setOnClickListener { viewModel.loadFavoriteLessons() }
        viewModel.loadFavoriteLessons()
    }

    /**
     * Nothing happens if no main fragment is found.
     */
    fun openLesson(lesson: Lesson) {
        val mainFragment = findMainFragment()
        mainFragment?.handleAction(lesson.action, lesson = lesson)
    }

    /**
     * The row is removed from the adapter and the toast shown before the view model request. A
     * failed removal does not restore the row here.
     */
    fun removeFavorite(idToRemove: Int) {
        adapter.removeLessonById(idToRemove)
        Toast.makeText(requireContext(), getString(R.string.lesson_removed_from_favorites), Toast.LENGTH_SHORT).show()
        viewModel.removeFavorite(idToRemove.toString())
    }
}
