/*
 * Declares the app's backend endpoints for Retrofit. Each method maps one HTTP verb and path to a
 * Kotlin suspend function, which Java sees as an Object return plus a trailing Continuation that
 * receives the result. Relative paths resolve against the base URL of the Retrofit instance that
 * builds the interface, while @Url methods take a full address from the caller. Most results
 * arrive wrapped in Response, so callers check the status before reading the body. Several reads
 * exist twice, once plain and once under an /auth path, with the same response type.
 */
package com.garreno.app.api;

import app.search.request.UpdateSearchRequest;

import com.garreno.app.domain.ranking.model.RankingResponse;
import com.garreno.app.domain.ranking.model.RankingRule;
import com.garreno.app.ui.main.certificates.model.Certificate;
import com.garreno.app.ui.main.community.model.SocialCommunityResponse;
import com.garreno.app.ui.main.search.model.SearchResponse;
import com.garreno.app.ui.stories.model.SeenStoryRequest;
import com.garreno.app.ui.stories.model.StoryDetailResponse;
import com.garreno.persistence.model.AcceptTermsResponse;
import com.garreno.persistence.model.CommentsPollingData;
import com.garreno.persistence.model.CommunityTag;
import com.garreno.persistence.model.Configs;
import com.garreno.persistence.model.CreatePostRequest;
import com.garreno.persistence.model.Home;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.LiveCommentsVisibilityRequest;
import com.garreno.persistence.model.LoginRequest;
import com.garreno.persistence.model.Note;
import com.garreno.persistence.model.Notification;
import com.garreno.persistence.model.PDFAnnotation;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.PostsViewRequest;
import com.garreno.persistence.model.Product;
import com.garreno.persistence.model.RateLessonRequest;
import com.garreno.persistence.model.Rating;
import com.garreno.persistence.model.RecoveryPasswordRequest;
import com.garreno.persistence.model.RegisterRequest;
import com.garreno.persistence.model.ResetPasswordResponse;
import com.garreno.persistence.model.SeenRequest;
import com.garreno.persistence.model.SeenResponse;
import com.garreno.persistence.model.SelectPollChoiceRequest;
import com.garreno.persistence.model.StoriesRequest;
import com.garreno.persistence.model.Subscription;
import com.garreno.persistence.model.TVConnectionResponse;
import com.garreno.persistence.model.User;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The interface holds no state. Retrofit generates the implementation, and each call sends its own
 * request while the coroutine is suspended. A Java caller must supply the Continuation by hand.
 */
public interface Api {

    //region Access
    @POST("app/user")
    Object createUser(@Body RegisterRequest request, Continuation<? super Response<User>> $completion);

    /**
     * The converter turns LoginRequest into the body. A rejected login still completes with a
     * Response whose body is null and whose errorBody holds the server's reply.
     */
    @POST("app/login")
    Object login(@Body LoginRequest request, Continuation<? super Response<User>> $completion);

    @POST("app/resetpassword")
    Object resetPassword(@Body RecoveryPasswordRequest request, Continuation<? super Response<ResetPasswordResponse>> $completion);

    /**
     * Despite the name, this reads the app/home path into Configs, separate from the app/timeline
     * path used by getHome.
     */
    @GET("app/home")
    Object getConfigs(Continuation<? super Response<Configs>> $completion);

    /**
     * The caller passes the whole address. Retrofit uses an absolute URL as given and resolves a
     * relative one against the base URL.
     */
    @POST
    Object sendLiveComment(@Url String url, @Body PostComment request, Continuation<? super Response<PostComment>> $completion);

    @GET
    Object getPostLiveComments(@Url String url, Continuation<? super Response<CommentsPollingData>> $completion);

    /**
     * The reply stays a raw ResponseBody with no conversion, so the caller must read and close it.
     */
    @GET
    Object getTerms(@Url String url, Continuation<? super Response<ResponseBody>> $completion);
    //endregion

    //region Home
    @GET("app/timeline")
    Object getHome(Continuation<? super Response<Home>> $completion);

    /**
     * Returns the same Home model as getHome, taken from the /auth variant of the timeline path.
     */
    @GET("app/timeline/auth")
    Object getHomeAuth(Continuation<? super Response<Home>> $completion);

    /**
     * storyId is substituted into {id} and URL-encoded, so an id of 7 requests
     * app/stories/7/details. A null id makes Retrofit throw IllegalArgumentException before any
     * request is sent.
     */
    @GET("app/stories/{id}/details")
    Object getStoryDetails(@Path("id") String storyId, Continuation<? super Response<StoryDetailResponse>> $completion);
    //endregion

    //region Profile
    @POST("app/user/terms")
    Object acceptTerms(Continuation<? super Response<AcceptTermsResponse>> $completion);

    /**
     * This DELETE sends no body, yet it answers with a User model rather than an empty reply.
     */
    @DELETE("app/user/flags/facebookpixel")
    Object deleteFlagFBPixel(Continuation<? super Response<User>> $completion);

    /**
     * No identifier appears in the path or body, so the call itself does not name which user is
     * deleted.
     */
    @DELETE("app/user")
    Object deleteUser(Continuation<? super Response<ResponseBody>> $completion);

    /**
     * createUser posts to this same app/user path, editUser puts to it and deleteUser deletes it,
     * so the verb alone picks the operation.
     */
    @GET("app/user")
    Object getUser(Continuation<? super Response<User>> $completion);

    /**
     * Notes are read from app/annotation as an ArrayList. The matching write, saveNote, posts one
     * Note under a lesson path.
     */
    @GET("app/annotation")
    Object getNotebook(Continuation<? super Response<ArrayList<Note>>> $completion);

    /**
     * Lists notifications. readAllNotifications returns only a single Notification, so this must
     * be called again to see the updated list.
     */
    @GET("app/notifications")
    Object getNotifications(Continuation<? super Response<ArrayList<Notification>>> $completion);

    /**
     * The PUT sends the entire User model as the body and reads the returned User.
     */
    @PUT("app/user")
    Object editUser(@Body User request, Continuation<? super Response<User>> $completion);

    /**
     * q is encoded into the query string, so "abc" yields app/search?q=abc. A null q drops the
     * parameter instead of sending it empty.
     */
    @GET("app/search")
    Object search(@Query("q") String q, Continuation<? super Response<SearchResponse>> $completion);

    /**
     * The /auth counterpart of search, with the same q parameter and SearchResponse.
     */
    @GET("app/search/auth")
    Object searchAuth(@Query("q") String q, Continuation<? super Response<SearchResponse>> $completion);

    /**
     * Posts an UpdateSearchRequest and keeps the reply as a raw ResponseBody rather than a typed
     * model.
     */
    @POST("app/search/update")
    Object updateSearch(@Body UpdateSearchRequest request, Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Sends the same body as updateSearch, to the /auth path.
     */
    @POST("app/search/update/auth")
    Object updateSearchAuth(@Body UpdateSearchRequest request, Continuation<? super Response<ResponseBody>> $completion);

    /**
     * lessonId fills {id}, and the Note body is posted under that lesson. The returned Note is
     * what the server stored.
     */
    @POST("app/lessons/{id}/annotation")
    Object saveNote(@Path("id") String lessonId, @Body Note request, Continuation<? super Response<Note>> $completion);

    @GET("app/lessons/favorites")
    Object getUserFavoritesLessons(Continuation<? super Response<ArrayList<Lesson>>> $completion);

    /**
     * Favoriting and removeLessonFromFavorites share one path and differ only by POST versus
     * DELETE. Lesson 42 uses app/lessons/42/favorite for both, and neither sends a body.
     */
    @POST("app/lessons/{lesson_id}/favorite")
    Object favoriteLesson(@Path("lesson_id") String lessonId, Continuation<? super Response<ResponseBody>> $completion);

    @DELETE("app/lessons/{lesson_id}/favorite")
    Object removeLessonFromFavorites(@Path("lesson_id") String lessonId, Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Returns one Notification, not the list that getNotifications reads.
     */
    @POST("app/notifications/allread")
    Object readAllNotifications(Continuation<? super Response<Notification>> $completion);

    /**
     * Sends a User model as the body and reads a User back.
     */
    @POST("app/user/resend")
    Object resendConfirmationEmail(@Body User request, Continuation<? super Response<User>> $completion);

    /**
     * Reads app/gamifications/ranking. getRankingRules reads the parent app/gamifications path as
     * a list of RankingRule.
     */
    @GET("app/gamifications/ranking")
    Object getRanking(Continuation<? super Response<RankingResponse>> $completion);

    @GET("app/gamifications")
    Object getRankingRules(Continuation<? super Response<ArrayList<RankingRule>>> completion);

    /**
     * Reports a batch of views through the PostsViewRequest body. viewPost reports a single post
     * through its path instead, and both read the reply as a String.
     */
    @POST("app/viewposts")
    Object viewPosts(@Body PostsViewRequest request, Continuation<? super Response<String>> $completion);

    /**
     * All four filters are optional String queries, and any null is left out.
     * getPSPDFAnnotations("9", null, null, null) requests app/pspdfkits?pdf_id=9.
     */
    @GET("app/pspdfkits")
    Object getPSPDFAnnotations(@Query("pdf_id") String pdfId,
                               @Query("changing") String changing,
                               @Query("internal_id") String internalId,
                               @Query("type") String type,
                               Continuation<? super Response<PDFAnnotation>> $completion);

    /**
     * Here the PDF id goes into the path, unlike the pdf_id query of getPSPDFAnnotations. The
     * saved PDFAnnotation comes back in the reply.
     */
    @POST("app/pspdfkits/{id}")
    Object savePSPDFAnnotations(@Path("id") String pdfId,
                                @Body PDFAnnotation request,
                                Continuation<? super Response<PDFAnnotation>> $completion);
    //endregion

    //region Purchases
    @GET("app/products/{id}")
    Object getDetailsSuspend(@Path("id") String productId, Continuation<? super Response<Product>> $completion);

    /**
     * Performs the same Product lookup as getDetailsSuspend, under the /auth suffix. Both return
     * Response<Product> despite the Suspend name, so status checks still apply.
     */
    @GET("app/products/{id}/auth")
    Object getDetailsAuthSuspend(@Path("id") String productId, Continuation<? super Response<Product>> $completion);

    /**
     * Like the lesson favorite pair, one path uses POST to add and removeFavoriteProduct uses
     * DELETE to remove.
     */
    @POST("app/products/{id}/favorite")
    Object favoriteProduct(@Path("id") String productId, Continuation<? super Response<ResponseBody>> $completion);

    @DELETE("app/products/{id}/favorite")
    Object removeFavoriteProduct(@Path("id") String productId, Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Neither purchases nor subscriptions take paging parameters, so each call returns whatever
     * full list the server sends.
     */
    @GET("app/purchases/auth")
    Object getMyPurchases(Continuation<? super Response<ArrayList<Product>>> $completion);

    @GET("app/subscriptions/auth")
    Object getMySubscriptions(Continuation<? super Response<ArrayList<Subscription>>> $completion);
    //endregion

    //region Certificates
    @GET("app/certificates")
    Object getUserCertificates(Continuation<? super Response<ArrayList<Certificate>>> $completion);
    //endregion

    //region Lesson
    @GET("app/lessons/{id}/auth")
    Object getLessonDetailsAuth(@Path("id") String id, Continuation<? super Response<Lesson>> $completion);

    /**
     * Uses the exact path of getLessonDetailsAuth, but its Continuation takes Lesson directly.
     * Retrofit then returns the parsed body on a 2xx status and throws HttpException for any other
     * status, instead of completing with a Response.
     */
    @GET("app/lessons/{id}/auth")
    Object getLessonDetailsAuthSuspend(@Path("id") String id, Continuation<? super Lesson> $completion);

    /**
     * The unwrapped counterpart of getLessonDetails. Like getLessonDetailsAuthSuspend, a non-2xx
     * status raises HttpException.
     */
    @GET("app/lessons/{id}")
    Object getLessonDetailsSuspend(@Path("id") String id, Continuation<? super Lesson> $completion);

    /**
     * A Response-wrapped read of the plain lesson path. A 404 completes normally with a null body,
     * unlike getLessonDetailsSuspend.
     */
    @GET("app/lessons/{id}")
    Object getLessonDetails(@Path("id") String id, Continuation<? super Response<Lesson>> $completion);

    /**
     * Posts the same SeenRequest to the same path as seenLesson, but keeps the reply as an
     * unparsed ResponseBody that the caller must close.
     */
    @POST("app/lessons/{id}/seen")
    Object seenLessonSuspend(@Path("id") String id, @Body SeenRequest request, Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Parses the reply to the seen request into SeenResponse.
     */
    @POST("app/lessons/{id}/seen")
    Object seenLesson(@Path("id") String id, @Body SeenRequest request, Continuation<? super Response<SeenResponse>> $completion);

    /**
     * Lesson and post comments follow one scheme (create, list, fetch one, edit, delete), keyed by
     * the parent id and, where needed, the comment id.
     */
    @POST("app/lessons/{id}/comment")
    Object sendLessonComment(@Path("id") String lessonId, @Body PostComment comment, Continuation<? super Response<PostComment>> $completion);

    /**
     * limit, offset and last_id are Strings, and nulls are omitted. getLessonComments("12", "20",
     * "0", null) requests app/lessons/12/comment?limit=20&offset=0.
     */
    @GET("app/lessons/{id}/comment")
    Object getLessonComments(@Path("id") String lessonId,
                             @Query("limit") String limit,
                             @Query("offset") String offset,
                             @Query("last_id") String lastId,
                             Continuation<? super Response<ArrayList<PostComment>>> $completion);

    @GET("app/lessons/{lessons_id}/comment/{comment_id}")
    Object getLessonCommentByID(@Path("lessons_id") String lessonsId,
                                @Path("comment_id") String commentId,
                                Continuation<? super Response<PostComment>> $completion);

    /**
     * The PUT sends the full edited PostComment to that comment's own path and returns the stored
     * version.
     */
    @PUT("app/lessons/{id}/comment/{comment_id}")
    Object editLessonComment(@Path("id") String lessonId,
                             @Path("comment_id") String commentId,
                             @Body PostComment comment,
                             Continuation<? super Response<PostComment>> $completion);

    /**
     * No typed result is parsed, so success is read from the Response status alone.
     */
    @DELETE("app/lessons/{id}/comment/{comment_id}")
    Object deleteLessonComment(@Path("id") String lessonId,
                               @Path("comment_id") String commentId,
                               Continuation<? super Response<ResponseBody>> $completion);


    /**
     * Posts a RateLessonRequest under lesson_id and reads a Rating model back.
     */
    @POST("app/lessons/{lesson_id}/rating")
    Object rateLesson(@Path("lesson_id") String lessonId, @Body RateLessonRequest request, Continuation<? super Response<Rating>> $completion);
    //endregion

    //region Community
    @GET("app/social")
    Object getSocialCommunity(@Query("limit") String limit,
                              @Query("offset") String offset,
                              @Query("tag") String tag,
                              Continuation<? super Response<SocialCommunityResponse>> $completion);

    /**
     * A vote goes to app/posts/{postId}/vote, and the whole Post comes back with it.
     */
    @POST("app/posts/{postId}/vote")
    Object selectPollChoice(@Path("postId") String postId,
                            @Body SelectPollChoiceRequest request,
                            Continuation<? super Response<Post>> $completion);
    @GET("app/posts/{id}")
    Object postDetail(@Path("id") String id, Continuation<? super Response<Post>> $completion);

    @POST("app/posts/{id}/comment")
    Object sendPostComment(@Path("id") String postId,
                           @Body PostComment comment,
                           Continuation<? super Response<PostComment>> $completion);

    /**
     * Mirrors getLessonComments for posts, with the same optional paging queries that are dropped
     * when null.
     */
    @GET("app/posts/{id}/comment")
    Object getPostComments(@Path("id") String postId,
                           @Query("limit") String limit,
                           @Query("offset") String offset,
                           @Query("last_id") String lastId,
                           Continuation<? super Response<ArrayList<PostComment>>> $completion);

    @GET("app/posts/{post_id}/comment/{comment_id}")
    Object getPostCommentByID(@Path("post_id") String postId,
                              @Path("comment_id") String commentId,
                              Continuation<? super Response<PostComment>> $completion);

    @PUT("app/posts/{id}/comment/{comment_id}")
    Object editPostComment(@Path("id") String postId,
                           @Path("comment_id") String commentId,
                           @Body PostComment comment,
                           Continuation<? super Response<PostComment>> $completion);

    @DELETE("app/posts/{id}/comment/{comment_id}")
    Object deletePostComment(@Path("id") String postId,
                             @Path("comment_id") String commentId,
                             Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Reads the tags the current user may use. getSegmentedCommunityTagsForCurrentUser reads the
     * segmented tags. Both come from the posts timeline paths.
     */
    @GET("app/posts/timeline/userscanusetags")
    Object getAllowedTagsForCurrentUser(Continuation<? super Response<ArrayList<CommunityTag>>> $completion);

    @GET("app/posts/timeline/segmentedtags")
    Object getSegmentedCommunityTagsForCurrentUser(Continuation<? super Response<ArrayList<CommunityTag>>> $completion);

    /**
     * Like and unlikePost share one path. Liking returns the Post, while unliking reads the reply
     * as an untyped Object.
     */
    @POST("app/posts/{id}/like")
    Object likePost(@Path("id") String postId, Continuation<? super Response<Post>> $completion);

    @DELETE("app/posts/{id}/like")
    Object unlikePost(@Path("id") String postId, Continuation<? super Response<Object>> $completion);

    /**
     * Only the post id in the path is sent. The reply stays a raw body.
     */
    @POST("app/posts/{id}/sharecount")
    Object shareCount(@Path("id") String postId, Continuation<? super Response<ResponseBody>> $completion);

    /**
     * The cast endpoints sit outside the app/ prefix and send everything as query parameters with
     * an empty POST body. connect("k", "u") posts to cast/connect?key=k&uid=u.
     */
    @POST("cast/connect")
    Object connect(@Query("key") String key,
                   @Query("uid") String uid,
                   Continuation<? super Response<TVConnectionResponse>> $completion);

    /**
     * Takes five queries, each omitted when null. It uses the same key and uid query names as
     * connect.
     */
    @POST("cast/playvideo")
    Object playCastVideo(@Query("key") String key,
                         @Query("video_id") String videoId,
                         @Query("uid") String uid,
                         @Query("lid") String lid,
                         @Query("host") String host,
                         Continuation<? super Response<TVConnectionResponse>> $completion);

    /**
     * Show and hideLiveComments post the same LiveCommentsVisibilityRequest to sibling paths and
     * read the reply into that same type.
     */
    @POST("app/posts/{id}/commentshow")
    Object showLiveComments(@Path("id") String postId,
                            @Body LiveCommentsVisibilityRequest request,
                            Continuation<? super Response<LiveCommentsVisibilityRequest>> $completion);

    @POST("app/posts/{id}/commenthide")
    Object hideLiveComments(@Path("id") String postId,
                            @Body LiveCommentsVisibilityRequest request,
                            Continuation<? super Response<LiveCommentsVisibilityRequest>> $completion);

    /**
     * Reports a single post view through the path and reads the reply as a String, like viewPosts.
     */
    @POST("app/posts/{id}/view")
    Object viewPost(@Path("id") String postId,
                    Continuation<? super Response<String>> $completion);

    /**
     * The CreatePostRequest body carries the whole new post, and the created Post is returned.
     */
    @POST("app/posts")
    Object createPost(@Body CreatePostRequest request,
                      Continuation<? super Response<Post>> $completion);

    /**
     * No body is sent, so the post id in the path is the entire request.
     */
    @POST("app/posts/{id}/report")
    Object reportPost(@Path("id") String postId,
                      Continuation<? super Response<Post>> $completion);

    /**
     * Deletes by post id. Unlike the comment deletes, it reads a Post model from the reply.
     */
    @DELETE("app/posts/{id}")
    Object deletePost(@Path("id") String postId,
                      Continuation<? super Response<Post>> $completion);
    //endregion

    //region Stories
    @POST("app/stories")
    Object createStory(@Body StoriesRequest request,
                       Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Marks a story as seen through a body on a fixed path, whereas getStoryDetails keys the story
     * by its path.
     */
    @POST("app/stories/view")
    Object markStorySeen(@Body SeenStoryRequest request,
                         Continuation<? super Response<ResponseBody>> $completion);

    /**
     * The placeholder is stories_id, and the reply is left as a raw body.
     */
    @DELETE("app/stories/{stories_id}")
    Object deleteStory(@Path("stories_id") String storiesID,
                       Continuation<? super Response<ResponseBody>> $completion);
    //endregion
}
