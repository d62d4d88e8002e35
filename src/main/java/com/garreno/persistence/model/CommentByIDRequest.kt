/*
 * Names one comment of one post by both ids.
 */
package com.garreno.persistence.model

data class CommentByIDRequest(var post_id: Int, var comment_id: Int)
