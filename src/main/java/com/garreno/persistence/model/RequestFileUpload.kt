package com.garreno.persistence.model

import java.io.File

/**
 * A file to upload: uploadType picks the endpoint, type and desc go as form parts.
 */
data class RequestFileUpload(var uploadType: String, var image: File? = null, var desc: String? = null, var type: String? = null)
