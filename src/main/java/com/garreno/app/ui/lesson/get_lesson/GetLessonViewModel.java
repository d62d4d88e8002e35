/*
 * Keeps the state behind a lesson screen: an items resource, the selected download item and a
 * stream that reports lessons as seen. markSeen forwards a request only while the session manager
 * reports a logged-in user. switchMap passes each forwarded request through the function that
 * responseSeenLesson builds from this view model, and seenResponse follows the latest one.
 */
package com.garreno.app.ui.lesson.get_lesson;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.SeenRequest;

import com.garreno.app.api.Resource;
import app.session.UserSessionManager;

public final class GetLessonViewModel extends ViewModel {

    private final ProductsRepository repository;

    private final UserSessionManager sessionManager;

    private final MutableLiveData items;

    private final MutableLiveData seenRequest;

    private LiveData seenResponse;

    /**
     * downloadItem is plain state rather than LiveData, so setting it notifies no observer.
     */
    private DownloadItem downloadItem;

    public GetLessonViewModel(ProductsRepository productsRepository, UserSessionManager sessionManager2, SavedStateHandle savedStateHandle) {
        this.repository = productsRepository;
        this.sessionManager = sessionManager2;
        // Items start from a LOADING resource, not from an empty holder.
        this.items = new MutableLiveData(Resource.Companion.loading());
        MutableLiveData request = new MutableLiveData();
        this.seenRequest = request;
        this.seenResponse = Transformations.switchMap(request, ResponseSeenLessonKt.responseSeenLesson(this));
    }

    /**
     * Static accessors hand out the private items holder and repository to code outside the class.
     */
    public static final MutableLiveData itemsOf(GetLessonViewModel viewModel) {
        return viewModel.items;
    }

    public static final ProductsRepository repositoryOf(GetLessonViewModel viewModel) {
        return viewModel.repository;
    }

    public final DownloadItem getDownloadItem() {
        return this.downloadItem;
    }

    public final MutableLiveData getItems() {
        return this.items;
    }

    public final LiveData getSeenResponse() {
        return this.seenResponse;
    }

    public final void markSeen(SeenRequest request) {
        // For a logged-out user the request is dropped, so seenResponse emits nothing for it.
        if (!this.sessionManager.isLoggedIn()) {
            return;
        }
        this.seenRequest.setValue(request);
    }

    public final void setDownloadItem(DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }
}
