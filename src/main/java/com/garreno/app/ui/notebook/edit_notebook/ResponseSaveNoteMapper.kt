/*
 * Maps a Note to a repository save call, using the note's lesson id as a string key.
 */
package com.garreno.app.ui.notebook.edit_notebook

import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.Note

internal class ResponseSaveNoteMapper(private val repository: ProductsRepository) : (Note) -> Any {
    override fun invoke(note: Note) = repository.saveNote(note.lesson_id.toString(), note)
}
