package com.garreno.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garreno.app.api.Resource
import com.garreno.app.api.TransferApi
import com.garreno.persistence.model.RequestFileUpload

import app.session.SessionManager2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class FilesRepository constructor(private val transferApi: TransferApi, private val storage: SessionManager2) :
    BaseRepository() {

    /**
     * With no image, no request is made. The returned LiveData already holds an ERROR resource
     * whose other fields are null.
     */
    fun uploadFile(request: RequestFileUpload): LiveData<Resource<FileUploadResponse>> {
        // The body is always labelled with the wildcard image media type, whatever the file's real
        // format.
        val requestFile = request.image?.asRequestBody("image/*".toMediaTypeOrNull())
        if (requestFile != null) return fetch {
            transferApi.uploadFile(request, requestFile)
        }
        // No image to upload: report an error right away
        return MutableLiveData(Resource<FileUploadResponse>(Resource.Status.ERROR, null, null, null))
    }
}
