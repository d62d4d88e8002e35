/*
 * Checks the session and the config accessor taken from the app's Koin. A user set in the session
 * must be stored under the logged_user key and removed by logout. Feature values must come from
 * the configs when set and fall back to defaults otherwise.
 */
package app.session

import android.os.Looper
import app.core.PreferenceStore
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The Koin that MyApplication started with all the app's modules.
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun userIsSavedAndClearedOnLogout() {
        val session = koin.get<SessionManager2>()
        val store = koin.get<PreferenceStore>()
        assertFalse(session.isLoggedIn())

        session.setUser(User(id = 7, api_token = "tok"))
        assertTrue(session.isLoggedIn())
        assertEquals("Bearer tok", session.getAuthHeader())
        assertEquals(7, store.get(User::class.java, "logged_user")?.id)

        session.logout()
        // Runs whatever is queued on the main looper before the checks, so any work logout left
        // there has happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(session.isLoggedIn())
        assertNull(session.user)
        assertNull(store.get(User::class.java, "logged_user"))
    }

    @Test
    fun configFlagsFollowConfigsAndFallBackToDefaults() {
        val config = koin.get<ConfigAccessor>()
        // With no configs set, the defaults apply: 15 expiration days and stories turned off.
        assertEquals(15, config.getDownloadsExpirationDays())
        assertFalse(config.isStoriesEnabled())

        // A configured 0 is kept rather than replaced by the default, so the fallback covers only
        // an absent value.
        config.getSession().setConfigs(Configs(features = Configs.Features(storiesEnabled = true, downloads_expiration_days = 0)))
        assertTrue(config.isStoriesEnabled())
        assertEquals(0, config.getDownloadsExpirationDays())
    }

    @Test
    fun downloadLimitIsEightUnlessConfigured() {
        val config = koin.get<ConfigAccessor>()
        // 8 applies while no limit is configured; the configured 3 below replaces it.
        assertEquals(8, config.getDownloadsLimit())

        config.getSession().setConfigs(Configs(features = Configs.Features(downloads_limit = 3)))
        assertEquals(3, config.getDownloadsLimit())
    }
}
