/*
 * Shows the downloaded items of one product, taken from the navigation arguments, as a list. Once
 * the view exists it sets the toolbar title, fills the empty-state texts, pads the state layouts
 * and attaches the adapter. It then starts a coroutine that gets LiveData of downloads from
 * DownloadManager2 and feeds each non-null list to the adapter, switching the empty layout on or
 * off. The fragment is also the adapter's action listener, so item actions come back to playLesson
 * or openDownloadItem.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsByProductFragmentBinding
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import downloads.DownloadActionListener
import downloads.DownloadsByProductAdapter
import downloads.DownloadsByProductFragmentArgs
import app.util.openFile
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils.dpToPx

class DownloadsByProductFragment : BaseFragment(), DownloadActionListener {

    /**
     * Works only after onCreateView has assigned viewBinding; the non-null cast throws if it holds
     * anything else.
     */
    val binding get() = viewBinding as DownloadsByProductFragmentBinding
    /**
     * Built once per fragment instance with this fragment as listener, then attached again to each
     * new view's RecyclerView.
     */
    val adapter = DownloadsByProductAdapter(this)
    private val navArgs by navArgs<DownloadsByProductFragmentArgs>()
    private val viewModel: DownloadsSeenLessonViewModel by viewModel()
    private var savedPosition: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewBinding = DownloadsByProductFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any?.toString() turns a null name into the text "null" rather than failing.
        val titleAlbum = navArgs.product.product_name.toString()
        setupToolbar(this, binding.appBar.toolbar, titleAlbum)
        binding.layoutEmpty.tituloEmpty.text = getString(R.string.downloads_empty)
        binding.layoutEmpty.descripcionEmpty.text = getString(R.string.descarga_te_faltan_cursos)
        binding.layoutEmpty.imagenEmpty.setImageResource(R.drawable.img_se_vienen_cursos)
        // Each of the three state layouts gets 120 dp of bottom padding, converted to pixels by
        // dpToPx.
        binding.layoutError.root.setPadding(0, 0, 0, dpToPx(120))
        binding.layoutEmpty.root.setPadding(0, 0, 0, dpToPx(120))
        binding.layoutLoading.root.setPadding(0, 0, 0, dpToPx(120))
        binding.recyclerView.adapter = adapter

        // getDownloadsByProduct is a suspend call, so the observer is registered from a coroutine
        // tied to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            observeDownloads()
        }
        viewModel.getSeenLessonResponse().observe(viewLifecycleOwner) { }
    }

    private suspend fun observeDownloads() {
        val context = requireContext()
        // A missing product id falls back to 0, so the query still runs instead of throwing.
        val productId = navArgs.product.product_id ?: 0

        val downloads = DownloadManager2.getDownloadsByProduct(productId, context)
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        downloads.observe(viewLifecycleOwner) { downloadItems ->
            if (downloadItems != null) {
                adapter.submitList(downloadItems)
                // An empty list shows the empty layout; a list of three items hides it.
                binding.layoutEmpty.root.visibility = if (downloadItems.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun playLesson(downloadItem: DownloadItem) {
        val lesson = downloadItem.toLesson()

        // The lesson is opened as a copy whose first property is cleared
        findMainFragment()?.openLesson(
                lesson = lesson.copy(null)
        )
    }

    override fun openDownloadItem(downloadItem: DownloadItem) {
        openFile(requireContext(), File(downloadItem.download_path.toString()))
    }

    companion object {
        /**
         * Lets other code store a position on a given instance and read it back later; it starts
         * at 0.
         */
        @JvmStatic fun setSavedPosition(fragment: DownloadsByProductFragment, position: Int) {
            fragment.savedPosition = position
        }

        @JvmStatic fun getSavedPosition(fragment: DownloadsByProductFragment) = fragment.savedPosition
    }

}
