/*
 * Saves a note for a lesson by passing the lesson id and note straight to the api.
 */
package com.garreno.app.repository

import com.garreno.persistence.model.Note

suspend fun ProductsRepository.saveNote(lessonId: String, note: Note) =
        api.run { saveNote(lessonId, note) }
