/*
 * Lets a signed-in user edit their profile name, phone number and photo, and delete their account.
 * A photo comes from the gallery or the camera, is copied or written into a temporary file held on
 * the view model, resized, and uploaded at once through postUpload. The returned server file name
 * is kept in uploadedFile and sent with the name and phone when Save calls postUserChange. Results
 * of upload, save and delete come back as Resource states observed in onViewCreated, which drive
 * the progress views, snackbars and navigation. The temporary photo files are deleted through
 * clearTempImages before each new pick, on camera failure, after a successful save and before
 * going back.
 */
package com.garreno.app.ui.main.edit_profile

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import com.garreno.app.databinding.EditProfileFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.utils.views.countryCodePicker.CountryCodePickerView
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import constants.ImageConstants as AppConfig
import country.CountryUtil
import logging.AppLogger as DebugLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.util.addAfterTextChangedListener
import app.util.loadImageFile
import app.util.loadImageResource
import app.util.loadImageUrl
import java.io.File

class EditProfileFragment : BaseFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val viewModel: EditProfileViewModel by viewModel()

    val binding: EditProfileFragmentBinding
        get() = viewBinding as EditProfileFragmentBinding

    /**
     * Lazy, so getString runs only on first use, once the fragment has a context. The returned
     * bottom-sheet option is matched against these two entries, so their order fixes which action
     * runs.
     */
    private val dialogOptions by lazy {
        arrayOf(
            BottomSheetDialogOption(1, getString(R.string.select_from_gallery), R.drawable.ic_image),
            BottomSheetDialogOption(2, getString(R.string.take_photo), R.drawable.ic_camera),
        )
    }
    /**
     * Server file name from the last successful upload, sent as the user image on save; null means
     * no new photo is sent.
     */
    private var uploadedFile: String? = null
    /**
     * Resized local file being uploaded; on upload success it is shown in userImg.
     */
    private var pendingImage: File? = null
    private var fullPhone: String? = null
    private var language: String? = null
    /**
     * Starts true and is then set from the phone picker's validity flag; saveProfile submits only
     * while it is true.
     */
    private var canSubmit: Boolean = true

    // Launchers
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) handleSelectedImage(uri)
    }

    /**
     * The camera writes into the Uri that launchCamera built from viewModel.imageFile, so that
     * same file is what gets resized here.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            pendingImage = viewModel.imageFile?.let { AppUtils.resizeImage(it, requireContext(), AppConfig.PROFILE_IMG_MAX_WIDTH) }
            uploadPendingImage()
        } else clearTempImages()
    }

    /**
     * Only the first entry of permissions is requested; a grant opens the source sheet, a denial
     * only shows a message.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) showImageSourceDialog()
        else Snackbar.make(binding.userImg, getString(R.string.edit_profile_permission_denied), Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listen for the option picked in the bottom sheet
        setFragmentResultListener("request_key_bottom_dialog") { _, bundle ->

            val result = if (bundle.containsKey("BottomSheetDialogOption")) {
                // The typed getParcelable exists only from API 33; older devices use the untyped
                // call, and the as? cast turns a value of another type into null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("BottomSheetDialogOption",
                        BottomSheetDialogOption::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
            } else null

            // React to the option returned from the sheet
            result?.let { selectedAction ->
                when (selectedAction) {
                    // Matched by equality, so an option that equals neither entry does nothing.
                    dialogOptions[0] -> { // Choose from gallery
                        launchGalleryPicker()
                    }
                    dialogOptions[1] -> { // Take photo
                        launchCamera()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding only casts viewBinding, so it is usable only after this assignment.
        viewBinding = EditProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(this, binding.appBar.toolbar, getString(R.string.edit_profile_screen_title))
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, EditProfileBackCallback(this))

        binding.nameEdt.addAfterTextChangedListener(binding.nameLayout) {}

        initListeners()

        val user = appViewModel.user
        //set current values
        binding.phoneComposeView.disposeComposition()

        // The stored user country wins; the device country is used only when the user has none.
        var countryCode = user?.country ?: CountryUtil.getDeviceCountryCode(requireContext())
        val nationality = CountryUtil.getCountries().find { it.cCodes.equals(countryCode, true) }
        // Unknown countries fall back to Brazil
        if (nationality == null) {
            countryCode = "br"
        }
        // The dial code also falls back when the matched country has a blank phone code, while
        // countryCode keeps the matched value.
        val countryDial = nationality?.countryPhoneCode?.takeIf { it.isNotBlank() } ?: "+55"
        val countryPair = Pair(countryCode, countryDial)

        binding.phoneComposeView.setContent {
            CountryCodePickerView(
                selectedCode = countryPair.second,
                selectedCountry = countryPair.first,
                initialLocal = user?.localPhoneNumber ?: "",
                onValueChange = { code, phone, lang, isValid ->
                    fullPhone = if (phone.isNotBlank()) code + phone else phone
                    language = lang
                    canSubmit = isValid
                }
            )
        }

        // The name and photo are filled only for a logged-in user; the button text changes only
        // when an image URL exists.
        if(appViewModel.isLoggedIn()) {
            binding.nameEdt.setText(appViewModel.user?.name)
            if (!appViewModel.user?.image.isNullOrEmpty()) {
                binding.userImg.loadImageUrl(appViewModel.user?.image.toString(), failImage = R.drawable.ic_default_profile)
                binding.changePhotoBtn.text = getString(R.string.change_photo)
            }
        }

        viewModel.responseUpload.observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.SUCCESS ->{
                    // A success without a file name is handled as a failure: the pending file
                    // reference and any earlier upload name are dropped.
                    if (it.data?.file.isNullOrEmpty()){
                        uploadedFile = null
                        pendingImage = null
                        binding.progressUpload.visibility = View.GONE

                        val snackbar = Snackbar.make(binding.userImg, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.userImg.context, R.color.errorTheme))
                        snackbar.setTextColor(ContextCompat.getColor(binding.userImg.context, R.color.white))
                        snackbar.show()
                    }else{
                        binding.progressUpload.visibility = View.GONE
                        // Only after the server accepted the file is the local image shown, so the
                        // preview never shows an unsaved photo.
                        pendingImage?.let { binding.userImg.loadImageFile(it) }
                        uploadedFile = it.data?.file
                    }
                }
                Resource.Status.LOADING ->{
                    binding.progressUpload.visibility = View.VISIBLE
                }
                Resource.Status.ERROR ->{
                    binding.progressUpload.visibility = View.GONE
                    // On a failed upload the default image replaces whatever was shown, and no
                    // earlier upload is sent.
                    uploadedFile = null
                    binding.userImg.loadImageResource(R.drawable.ic_default_profile)
                    val snackbar = Snackbar.make(binding.userImg, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.userImg.context, R.color.errorTheme))
                    snackbar.setTextColor(ContextCompat.getColor(binding.userImg.context, R.color.white))
                    snackbar.show()
                }
            }
        }

        viewModel.responseChange.observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.SUCCESS ->{

                    // The returned user replaces the shared one before leaving, so earlier screens
                    // read the new data.
                    appViewModel.setUser(it.data as User?)
                    clearTempImages()
                    // The response is logged only while at least one logger is registered.
                    if (DebugLogger.loggerCount() > 0) {
                        DebugLogger.log(it.data.toString())
                    }
                    // An empty bundle under this key tells the listening screen that the profile
                    // changed.
                    setFragmentResult(
                        "request_key_edit_profile", bundleOf())
                    navController.navigateUp()

                }
                Resource.Status.LOADING ->{
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }
                Resource.Status.ERROR ->{
                    binding.loadingLayout.root.visibility = View.GONE
                    // The server message is used when present, else the generic error text.
                    val errorMsg = if(!it.error?.errorMsg.isNullOrEmpty()) it.error?.errorMsg.toString() else getString(R.string.error_generic_msg)
                    val snackbar = Snackbar.make(binding.loadingLayout.root, errorMsg, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(
                        binding.loadingLayout.root.context,
                        R.color.errorTheme))
                    snackbar.setTextColor(ContextCompat.getColor(
                        binding.loadingLayout.root.context,
                        R.color.white))
                    snackbar.show()
                }

            }

        }

        viewModel.deleteResponse.observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.SUCCESS ->{
                    // The account is gone: its session ends with it.
                    sessionManager.logout()
                    (requireActivity() as MainActivity).checkInvalidDownloads()

                    val getString = getString(R.string.delete_account_success_msg)
                    // When a main fragment is found, the snackbar is anchored to its bottom
                    // navigation so it is not hidden behind it.
                    val customBottomNavigation = (findMainFragment())?.binding?.bottomNavigationView
                    val snackbar = Snackbar.make(binding.root, getString, Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(
                        binding.root.context,
                        R.color.infoTheme))
                    snackbar.setActionTextColor(ContextCompat.getColor(
                        binding.root.context,
                        R.color.whiteText))
                    snackbar.setTextColor(ContextCompat.getColor(
                        binding.root.context,
                        R.color.whiteText))
                    // Clears the action button background so it does not show a filled shape.
                    snackbar.view.findViewById<Button>(MaterialR.id.snackbar_action)?.background = null
                    customBottomNavigation?.let { snackbar.setAnchorView(it) }
                    snackbar.show()

                    // Inside the main fragment the user is sent to tab 1; otherwise the app
                    // navigates to the global home destination.
                    if(findMainFragment() != null){
                        findMainFragment()?.selectTab(1)
                    }else
                        navigateSafely(this, navController, EditProfileFragmentDirections.actionGlobalNavHome())
                }
                Resource.Status.LOADING ->{
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }
                Resource.Status.ERROR ->{
                    binding.loadingLayout.root.visibility = View.GONE
                    val errorMsg = if(!it.error?.errorMsg.isNullOrEmpty()) it.error?.errorMsg.toString() else getString(R.string.error_generic_msg)
                    val customBottomNavigation = (findMainFragment())?.binding?.bottomNavigationView
                    val snackbar = Snackbar.make(binding.loadingLayout.root, errorMsg, Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(
                        binding.loadingLayout.root.context,
                        R.color.errorTheme))
                    snackbar.setActionTextColor(ContextCompat.getColor(
                        binding.loadingLayout.root.context,
                        R.color.whiteText))
                    snackbar.setTextColor(ContextCompat.getColor(
                        binding.loadingLayout.root.context,
                        R.color.whiteText))
                    snackbar.view.findViewById<Button>(MaterialR.id.snackbar_action)?.background = null
                    customBottomNavigation?.let { snackbar.setAnchorView(it) }
                    snackbar.show()
                }

            }

        }



    }

    /**
     * Both the photo area and the change-photo button lead to the same permission check.
     */
    private fun initListeners() = with(binding) {

        photoLayout.setOnClickListener {
            onPhotoClicked()
        }

        changePhotoBtn.setOnClickListener {
            onPhotoClicked()
        }

        saveBtn.setOnClickListener {
            saveProfile()
        }

        deleteAccountBtn.setOnClickListener {
            showDeleteConfirmationDialog()
        }

        deleteAccountInfoBtn.setOnClickListener {
        }

    }


    /**
     * Works on a fresh temporary file: earlier ones are deleted first, then the picked content is
     * copied, resized and uploaded.
     */
    private fun handleSelectedImage (uri: Uri){
        try {
            clearTempImages()
            viewModel.imageFile = (AppUtils.createImageFile(requireContext()))

            // If the resolver returns no stream, nothing is copied or uploaded and no message
            // appears.
            requireContext().contentResolver.openInputStream(uri)?.let { input ->
                viewModel.imageFile?.let { AppUtils.copyStreamToFile(input, it) }
                pendingImage = viewModel.imageFile?.let { AppUtils.resizeImage(it, requireContext(), AppConfig.PROFILE_IMG_MAX_WIDTH) }
                uploadPendingImage()
            }
        } catch (e: Exception) {
            // Any failure while creating, copying or resizing the file ends in the generic error
            // snackbar.
            val snackbar = Snackbar.make(binding.userImg, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.userImg.context, R.color.errorTheme))
            snackbar.setTextColor(ContextCompat.getColor(binding.userImg.context, R.color.white))
            snackbar.show()
        }
    }

    /**
     * With permission the source sheet opens at once; otherwise the request result decides whether
     * it opens.
     */
    private fun onPhotoClicked() =
        if (hasPermissions(permissions)) showImageSourceDialog()
        else permissionLauncher.launch(permissions.first())

    /**
     * Old temporary files are removed before a new one is made for the camera to fill.
     */
    private fun launchCamera() {
        clearTempImages()
        viewModel.imageFile = (AppUtils.createImageFile(requireContext()))
        viewModel.imageFile?.let {
            // The authority is the package name plus ".fileprovider", so it must match the
            // FileProvider authority the app declares.
            val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", it)
            cameraLauncher.launch(uri)
        }
    }

    private fun launchGalleryPicker() = galleryLauncher.launch("image/*")


    private fun uploadPendingImage() {
        // A null or missing file stops here with a file-not-found message, so postUpload is called
        // only with an existing file.
        if (pendingImage == null || !pendingImage!!.exists()) {
            val snackbar = Snackbar.make(binding.userImg, getString(R.string.file_not_found_error), Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.userImg.context, R.color.errorTheme))
            snackbar.setTextColor(ContextCompat.getColor(binding.userImg.context, R.color.white))
            snackbar.show()
            return
        }
        pendingImage?.let {
            // Both the first argument and type are "profile" for this upload.
            viewModel.postUpload(RequestFileUpload("profile",(it), type =  "profile"))
        }
    }

    private fun saveProfile() {
        binding.nameLayout.error = null
        var isValid = true

        // Checks run in order and only the first failing one reports: upload still running, then
        // empty name, then the phone picker's validity.
        if(binding.progressUpload.isVisible){
            val snackbar = Snackbar.make(binding.progressUpload,
                getString(R.string.input_last_image_uploading_error), Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.progressUpload.context, R.color.errorTheme))
            snackbar.setTextColor(ContextCompat.getColor(binding.progressUpload.context, R.color.white))
            snackbar.show()
            isValid = false
        }else if(binding.nameEdt.text.toString().isEmpty()){
            binding.nameLayout.error = getString(R.string.input_name_empty_error)
            isValid = false
        }else{
            isValid = canSubmit
        }

        if (isValid){
            AppUtils.hideKeyboard(requireActivity())

            // The country is sent only with a non-blank phone; with no phone it is null. A photo
            // is sent only when uploadedFile is set.
            viewModel.postUserChange(User(name = binding.nameEdt.text.toString(), image = uploadedFile, localPhoneNumber = fullPhone, country = if(fullPhone.isNullOrBlank()) null  else language))
        }
    }

    /** Asks before deleting the account; confirming starts the delete request. */
    private fun showDeleteConfirmationDialog() = AppUtils.showConfirmDialog(requireContext(),
        getString(R.string.confirm_action_title), getString(R.string.confirm_action_message),
        getString(R.string.confirm_action_positive), getString(R.string.button_cancel)) { viewModel.resetDeleteData() }

    private fun showImageSourceDialog() {
        // The sheet shows dialogOptions; the chosen option returns through the result listener
        // registered in onCreate.
        val direction = EditProfileFragmentDirections.actionEditProfileFragmentToBottomSheetDialogFragment(
            BottomSheetDialogRequest(
                2,
                getString(R.string.edit_profile_photo_dialog_title),
                getString(R.string.edit_profile_photo_dialog_msg),
                dialogOptions)
        )

        navigateSafely(this, navController, direction)
    }

    // The steps of EditProfileResultCallback, on the fragment's own members.
    fun handleImageFile(file: File?) { pendingImage = file }
    /**
     * Public entry points that hand each step to the fragment's private methods.
     */
    fun onImageHandled() = uploadPendingImage()
    fun onTakePhotoFailed() = clearTempImages()
    fun onPermissionsGranted() = showImageSourceDialog()
    fun handlePickedImage(uri: Uri) = handleSelectedImage(uri)

    /** Before EditProfileBackCallback pops the screen: the photo files it made are no longer needed. */
    fun beforeNavigateBack() = clearTempImages()

    /**
     * Deletes both files before clearing the references; after this no temporary photo is tracked
     * until a new one is created.
     */
    fun clearTempImages() {
        viewModel.imageFile?.delete()
        pendingImage?.delete()
        viewModel.imageFile = (null)
        pendingImage = null
    }

}
