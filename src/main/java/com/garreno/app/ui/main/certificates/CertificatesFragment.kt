/*
 * Shows a list of certificates and downloads and opens one on request. onViewCreated attaches the
 * adapter, registers three LiveData observers and asks the view model for the list, whose status
 * switches among the content, error and loading views. When the adapter calls removeCertificate,
 * the item's selection is set to false, a 30 s restore is queued on the main-thread handler with
 * the uuid's interned string as token, and the download starts. The downloadEnded observer
 * restores the item at once and drops that queued restore, while downloadDone supplies a path that
 * is opened and then reset to null.
 */
package com.garreno.app.ui.main.certificates

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.certificates.list.CertificateActionListener
import app.certificates.list.CertificateAdapter
import databinding.DownloadsFragmentBinding
import app.util.AppUtils
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.certificates.model.Certificate
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.transition.MaterialSharedAxis
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CertificatesFragment : BaseFragment(), CertificateActionListener {

    private val viewModel: CertificatesViewModel by viewModel()
    /**
     * Built when the fragment is constructed, with this fragment as its action listener, so it is
     * reused if the view is recreated.
     */
    private val adapter = CertificateAdapter(this)
    /**
     * Bound to the main looper so the delayed restores run on the UI thread, where the adapter may
     * be touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 300 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 300 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewBinding is kept as a general type; requireBinding casts it back for use below.
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            this,
            toolbar = requireBinding().appBar.toolbar,
            title = getString(R.string.certificates_screen_title)
        )

        // Extra bottom padding for the error state
        requireBinding().errorState.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))

        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.itemAnimator = DefaultItemAnimator()

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        lifecycleScope.launch {
            observeCertificates()
            observeCertificateFile()
            observeCertificateToRemoveLoading()
        }

        (requireBinding().loadingState.retryButton as MaterialButton).setOnClickListener { refreshCertificates() }
        // The first load; the retry button repeats this same request.
        viewModel.requestCertificates()
    }

    override fun removeCertificate(certificate: Certificate) {
        val url = certificate.url
        val uuid = certificate.uuid

        // A certificate lacking a url or uuid is ignored, leaving its state unchanged.
        if (url != null && uuid != null) {
            adapter.updateSelection(uuid, false)
            // Restores the item's state after 30 s (30_000 ms) unless a download failure clears
            // this item's pending callback first.
            handler.postAtTime({ setCertificateLoading(uuid) }, uuid.intern(), SystemClock.uptimeMillis() + 30_000)

            // The view model reports the end through downloadEnded with this uuid, which lets the
            // observer below restore the item before the 30 s run out.
            viewModel.downloadCertificate(url, uuid)
        }
    }

    private fun refreshCertificates() {
        viewModel.requestCertificates()
    }

    /**
     * Called both by the delayed callback and by the downloadEnded observer, and both set the flag
     * back to true.
     */
    private fun setCertificateLoading(uuid: String) {
        adapter.updateSelection(uuid, true)
    }

    private fun observeCertificates() {
        viewModel.certificatesResult.observe(viewLifecycleOwner) {
            when (it.status) {
                // Each status shows exactly one of the content, error and loading containers and
                // hides the other two.
                Resource.Status.SUCCESS -> {
                    requireBinding().errorState.root.visibility = View.GONE
                    requireBinding().loadingState.root.visibility = View.GONE
                    requireBinding().contentState.visibility = View.VISIBLE
                    adapter.submitList(it.data)
                }

                Resource.Status.ERROR -> {
                    requireBinding().errorState.root.visibility = View.VISIBLE
                    requireBinding().loadingState.root.visibility = View.GONE
                    requireBinding().contentState.visibility = View.GONE
                }

                Resource.Status.LOADING -> {
                    requireBinding().errorState.root.visibility = View.GONE
                    requireBinding().loadingState.root.visibility = View.VISIBLE
                    requireBinding().contentState.visibility = View.GONE
                }
            }
        }
    }

    private fun observeCertificateFile() {
        viewModel.downloadDone.observe(viewLifecycleOwner) {
            // A null path, as after the reset below, gives a null file, so nothing is opened.
            val file = it?.let { filePath -> File(filePath) }

            if(file != null) {
                AppUtils.openFile(requireContext(), file)
                // Handled: a new view observer (after a rotation) must not open the file again.
                viewModel.downloadDone.value = null
            }
        }
    }

    private fun observeCertificateToRemoveLoading() {
        viewModel.downloadEnded.observe(viewLifecycleOwner) { uuid ->
            if (uuid != null) {
                setCertificateLoading(uuid)
                // Passing this uuid as the token removes only this certificate's pending 30 s
                // restore; other certificates' restores stay scheduled.
                handler.removeCallbacksAndMessages(uuid.intern())
                // Clearing the value means an observer attached to a recreated view sees null and
                // does nothing.
                viewModel.downloadEnded.value = null
            }
        }
    }

    private fun requireBinding(): DownloadsFragmentBinding {
        // The cast fails if viewBinding is null or another binding type, so this works only after
        // onCreateView has set it.
        return viewBinding as DownloadsFragmentBinding
    }
}
