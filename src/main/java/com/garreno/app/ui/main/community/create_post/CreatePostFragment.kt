/*
 * Runs the screen for writing a community post: a description, a tag picked from a bottom sheet
 * and, optionally, an image from the gallery or the camera. A picked or captured image is copied
 * into a temp file, resized into imageFile and uploaded through the view model. The upload result
 * in responseUpload sets imageUrl and re-runs validateInput, which enables publishing.
 * onPublishClicked builds a CreatePostRequest, and the responseCreate observer hands the new post
 * back to the feed. Temp files live in viewModel.selectedFile and imageFile, and clearTempFiles
 * deletes them on back, on toolbar navigation, on successful publish and before each new
 * selection.
 */
package com.garreno.app.ui.main.community.create_post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.CreatePostFragmentBinding
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.RequestFileUpload
import com.google.android.material.snackbar.Snackbar
import constants.ImageConstants
import createpost.CreatePostFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import java.io.File

class CreatePostFragment : BaseFragment() {

    val args: CreatePostFragmentArgs by navArgs()
    /**
     * Starts as the navigation tag and is replaced by a choice in the tag sheet. Its id is sent
     * with the post and the tag itself is returned in the result bundle. A null value blocks
     * publishing only while tagInput is visible.
     */
    var selectedTag: CommunityTag? = null
    val viewModel: CreatePostViewModel by viewModel()
    /**
     * Holds the server's file value from a successful upload, not the preview url. If it is
     * non-null the post is sent as IMAGE. If it is null, publishing is blocked whenever args.type
     * contains IMAGE.
     */
    private var imageUrl: String? = null
    /**
     * Holds the file that AppUtils.resizeImage returns for the selected file. This is what gets
     * uploaded, and it is deleted by clearTempFiles or when an upload comes back without a file.
     */
    private var imageFile: File? = null

    // Tracks whether the incoming URI was already processed
    private var uriHandled = false

    /**
     * Clears old temp files, creates a new file, copies the URI's content into it, resizes it to
     * POST_IMG_MAX_WIDTH and uploads it. If openInputStream returns null, nothing is copied or
     * uploaded. Any exception along the way only shows the generic error snackbar.
     */
    private fun handlePickedImage(uri: Uri) {
        try {
            // Clearing first keeps an earlier selection's files from staying on disk once they are
            // replaced.
            clearTempFiles()
            viewModel.selectedFile = AppUtils.createImageFile(requireContext())

            requireContext().contentResolver.openInputStream(uri)?.let { inputStream ->
                viewModel.selectedFile?.let { file -> AppUtils.copyStreamToFile(inputStream, file) }

                imageFile = viewModel.selectedFile?.let {
                    AppUtils.resizeImage(
                        it, requireContext(),
                        ImageConstants.POST_IMG_MAX_WIDTH.toInt()
                    )
                }
                uploadSelectedImage()
            }
        } catch (_: Exception) {
            binding.postImage.makeSnackbar(getString(R.string.error_generic_msg))
        }
    }

    /**
     * This is the picker used below API 33. A null URI, which means the user cancelled, is
     * ignored.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { handlePickedImage(it) }
        }

    /**
     * TakePicture writes into the URI that launchCamera built from viewModel.selectedFile, so on
     * success the file already holds the photo and only needs resizing. On cancel or failure, the
     * empty file is deleted.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                imageFile = viewModel.selectedFile?.let {
                    AppUtils.resizeImage(
                        it, requireContext(),
                        ImageConstants.POST_IMG_MAX_WIDTH.toInt()
                    )
                }
                uploadSelectedImage()
            } else {
                clearTempFiles()
            }
        }

    /**
     * This launcher is used on API 33 and above with ACTION_PICK_IMAGES. Only a RESULT_OK result
     * that carries a data URI is handled.
     */
    private val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri -> handlePickedImage(uri) }
            }
        }

    /**
     * When the permission is granted, the media sheet opens right away. When it is denied, nothing
     * happens.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) showMediaSheet()
        }

    val binding: CreatePostFragmentBinding get() = viewBinding() as CreatePostFragmentBinding
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Lazy so that getString runs only once the fragment has a context. The bottom dialog listener
     * compares results with == against these two entries, so id 1 opens the gallery and id 2 the
     * camera.
     */
    private val cameraOptions by lazy {
        arrayOf(
            BottomSheetDialogOption(
                1,
                getString(R.string.select_from_photos),
                R.drawable.ic_select_photos
            ),
            BottomSheetDialogOption(
                2,
                getString(R.string.take_photo),
                R.drawable.ic_camera
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here rather than in onViewCreated, so a tag chosen later survives the view being
        // recreated.
        selectedTag = args.tag

        // Tag sheet result. The option's id is looked up in viewModel.tags, and ids not in that
        // list are ignored. Calling setText fires doAfterTextChanged, which refreshes the publish
        // button.
        setFragmentResultListener(REQUEST_CREATE_POST_TAGS) { _, bundle ->
            val option = bundle.getOption()

            if (option != null) {
                viewModel.tags?.find { it.id == option.id }?.let {
                    selectedTag = it
                    binding.tagEdt.setText(selectedTag?.name.toString())
                    AppUtils.hideKeyboard(requireActivity())
                }
            }
        }

        setFragmentResultListener(REQUEST_KEY_BOTTOM_DIALOG) { _, bundle ->
            val option = bundle.getOption()

            // Any option other than the two camera entries does nothing.
            when (option) {
                cameraOptions[0] -> launchImagePicker()
                cameraOptions[1] -> launchCamera()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CreatePostFragmentBinding.inflate(inflater, container, false)
        .also { setViewBinding(it) }.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. In edit mode it hides the loading overlay, and
        // otherwise it calls toggleTags.
        if (args.isEditMode) binding.loadingLayout.root.isVisible = false else viewModel.toggleTags()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBarLayout.toolbar, getString(R.string.new_post_screen_title))

        // Back press callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Deletes temp files before leaving. The callback is tied to viewLifecycleOwner,
                // so it goes away with the view.
                override fun handleOnBackPressed() {
                    clearTempFiles()
                    navController().popBackStack()
                }
            })

        binding.apply {
            appBarLayout.toolbar.setNavigationOnClickListener {
                clearTempFiles()
                navController().popBackStack()
            }
            cameraButton.setOnClickListener { onMediaClick() }
            pickButton.setOnClickListener { onMediaClick() }
            // Validates silently (showError false) so the button state follows the input without
            // any snackbars.
            descEdt.doAfterTextChanged { updatePublishButton(validateInput(false)) }
            tagEdt.doAfterTextChanged {
                updatePublishButton(validateInput(false))
            }

            // Focus opens the picker, then focus is cleared so the field does not stay focused. In
            // edit mode the tag cannot be changed.
            tagEdt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && !args.isEditMode) {
                    showTagPicker()
                    binding.tagEdt.clearFocus()
                }
            }

            tagEdt.setOnClickListener {
                if (!args.isEditMode) showTagPicker()
            }

            // With no key listener the field cannot be typed into, so its text changes only
            // through setText.
            tagEdt.keyListener = null
            publishBtn.setOnClickListener { onPublishClicked() }
            postImage.setOnClickListener { onMediaClick() }

            // The tags the member may post in fill the tag picker.
            @Suppress("UNCHECKED_CAST")
            (viewModel.responseTags as LiveData<Resource<Any>>).observe(viewLifecycleOwner, CreatePostStateObserver(this@CreatePostFragment))

            // The visibility of loadingUpload matters beyond display: validateInput treats it
            // being visible as an upload in progress. So each branch sets visibility before it
            // calls updatePublishButton.
            viewModel.responseUpload.observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.LOADING -> loadingUpload.isVisible = true
                    // A SUCCESS with an empty or null file value is treated as a failure. The
                    // preview is reset, the resized file is deleted and a snackbar is shown.
                    Resource.Status.SUCCESS -> if (it.data?.file.isNullOrEmpty()) {
                        imageUrl = null
                        imageFile?.delete()
                        imageFile = null
                        AppUtils.loadImageResource(postImage, R.drawable.img_placeholder)
                        loadingUpload.visibility = View.GONE
                        loadingUpload.makeSnackbar(getString(R.string.error_generic_msg))
                        updatePublishButton(validateInput(false))
                    } else {
                        loadingUpload.isVisible = false
                        it.data?.url?.let { url ->
                            AppUtils.loadImageUrl(
                                postImage,
                                url,
                                scaleType = ImageView.ScaleType.FIT_CENTER
                            )
                        }
                        // The file value, not the url, is what the post request sends as imageUrl.
                        // The url only feeds the preview.
                        imageUrl = it.data?.file
                        updatePublishButton(validateInput(false))
                    }

                    // On ERROR, imageFile is kept on disk, unlike the empty-file case above. It is
                    // deleted later by clearTempFiles.
                    Resource.Status.ERROR -> {
                        imageUrl = null
                        AppUtils.loadImageResource(postImage, R.drawable.img_placeholder)
                        loadingUpload.makeSnackbar(getString(R.string.error_generic_msg))
                        loadingUpload.isVisible = false
                        updatePublishButton(validateInput(false))
                    }

                    else -> {}
                }
            }

            viewModel.responseCreate.observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        clearTempFiles()
                        // The feed receives the created post under "post" and the chosen tag under
                        // KEY_NEW_POST_TAG, both under REQUEST_KEY_CREATE_POST.
                        setFragmentResult(
                            REQUEST_KEY_CREATE_POST, bundleOf(
                                "post" to it.data,
                                KEY_NEW_POST_TAG to selectedTag
                            )
                        )
                        // Back to the feed, which shows the new post.
                        navController().popBackStack(R.id.communityFragment, false)
                    }

                    Resource.Status.LOADING -> binding.loadingLayout.root.visibility = View.VISIBLE
                    Resource.Status.ERROR -> {
                        binding.loadingLayout.root.visibility = View.GONE
                        loadingLayout.root.makeSnackbar(getString(R.string.error_generic_msg))
                    }

                    else -> {}
                }
            }

            // The button starts disabled and dimmed, matching what updatePublishButton(false)
            // sets.
            publishBtn.isEnabled = false
            publishBtn.alpha = 0.35f

            // The tag field and its hint are shown here only when a tag arrives as an argument.
            args.tag?.let { tag ->
                tagEdt.setText(tag.name.toString())
                tagInput.hint = getString(R.string.post_tag_hint)
                tagInput.isVisible = true
            }

            // The media controls appear only when args.type contains IMAGE, the same condition
            // that makes an image required in validateInput.
            mediaLayout.isVisible = args.type.contains(TYPE_IMAGE)
            fixedLayout.isVisible = sessionManager.isAdmin()

            // Handle incoming URI only once
            if (args.uri != null && !uriHandled) {
                // The fragment instance outlives its view on the back stack, so onViewCreated can
                // run again. The flag keeps args.uri from being copied and uploaded a second time.
                args.uri?.let { handlePickedImage(it) }
                uriHandled = true
            }
        }
    }


    // The same steps under the names the orphan listeners use.
    fun onTagClicked() = showTagPicker()
    fun uploadImageTask() = uploadSelectedImage()
    fun handleImageUri(uri: Uri) = handlePickedImage(uri)
    fun setImageFile(file: File?) { imageFile = file }
    fun hideTags() { binding.tagInput.isVisible = false }
    fun prepareToLeave() = clearTempFiles()

    /**
     * Turns viewModel.tags into sheet options, or an empty array when the tags are null. The
     * choice comes back under REQUEST_CREATE_POST_TAGS and is handled in onCreate.
     */
    private fun showTagPicker() {
        val tags = viewModel.tags?.map { tag ->
            BottomSheetDialogOption(tag.id, tag.name.toString())
        }?.toTypedArray() ?: emptyArray()

        AppUtils.hideKeyboard(requireActivity())

        val bottomSheetDialogRequest = BottomSheetDialogRequest(
            dialog_type = DIFFERENT_RADIO_SELECTION,
            title = getString(R.string.select_tag_title),
            subtitle = getString(R.string.tag_desc),
            options = tags,
            requestCode = REQUEST_CREATE_POST_TAGS
        )
        showBottomSheet(navController(), BottomSheetDialogNavAction(bottomSheetDialogRequest))
    }

    /**
     * Unlike the tag picker, this request sets no requestCode. Its choice is handled by the
     * REQUEST_KEY_BOTTOM_DIALOG listener.
     */
    fun showMediaSheet() {
        val bottomSheetDialogRequest = BottomSheetDialogRequest(
            dialog_type = DIFFERENT_RADIO_SELECTION,
            title = getString(R.string.create_post),
            subtitle = getString(R.string.select_a_photo),
            options = cameraOptions
        )
        showBottomSheet(
            navController(),
            BottomSheetDialogNavAction(bottomSheetDialogRequest)
        )
    }

    /**
     * If galleryPermission is already granted, the sheet opens at once. Otherwise the permission
     * is requested, and permissionLauncher opens the sheet when it is granted.
     */
    fun onMediaClick() = when {
        isPermissionGranted(
            galleryPermission()
        ) -> showMediaSheet()

        else -> permissionLauncher.launch(galleryPermission())
    }

    private fun launchImagePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickImagesLauncher.launch(Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                type = "image/*"
            })
        } else pickImageLauncher.launch("image/*")
    }

    /**
     * Creates a fresh target file and passes it as a FileProvider URI whose authority is the
     * package name plus ".fileprovider". That authority has to match the provider declared in the
     * manifest. If createImageFile returns null, the camera is not launched.
     */
    private fun launchCamera() {
        clearTempFiles()
        viewModel.selectedFile = AppUtils.createImageFile(requireContext())
        viewModel.selectedFile?.also {
            takePhotoLauncher.launch(
                FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.fileprovider",
                    it
                )
            )
        }
    }

    private fun updatePublishButton(enable: Boolean) {
        binding.publishBtn.apply {
            isEnabled = enable
            alpha = if (enable) 1.0f else 0.35f
        }
    }

    /**
     * A file that no longer exists on disk shows a snackbar and skips the upload. Otherwise the
     * upload starts and its result arrives through responseUpload.
     */
    private fun uploadSelectedImage() {
        if (imageFile?.exists() == false) {
            binding.postImage.makeSnackbar(getString(R.string.file_not_found_error))
            return
        }
        viewModel.uploadFile(RequestFileUpload(UPLOAD_POST, imageFile, null, TAG_POST))
    }


    /**
     * The checks run in order, and only the first one that fails reports its message. For example,
     * a blank description during an upload shows only the description error. A description made
     * only of whitespace counts as empty.
     */
    private fun validateInput(showError: Boolean): Boolean = when {
        binding.descEdt.text.toString().trim().isEmpty() -> {
            if (showError) binding.publishBtn.makeSnackbar(getString(R.string.input_post_description_error))
            false
        }

        binding.loadingUpload.visibility == View.VISIBLE -> {
            if (showError) binding.publishBtn.makeSnackbar(getString(R.string.input_post_image_uploading_error))
            false
        }

        selectedTag == null && binding.tagInput.isVisible -> {
            if (showError) binding.publishBtn.makeSnackbar(getString(R.string.input_post_select_tag_error))
            false
        }

        // An image is required only when args.type contains IMAGE, and it must already be
        // uploaded, meaning imageUrl is set.
        args.type.contains(TYPE_IMAGE) && imageUrl == null -> {
            if (showError) binding.publishBtn.makeSnackbar(getString(R.string.input_post_image_error))
            false
        }

        else -> true
    }

    /**
     * The type is IMAGE whenever imageUrl is set and TEXT otherwise. The description is sent
     * untrimmed, and the tag is sent as its id string or null.
     */
    fun onPublishClicked() {
        if (!validateInput(true)) return
        AppUtils.hideKeyboard(requireActivity())

        CreatePostRequest(
            type = when {
                imageUrl != null -> TYPE_IMAGE
                else -> TYPE_TEXT
            },
            imageUrl = imageUrl,
            descriptionValue = binding.descEdt.text.toString(),
            tag = selectedTag?.id?.toString(),
            isAnonymous = binding.anonymousCheckBox.isChecked
        ).also {
            viewModel.createPost(it)
        }
    }

    /**
     * Deletes both files before clearing the references. It is harmless to call when both are
     * null.
     */
    fun clearTempFiles() {
        viewModel.selectedFile?.delete()
        imageFile?.delete()
        viewModel.selectedFile = null
        imageFile = null
    }

    /**
     * UPLOAD_POST and TAG_POST hold the same value but fill different fields of RequestFileUpload.
     */
    companion object {
        private const val DIFFERENT_RADIO_SELECTION = 2
        private const val REQUEST_CREATE_POST_TAGS = "request_create_post_tags"
        private const val REQUEST_KEY_BOTTOM_DIALOG = "request_key_bottom_dialog"
        private const val REQUEST_KEY_CREATE_POST = "request_key_create_post"
        private const val KEY_NEW_POST_TAG = "key_new_post_tag"
        private const val TYPE_IMAGE = "IMAGE"
        private const val TYPE_TEXT = "TEXT"
        private const val UPLOAD_POST = "post"
        private const val TAG_POST = "post"
    }
}

// Reads the option chosen in the bottom sheet dialog from a fragment result bundle
private fun Bundle.getOption(): BottomSheetDialogOption? {
    // Returns null if the key is absent. On API 33 and above it uses the typed getParcelable.
    // Older versions cast the untyped result with as?, so a value of another type also yields
    // null.
    if (!containsKey("BottomSheetDialogOption")) return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
    } else {
        getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
    }
}

private fun View.makeSnackbar(message: String) {
    // The snackbar is anchored on the given view and uses the app's snackbar colours for its
    // background and text.
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_background))
    snackbar.setTextColor(ContextCompat.getColor(context, R.color.snackbar_text))
    snackbar.show()
}
