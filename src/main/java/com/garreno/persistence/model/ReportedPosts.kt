package com.garreno.persistence.model

/**
 * Ids of posts or authors the member reported, kept on the device to hide them.
 */
data class ReportedPosts(var ids: ArrayList<Int> = ArrayList())
