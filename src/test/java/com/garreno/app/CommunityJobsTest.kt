package com.garreno.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.network.BACKEND_URL_PROPERTY
import app.session.SessionManager2
import backend.BackendServer
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The community as a logged-in member uses it, from the main screen's community tab, against the
 * backend stand-in: the feed, a post's comments and a new comment, a new text post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CommunityJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
        val koin = GlobalContext.get()
        val user = await(koin.get<UserRepository>().login(LoginRequest(email = "ana@example.com", password = "segredo123")))
        koin.get<SessionManager2>().setUser(user as User)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = stopKoin()

    private val mainFragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first { it is MainFragment } as MainFragment

    /** Opens the community tab as a tap on the bottom bar does, and waits for the feed. */
    private fun openFeed() {
        mainFragment.binding.bottomNavigationView.selectedItemId = R.id.communityFragment
        waitFor { "Qual o próximo tema?" in texts() }
    }

    /** The data of the first result that is no longer LOADING. */
    private fun await(result: LiveData<out Resource<*>>): Any? {
        var done: Resource<*>? = null
        result.observeForever { if (it.status != Resource.Status.LOADING) done = it }
        waitFor { done != null }
        return done!!.data
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The app's clock runs along, so its delayed steps come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        if (!condition()) throw AssertionError("timed out; on screen: ${if (::activity.isInitialized) texts() else null}")
    }

    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + if (view is ViewGroup && view.isShown) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(root: View = activity.window.decorView) =
        views(root).filter { it is TextView && it !is EditText && it.isShown }.map { (it as TextView).text.toString() }

    /** Taps the shown text, as a finger does: the nearest view that takes clicks gets it. */
    private fun tap(text: String, root: View = activity.window.decorView) {
        var view: View? = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no $text in ${texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun feedShowsThePosts() {
        openFeed()
        assertTrue("Prof. Bruno Lima" in texts())
        val feed = activity.findViewById<RecyclerView>(R.id.recycler)
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        waitFor { "Foto da aula de hoje" in texts() }
    }

    @Test
    fun postDetailShowsItsCommentsAndTakesANewOne() {
        openFeed()
        tap("Avisos")
        waitFor { "Bem-vindos à comunidade! Apresentem-se aqui." in texts() }
        tap("Bem-vindos à comunidade! Apresentem-se aqui.")
        waitFor { "Oi, sou a Ana!" in texts() && "Seja bem-vinda!" in texts() }

        activity.findViewById<TextView>(R.id.edit_text).text = "Obrigada pelas boas-vindas"
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor { "Obrigada pelas boas-vindas" in texts() }
        val saved = await(GlobalContext.get().get<CommunityRepository>().getInitialComments(1))
        assertEquals("Obrigada pelas boas-vindas", (saved as List<*>).filterIsInstance<PostComment>().first().comment)
    }

    @Test
    fun memberCreatesATextPostThatShowsInTheFeed() {
        openFeed()
        shadowOf(activity).clickMenuItem(R.id.create_post)
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { !activity.findViewById<View>(R.id.loading_layout).isShown }
        activity.findViewById<TextView>(R.id.desc_edt).text = "Minha primeira foto noturna"
        activity.findViewById<View>(R.id.tag_edt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap("Geral", ShadowDialog.getLatestDialog().window!!.decorView)
        activity.findViewById<View>(R.id.publish_btn).performClick()
        waitFor { "Minha primeira foto noturna" in texts() }
        assertTrue(mainFragment.currentChildFragment is CommunityFragment)
    }

    companion object {
        private val server: BackendServer by lazy { BackendServer.start(0) }
    }
}
