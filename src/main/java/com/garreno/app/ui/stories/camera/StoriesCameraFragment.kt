/*
 * Runs a CameraX stories camera that shows a preview and captures photos on tap or video on long
 * press, then navigates to a preview screen with the saved MediaStore URI. A media picker is
 * offered as an alternative source. The provider, selector and use cases are shared fields that
 * are rebuilt on every call to bindCameraProvider; they stay null until the provider future
 * completes, so captures before then do nothing. limitedLevelSupported chooses the binding
 * strategy. If true, preview, image and video are bound together. Otherwise only preview is bound,
 * and the tap or long-press handler swaps in the needed capture use case just before capturing.
 */
package com.garreno.app.ui.stories.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentStoriesCameraBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.common.util.concurrent.ListenableFuture
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import common.DefaultViewModel

class StoriesCameraFragment : BaseFragment() {

    /**
     * Replaced with a new instance on every startCamera; while null, takePhoto returns without
     * capturing.
     */
    private var imageCapture: ImageCapture? = null

    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * A non-null value means a recording is active. startRecording treats it as a toggle: it stops
     * the recording when set and starts one when null.
     */
    private var recording: Recording? = null

    /**
     * Stays null until the first startCamera picks one. toggleCamera flips it, and rebinding keeps
     * the user's choice.
     */
    private var cameraSelector: CameraSelector? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    /**
     * Assigned only from bindToLifecycle in startCamera and used for tap-to-focus. It stays null,
     * or keeps its previous value, when binding throws.
     */
    private var camera: Camera? = null

    private val viewModel by viewModel<DefaultViewModel>()
    /**
     * Posts the delayed focus-circle hide on the main thread. Its callbacks are cleared on each
     * new touch and in onStop.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so the activity's CameraManager is queried only on first use after attach. The result
     * is then fixed for the fragment's lifetime.
     */
    private val limitedLevelSupported by lazy { isLimitedLevelSupported() }

    val binding: FragmentStoriesCameraBinding
        get() = viewBinding as FragmentStoriesCameraBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A Bundle returns 0 for a missing int key, so the id is null only when there are no
        // arguments at all.
        viewModel.setSelectedTagId(arguments?.getInt("selected_tag_id_param"))

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * started, as the Activity Result API requires.
     */
    private val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val selectedUri = result.data?.data

            // A cancelled pick has no data URI and is ignored. A picked item is always passed as
            // not from the front camera.
            if (selectedUri != null) {
                openPreview(selectedUri, false)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentStoriesCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        // Drops a pending hideFocusCircle so it cannot touch the view after the fragment stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindCameraProvider()

        binding.storiesBackBtn.setOnClickListener {
            navController.popBackStack()
        }

        // Taps are ignored while the button is INVISIBLE.
        binding.captureBtn.setOnTapListener {
            if (binding.captureBtn.visibility != View.INVISIBLE) {
                try {
                    // Below LIMITED level, only preview plus one capture use case is bound at a
                    // time, so video is unbound before image capture is bound.
                    if (!limitedLevelSupported) {
                        cameraProvider?.unbind(videoCapture)
                        // The !! throws if the provider is not ready yet. The catch below turns
                        // that, and any bind failure, into a snackbar.
                        cameraProvider?.bindToLifecycle(this, cameraSelector!!, preview, imageCapture)
                    }

                    takePhoto()
                } catch (e: Exception) {
                    binding.viewFinder.snackBarError(getString(R.string.error_generic_msg))
                }
            }
        }

        binding.switchCameraBtn.setOnClickListener { view ->
            toggleCamera(view)
        }

        binding.viewFinder.setOnTouchListener { touchedView, event ->
            handleFocusTouch(touchedView, event)
        }

        // A long press starts a recording only when none is active, swapping image capture for
        // video capture on lower-level devices.
        binding.captureBtn.setOnLongPressListener {
            if (recording == null) {
                try {
                    if (!limitedLevelSupported) {
                        cameraProvider?.unbind(imageCapture)
                        cameraProvider?.bindToLifecycle(this, cameraSelector!!, preview, videoCapture)
                    }

                    startRecording()
                } catch (e: Exception) {
                    binding.viewFinder.snackBarError(getString(R.string.error_generic_msg))
                }
            }
        }

        // When the button reports finish during a recording, startRecording takes its stop branch.
        binding.captureBtn.setFinishListener {
            if (recording != null) {
                startRecording()
            }
        }

        binding.galleryBtn.setOnClickListener {
            // Android 13 and later use the system photo picker. Older versions use the document
            // picker limited to image and video MIME types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickImagesLauncher.launch(Intent(MediaStore.ACTION_PICK_IMAGES))
            } else {
                pickImagesLauncher.launch(
                    Intent(Intent.ACTION_GET_CONTENT)
                        .setType("*/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                )
            }
        }
    }

    /**
     * When no tag id is stored, -1 is passed to the preview action.
     */
    fun openPreview(uri: Uri, isFrontCameraRecording: Boolean) {
        navigate(
            navController,
            StoriesCameraToPreviewAction(
                uri.toString(),
                viewModel.getSelectedTagId() ?: -1,
                isFrontCameraRecording,
            )
        )
    }

    /**
     * Delivered on the main executor passed to start() in startRecording. Start hides navigation
     * controls; Finalize restores them.
     */
    private fun onVideoRecordEvent(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Start -> {
                binding.switchCameraBtn.visibility = View.GONE
                binding.galleryBtn.visibility = View.GONE
                binding.captureBtn.setRecording(true)
                binding.storiesBackBtn.visibility = View.GONE
            }

            is VideoRecordEvent.Finalize -> {
                // On success the front-camera flag is true whenever the selector is not
                // DEFAULT_BACK_CAMERA.
                if (!event.hasError()) {
                    val msg = "Video capture succeeded: ${event.outputResults.outputUri}"

                    if (AppLogger.treeCount() > 0) AppLogger.log(msg)

                    val isBackCameraSelected = cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
                    openPreview(event.outputResults.outputUri, !isBackCameraSelected)
                } else {
                    // On error the recording is closed and cleared so a new long press can start
                    // one.
                    recording?.close()
                    recording = null
                }

                showCaptureControls()
            }
        }
    }

    private fun toggleCamera(view: View) {
        if (binding.switchCameraBtn.visibility != View.INVISIBLE) {
            // Front switches to back; back or null switches to front. bindCameraProvider then
            // rebuilds every use case for the new selector.
            cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }

            bindCameraProvider()

            view.animate()
                .rotationBy(180f)
                .setDuration(400)
                .start()
        }
    }

    private fun startRecording() {
        // Returns silently until startCamera has created the video use case.
        val videoCapture = this.videoCapture ?: return
        val directory = Environment.DIRECTORY_MOVIES

        // This is the stop branch. Controls are restored here immediately rather than waiting for
        // the Finalize event.
        if (recording != null) {
            recording?.stop()
            showCaptureControls()
            recording = null
            return
        }

        // The millisecond timestamp keeps display names distinct between recordings.
        val name = "video_${System.currentTimeMillis()}"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")

            // The RELATIVE_PATH column exists only from API 29, so older versions use MediaStore's
            // default location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Video.Media.RELATIVE_PATH, directory)
            }
        }

        val mediaStoreOutput = MediaStoreOutputOptions.Builder(
            requireContext().contentResolver,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ).setContentValues(contentValues)
            .build()

        // Audio is recorded only when RECORD_AUDIO is already granted; otherwise the recording is
        // video-only. No permission request is made here.
        recording = videoCapture.output.prepareRecording(requireContext(), mediaStoreOutput).run {
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                withAudioEnabled()
            } else {
                this
            }
        }.start(ContextCompat.getMainExecutor(requireContext()), ::onVideoRecordEvent)
    }

    private fun takePhoto() {
        // Returns silently until startCamera has created the image use case.
        val imageCapture = this.imageCapture ?: return
        val directory = Environment.DIRECTORY_PICTURES

        val name = "camera_${System.currentTimeMillis()}"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, directory)
            }
        }

        val metadata = ImageCapture.Metadata().apply {
            // Front-camera shots are saved flagged as mirrored horizontally. Back-camera shots are
            // not.
            isReversedHorizontal = cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
        }

        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                requireContext().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            .setMetadata(metadata)
            .build()

        // The save result goes to StoriesCameraCaptureCallback on the main thread.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            StoriesCameraCaptureCallback(this)
        )
    }

    /**
     * Undoes the Start branch of onVideoRecordEvent.
     */
    private fun showCaptureControls() {
        binding.captureBtn.setRecording(false)
        binding.switchCameraBtn.visibility = View.VISIBLE
        binding.galleryBtn.visibility = View.VISIBLE
        binding.storiesBackBtn.visibility = View.VISIBLE
    }

    private fun bindCameraProvider() {
        // The provider is obtained asynchronously, and startCamera runs on the main thread once
        // the future is done. Each call rebuilds everything.
        ProcessCameraProvider.getInstance(requireContext()).also { cameraProviderFuture ->
            cameraProviderFuture.addListener(
                {
                    startCamera(cameraProviderFuture)
                },
                ContextCompat.getMainExecutor(requireContext())
            )
        }
    }

    private fun startCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Called from the future's completion listener, so get() returns without blocking.
        cameraProvider = cameraProviderFuture.get()

        imageCapture = ImageCapture.Builder().apply {
            // Requests a 720x1280 target; CameraX may choose the nearest supported size.
            setTargetResolution(Size(720, 1280))
        }.build()

        videoCapture = VideoCapture.withOutput(
            Recorder.Builder().apply {
                // Prefers HD; if it is unavailable, CameraX tries higher qualities first, then
                // lower ones.
                setQualitySelector(QualitySelector.from(Quality.HD, FallbackStrategy.higherQualityOrLowerThan(Quality.HD)))
            }.build()
        )

        preview = Preview.Builder()
            .apply {
                // Preview rotation is fixed at ROTATION_90 regardless of display rotation.
                setTargetRotation(Surface.ROTATION_90)
            }
            .build()
            .apply {
                setSurfaceProvider(binding.viewFinder.surfaceProvider)
            }

        // Keeps the camera chosen by the user when the provider is bound again
        if (cameraSelector == null) {
            // Back is preferred over front. When neither exists, the exception is thrown outside
            // the try below and is not caught here.
            cameraSelector = when {
                cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true -> CameraSelector.DEFAULT_BACK_CAMERA
                cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true -> CameraSelector.DEFAULT_FRONT_CAMERA
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }
        }

        try {
            // Unbinding first is needed because fresh use case objects were just created and the
            // previous ones may still be bound.
            cameraProvider?.unbindAll()

            // LIMITED or better binds all three use cases at once. Otherwise only preview is
            // bound, and a capture use case is added per gesture.
            camera = if (limitedLevelSupported) {
                cameraProvider?.bindToLifecycle(
                    this,
                    cameraSelector!!,
                    preview,
                    imageCapture,
                    videoCapture,
                )
            } else {
                cameraProvider?.bindToLifecycle(
                    this,
                    cameraSelector!!,
                    preview
                )
            }
        } catch (exception: Exception) {
            binding.viewFinder.snackBarError(getString(R.string.error_generic_msg))
        }

        // The capture button is shown even if binding failed; capture handlers then show the error
        // snackbar.
        binding.captureBtn.visibility = View.VISIBLE
        // The switch button appears only when both default cameras exist, e.g. hidden on a device
        // with only a back camera.
        binding.switchCameraBtn.visibility =
            if (cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true &&
                cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleFocusTouch(view: View, event: MotionEvent): Boolean {
        // DOWN centres the focus circle on the touch. UP focuses and meters at that point, then
        // hides the circle after 500 ms.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancels the hide from a previous tap so a new circle is not hidden early.
                handler.removeCallbacksAndMessages(null)

                // Subtracting half the view's size centres it. A touch at x=300 with a 100-pixel
                // circle places it at x=250.
                binding.focusView.x = event.x - binding.focusView.width / 2
                binding.focusView.y = event.y - binding.focusView.height / 2
                binding.focusView.visibility = View.VISIBLE
            }

            MotionEvent.ACTION_UP -> {
                val point: MeteringPointFactory = binding.viewFinder.meteringPointFactory
                val afPoint = point.createPoint(event.x, event.y)
                val afAe = FocusMeteringAction.Builder(afPoint)
                    .build()

                val cameraControl = camera?.cameraControl
                // Does nothing while no camera is bound.
                cameraControl?.startFocusAndMetering(afAe)

                handler.postDelayed(::hideFocusCircle, 500)
            }

            else -> {
                // Moves, cancels and other actions are reported as not consumed.
                view.performClick()
                return false
            }
        }

        return true
    }

    // True when every camera reaches at least the LIMITED hardware level
    private fun isLimitedLevelSupported(): Boolean {
        val cameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // all() over an empty id list returns true. Any single camera below LIMITED makes the
        // result false.
        return cameraManager.cameraIdList.all { cameraId ->
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val sortedLevels = intArrayOf(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
            )
            // The !! throws if the characteristic is absent.
            val deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!

            if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                return@all true
            }
            // The array is ordered LEGACY, LIMITED, FULL. LEGACY matches first and returns false.
            // Any other level reaches LIMITED and returns true, e.g. FULL gives true.
            for (level in sortedLevels) {
                if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) return@all true
                if (level == deviceLevel) return@all false
            }
            false
        }
    }

    private fun hideFocusCircle() {
        binding.focusView.visibility = View.INVISIBLE
    }

    /**
     * Shows a long-duration snackbar anchored to this view, using the app's snackbar colours.
     */
    private fun View.snackBarError(message: String) {
        val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_background))
        snackbar.setTextColor(ContextCompat.getColor(context, R.color.snackbar_text))
        snackbar.show()
    }
}
