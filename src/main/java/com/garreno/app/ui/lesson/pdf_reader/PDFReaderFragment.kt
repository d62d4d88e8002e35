/*
 * Shows a lesson PDF page by page. It either opens a file already on disk or asks the view model
 * to download one, and then observes the resulting path. Opening is posted to a main-thread
 * handler; the view model keeps the file descriptor and the PdfRenderer, and a
 * PageThumbnailAdapter built on that renderer feeds a ViewPager2. Page-change callbacks keep the
 * page counter, the next arrow and the reading progress up to date. An orientation listener is
 * enabled in onResume and removed in onStop, together with any pending render.
 */
package com.garreno.app.ui.lesson.pdf_reader

import android.content.pm.ActivityInfo
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import databinding.PdfReaderFragmentBinding
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import pdfreader.PDFReaderFragmentArgs
import pdfreader.PageThumbnailAdapter
import pdfreader.PdfPageListener
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.util.AppUtils

class PDFReaderFragment : BaseFragment(), PdfPageListener {
    val navArgs: PDFReaderFragmentArgs by navArgs()
    val binding: PdfReaderFragmentBinding
        get() = viewBinding as PdfReaderFragmentBinding
    val viewModel: PDFReaderViewModel by viewModel()
    /**
     * Null until renderPdf opens a file successfully; the arrow checks below treat null as having
     * no next page.
     */
    var pageAdapter: PageThumbnailAdapter? = null
        private set
    private var orientationListener: PdfOrientationListener? = null
    /**
     * Holds every callback that renderPdf registers, so rendering again first unregisters the old
     * ones instead of stacking duplicates.
     */
    private val pageChangeCallbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()
    /**
     * Runs on the main looper; openPdf posts rendering here, and onStop drops anything still
     * pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val lesson by lazy { navArgs.lesson }

    companion object {
        @JvmStatic
        fun getLesson(fragment: PDFReaderFragment) = fragment.lesson
    }

    /**
     * Stays -1 until the pager reports its first selected page.
     */
    var currentPage: Int = -1

    /** The last reading progress sent, in tens of percent. */
    var currentProgress: Int = -1

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created.
     */
    private val materialDialogLauncherExoPlayer =
        registerForActivityResult(StartActivityForResult(), PdfReaderResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val duration = 300L
        // Uses forward motion when entering and backward motion when returning, both lasting 300
        // ms.
        enterTransition = MaterialSharedAxis(0, true).apply {
            this.duration = duration
        }
        returnTransition = MaterialSharedAxis(0, false).apply {
            this.duration = duration
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = PdfReaderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        pageAdapter?.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun onResume() {
        super.onResume()
        // onStop nulls the listener, so each resume after a stop builds and enables a fresh one.
        if (orientationListener == null) {
            orientationListener = PdfOrientationListener(this, requireContext())
            orientationListener?.enable()
        }
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun onStop() {
        // Removes a renderPdf that is still queued, so it cannot touch the views after the
        // fragment stops.
        handler.removeCallbacksAndMessages(null)
        orientationListener?.disable()
        orientationListener = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.descriptionLayout.tvDescription as TextView).text = getString(R.string.open_file_failed)


        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            PdfReaderBackCallback(this)
        )
        binding.errorLayout.btnRetry.setOnClickListener { retryDownload() }
        binding.drawer.setOnClickListener {
            if (binding.drawerPanel.isShown) {
                binding.drawerPanel.visibility = View.GONE
            } else {
                binding.drawerPanel.visibility = View.VISIBLE
            }
        }
        binding.drawerArrow.setOnClickListener {
            openDrawer()
        }

        // A null path from the view model hides the description and shows the error layout with
        // its retry button.
        viewModel.getPdfPath().observe(viewLifecycleOwner) { path ->
            path?.let {
                openPdf(it)
            } ?: run {
                binding.descriptionLayout.layoutDescription.visibility = View.GONE
                binding.errorLayout.root.visibility = View.VISIBLE
            }
        }
        viewModel.getSeenLessonResult().observe(viewLifecycleOwner) { result ->

        }

        setupToolbar(this, binding.appBar.toolbar, navArgs.title.toString())

        lesson?.favorite?.let { viewModel.setFavorite(it) }

        // A download_status of 3 means the file is read from disk: the attachment's filePath for
        // attachments, the download_path otherwise. A missing file shows the error dialog, and any
        // other status starts a download.
        if (navArgs.downloadItem?.download_status == 3) {
            if (navArgs.isAttachment) {
                val mPath = navArgs.attachment?.filePath
                if (File("${mPath}").exists()) {
                    openPdf("$mPath")
                } else {
                    showOpenError()
                }
            } else {
                if (File("${navArgs.downloadItem?.download_path}").exists()) {
                    openPdf("${navArgs.downloadItem?.download_path}")
                } else {
                    showOpenError()
                }
            }
        } else {
            downloadPdf()
        }
    }

    private fun downloadPdf() {
        // Prefers the pdfUrl argument and falls back to the lesson's file; when both are null,
        // nothing is requested and no error is shown.
        val mPath = if (navArgs.pdfUrl != null) {
            navArgs.pdfUrl
        } else {
            if (lesson != null) lesson?.file else null
        }
        mPath?.let {
            viewModel.downloadPDF(it)
        }
    }

    private fun openPdf(path: String) {
        // A zero delay still defers rendering to a later main-loop pass, which keeps it
        // cancellable from onStop.
        handler.postDelayed({ renderPdf(path) }, 0L)
    }

    private fun renderPdf(path: String) {
        binding.errorLayout.root.visibility = View.GONE
        binding.descriptionLayout.layoutDescription.visibility = View.GONE
        binding.pdfrecyler.apply {
            clipToPadding = false
            clipChildren = false
            // Reapplies the pager's page transform after clipping is switched off.
            requestTransform()
        }

        // Any failure to open or parse the file shows the dialog and returns before an adapter is
        // built.
        try {
            val file = File(path)
            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            viewModel.setParcelFileDescriptor(fd)
            // The renderer reads from the descriptor stored in the view model, so both objects
            // live there.
            viewModel.setPdfRenderer(PdfRenderer(viewModel.getParcelFileDescriptor()!!))

        } catch (e: Exception) {
            showOpenError()
            return
        }


        pageAdapter = PageThumbnailAdapter(
            viewModel.getPdfRenderer()!!,
            requireContext(),
            AppUtils.getScreenWidth(requireActivity()),
            this
        )

        binding.pdfrecyler.adapter = pageAdapter
        binding.plusTv.visibility = View.VISIBLE
        binding.plusTv.text = "1 / ${viewModel.getPdfRenderer()?.pageCount}"
        // The arrow shows only when another page follows. With 5 pages, currentItem 3 gives 4 < 5,
        // so it is visible; currentItem 4 gives 5 < 5, so it is invisible.
        binding.drawerArrow.visibility =
            if (pageAdapter != null && binding.pdfrecyler.currentItem + 1 < pageAdapter!!.itemCount) View.VISIBLE else View.INVISIBLE

        // Reports reading progress (seen percent) and the back/next buttons per page.
        pageChangeCallbacks.forEach { binding.pdfrecyler.unregisterOnPageChangeCallback(it) }
        pageChangeCallbacks.clear()
        binding.pdfrecyler.registerOnPageChangeCallback(PdfPageChangeListener(this).also { pageChangeCallbacks.add(it) })
        // This callback records currentPage and refreshes the "n / total" counter and the arrow on
        // each selected page.
        binding.pdfrecyler.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                binding.plusTv.text = "${position + 1} / ${viewModel.getPdfRenderer()?.pageCount}"
                binding.drawerArrow.visibility =
                    if (pageAdapter != null && binding.pdfrecyler.currentItem + 1 < pageAdapter!!.itemCount) View.VISIBLE else View.INVISIBLE
            }
        }.also { pageChangeCallbacks.add(it) })
    }

    private fun openDrawer() {
        // Moves one page forward with smooth scrolling, but never past the last page.
        if (pageAdapter != null && binding.pdfrecyler.currentItem + 1 < pageAdapter!!.itemCount) {
            binding.pdfrecyler.setCurrentItem(binding.pdfrecyler.currentItem + 1, true)
        }
    }

    private fun retryDownload() {
        // Shows the description layout again while the download is requested a second time.
        binding.descriptionLayout.layoutDescription.visibility = View.VISIBLE
        downloadPdf()
    }

    private fun showOpenError() {
        (requireActivity() as MainActivity).checkInvalidDownloads()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.couldnt_open))
            .setMessage(getString(R.string.pdf_cant_be_displayed))
            .setPositiveButton(getString(R.string.keepit)) { _, _ ->

            }
            .show()
    }
}
