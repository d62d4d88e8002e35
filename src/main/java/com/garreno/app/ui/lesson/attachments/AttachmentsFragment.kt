/*
 * Shows a lesson's attachments in a list and decides how each tapped attachment is opened. The
 * lesson and its optional download record come from the navigation arguments and are only read on
 * first use. Once the view exists, the lesson's attachments go to the adapter, and clicks come
 * back through the listener interface. PDF links that are not shared go to the PDF reader screen
 * through OpenPdfAction. Shared PDFs and every other file type go to openFile, which prefers a
 * local copy and otherwise opens the remote document.
 */
package com.garreno.app.ui.lesson.attachments

import navargs.AttachmentsFragmentArgs
import attachmentlist.AttachmentClickListener
import attachmentlist.AttachmentsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentAttachmentsBinding
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.transition.MaterialSharedAxis
import app.util.openFile
import app.navigation.CommunityNavigator
import java.io.File
import java.util.Locale

class AttachmentsFragment : BaseFragment(), AttachmentClickListener {
    private val adapter = AttachmentsAdapter(this)
    private val navArgs by navArgs<AttachmentsFragmentArgs>()
    private val lesson: Lesson by lazy {
        // The `!!` throws if the arguments carry no lesson, and because the value is lazy that
        // happens on first access, in onViewCreated.
        navArgs.lesson!!
    }
    private val downloadItem: DownloadItem? by lazy {
        navArgs.downloadItem
    }

    // Download status 3 marks a lesson whose download has finished.
    private val isLessonDownloaded: Boolean by lazy {
        // With no download item this is false, so every attachment is treated as remote.
        downloadItem?.download_status == 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSharedAxisXEnterReturn()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in the base class field and cast back to
        // FragmentAttachmentsBinding below, so it must be set before onViewCreated runs.
        viewBinding = FragmentAttachmentsBinding.inflate(inflater, container)
        return (viewBinding as FragmentAttachmentsBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: MaterialToolbar = (viewBinding as FragmentAttachmentsBinding).appBar.toolbar
        setupToolbar(toolbar, getString(R.string.attachments_screen_title))
        with(viewBinding as FragmentAttachmentsBinding) {
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = DefaultItemAnimator()
            // The adapter is attached before the list is submitted, so the first list appears
            // through the animator set just above.
            adapter.submitList(lesson.attachments)
        }
    }

    // Opens the downloaded local copy when there is one, otherwise the remote file.
    private fun openFile(attachment: Attachment) {
        if (isLessonDownloaded && !attachment.filePath.isNullOrEmpty()) {
            attachment.filePath?.let { filePath ->
                val file = File(filePath)
                // This calls the utility openFile taking a context and a File, not this method; a
                // false return means the local file could not be opened, and the code then falls
                // back to the remote URL.
                if (!openFile(requireContext(), file)) {
                    // With no remote URL either, the tap does nothing.
                    attachment.file?.let { CommunityNavigator.openDocument(requireActivity(), it) }
                }
            }
        } else {
            attachment.file?.let { CommunityNavigator.openDocument(requireActivity(), it) }
        }
    }

    override fun onAttachmentClicked(attachment: Attachment) {
        // The extension comes from the remote URL string and is lowercased so that, for example,
        // "notes.PDF" gives "pdf" and takes the reader branch.
        val extension =
            MimeTypeMap.getFileExtensionFromUrl(attachment.file.toString()).lowercase(
                Locale.getDefault()
            )
        when (extension) {
            "pdf" -> {
                // The transitions are set only on this branch, just before leaving, so that the
                // exit slides forward along X and the return slides back, 300 ms each.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                    duration = 300
                }
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                    duration = 300
                }
                // share is nullable, so only an explicit true opens the file directly; null or
                // false goes to the reader.
                if (attachment.share == true) {
                    openFile(attachment)
                } else {
                    navigateTo(
                        navController,
                        OpenPdfAction(
                            attachment,
                            if (isLessonDownloaded) downloadItem else null,
                            lesson,
                            attachment.title,
                            attachment.file
                        )
                    )
                }
            }
            else -> {
                openFile(attachment)
            }
        }
    }
}
