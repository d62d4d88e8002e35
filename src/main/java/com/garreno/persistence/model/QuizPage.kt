package com.garreno.persistence.model

/**
 * A page of the quiz pager: screen_type INTRO, QUESTION or RESULT.
 */
data class QuizPage(var screen_type: String, var lesson: Lesson? = null, var question: Question? = null)
