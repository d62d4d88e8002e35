/*
 * Backs the quiz screen with two request/result pairs and an exit flag. requestDetails and
 * requestSeenLesson set MutableLiveData sources, and Transformations.switchMap maps each new value
 * through LessonDetailsCallback or SeenLessonCallback, both built with this ViewModel.
 * getRepository$p exposes the private repository to code outside the class. exitConfirmed starts
 * false and becomes true through confirmExit, for the screen to observe.
 */
package com.garreno.app.ui.lesson.quiz;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.SeenRequest;
import kotlin.jvm.functions.Function1;

public final class QuizViewModel extends ViewModel {
    private final ProductsRepository repository;
    private final MutableLiveData detailsRequest;
    private LiveData detailsResult;
    private final MutableLiveData seenLessonRequest;
    private LiveData seenLessonResult;
    /**
     * Starts false, so observers see false until the user confirms the exit.
     */
    private final MutableLiveData<Boolean> exitConfirmed = new MutableLiveData<>(false);

    public QuizViewModel(ProductsRepository repository, SavedStateHandle savedStateHandle) {
        this.repository = repository;
        MutableLiveData _detailsRequest = new MutableLiveData();
        this.detailsRequest = _detailsRequest;
        // Each switchMap calls its function only while the result is observed, and every new
        // request value replaces the previous source.
        this.detailsResult = Transformations.switchMap(_detailsRequest, (Function1) new LessonDetailsCallback(this));
        MutableLiveData _seenLessonRequest = new MutableLiveData();
        this.seenLessonRequest = _seenLessonRequest;
        this.seenLessonResult = Transformations.switchMap(_seenLessonRequest, (Function1) new SeenLessonCallback(this));
    }

    public static final ProductsRepository getRepository$p(QuizViewModel quizViewModel) {
        return quizViewModel.repository;
    }

    public final ProductsRepository getRepository() {
        return repository;
    }

    public final void requestDetails(int i) {
        // The int is autoboxed to an Integer, and setValue requires the main thread.
        this.detailsRequest.setValue(i);
    }

    public final LiveData getDetailsResult() {
        return this.detailsResult;
    }

    public final LiveData getSeenLessonResult() {
        return this.seenLessonResult;
    }

    public final void requestSeenLesson(SeenRequest seenRequest) {
        // Each call, even with an equal request, dispatches again and reruns SeenLessonCallback
        // while seenLessonResult is observed.
        this.seenLessonRequest.setValue(seenRequest);
    }

    /**
     * Records that the user confirmed leaving the quiz (the exit dialog's positive button).
     */
    public final void confirmExit() {
        this.exitConfirmed.setValue(true);
    }

    public final LiveData<Boolean> getExitConfirmed() {
        return this.exitConfirmed;
    }
}
