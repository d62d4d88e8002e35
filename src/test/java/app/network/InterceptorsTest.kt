/*
 * Checks two OkHttp interceptors against the app's own Koin graph. The auth interceptor must add a
 * Bearer header only once a user with a token is in the session. The connectivity interceptor must
 * ask for cached responses when no network is active. sent runs one request through a client whose
 * last interceptor records what reached it and answers 200 itself, so nothing goes over the
 * network.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager2
import com.garreno.app.di.ConnectivityCacheInterceptor
import com.garreno.persistence.model.User
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The Koin that MyApplication started with all the app's modules.
        koin = GlobalContext.get()
    }

    /**
     * Stops Koin so that the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /** Sends one request through the interceptor and returns the request that left it. */
    private fun sent(interceptor: Interceptor): Request {
        var last: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor { chain ->
                last = chain.request()
                // Answering here without chain.proceed ends the chain, so the loopback URL is
                // never contacted.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("{}".toResponseBody()).build()
            }
            .build()
        client.newCall(Request.Builder().url("http://127.0.0.1/api/v1/app/user").build()).execute().close()
        // Set by the recording interceptor during execute, which returns only after the chain has
        // run.
        return last!!
    }

    @Test
    fun authHeaderIsSentOnlyWhileLoggedIn() {
        val session = koin.get<SessionManager2>()
        val interceptor = AuthInterceptor(session, koin.get())
        assertNull(sent(interceptor).header("Authorization"))

        session.setUser(User(id = 1, api_token = "abc"))
        assertEquals("Bearer abc", sent(interceptor).header("Authorization"))
    }

    @Test
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun offlineRequestsAskForTheCache() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Marks the default network inactive on Robolectric's ConnectivityManager shadow; this is
        // the offline state the interceptor is checked against.
        shadowOf(connectivity).setDefaultNetworkActive(false)

        val request = sent(ConnectivityCacheInterceptor(koin.scopeRegistry.rootScope))
        // Compared as one exact string, so reordering the directives would fail the test.
        assertEquals("public, only-if-cached, max-stale=604800", request.header("Cache-Control"))
    }
}
