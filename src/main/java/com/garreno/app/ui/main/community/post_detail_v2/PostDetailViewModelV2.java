/*
 * Drives the post detail screen. Each action (detail, initial and further comment pages, posting,
 * editing, deleting and fetching comments, like, unlike, share count, report, delete post, poll
 * vote) sets a value on its own MutableLiveData. A switchMap over that input calls a callback
 * holding this ViewModel to produce the LiveData its getter exposes. A repeated action replaces
 * only its own earlier result, and separate actions never cancel one another. Alongside these
 * streams it keeps screen state: expandedState, which the UI reads and writes, and a one-way
 * loaded flag. Actions must be sent on the main thread, as setValue requires.
 */
package com.garreno.app.ui.main.community.post_detail_v2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.persistence.model.CommentByIDRequest;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.PostCommentsRequest;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PostDetailViewModelV2 extends ViewModel {

    /**
     * Assigned before any switchMap is built, so it is already set when the callbacks below
     * receive this.
     */
    private final CommunityRepository repository;
    /**
     * Starts false and is only ever set to true, by markLoaded.
     */
    private boolean loaded;

    /**
     * Inputs take a PostComment for new, edited and deleted comments, an Integer post id for
     * single-post actions, and a Pair for poll votes.
     */
    private final MutableLiveData<PostComment> commentInput;

    private final MutableLiveData<CommentByIDRequest> commentByIdInput;

    private final MutableLiveData<PostComment> deleteCommentInput;

    private final MutableLiveData<Integer> deletePostInput;

    private final MutableLiveData<Integer> detailInput;

    private final MutableLiveData<PostComment> editCommentInput;

    private final MutableLiveData<PostCommentsRequest> initialCommentsInput;

    private final MutableLiveData<Integer> likeInput;

    private final MutableLiveData<PostCommentsRequest> loadMoreInput;

    private final MutableLiveData<Integer> reportInput;

    private final MutableLiveData<Integer> shareCountInput;

    private final MutableLiveData<Integer> unlikeInput;

    private final MutableLiveData<Pair<Integer, Integer>> selectPollChoiceInput;

    /**
     * Response fields are raw LiveData, so their element type is not fixed here.
     */
    private LiveData responseLike;

    private LiveData responseShareCount;

    private LiveData responseUnlike;

    private LiveData responseLoadMoreComments;

    private LiveData responseInitialComments;

    private LiveData responseDetail;

    private LiveData responseComment;

    private LiveData responseEditComment;

    private LiveData responseDeleteComment;

    private LiveData responseCommentByID;

    private LiveData responseView;

    private LiveData responseReport;

    private LiveData responseDelete;

    private LiveData responseSelectPollChoice;

    /**
     * Starts at FALSE, so getValue is not null unless someone sets null. It is handed out mutable
     * so the screen can both read and toggle it, and it lives as long as this ViewModel.
     */
    private MutableLiveData<Boolean> expandedState = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Wires the thirteen named inputs to their responses. Each callback runs only once its
     * response is observed and its input holds a value; a value set earlier is kept and handled
     * when observation starts.
     */
    public PostDetailViewModelV2(CommunityRepository communityRepository) {
        this.repository = communityRepository;
        MutableLiveData<Integer> detailData = new MutableLiveData<>();
        this.detailInput = detailData;
        this.responseDetail = Transformations.switchMap(detailData, (Function1) new PostDetailViewModelV2ResponseDetail(this));
        MutableLiveData<PostCommentsRequest> initialCommentsData = new MutableLiveData<>();
        this.initialCommentsInput = initialCommentsData;
        this.responseInitialComments = Transformations.switchMap(initialCommentsData, (Function1) new PostDetailViewModelV2ResponseInitialComments(this));
        MutableLiveData<PostCommentsRequest> loadMoreData = new MutableLiveData<>();
        this.loadMoreInput = loadMoreData;
        // Load-more has its own input, so a later page request does not replace a still-running
        // initial load; each stream drops only its own earlier result.
        this.responseLoadMoreComments = Transformations.switchMap(loadMoreData, (Function1) new PostDetailViewModelV2ResponseLoadMoreComments(this));
        MutableLiveData<PostComment> commentData = new MutableLiveData<>();
        this.commentInput = commentData;
        this.responseComment = Transformations.switchMap(commentData, (Function1) new PostDetailViewModelV2ResponseComment(this));
        MutableLiveData<PostComment> editCommentData = new MutableLiveData<>();
        this.editCommentInput = editCommentData;
        this.responseEditComment = Transformations.switchMap(editCommentData, (Function1) new PostDetailViewModelV2ResponseEditComment(this));
        MutableLiveData<PostComment> deleteCommentData = new MutableLiveData<>();
        this.deleteCommentInput = deleteCommentData;
        this.responseDeleteComment = Transformations.switchMap(deleteCommentData, (Function1) new PostDetailViewModelV2ResponseDeleteComment(this));
        MutableLiveData<CommentByIDRequest> commentByIdData = new MutableLiveData<>();
        this.commentByIdInput = commentByIdData;
        this.responseCommentByID = Transformations.switchMap(commentByIdData, (Function1) new PostDetailViewModelV2ResponseCommentById(this));
        MutableLiveData<Integer> likeData = new MutableLiveData<>();
        this.likeInput = likeData;
        this.responseLike = Transformations.switchMap(likeData, (Function1) new PostDetailViewModelV2ResponseLike(this));
        MutableLiveData<Integer> unlikeData = new MutableLiveData<>();
        this.unlikeInput = unlikeData;
        this.responseUnlike = Transformations.switchMap(unlikeData, (Function1) new PostDetailViewModelV2ResponseUnlike(this));
        this.responseView = Transformations.switchMap(new MutableLiveData(), (Function1) new PostDetailViewModelV2ResponseView(this));
        MutableLiveData<Integer> shareCountData = new MutableLiveData<>();
        this.shareCountInput = shareCountData;
        this.responseShareCount = Transformations.switchMap(shareCountData, (Function1) new PostDetailViewModelV2ResponseShareCount(this));
        MutableLiveData<Integer> reportData = new MutableLiveData<>();
        this.reportInput = reportData;
        this.responseReport = Transformations.switchMap(reportData, (Function1) new PostDetailViewModelV2ResponseReport(this));
        MutableLiveData<Integer> deletePostData = new MutableLiveData<>();
        this.deletePostInput = deletePostData;
        this.responseDelete = Transformations.switchMap(deletePostData, (Function1) new PostDetailViewModelV2ResponseDelete(this));
        MutableLiveData<Pair<Integer, Integer>> selectPollChoiceData = new MutableLiveData<>();
        this.selectPollChoiceInput = selectPollChoiceData;
        this.responseSelectPollChoice = Transformations.switchMap(selectPollChoiceData, (Function1) new PostDetailViewModelV2ResponseSelectPollChoice(this));
    }

    /**
     * Static accessor returning the same reference as getRepository.
     */
    public static final CommunityRepository access$getRepository$p(PostDetailViewModelV2 postDetailViewModelV2) {
        return postDetailViewModelV2.repository;
    }

    public final CommunityRepository getRepository() {
        return this.repository;
    }

    public final MutableLiveData<Boolean> getExpandedState() {
        return this.expandedState;
    }

    /**
     * Sending a new request replaces the previous initial-comments result, so only the latest
     * request's LiveData reaches observers.
     */
    public final void loadInitialComments(PostCommentsRequest request) {
        this.initialCommentsInput.setValue(request);
    }

    public final LiveData getInitialCommentsResponse() {
        return this.responseInitialComments;
    }

    public final void loadMoreComments(PostCommentsRequest request) {
        this.loadMoreInput.setValue(request);
    }

    public final LiveData getLoadMoreCommentsResponse() {
        return this.responseLoadMoreComments;
    }

    public final void loadDetail(int postId) {
        this.detailInput.setValue(Integer.valueOf(postId));
    }

    public final LiveData getDetailResponse() {
        return this.responseDetail;
    }

    public final void postComment(PostComment postComment) {
        this.commentInput.setValue(postComment);
    }

    public final LiveData getCommentResponse() {
        return this.responseComment;
    }

    /**
     * getCommentResponse and getResponseComment return the same LiveData, so observers of either
     * see identical emissions.
     */
    public final LiveData getResponseComment() {
        return this.responseComment;
    }

    /**
     * Each call feeds the callback again, even with the same id, because setValue always
     * dispatches a new version.
     */
    public final void deletePost(int postId) {
        this.deletePostInput.setValue(Integer.valueOf(postId));
    }

    public final LiveData getDeleteResponse() {
        return this.responseDelete;
    }

    public final void editComment(PostComment postComment) {
        this.editCommentInput.setValue(postComment);
    }

    public final LiveData getEditCommentResponse() {
        return this.responseEditComment;
    }

    /**
     * Edit and delete take the whole PostComment rather than an id, and each has its own response
     * stream.
     */
    public final void deleteComment(PostComment postComment) {
        this.deleteCommentInput.setValue(postComment);
    }

    public final LiveData getDeleteCommentResponse() {
        return this.responseDeleteComment;
    }

    /**
     * Comment-by-id results come through responseCommentByID, apart from the paged comment
     * streams.
     */
    public final void loadCommentById(CommentByIDRequest request) {
        this.commentByIdInput.setValue(request);
    }

    public final LiveData getCommentByIdResponse() {
        return this.responseCommentByID;
    }

    /**
     * Like and unlike use separate inputs, so an unlike sent right after a like leaves both
     * results observable on their own LiveData.
     */
    public final void like(int postId) {
        this.likeInput.setValue(Integer.valueOf(postId));
    }

    public final void unlike(int postId) {
        this.unlikeInput.setValue(Integer.valueOf(postId));
    }

    public final LiveData getViewResponse() {
        return this.responseView;
    }

    /**
     * Share count results arrive on getShareCountResponse, and each repeated call triggers the
     * callback again.
     */
    public final void shareCount(int postId) {
        this.shareCountInput.setValue(Integer.valueOf(postId));
    }

    public final LiveData getLikeResponse() {
        return this.responseLike;
    }

    public final LiveData getShareCountResponse() {
        return this.responseShareCount;
    }

    public final void report(int postId) {
        this.reportInput.setValue(Integer.valueOf(postId));
    }

    public final LiveData getReportResponse() {
        return this.responseReport;
    }

    public final LiveData getUnlikeResponse() {
        return this.responseUnlike;
    }

    /**
     * The pair holds postId first and pollChoiceId second, the order in which the repository
     * sends them.
     */
    public final void selectPollChoice(int pollChoiceId, int postId) {
        // Example: selectPollChoice(7, 42) stores Pair(42, 7).
        this.selectPollChoiceInput.setValue(new Pair<>(Integer.valueOf(postId), Integer.valueOf(pollChoiceId)));
    }

    public final LiveData getSelectPollChoiceResponse() {
        return this.responseSelectPollChoice;
    }

    /**
     * Stays false until markLoaded has run on this instance; a new ViewModel starts false again.
     */
    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void markLoaded(boolean missingItems) {
        // One-way switch: no code in this class sets loaded back to false.
        this.loaded = true;
    }
}
