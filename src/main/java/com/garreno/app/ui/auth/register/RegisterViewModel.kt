/*
 * Holds the register form's state. It validates a RegisterRequest into a list of keyed error
 * messages and turns posted register and upload requests into repository calls through switchMap.
 * The chosen profile image file is mirrored into the SavedStateHandle so it survives process
 * recreation. validateRequest and the post methods are independent calls.
 */
package com.garreno.app.ui.auth.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.R
import app.util.AppUtils
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestFileUpload
import java.io.File

class RegisterViewModel(
    private val registerRepository: UserRepository,
    filesRepository: FilesRepository,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    var profileImageFile: File? = null
        set(value) {
            field = value
            savedStateHandle["state.file_path"] = value?.absolutePath
        }

    // Restores the saved path through the setter, which also writes it back to the saved state
    init {
        // A missing, non-String or empty value leaves the file null.
        profileImageFile = (savedStateHandle.get<Any?>("state.file_path") as? String)
            ?.takeIf { it.isNotEmpty() }
            ?.let { File(it) }
    }

    /**
     * Each entry pairs an error key with a string resource, and the whole list is replaced on
     * every validation.
     */
    var validationErrors: MutableLiveData<ArrayList<Pair<String, Int>>> =
        MutableLiveData(arrayListOf())
    val emailEmptyError = Pair("INPUT_EMAIL_EMPTY", R.string.required_email)
    val emailInvalidError = Pair("INPUT_EMAIL", R.string.invalid_email)
    val passwordEmptyError = Pair("INPUT_PASSWORD", R.string.required_password)
    val nameEmptyError = Pair("INPUT_NAME", R.string.required_name)
    private val phoneMissingError = Pair("INPUT_PHONE", R.string.required_phone_number)
    val uploadingError = Pair("UPLOADING", R.string.err_img_uploading)
    val couponInvalidError = Pair("INPUT_COUPON", R.string.err_coupon_invalid)
    val termsNotAcceptedError = Pair("INPUT_CHECK_TERMS", R.string.error_terms_cond)

    private val postedRegisterRequest: MutableLiveData<RegisterRequest> = MutableLiveData()
    /**
     * switchMap calls createUser again for each posted request and stops following the previous
     * call's LiveData. No call happens until registerResponse is observed.
     */
    val registerResponse = postedRegisterRequest.switchMap {
        registerRepository.createUser(it)
    }
    private val postedUploadRequest: MutableLiveData<RequestFileUpload> = MutableLiveData()
    val responseUpload = postedUploadRequest.switchMap {
        filesRepository.uploadFile(it)
    }

    /**
     * Valida los datos de registro.
     *
     * Acumula todos los errores aplicables tras una sola pasada y los publica en
     * [validationErrors] de forma atómica.
     */
    fun validateRequest(data: RegisterRequest, imgUploading: Boolean, hasPhone: Boolean): Boolean {
        val errors = arrayListOf<Pair<String, Int>>()

        val email = data.email
        when {
            // Only one email error is added, because an empty address gets the empty error and
            // skips the format check.
            email.isNullOrEmpty() -> errors.add(emailEmptyError)
            !AppUtils.isValidEmail(email)  -> errors.add(emailInvalidError)
        }

        val password = data.password
        if (password.isNullOrEmpty()) errors.add(passwordEmptyError)

        if (imgUploading) errors.add(uploadingError)

        val name = data.name
        if (name.isNullOrEmpty()) errors.add(nameEmptyError)

        val voucher = data.voucher
        // An empty voucher is optional. A non-empty one under 19 characters fails, so "ABCD-1234"
        // (9 characters) is rejected, while 19 or more passes.
        if (!voucher.isNullOrEmpty() && voucher.length < 19) errors.add(couponInvalidError)

        val termsAccepted = data.terms_check_accepted
        // A null flag counts as not accepted.
        if (termsAccepted != true) errors.add(termsNotAcceptedError)

        if (!hasPhone) errors.add(phoneMissingError)

        validationErrors.value = errors
        return errors.isEmpty()
    }

    //
    // Data handle calls
    //
    fun postRegisterRequest(request: RegisterRequest) {
        postedRegisterRequest.value = request
    }

    fun postUploadRequest(request: RequestFileUpload) {
        postedUploadRequest.value = request
    }


}
