package repository

import com.garreno.app.api.Api
import com.garreno.app.ui.stories.model.SeenStoryRequest
import okhttp3.ResponseBody
import retrofit2.Response

/** The stories calls of the backend, for the viewer's view model. */
class StoriesRepository(private val api: Api) {
    suspend fun markStorySeen(storyId: Int): Response<ResponseBody> = api.markStorySeen(SeenStoryRequest(listOf(storyId)))

    suspend fun deleteStory(storyId: Int): Response<ResponseBody> = api.deleteStory(storyId.toString())
}
