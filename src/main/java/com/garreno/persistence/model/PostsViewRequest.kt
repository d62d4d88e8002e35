/*
 * Wraps a nullable mutable list of Ints, which starts as a new empty list when omitted.
 */
package com.garreno.persistence.model

data class PostsViewRequest(var posts: ArrayList<Int>? = ArrayList())
