/*
 * Submits lesson ratings through the products repository. rateLesson sets rateRequest, and
 * switchMap hands each request to ResponseRateLambda, which holds this view model. rateResponse
 * then follows the stream for the latest request and drops the previous one.
 */
package com.garreno.app.ui.dialogs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.RateLessonRequest;

/**
 * View model that submits lesson ratings.
 */
public final class RatingDialogViewModel extends ViewModel {
    private final MutableLiveData rateRequest;
    private final ProductsRepository repository;
    private LiveData rateResponse;

    public RatingDialogViewModel(ProductsRepository repository) {
        this.repository = repository;
        MutableLiveData request = new MutableLiveData();
        rateRequest = request;
        this.rateResponse = Transformations.switchMap(request, (Function1) new ResponseRateLambda(this));
    }

    /**
     * Public static access to the private repository, reachable by ResponseRateLambda through the
     * view model it receives.
     */
    public static final ProductsRepository repositoryOf(RatingDialogViewModel viewModel) {
        return viewModel.repository;
    }

    public final LiveData getRateResponse() {
        return this.rateResponse;
    }

    public final void rateLesson(RateLessonRequest rateLessonRequest) {
        this.rateRequest.setValue(rateLessonRequest);
    }
}
