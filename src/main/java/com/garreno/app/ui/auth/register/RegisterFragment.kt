/*
 * Runs the sign-up screen. It collects name, email, password, optional coupon and phone, lets the
 * user pick or shoot a profile picture, and registers through RegisterViewModel. For the picture,
 * checkTermsAndPickImage checks the terms checkbox and permissions, and showImageSourceSheet opens
 * a bottom sheet. The chosen option comes back through the result listener set in onCreate and
 * starts either the gallery picker or the camera; the file is then resized and uploaded, and the
 * server's file name is kept. onRegisterClicked builds a RegisterRequest from the fields and that
 * name, while LiveData observers set field errors, upload progress and the final session update.
 * The raw image file is held in viewModel.profileImageFile and the resized one in
 * profileImageFile; both are deleted before each new pick and after a successful registration.
 */
package com.garreno.app.ui.auth.register

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.RegisterFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.utils.views.countryCodePicker.CountryCodePickerView
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestFileUpload
import com.google.android.material.snackbar.Snackbar
import constants.ImageConstants
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.addAfterTextChangedListener
import app.util.AppUtils.copyStreamToFile
import app.util.createImageFile
import app.util.hideKeyboard
import app.util.loadImageFile
import app.util.AppUtils
import app.util.resizeImage
import app.validation.MaskTextWatcher as InputTextWatcher
import java.io.File
import com.google.android.material.R as MaterialR

/**
 * sessionManager, config, navController, permissions, hasPermissions, setupToolbar, navigateSafely
 * and viewBinding are used here but not declared in this class.
 */
class RegisterFragment : BaseFragment() {

    /**
     * Last language reported by the country code picker; it is sent only when phoneNumber is not
     * blank.
     */
    private var language: String? = null
    val viewModel: RegisterViewModel by viewModel()
    /**
     * Country code and local number joined as plain strings, e.g. "+44" and "7700" give "+447700";
     * null until the picker first calls back.
     */
    private var phoneNumber: String? = null
    /**
     * Casts the base class's viewBinding, so it works only after onCreateView has assigned it.
     */
    val binding: RegisterFragmentBinding get() = viewBinding as RegisterFragmentBinding
    /**
     * The resized local copy that is uploaded and, once the upload succeeds, shown in userImg;
     * viewModel.profileImageFile holds the unresized source.
     */
    private var profileImageFile: File? = null
    /**
     * Server-side file name from a successful upload; it becomes RegisterRequest.image, and null
     * means no picture is sent.
     */
    private var uploadedFileName: String? = null
    /**
     * Overwritten by the picker's isValid flag and passed to validateRequest; it starts true until
     * the picker first reports.
     */
    private var termsAgreed: Boolean = true

    /**
     * Built lazily so getString runs only once the fragment has a context. The order matters: the
     * result listener in onCreate treats index 0 as gallery and index 1 as camera, matching by
     * equals.
     */
    private val cameraOptions: Array<BottomSheetDialogOption> by lazy {
        arrayOf(
            BottomSheetDialogOption(
                1,
                getString(R.string.camera_gallery_option),
                R.drawable.ic_camera_gallery
            ),
            BottomSheetDialogOption(
                2,
                getString(R.string.take_photo),
                R.drawable.ic_camera
            )
        )
    }

    // ActivityResult contracts
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { handlePickedImage(it) }
        }

    /**
     * TakePicture writes into the URI made in onProfileUploadRequested, that is
     * viewModel.profileImageFile; on success that file is resized into profileImageFile and
     * uploaded, while a cancelled capture changes nothing here.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                profileImageFile = viewModel.profileImageFile?.resizeImage(requireContext(), ImageConstants.PROFILE_IMG_MAX_WIDTH)
                startProfileUpload()
            }
        }

    /**
     * The sheet opens only if every requested permission was granted; a single denial leaves the
     * screen as it is, with no message.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.all { it.value }) showImageSourceSheet()
        }

    /**
     * Static helpers that let the back and result callbacks reach this fragment's private members.
     */
    companion object {
        const val INITIAL_INDEX = 0

        /** Back from the form (RegisterBackCallback): the typed fields and the uploaded picture are dropped. */
        @JvmStatic
        fun clearFormFields(fragment: RegisterFragment) = with(fragment.binding) {
            // Only these four text fields are emptied; the checkbox, phone picker, avatar and
            // profileImageFile keep their state.
            listOf(nameEdt, emailEdt, passwordEdt, couponEdt).forEach { it.text?.clear() }
            fragment.uploadedFileName = null
        }

        // The steps of RegisterFragmentResultCallback, on the fragment's own members.
        fun applyProfileImage(fragment: RegisterFragment, file: File?) { fragment.profileImageFile = file }
        fun refreshProfileImage(fragment: RegisterFragment) = fragment.startProfileUpload()
        /**
         * A denied camera permission deletes both temp files, not just the references.
         */
        fun onCameraPermissionDenied(fragment: RegisterFragment) = fragment.clearProfileImage()
        fun openImagePicker(fragment: RegisterFragment) = fragment.showImageSourceSheet()
        fun onImageSelected(fragment: RegisterFragment, uri: Uri) = fragment.handlePickedImage(uri)
    }

    /**
     * Shared by the avatar and its subtitle. A picture can be chosen only after the terms box is
     * ticked; permissions are requested only when missing, and permissionLauncher's callback
     * continues at showImageSourceSheet.
     */
    private fun checkTermsAndPickImage() {
        if (!binding.agreeCheckBox.isChecked) {
            showErrorSnackbar(
                binding.registerBtn,
                getString(R.string.terms_acceptance_required_error)
            )
            // Bring the terms checkbox to the user's attention
            binding.scrollContainer.post { binding.agreeCheckBox.requestFocus() }
            return
        }

        if (hasPermissions(permissions)) {
            showImageSourceSheet()
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    /**
     * Files are deleted before the references are nulled, because afterwards they could no longer
     * be reached; if both fields point to the same path, the second delete just finds nothing.
     */
    private fun clearProfileImage() {
        // delete temp files
        viewModel.profileImageFile?.delete()
        profileImageFile?.delete()

        // null out references
        viewModel.profileImageFile = null
        profileImageFile = null
    }

    // ==== Image handling ===
    private fun showImageSourceSheet() {
        // Uses the same cameraOptions instance that the result listener in onCreate compares
        // against.
        val sheetRequest = BottomSheetDialogRequest(
            2,
            getString(R.string.profile_image_sheet_title),
            getString(R.string.profile_image_sheet_subtitle),
            cameraOptions
        )
        // The user's choice is awaited by the listener in onCreate under
        // "request_key_bottom_dialog".
        navigateSafely(
            this,
            navController,
            ActionRegisterFragmentToBottomSheetGridFragment(sheetRequest)
        )
    }

    /**
     * Uploads only when profileImageFile is set and exists on disk; a null field and a missing
     * file show the same file-not-found snackbar. The outcome arrives through
     * viewModel.responseUpload, observed in onViewCreated.
     */
    private fun startProfileUpload() {
        profileImageFile?.let { imageFile ->
            if (imageFile.exists()) {
                val request = RequestFileUpload(
                    "profile",
                    profileImageFile,
                    type = "profile"
                )
                viewModel.postUploadRequest(request)
            } else {
                showErrorSnackbar(
                    binding.userImg,
                    getString(R.string.file_not_found_error)
                )
            }
        } ?: run {
            showErrorSnackbar(
                binding.userImg,
                getString(R.string.file_not_found_error)
            )
        }
    }

    /**
     * The result listener is tied to the fragment's lifecycle rather than its view, so a choice
     * made while the view is recreated is still delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("request_key_bottom_dialog") { _, bundle ->
            val selectedOption =
                if (bundle.containsKey("BottomSheetDialogOption")) {
                    // API 33 added the typed getParcelable; older versions use the untyped call
                    // with as?, so a value of another type becomes null and is ignored.
                    if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(
                        "BottomSheetDialogOption",
                        BottomSheetDialogOption::class.java
                    ) else bundle.getParcelable<Parcelable>(
                        "BottomSheetDialogOption"
                    ) as? BottomSheetDialogOption
                } else null

            selectedOption?.let {
                // Any option that equals neither array entry falls through the when and does
                // nothing.
                when (it) {
                    cameraOptions[0] -> pickImageLauncher.launch("image/*")
                    cameraOptions[1] -> onProfileUploadRequested()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the base class's viewBinding so the binding getter can cast it back.
        viewBinding = RegisterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            this,
            binding.appBar.toolbar,
            getString(R.string.register_screen_title)
        )


        // A logged-in user only edits name and picture: email, password, phone picker and coupon
        // are hidden, the name is prefilled, and an existing avatar URL is loaded with the
        // change-picture caption.
        if (sessionManager.isLoggedIn()) {
            binding.emailLayout.visibility = View.GONE
            binding.composeContainer.visibility = View.GONE
            binding.passwordLayout.visibility = View.GONE
            binding.nameEdt.setText(sessionManager.user?.name)
            binding.couponLayout.visibility = View.GONE
            if (sessionManager.user?.image?.isNotEmpty() == true) {
                AppUtils.loadImageUrl(
                    binding.userImg,
                    sessionManager.user?.image.toString(),
                    null,
                    R.drawable.ic_user_placeholder,
                    true
                )
                binding.subtitleText.text = getString(R.string.change_profile_pic)
            }

        } else {
            // Guests see the coupon field only when activation coupons are enabled, and its hint
            // only when the hint text is non-empty.
            binding.couponLayout.isVisible = config.isActivationCouponEnabled()
            binding.couponSubtitle.isVisible = !config.getActivationHint().isNullOrEmpty()
            binding.couponSubtitle.text = config.getActivationHint()
        }
        // The terms and privacy values are formatted into an HTML string resource;
        // LinkMovementMethod below makes its links tappable.
        val hintText = getString(
            R.string.register_terms_hint,
            sessionManager.configs?.terms,
            sessionManager.configs?.privacy
        )
        // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the deprecated
        // one-argument overload.
        binding.hintText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(hintText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(hintText)
        }

        binding.hintText.movementMethod = LinkMovementMethod.getInstance()

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            RegisterBackCallback(this)
        )

        // Click listeners
        binding.subtitleText.setOnClickListener { checkTermsAndPickImage() }
        // The avatar and its subtitle go through the same terms and permission check.
        binding.userImg.setOnClickListener { checkTermsAndPickImage() }
        binding.registerBtn.setOnClickListener { onRegisterClicked() }

        // Input listeners
        binding.couponEdt.addTextChangedListener(InputTextWatcher(binding.couponEdt, 0))
        // The trailing lambdas are empty, so these calls add no per-field action beyond what
        // addAfterTextChangedListener does with the given layout.
        binding.couponEdt.addAfterTextChangedListener(binding.couponInputLayout) { }
        binding.nameEdt.addAfterTextChangedListener(binding.nameLayout) { }
        binding.emailEdt.addAfterTextChangedListener(binding.emailLayout) { }
        binding.passwordEdt.addAfterTextChangedListener(binding.passwordLayout) {}

        // Validation results
        viewModel.validationErrors.observe(viewLifecycleOwner) { errors ->
            if (errors.contains(viewModel.emailEmptyError)) {
                // Email shows at most one error, and the empty error wins over the invalid one;
                // each error is a pair whose second value is a string resource id.
                binding.emailLayout.error = getString(viewModel.emailEmptyError.second)
            } else if (errors.contains(viewModel.emailInvalidError)) {
                binding.emailLayout.error = getString(viewModel.emailInvalidError.second)
            } else {
                binding.emailLayout.error = null
            }

            if (errors.contains(viewModel.passwordEmptyError)) {
                binding.passwordLayout.error = getString(viewModel.passwordEmptyError.second)
            } else {
                binding.passwordLayout.error = null
            }
            if (errors.contains(viewModel.nameEmptyError)) {
                binding.nameLayout.error = getString(viewModel.nameEmptyError.second)
            } else {
                binding.nameLayout.error = null
            }
            if (errors.contains(viewModel.couponInvalidError)) {
                binding.couponInputLayout.error = getString(viewModel.couponInvalidError.second)
            } else {
                binding.couponInputLayout.error = null
            }
            // Upload-in-progress has no field of its own, so it appears as a snackbar.
            if (errors.contains(viewModel.uploadingError)) {
                showErrorSnackbar(
                    binding.registerBtn,
                    getString(viewModel.uploadingError.second)
                )
            }
            if (errors.contains(viewModel.termsNotAcceptedError)) {
                // The terms snackbar appears only when it is the sole error: with a missing email
                // plus unaccepted terms, only the email field error shows.
                if (errors.size == 1)
                    showErrorSnackbar(
                        binding.registerBtn,
                        getString(viewModel.termsNotAcceptedError.second)
                    )
            }
        }

        // LOADING makes progressUpload visible, and onRegisterClicked reads that visibility as the
        // upload-pending flag.
        viewModel.responseUpload.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> binding.progressUpload.visibility = View.VISIBLE
                Resource.Status.SUCCESS -> {
                    val responseFile = resource.data
                    // A success without a file name is handled like a failure: both references are
                    // dropped, the default avatar returns and a short dark snackbar is shown.
                    if (responseFile?.file.isNullOrEmpty()) {
                        uploadedFileName = null
                        profileImageFile = null
                        binding.progressUpload.visibility = View.GONE
                        AppUtils.loadImageResource(
                            binding.userImg,
                            R.drawable.ic_profile_default,
                            true
                        )
                        val anchor = binding.userImg
                        val snackbar = Snackbar.make(
                            anchor,
                            getString(R.string.error_generic_msg),
                            Snackbar.LENGTH_SHORT
                        )
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(anchor.context, R.color.dark_snackbar_bg)
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(anchor.context, R.color.snackbar_text)
                        )
                        snackbar.setTextColor(
                            ContextCompat.getColor(anchor.context, R.color.snackbar_text)
                        )
                        // Removes the action button's background; the ?. skips this if the view
                        // has no such child.
                        snackbar.view.findViewById<Button>(MaterialR.id.snackbar_action)?.background = null
                        snackbar.show()
                        binding.subtitleText.text = getString(R.string.upload_profile_pic)
                    } else {
                        binding.progressUpload.visibility = View.GONE
                        // The local resized file is shown instead of a remote URL, and the server
                        // name is kept for the register request.
                        profileImageFile?.let {
                            binding.userImg.loadImageFile(it)
                        }
                        val response = resource.data
                        uploadedFileName = response?.file
                        binding.subtitleText.text = getString(R.string.change_profile_pic)
                    }
                }

                // profileImageFile is kept, but uploadedFileName is cleared, so the register
                // request carries no image.
                Resource.Status.ERROR -> {
                    binding.progressUpload.visibility = View.GONE
                    uploadedFileName = null
                    AppUtils.loadImageResource(
                        binding.userImg,
                        R.drawable.ic_profile_default,
                        true
                    )
                    showErrorSnackbar(binding.userImg, getString(R.string.error_generic_msg))
                    binding.subtitleText.text = getString(R.string.upload_profile_pic)
                }

                else -> {}
            }
        }

        // Register response
        viewModel.registerResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> binding.progressLayout.visibility = View.VISIBLE
                // Stores the returned user, refreshes the activity's download preferences and
                // configs, deletes the temp images, then sends isRegistered=true under
                // "request_key_login" to the grandparent AuthFragment, if there is one.
                Resource.Status.SUCCESS -> {
                    sessionManager.setUser(resource.data)
                    // The user data is logged only when at least one logging tree is planted.
                    if (AppLogger.treeCount() > 0) {
                        AppLogger.log(resource.data.toString())
                    }
                    (requireActivity() as MainActivity).applyDownloadPreferences()
                    (requireActivity() as MainActivity).viewModel.toggleConfigs()
                    clearProfileImage()
                    ((parentFragment?.parentFragment as? AuthFragment))?.setFragmentResult(
                        "request_key_login",
                        bundleOf("isRegistered" to true)
                    )
                    // closeAuth runs only when the grandparent is an AuthFragment; otherwise this
                    // screen stays open with progressLayout visible.
                    if (parentFragment?.parentFragment is AuthFragment) (parentFragment?.parentFragment as? AuthFragment)?.closeAuth()
                }
                Resource.Status.ERROR -> {
                    binding.progressLayout.visibility = View.GONE
                    // A missing or empty server message falls back to the generic error string.
                    val errorMsg =
                        resource.error?.errorMsg?.takeIf { it.isNotEmpty() }
                            ?: getString(R.string.error_generic_msg)
                    showErrorSnackbar(
                        binding.progressLayout, errorMsg
                    )
                }

                else -> {}
            }
        }

        // disposeComposition drops any earlier composition on this container before setContent
        // installs a fresh picker.
        binding.composeContainer.apply {
            disposeComposition()
            setContent {
                // Every picker change overwrites phone, language and termsAgreed; the fourth value
                // sets termsAgreed, not the checkbox.
                CountryCodePickerView { countryCode, phone, lang, isValid ->
                    phoneNumber = (countryCode + phone)
                    language = lang
                    termsAgreed = isValid
                }
            }
        }
    }

    /**
     * Copies the chosen content URI into a new app file, resizes it into profileImageFile and
     * uploads it. If openInputStream returns null, nothing is resized or uploaded. Any exception
     * from creating, copying or resizing ends in a generic snackbar.
     */
    private fun handlePickedImage(uri: Uri) {
        try {
            // Deletes earlier temp files before the fields are overwritten.
            clearProfileImage()
            viewModel.profileImageFile = createImageFile(requireContext())
            requireContext().contentResolver.openInputStream(uri)
                ?.let { inputStream ->
                    viewModel.profileImageFile?.let {
                        copyStreamToFile(
                            inputStream, it
                        )
                    }
                    profileImageFile = viewModel.profileImageFile?.resizeImage(
                        requireContext(),
                        ImageConstants.PROFILE_IMG_MAX_WIDTH.toInt()
                    )
                    startProfileUpload()
                }
        } catch (e: Exception) {
            showErrorSnackbar(
                binding.userImg, getString(R.string.error_generic_msg)
            )
        }
    }

    /**
     * The camera writes into a fresh file exposed through the authority packageName +
     * ".fileprovider"; getUriForFile throws if the file lies outside that provider's configured
     * paths, and the launch is skipped if no file was created.
     */
    private fun onProfileUploadRequested() {
        clearProfileImage()
        viewModel.profileImageFile = createImageFile(requireContext())
        viewModel.profileImageFile?.let { file ->
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                file
            )
            takePhotoLauncher.launch(uri)
        }
    }

    /**
     * The email is trimmed but the name and password are not, and an empty coupon becomes null.
     * Language is dropped only for a blank phone: "" gives null, while a null phone still sends
     * the language, because null?.isBlank() == true is false.
     */
    private fun onRegisterClicked() {
        requireActivity().hideKeyboard()
        val coupon = binding.couponEdt.text.toString()
        val request = RegisterRequest(
            name = binding.nameEdt.text.toString(),
            email = binding.emailEdt.text.toString().trim(),
            password = binding.passwordEdt.text.toString(),
            image = uploadedFileName,
            terms_check_accepted = binding.agreeCheckBox.isChecked,
            voucher = coupon.takeIf { it.isNotEmpty() },
            consentPrivacy = binding.agreeCheckBox.isChecked,
            phone = phoneNumber,
            language = if (phoneNumber?.isBlank() == true) null else language
        )
        // A visible upload progress bar means an upload is still running; validateRequest receives
        // this flag.
        val isImageUploading = binding.progressUpload.visibility == View.VISIBLE

        // The request is posted only when validation passes; otherwise nothing is sent from here.
        if (viewModel.validateRequest(request, isImageUploading, termsAgreed)) {
            viewModel.postRegisterRequest(request)
        }
    }

    /**
     * Long snackbar in error colours, used for every error here except the empty-upload case,
     * which builds its own short, dark one.
     */
    private fun showErrorSnackbar(anchor: View, message: String) {
        val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(anchor.context, R.color.snackbar_error_bg)
        )
        snackbar.setTextColor(ContextCompat.getColor(anchor.context, R.color.snackbar_error_text))
        snackbar.show()
    }
}
