package com.garreno.app.ui.notebook.edit_notebook;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.Note;

public final class EditNotebookViewModel extends ViewModel {

    private final M_2<Note> noteRequest = new M_2<>();
    private L_2 saveResult;

    public EditNotebookViewModel(ProductsRepository repository) {
       // The lambda reads the note's lesson id and sends the note itself. A null note passed to
       // saveNote would fail here.
       saveResult = o_2.t(noteRequest, input -> repository.saveNote(String.valueOf(input.getLesson_id()), input));
    }

    public final L_2 getSaveResult() {
        return saveResult;
    }

    public final void saveNote(Note note) {
        noteRequest.o(note);
    }
}
