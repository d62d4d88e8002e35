/*
 * Backs the live screen with one request/response pair per action: detail, comment polling,
 * sending a comment, showing and hiding comments, like, unlike, view and share count. Each public
 * action method sets a value on its own MutableLiveData. A switchMap over that input calls a
 * callback holding this ViewModel to get a fresh LiveData, which the matching getter exposes.
 * Because every action has its own input, a new request replaces only the earlier result of that
 * same action, and different actions never cancel each other. Actions must be sent on the main
 * thread, since setValue asserts it.
 */
package com.garreno.app.ui.main.community.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.persistence.model.CommentsPollingRequest;
import com.garreno.persistence.model.LiveCommentsVisibilityRequest;
import com.garreno.persistence.model.SendLiveCommentRequest;

import com.garreno.app.api.Resource;
import kotlin.jvm.functions.Function1;

public final class LiveViewModel extends ViewModel {

    /**
     * Assigned in the constructor body, which runs after the field initializers further down. It
     * is therefore still null while the polling and comment callbacks are being constructed.
     */
    private final CommunityRepository repository;

    private final MutableLiveData<Integer> detailInput;

    private final MutableLiveData<LiveCommentsVisibilityRequest> hideCommentsInput;

    private final MutableLiveData<Integer> likeInput;

    private final MutableLiveData<Integer> shareCountInput;

    private final MutableLiveData<LiveCommentsVisibilityRequest> showCommentsInput;

    private final MutableLiveData<Integer> unlikeInput;

    private final MutableLiveData<Integer> viewInput;

    /**
     * Response fields are raw LiveData; their values are read back as Resource, as
     * isLoadingComments and getLiveCommentsResult cast them.
     */
    private LiveData responseDetail;

    private LiveData responseHideComments;

    private LiveData responseLike;

    private LiveData responseShareCount;

    private LiveData responseShowComments;

    private LiveData responseUnlike;

    private LiveData responseView;

    /**
     * Must stay declared above responseLiveComments, because field initializers run in textual
     * order and swapping them would give switchMap a null source.
     */
    private final MutableLiveData<CommentsPollingRequest> commentsPollingInput = new MutableLiveData<>();

    private LiveData responseLiveComments = Transformations.switchMap(this.commentsPollingInput, (Function1) new ResponseLiveCommentsCallback(this));

    private final MutableLiveData<SendLiveCommentRequest> commentInput = new MutableLiveData<>();

    /**
     * Same ordering rule as the polling pair: commentInput has to be initialized first.
     */
    private LiveData responseComment = Transformations.switchMap(this.commentInput, (Function1) new ResponseCommentCallback(this));

    /**
     * Builds the other seven input/response pairs. Each response exists from construction, but
     * switchMap calls its callback only once the response is observed and its input holds a value.
     * A value set before anyone observes is kept and handled when observation begins.
     */
    public LiveViewModel(CommunityRepository communityRepository) {
        this.repository = communityRepository;
        MutableLiveData<Integer> detailData = new MutableLiveData<>();
        this.detailInput = detailData;
        this.responseDetail = Transformations.switchMap(detailData, (Function1) new ResponseDetailCallback(this));
        MutableLiveData<LiveCommentsVisibilityRequest> showCommentsData = new MutableLiveData<>();
        this.showCommentsInput = showCommentsData;
        this.responseShowComments = Transformations.switchMap(showCommentsData, (Function1) new ResponseShowCommentsCallback(this));
        MutableLiveData<LiveCommentsVisibilityRequest> hideCommentsData = new MutableLiveData<>();
        this.hideCommentsInput = hideCommentsData;
        this.responseHideComments = Transformations.switchMap(hideCommentsData, (Function1) new ResponseHideCommentsCallback(this));
        MutableLiveData<Integer> likeData = new MutableLiveData<>();
        this.likeInput = likeData;
        this.responseLike = Transformations.switchMap(likeData, (Function1) new ResponseLikeCallback(this));
        MutableLiveData<Integer> unlikeData = new MutableLiveData<>();
        this.unlikeInput = unlikeData;
        this.responseUnlike = Transformations.switchMap(unlikeData, (Function1) new ResponseUnlikeCallback(this));
        MutableLiveData<Integer> viewData = new MutableLiveData<>();
        this.viewInput = viewData;
        this.responseView = Transformations.switchMap(viewData, (Function1) new ResponseViewCallback(this));
        MutableLiveData<Integer> shareCountData = new MutableLiveData<>();
        this.shareCountInput = shareCountData;
        this.responseShareCount = Transformations.switchMap(shareCountData, (Function1) new ResponseShareCountCallback(this));
    }

    /**
     * Static accessor to the private repository; it returns the same reference as getRepository.
     */
    public static final CommunityRepository access$getRepository$p(LiveViewModel liveViewModel) {
        return liveViewModel.repository;
    }

    public final CommunityRepository getRepository() {
        return this.repository;
    }

    /**
     * Each call, even with the same id as the last one, feeds the callback again because setValue
     * always dispatches.
     */
    public final void loadDetail(int postId) {
        this.detailInput.setValue(Integer.valueOf(postId));
    }

    /**
     * Returns null until a polling result has been emitted and observed, since the switchMap
     * result only updates while it has an active observer.
     */
    public final Resource getLiveCommentsResult() {
        return (Resource) this.responseLiveComments.getValue();
    }

    // True while a show or hide comments request is in progress
    public final boolean isLoadingComments() {
        Resource resource = (Resource) this.responseShowComments.getValue();
        // A missing value counts as not loading. Example: show SUCCESS and hide LOADING gives
        // true, while both null gives false.
        if ((resource != null ? resource.getStatus() : null) != Resource.Status.LOADING) {
            Resource resource2 = (Resource) this.responseHideComments.getValue();
            if ((resource2 != null ? resource2.getStatus() : null) != Resource.Status.LOADING) {
                return false;
            }
        }
        return true;
    }

    public final void sendComment(SendLiveCommentRequest commentRequest) {
        this.commentInput.setValue(commentRequest);
    }

    public final void pollComments(CommentsPollingRequest pollingRequest) {
        this.commentsPollingInput.setValue(pollingRequest);
    }

    /**
     * Show and hide use separate inputs, so hiding while a show request is loading keeps both
     * results observable.
     */
    public final void showComments(LiveCommentsVisibilityRequest request) {
        this.showCommentsInput.setValue(request);
    }

    public final void hideComments(LiveCommentsVisibilityRequest request) {
        this.hideCommentsInput.setValue(request);
    }

    public final void like(int postId) {
        this.likeInput.setValue(Integer.valueOf(postId));
    }

    public final void unlike(int postId) {
        this.unlikeInput.setValue(Integer.valueOf(postId));
    }

    public final void view(int postId) {
        this.viewInput.setValue(Integer.valueOf(postId));
    }

    public final void shareCount(int postId) {
        this.shareCountInput.setValue(Integer.valueOf(postId));
    }

    public final LiveData getDetailResponse() {
        return this.responseDetail;
    }

    public final LiveData getShowCommentsResponse() {
        return this.responseShowComments;
    }

    public final LiveData getHideCommentsResponse() {
        return this.responseHideComments;
    }

    public final LiveData getLiveCommentsResponse() {
        return this.responseLiveComments;
    }

    public final LiveData getCommentResponse() {
        return this.responseComment;
    }

    public final LiveData getLikeResponse() {
        return this.responseLike;
    }

    public final LiveData getUnlikeResponse() {
        return this.responseUnlike;
    }

    public final LiveData getViewResponse() {
        return this.responseView;
    }

    public final LiveData getShareCountResponse() {
        return this.responseShareCount;
    }
}
