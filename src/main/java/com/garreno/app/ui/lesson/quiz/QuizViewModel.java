package com.garreno.app.ui.lesson.quiz;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.o_2;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.SeenRequest;

/**
 * Exposes lesson details and seen-lesson results, each derived from its own request holder.
 */
public final class QuizViewModel extends ViewModel {
    private final ProductsRepository repository;
    private final M_2 detailsRequest;
    private L_2 detailsResult;
    private final M_2 seenLessonRequest;
    private L_2 seenLessonResult;

    public QuizViewModel(ProductsRepository repository, Z_2 savedStateHandle) {
        this.repository = repository;
        M_2 _detailsRequest = new M_2();
        this.detailsRequest = _detailsRequest;
        // detailsResult is built once from detailsRequest with responseDetails$1.
        this.detailsResult = o_2.t(_detailsRequest, new QuizViewModel$responseDetails$1(this));
        M_2 _seenLessonRequest = new M_2();
        this.seenLessonRequest = _seenLessonRequest;
        // seenLessonResult is built once from seenLessonRequest with responseSeenLesson$1.
        this.seenLessonResult = o_2.t(_seenLessonRequest, new QuizViewModel$responseSeenLesson$1(this));
    }

    /**
     * Static accessor that exposes the private repository to other classes.
     */
    public static final ProductsRepository getRepository$p(QuizViewModel quizViewModel) {
        return quizViewModel.repository;
    }

    public final void requestDetails(int i) {
        this.detailsRequest.o(i);
    }

    public final L_2 getDetailsResult() {
        return this.detailsResult;
    }

    public final L_2 getSeenLessonResult() {
        return this.seenLessonResult;
    }

    public final void requestSeenLesson(SeenRequest seenRequest) {
        this.seenLessonRequest.o(seenRequest);
    }
}
