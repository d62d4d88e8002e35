/*
 * Holds main-screen state for sending playback to a TV. requestPlayOnTv sets a MutableLiveData
 * that switchMap maps through ResponsePlayOnTv, which is built with this ViewModel, into tvResult,
 * a Resource wrapping a TVConnectionResponse. It also keeps a nullable playOnTvId and a tvHandled
 * flag that callers set with markTvHandled and reset with clearTvHandled.
 */
package com.garreno.app.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.RequestPlayOnTV;
import com.garreno.persistence.model.TVConnectionResponse;

public final class MainFragmentViewModel extends ViewModel {
    private final UserRepository repository;
    private LiveData<Resource<TVConnectionResponse>> tvResult;
    private final MutableLiveData<RequestPlayOnTV> tvRequest;
    /**
     * Starts false and changes only through markTvHandled and clearTvHandled.
     */
    private boolean tvHandled;
    /**
     * Null until setPlayOnTvId is called, so callers must handle a missing id.
     */
    private Integer playOnTvId;

    public MainFragmentViewModel(UserRepository repository) {
        this.repository = repository;
        MutableLiveData<RequestPlayOnTV> _tvRequest = new MutableLiveData<>();
        this.tvRequest = _tvRequest;
        // tvResult is built once from tvRequest with ResponsePlayOnTv.
        this.tvResult = Transformations.switchMap(_tvRequest, new ResponsePlayOnTv(this));
    }

    public final UserRepository getRepository() {
        return this.repository;
    }

    public final Integer getPlayOnTvId() {
        return this.playOnTvId;
    }

    public final boolean isTvHandled() {
        return this.tvHandled;
    }

    public final LiveData<Resource<TVConnectionResponse>> getTvResult() {
        return this.tvResult;
    }

    public final void requestPlayOnTv(RequestPlayOnTV requestPlayOnTV) {
        // Must run on the main thread. Each request is passed to ResponsePlayOnTv while tvResult
        // is observed.
        this.tvRequest.setValue(requestPlayOnTV);
    }

    public final void setPlayOnTvId(Integer num) {
        this.playOnTvId = num;
    }

    /** Set once the TV has taken a video, so the visible screen refreshes on the next resume. */
    public final void markTvHandled() {
        this.tvHandled = true;
    }

    public final void clearTvHandled() {
        this.tvHandled = false;
    }
}
