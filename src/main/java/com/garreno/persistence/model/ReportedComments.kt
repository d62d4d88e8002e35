package com.garreno.persistence.model

/**
 * Ids of comments or authors the member reported, kept on the device to hide them.
 */
data class ReportedComments(var ids: ArrayList<Int> = ArrayList())
