/*
 * Declares Retrofit suspend endpoints for moving files: one multipart upload and three streaming
 * downloads whose addresses come from the caller. Downloads return the raw ResponseBody, read from
 * the connection without buffering, so the caller must consume and close it.
 */
package com.garreno.app.api;

import com.garreno.core.upload.FileUploadResponse;
import com.garreno.persistence.model.PandaAuth;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TransferApi {

    /**
     * The absolute address ignores the Retrofit base URL. The token is passed per call as the
     * Authorization header. type fills the path, while type2 and desc travel as named form parts
     * beside the file part.
     */
    @Multipart
    @POST("https://api.example/api/v1/app/file/{uploadType}")
    Object uploadFile(@Header("Authorization") String authToken,
                      @Path("uploadType") String type,
                      @Part MultipartBody.Part file,
                      @Part("type") RequestBody type2,
                      @Part("desc") RequestBody desc,
                      Continuation<? super Response<FileUploadResponse>> $completion);

    @GET
    @Streaming
    Object downloadFile(@Url String fileUrl,
                        Continuation<? super Response<ResponseBody>> $completion);

    @GET
    @Streaming
    Object downloadPdf(@Url String pandaPdfUrl, Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Unlike the GET downloads, this posts a PandaAuth body to the given URL and streams the
     * reply.
     */
    @Streaming
    @POST
    Object downloadPandaFile(@Url String videoID, @Body PandaAuth auth, Continuation<? super Response<ResponseBody>> completion);
}
