package com.garreno.persistence.model

/**
 * The header row above a lesson's comments.
 */
class PostCommentsHeader
