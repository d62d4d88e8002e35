package com.garreno.app.ui.notebook.edit_notebook;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.Note;

public final class EditNotebookViewModel extends ViewModel {

    private final MutableLiveData<Note> noteRequest = new MutableLiveData<>();
    private LiveData<Resource<Note>> saveResult;

    public EditNotebookViewModel(ProductsRepository repository) {
       // The lambda reads the note's lesson id and sends the note itself. A null note passed to
       // saveNote would fail here.
       saveResult = Transformations.switchMap(noteRequest, input -> repository.saveNote(String.valueOf(input.getLesson_id()), input));
    }

    public final LiveData<Resource<Note>> getSaveResult() {
        return saveResult;
    }

    public final void saveNote(Note note) {
        noteRequest.setValue(note);
    }
}
