package com.garreno.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.DefaultWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.home.ProductAdapter
import app.network.BACKEND_URL_PROPERTY
import app.session.SessionManager2
import backend.BackendServer
import br.com.alvebex.gamification.ranking.RankingActivity
import br.com.alvebex.stories.StoriesActivity
import com.garreno.app.api.Api
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.stories.StoriesImageWorker
import com.garreno.app.ui.stories.model.SeenStoryRequest
import com.garreno.app.ui.stories.model.Stories
import com.garreno.app.ui.stories.model.StoryItem
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.StoriesRequest
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import g2.StoriesActivityArgs
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The stories viewer, the ranking and the search, opened as the app opens them, with the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class StoriesRankingJobsTest {
    // Drives the frames of the Compose screens that the tests open.
    @get:Rule
    val compose = createEmptyComposeRule()

    // A fresh backend stand-in for each test: publishing a story scores points in the ranking.
    private val server = BackendServer.start(0)

    @Before
    @OptIn(KoinInternalApi::class)
    fun setUp() {
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
        // Koin's Compose locals keep the first Koin that they were read with for the whole JVM; each
        // test's application starts a new one.
        val koin = GlobalContext.get()
        for ((local, value) in listOf(LocalKoinApplication to koin, LocalKoinScope to koin.scopeRegistry.rootScope)) {
            val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, lazyOf(value))
        }
    }

    @After
    fun tearDown() {
        stopKoinWhenIdle()
        server.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            // Lets the frames (layout, composition) that wait on the clock run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var result: Resource<T>? = null
        observeForever { if (it.status != Resource.Status.LOADING) result = it }
        idleUntil("result") { result != null }
        return result!!
    }

    private fun logIn(email: String = "ana@example.com", password: String = "segredo123") {
        val user = GlobalContext.get().get<UserRepository>().login(LoginRequest(email = email, password = password)).await()
        GlobalContext.get().get<SessionManager2>().setUser(user.data)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun storiesFromTheCommunityOpenInTheStoriesViewer() {
        logIn()
        val groups = GlobalContext.get().get<CommunityRepository>().getSocialCommunity(CommunityRequest(0, null)).await()
            .data!!.stories!!.filterNotNull().toTypedArray()
        assertEquals("Prof. Bruno Lima", groups.single().name)
        // As BaseCommunityFragment.openStories hands them to the nav action.
        val extras = bundleOf("startGroupPosition" to 0, "storiesGroup" to groups)
        val intent = Intent(ApplicationProvider.getApplicationContext(), StoriesActivity::class.java).putExtras(extras)
        ActivityScenario.launch<StoriesActivity>(intent).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(activity.isFinishing)
            val shown = StoriesActivityArgs.fromBundle(activity.intent.extras!!).storiesGroup.single()
            assertEquals(groups.single(), shown)
        }
        compose.onNodeWithText("Prof. Bruno Lima").assertExists()
    }

    @Test
    fun anImageStoryIsPublishedThroughTheUploadWorker() {
        logIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Where the preview screen leaves the resized picture.
        val image = File(context.filesDir, "resized_1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The input that StoriesPreviewFragment hands to the worker; WorkManager's runtime, which the
        // test machine can't run across tests, is replaced by parameters that grant the foreground at once.
        val input = workDataOf("file_uri_input" to Uri.fromFile(image).toString(), "duration" to 24, "tag_id" to 0)
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), DefaultWorkerFactory,
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } })
        assertEquals(ListenableWorker.Result.success(), runBlocking { StoriesImageWorker(context, parameters).doWork() })
        val groups = GlobalContext.get().get<CommunityRepository>().getSocialCommunity(CommunityRequest(0, null)).await().data!!.stories!!
        val story = groups.single { it?.name == "Ana Souza" }!!.lastStories.single()
        assertEquals(StoryItem.StoryType.IMAGE, story.type)
        assertTrue(story.image!!.endsWith(".jpg"))
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rankingActivityShowsTheRankingAndLevels() {
        logIn()
        val scenario = ActivityScenario.launch(RankingActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ana Souza").fetchSemanticsNodes().isNotEmpty() }
        // Each row reads its score over the ranking's label.
        for (shown in listOf("Ranking", "Prof. Bruno Lima", "Intermediário", "Iniciante", "120", "40")) {
            compose.onNodeWithText(shown).assertExists()
        }
        assertEquals(2, compose.onAllNodesWithText("pontos").fetchSemanticsNodes().size)
        // The header's title and description read clearly on the banner drawn behind them: the text's
        // pixels against its box's most common pixel, as the window draws them.
        lateinit var shot: Bitmap
        scenario.onActivity { a ->
            val window = a.window.decorView
            shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).apply { window.draw(Canvas(this)) }
        }
        for (text in listOf("Ranking", "Ganhe pontos participando")) {
            val box = compose.onNodeWithText(text).fetchSemanticsNode().boundsInWindow
            val pixels = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { shot.getPixel(x, it) } }
            val back = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
            assertTrue(text, pixels.maxOf { ColorUtils.calculateContrast(it, back) } >= 4.5)
        }
    }

    @Test
    fun searchFromTheHomeShowsTheMatchingCourses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<MainFragment>().single()
        (main.currentChildFragment as HomeFragment).onSearchClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = main.currentChildFragment as SearchFragment
        search.requireView().findViewById<TextView>(R.id.search_edit_text).text = "fotografia"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The product rows of the results, each product shown as its card.
        val rows = { views(search.requireView()).filter { it is RecyclerView && it.adapter is ProductAdapter && it.childCount > 0 } }
        idleUntil("search results") { rows().isNotEmpty() }
        val shown = rows().map { (it as RecyclerView).adapter as ProductAdapter }.flatMap { it.currentList }
        assertEquals(listOf("Curso de Fotografia"), shown.map { it.name })
    }

    private fun storyGroups() =
        GlobalContext.get().get<CommunityRepository>().getSocialCommunity(CommunityRequest(0, null)).await().data!!.stories!!.filterNotNull()

    /** Opens the viewer on the first of [groups] as BaseCommunityFragment.openStories does from the strip. */
    private fun openViewer(vararg groups: Stories) = ActivityScenario.launch<StoriesActivity>(
        Intent(ApplicationProvider.getApplicationContext(), StoriesActivity::class.java)
            .putExtras(bundleOf("startGroupPosition" to 0, "storiesGroup" to groups)))

    /** Frame by frame until [done]: a story would move on, or close the viewer, after its time on screen. */
    private fun frame(what: String, done: () -> Boolean) =
        compose.waitUntil(what, 10_000) { compose.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idle(); done() }

    private fun ActivityScenario<*>.showsPlayer(): Boolean {
        var shown = false
        onActivity { shown = views(it.window.decorView).any { v -> v is StyledPlayerView } }
        return shown
    }

    @Test
    fun imageAndVideoStoriesShowInTheViewerAndTheBackendCountsTheirViews() {
        logIn()
        runBlocking {
            val api = GlobalContext.get().get<Api>()
            api.createStory(StoriesRequest("public/images/ana.png", "IMAGE", "a", 24, arrayListOf()))
            api.createStory(StoriesRequest("public/videos/ana.mp4", "VIDEO", "b", 24, arrayListOf()))
        }
        val own = { storyGroups().single { it.name == "Ana Souza" }.lastStories }
        // The image item would move on by itself after its time on screen.
        compose.mainClock.autoAdvance = false
        val scenario = openViewer(storyGroups().single { it.name == "Ana Souza" })
        idleUntil("the image's view") { own()[0].viewsCount == 1 }
        assertFalse(scenario.showsPlayer())
        compose.mainClock.autoAdvance = true
        // A tap on the right half goes to the next item, the video.
        compose.onRoot().performTouchInput { click(Offset(width * 0.9f, height / 2f)) }
        compose.waitUntil(10_000) { scenario.showsPlayer() }
        idleUntil("the video's view") { own()[1].viewsCount == 1 }
        // The upload streams as a playlist of one second: the video plays to its end and the viewer, on its last
        // group, closes.
        var player: Player? = null
        scenario.onActivity { player = views(it.window.decorView).filterIsInstance<StyledPlayerView>().single().player }
        // The player keeps the system clock, the progress the frames' clock.
        idleUntil("the video's length") { player!!.duration > 0 }
        var closed = false
        idleUntil("the viewer closed") { compose.mainClock.advanceTimeByFrame(); scenario.onActivity { closed = it.isFinishing }; closed }
        // A viewer opened after it reports its story seen.
        openViewer(storyGroups().single { it.name == "Prof. Bruno Lima" })
        idleUntil("Bruno's story's view") { storyGroups().single { it.name == "Prof. Bruno Lima" }.lastStories[0].viewsCount == 1 }
    }

    @Test
    fun theOwnerSeesTheViewsOfTheirStoryAndDeletesIt() {
        logIn()
        runBlocking { GlobalContext.get().get<Api>().markStorySeen(SeenStoryRequest(listOf(1))) }
        logIn("bruno@example.com", "produtor123")
        // What the community's story strip hears (StoriesUpdateReceiver).
        val deleted = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getStringExtra("STORIES_UPDATE_ACTION") == "STORIES_DELETED_ACTION") deleted += intent.getIntExtra("BR_STORIES_ID", -1)
            }
        }, IntentFilter("STORY_HAS_BEEN_UPDATED"))
        // Frame by frame: the story would close the viewer after its time on screen.
        compose.mainClock.autoAdvance = false
        openViewer(storyGroups().single { it.name == "Prof. Bruno Lima" })
        // The views row: the eye, the count, the ⋮ that asks to delete.
        frame("views count") { compose.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Ícone")[1].performClick()
        frame("dialog") { compose.onAllNodesWithText("Sim").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sim").performClick()
        frame("story deleted") { storyGroups().none { it.name == "Prof. Bruno Lima" } }
        frame("strip told") { deleted.isNotEmpty() }
        assertEquals(listOf(1), deleted)
    }

    @Test
    fun theOwnersViewsRowKeepsTheirStorysCountWhileTheNextGroupComesIn() {
        val api = GlobalContext.get().get<Api>()
        logIn()
        runBlocking {
            api.markStorySeen(SeenStoryRequest(listOf(1)))
            api.createStory(StoriesRequest("public/images/ana.png", "IMAGE", "a", 24, arrayListOf()))
        }
        logIn("bruno@example.com", "produtor123")
        // The strip: Bruno's group first, Ana's after it; Bruno opens his own tile.
        val groups = storyGroups()
        assertEquals(listOf("Prof. Bruno Lima", "Ana Souza"), groups.map { it.name })
        compose.mainClock.autoAdvance = false
        openViewer(*groups.toTypedArray())
        val shown = { text: String -> compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // His story's count as the backend gave it: Ana's view.
        frame("views count") { shown("1") }
        // A tap on the right half goes on to Ana's group, whose story the viewer then reports seen; while his page
        // is on screen, his row keeps his story's count.
        compose.onRoot().performTouchInput { click(Offset(width * 0.9f, height / 2f)) }
        val anas = groups[1].lastStories.single().id.toString()
        frame("Ana's group") { assertFalse(shown("0")); runBlocking { api.getStoryDetails(anas) }.body()!!.currentStory!!.viewed!! }
        compose.mainClock.advanceTimeByFrame()
        assertFalse(shown("0"))
    }

    @Test
    fun theProfilesRankingBlockOpensTheRanking() {
        logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<MainFragment>().single()
        main.binding.bottomNavigationView.selectedItemId = R.id.profileFragment
        idleUntil("profile") { main.currentChildFragment is ProfileFragment }
        main.currentChildFragment!!.requireView().findViewById<View>(R.id.lay_ranking).performClick()
        assertEquals(RankingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRankingsHistoricRowOpensTheRules() {
        logIn()
        ActivityScenario.launch(RankingActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Histórico").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Histórico").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Publicar no feed").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Regras do ranking").assertExists()
    }
}
