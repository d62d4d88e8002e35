/*
 * Carries the fields of a new-post request to the backend.
 */
package com.garreno.persistence.model

data class CreatePostRequest(
    var type: String? = null,
    var imageUrl: String? = null,
    var descriptionValue: String? = null,
    var tag: String? = null,
    var isAnonymous: Boolean? = null
)
