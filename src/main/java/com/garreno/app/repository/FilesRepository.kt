/*
 * Uploads one image file as a multipart request through TransferApi, wrapped in BaseRepository's
 * fetch so callers observe a LiveData of Resource. The session's auth header is read at upload
 * time, and the optional text fields go along as form parts. When the request has no image, no
 * network call is made.
 */
package com.garreno.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garreno.app.api.Resource
import com.garreno.app.api.TransferApi
import com.garreno.core.upload.FileUploadResponse
import com.garreno.persistence.model.RequestFileUpload

import app.session.SessionManager2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FilesRepository constructor(private val transferApi: TransferApi, private val storage: SessionManager2) :
    BaseRepository() {

    fun uploadFile(request: RequestFileUpload): LiveData<Resource<FileUploadResponse>> {
        // requestFile is null exactly when request.image is null; that null is what chooses the
        // early error return below.
        val requestFile = request.image?.asRequestBody("image/*".toMediaTypeOrNull())
        if (requestFile != null) return fetch {
            // The part is named "file" and carries the image's own file name. A null type or desc
            // becomes an empty form field, so both text parts are always sent.
            transferApi.uploadFile(storage.getAuthHeader(), request.uploadType,
                MultipartBody.Part.createFormData("file", request.image?.name, requestFile),
                request.type.orEmpty().toRequestBody(MultipartBody.FORM), request.desc.orEmpty().toRequestBody(MultipartBody.FORM))
        }
        // No image to upload: report an error right away
        return MutableLiveData(Resource<FileUploadResponse>(Resource.Status.ERROR, null, null, null))
    }
}
