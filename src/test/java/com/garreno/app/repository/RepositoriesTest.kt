/*
 * Tests the repositories that Koin provides to the app, against a single BackendServer shared by
 * all tests in the class. The tests that need a signed-in user first call logIn. logIn posts
 * credentials that match a user in the server's catalogue and passes the returned user, with its
 * api_token, to SessionManager2. Each result is read through await, which drives the main looper
 * until the LiveData holds a status other than LOADING.
 */
package com.garreno.app.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import app.network.BACKEND_URL_PROPERTY
import app.session.SessionManager2
import backend.BackendServer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RequestFileUpload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Each repository, as Koin builds it, through the app's Retrofit client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // This is the first use of the lazy server, so the first test starts it. Users, tokens and
        // uploads it stores stay in place across the later tests.
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
        // The Koin that MyApplication started with all the app's modules.
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() = stopKoin()

    /** Waits for the first result that is no longer LOADING. */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var result: Resource<T>? = null
        // The observer is never removed. It keeps every non-LOADING value it receives, but the
        // loop below returns as soon as the first one arrives.
        observeForever { if (it.status != Resource.Status.LOADING) result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs whatever work has been posted to it, which is how the
            // LiveData gets to deliver its value on this single test thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: throw AssertionError("no result")
    }

    private fun logIn() {
        // The server matches the e-mail ignoring case and the password exactly, and each login
        // gets a new token.
        val user = koin.get<UserRepository>().login(LoginRequest(email = "ana@example.com", password = "segredo123")).await()
        assertEquals(Resource.Status.SUCCESS, user.status)
        assertNotNull(user.data?.api_token)
        // The signed-in user is stored in the session, so the calls made after logIn act as this
        // user.
        koin.get<SessionManager2>().setUser(user.data)
    }

    @Test
    fun userRepositoryLogsInAndReadsTheUser() {
        logIn()
        assertEquals("ana@example.com", koin.get<UserRepository>().getUser().await().data?.email)
    }

    @Test
    fun wrongPasswordGivesTheServerMessage() {
        val result = koin.get<UserRepository>().login(LoginRequest(email = "ana@example.com", password = "x")).await()
        assertEquals(Resource.Status.ERROR, result.status)
        // The server sends each error as a JSON object that carries the message under both
        // "message" and "msg".
        assertEquals(401, result.error?.statusCode)
        assertEquals("E-mail ou senha inválidos", result.error?.errorMsg)
    }

    @Test
    fun productsRepositoryLoadsTheHome() {
        logIn()
        val home = koin.get<ProductsRepository>().getHome().await()
        assertEquals(Resource.Status.SUCCESS, home.status)
        assertNotNull(home.data)
    }

    @Test
    fun communityRepositoryLoadsThePosts() {
        logIn()
        val feed = koin.get<CommunityRepository>().getSocialCommunity(CommunityRequest(0, null)).await()
        assertEquals(Resource.Status.SUCCESS, feed.status)
        assertNotNull(feed.data)
    }

    @Test
    fun searchRepositoryFindsResults() {
        // This search runs without logIn. The server lowercases "a" and matches it against product
        // and lesson names and descriptions. An empty query would still succeed, but with no
        // results.
        val found = koin.get<SearchRepository>().search("a").await()
        assertEquals(Resource.Status.SUCCESS, found.status)
        assertNotNull(found.data)
    }

    @Test
    fun filesRepositoryUploadsAFile() {
        logIn()
        // The file holds three bytes. On the server, every upload type except "profile" needs a
        // signed-in caller, so logIn comes first.
        val file = File.createTempFile("foto", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uploaded = koin.get<FilesRepository>().uploadFile(RequestFileUpload("post", file, "d", "t")).await()
        assertEquals(Resource.Status.SUCCESS, uploaded.status)
        assertTrue(uploaded.data.toString().isNotEmpty())
    }

    companion object {
        /**
         * Declared lazy in the companion, so one server serves the whole class and starts on first
         * access.
         */
        private val server: BackendServer by lazy { BackendServer.start(0) }
    }
}
