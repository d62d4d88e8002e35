package com.garreno.persistence.model

/**
 * A new story: the uploaded file's url, IMAGE or VIDEO, the upload's uuid, its length in seconds
 * and the community tags it is shown under.
 */
data class StoriesRequest(var url: String, var type: String, var uuid: String, var duration: Int, var tags: ArrayList<Int>)
