/*
 * Drives MainActivity under Robolectric as a member would, against a BackendServer that the class
 * starts once. Each test logs in through UserRepository, hands the user to SessionManager2 and
 * only then builds the activity, and then taps, scrolls and waits its way through home, products,
 * lessons, players, the quiz, comments and dialogs. screen() finds the top fragment through the
 * nested nav hosts, views() walks what that fragment shows, and await() polls while moving the
 * main looper's clock on. Many tests then read the result back from the backend through the
 * repositories, not only from the screen.
 */
package com.garreno.app

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.PreferenceStore
import app.home.HomeTagAdapter
import app.home.ProductAdapter
import app.lesson.detail.LessonDetailAdapter
import app.network.BACKEND_URL_PROPERTY
import app.session.SessionManager2
import backend.BackendServer
import com.android.player.service.SongPlayerService
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.html.HtmlLessonFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.api.Resource
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.utils.webview.WebviewFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.PurchaseContent
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/**
 * The member's way through the catalogue: the home's products, a product's modules and lessons, and each kind of
 * lesson opened from the product, with the backend stand-in's catalogue (stubs/backend/catalogue.json).
 */
@RunWith(RobolectricTestRunner::class)
// A phone of today's size (Robolectric's default screen is 320 x 470 dp).
@Config(
    qualifiers = "w360dp-h760dp",
    shadows = [ShadowCastContext::class, ShadowCastContext.ShadowSessionManager::class],
    instrumentedPackages = ["com.google.android.gms.cast.framework"],
)
/**
 * The Config qualifiers give a 360 x 760 dp screen, and the cast shadows stand in for the Cast
 * framework classes listed in instrumentedPackages.
 */
class LessonJobsTest {
    /**
     * Built afresh in each setUp, after the login, so every test starts on a new MainActivity with
     * a member already set.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The server's address goes into the property before the login call and the activity are
        // made.
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
        // Koin's global container must already be started when a test begins; GlobalContext.get()
        // throws if it is not.
        val koin = GlobalContext.get()
        val login = koin.get<UserRepository>().login(LoginRequest(email = "ana@example.com", password = "segredo123"))
        var user: User? = null
        // The login LiveData is observed forever and never released; the observer only copies the
        // data out for await to see once the main looper delivers it.
        login.observeForever { user = it.data }
        // The user is set before the activity is built, so MainActivity starts with a member in
        // the session.
        koin.get<SessionManager2>().setUser(await("login") { user })
        // setup() takes the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoinWhenIdle()

    /**
     * Polls [found] for up to 15 s of wall time and returns its first non-null value. Each round
     * moves the main looper's clock 20 ms, asks again, then sleeps 20 ms of real time so that
     * other threads can deliver. Every round costs at least 40 ms, so a full timeout runs at most
     * about 375 rounds and moves the app's clock about 7.5 s. Callers nest it: backendLesson
     * called inside an await runs its own inner wait on every round.
     */
    private fun <T> await(what: String, found: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // The app's clock moves on as the test waits, so its timers and the players' ticks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        // On timeout the error names the top screen's class and every non-empty text it shows, so
        // a failed wait shows where the app actually was.
        val shown = views().filterIsInstance<TextView>().map { it.text }.filter { it.isNotEmpty() }.toList()
        throw AssertionError("not shown: $what (on ${screen()?.javaClass?.simpleName}, showing $shown)")
    }

    /** The screen on top: in the activity's nav host, or on the main screen in its own nav host. */
    private fun screen(): Fragment? {
        // The activity's nav host holds either a screen directly or MainFragment, which hosts the
        // tabbed screens in main_nav_host_fragment. A null anywhere along the chain yields null.
        val top = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        if (top !is MainFragment) return top
        return top.childFragmentManager.findFragmentById(R.id.main_nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
    }

    /**
     * Depth-first and lazy, parent before children. A view that is not shown is skipped together
     * with its whole subtree, since isShown is false under any hidden ancestor.
     */
    private fun views(view: View? = screen()?.view): Sequence<View> = sequence {
        if (view == null || !view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The view showing [text], scrolled down to as the member does; [clickable]: the row or button a tap on it reaches. */
    private fun find(text: String, clickable: Boolean = false): View = await(text) {
        // Takes the first TextView whose text matches exactly. With [clickable], it walks up the
        // parents to the first view with a click listener, and moves on to the next match if none
        // has one. When nothing matches, it scrolls the first RecyclerView that can still go down
        // by 100 px and returns null, so the next await round sees the newly bound rows.
        views().filterIsInstance<TextView>().filter { it.text.toString() == text }.firstNotNullOfOrNull { shown ->
            if (!clickable) shown else generateSequence<View>(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        } ?: null.also { views().filterIsInstance<RecyclerView>().firstOrNull { it.canScrollVertically(1) }?.scrollBy(0, 100) }
    }

    /**
     * performClick runs the click listener directly, without any touch hit-testing; tapOnScreen is
     * used where the view's real place matters.
     */
    private fun tap(text: String) = find(text, clickable = true).performClick()

    /**
     * A tap on the window where [view] shows, as the member's finger gives it, once all of it has room there
     * (performClick reaches a 0-px or scrolled-off view too).
     */
    private fun tapOnScreen(view: View) {
        // Waits until hasRoomOnWindow accepts the view and the Rect it was given has the view's
        // full width and height. A 48 x 48 button with half of it scrolled off gives 48 x 24, so
        // the wait goes on.
        val place = await("room for $view") { Rect().takeIf { hasRoomOnWindow(view, it) && it.width() == view.width && it.height() == view.height } }
        val time = SystemClock.uptimeMillis()
        // DOWN then UP at the Rect's centre, both with the same time, sent to the decor view so
        // the whole hierarchy's hit-testing and touch handling decide what receives them.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, place.exactCenterX(), place.exactCenterY(), 0))
        }
        // A View posts its click on ACTION_UP, so the looper is drained for the click to run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Keeps waiting while the top screen is missing or of another type; the wait message is the
     * expected class name.
     */
    private inline fun <reified T : Fragment> awaitScreen(): T = await(T::class.java.simpleName) { screen() as? T }

    /** Android makes the player's bound service itself; Robolectric hands the player's bind a service the test makes. */
    private fun bindSongPlayer(): SongPlayerService {
        // Must run before the screen that binds the player opens, so that the bind receives this
        // service's binder, and the test can then read the service's state.
        val service = Robolectric.setupService(SongPlayerService::class.java)
        shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindService(ComponentName(activity, SongPlayerService::class.java), service.onBind(Intent()))
        return service
    }

    /** The home's row of products, once it shows [shown] cards. */
    private fun homeProducts(shown: Int = 1): RecyclerView = await("products on home") {
        // childCount counts the cards laid out, not the adapter's items, so [shown] = 2 waits
        // until a second card is actually on screen.
        views().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ProductAdapter && it.childCount >= shown }
    }

    /** Home, then the product's card, as the member opens a course. */
    private fun openProduct(): ProductDetailFragment {
        val row = homeProducts()
        // Checks the backend catalogue's two products in order, so a wrong catalogue fails here
        // rather than on a later tap.
        assertEquals(listOf("Curso de Fotografia", "Introdução à Edição"), (row.adapter as ProductAdapter).currentList.map { it.name })
        // The first card is the first product; its R.id.card view is the one that carries the
        // click.
        row.getChildAt(0).findViewById<View>(R.id.card).performClick()
        return awaitScreen()
    }

    /** Opens a lesson from the product as the member does and waits for the lesson screen. */
    private fun openLesson(module: String?, lesson: String): LessonDetailFragment {
        openProduct()
        // A null module means the lesson is listed without expanding a module first.
        if (module != null) tap(module)
        tap(lesson)
        return awaitScreen()
    }

    /**
     * Finds the lesson screen's child fragment tagged "media_fragment". A fragment of another type
     * keeps the wait going until it times out.
     */
    private inline fun <reified T : Fragment> LessonDetailFragment.media(): T =
        await("media of ${lesson.name}") { childFragmentManager.findFragmentByTag("media_fragment") as? T }

    @Test
    fun homeShowsTheProductsAndAProductItsModulesAndLessons() {
        val product = openProduct()
        // Each name is found by scrolling the product's list as needed.
        listOf("Primeiros passos", "Conversa sobre luz", "Apostila", "Prática").forEach { find(it) }
        assertTrue(readsOnPrimary(product.requireView().findViewById(R.id.progress_label)))
    }

    /**
     * The reader downloads the lesson's PDF. Its pages are drawn by Android's PdfRenderer, which Robolectric can't run
     * (PDFium is native, and SDK 35's PdfRenderer asks libcore's FileDescriptor for members the JVM's lacks), so the
     * test stops at the file and doesn't run the main looper after it arrives.
     */
    @Test
    fun pdfLessonOpensInTheReader() {
        // An apostila lesson shows FileFragment as its media, and its "Abrir arquivo" button opens
        // the reader.
        openLesson(null, "Apostila").media<FileFragment>()
        tap("Abrir arquivo")
        awaitScreen<PDFReaderFragment>()
        // A plain loop rather than await, because await would idle the main looper and let the
        // reader go on to render.
        val end = System.currentTimeMillis() + 15_000
        var pdf: String? = null
        while (pdf == null && System.currentTimeMillis() < end) {
            // The file counts as complete only once its text ends with "%%EOF", so a partly
            // written download is read again on the next round.
            pdf = activity.cacheDir.listFiles { file -> file.name.endsWith(".pdf") }?.firstOrNull()?.readText()?.takeIf { it.trimEnd().endsWith("%%EOF") }
            Thread.sleep(20)
        }
        // If the loop timed out, pdf is null and orEmpty makes the check fail; the !! is reached
        // only after startsWith has passed.
        assertTrue(pdf.orEmpty().startsWith("%PDF") && pdf!!.contains("(apostila)"))
    }

    @Test
    fun htmlLessonOpensItsPage() {
        // The Composição lesson sits under the Prática module, and its media is
        // HtmlLessonFragment.
        openLesson("Prática", "Composição").media<HtmlLessonFragment>()
        tap("Abrir aula")
        awaitScreen<WebviewFragment>()
        // The shadow records the last URL the WebView loaded; it must be the lesson's page on the
        // test server.
        assertEquals(server.baseUrl() + "files/aula104.html", shadowOf(views().filterIsInstance<WebView>().first()).lastLoadedUrl)
    }

    /** The quiz lesson opened from its product, once its questions have loaded. */
    private fun openQuiz(): QuizFragment {
        // The quiz lesson is listed under Prática.
        openProduct()
        tap("Prática")
        tap("Teste rápido")
        val quiz = awaitScreen<QuizFragment>()
        // The next button shows only once the questions have loaded, so waiting for it stands for
        // waiting on the load.
        await("questions") { quiz.binding.nextBtn.takeIf { it.isShown } }
        return quiz
    }

    @Test
    fun quizIsAnsweredAgainAfterAWrongAnswerAndGoesToTheNextQuestion() {
        val quiz = openQuiz()
        // The first tap on next comes before any answer is chosen.
        tapOnScreen(quiz.binding.nextBtn)
        tapOnScreen(find("Regra de ouro", clickable = true))
        // After the wrong choice, next stays disabled, so the member must answer again.
        tapOnScreen(quiz.binding.nextBtn)
        assertFalse(quiz.binding.nextBtn.isEnabled)
        tapOnScreen(find("Regra dos terços", clickable = true))
        // A right answer turns the button into the action_next label, and the following tap brings
        // up the second question.
        tapOnScreen(quiz.binding.nextBtn)
        assertEquals(activity.getString(R.string.action_next), quiz.binding.nextBtn.text.toString())
        tapOnScreen(quiz.binding.nextBtn)
        find("A luz natural mais suave é a do:")
    }

    /** Left by back on its intro or by "Finalizar" on its result, the quiz lands on the product page it was opened from. */
    @Test
    fun leftQuizLandsOnItsProductPage() {
        // Waiting for "Teste rápido" as well confirms that the product page's list is shown, not
        // only that its fragment is on top.
        fun onTheProduct() = awaitScreen<ProductDetailFragment>().also { find("Teste rápido") }
        openQuiz()
        // Back on the quiz's intro must also land on the product page.
        activity.onBackPressedDispatcher.onBackPressed()
        onTheProduct()
        tap("Teste rápido")
        // A second QuizFragment is awaited with its next button shown, so the screen that was left
        // before is not reused.
        val quiz = await("the quiz") { (screen() as? QuizFragment)?.takeIf { it.binding.nextBtn.isShown } }
        tapOnScreen(quiz.binding.nextBtn)
        // For each of the two questions: choose, then next twice (the first checks the answer, the
        // second moves on).
        listOf("Regra dos terços", "Fim de tarde").forEach {
            tapOnScreen(find(it, clickable = true))
            tapOnScreen(quiz.binding.nextBtn)
            tapOnScreen(quiz.binding.nextBtn)
        }
        // After the last question the button reads quiz_finish.
        assertEquals(activity.getString(R.string.quiz_finish), quiz.binding.nextBtn.text.toString())
        tapOnScreen(quiz.binding.nextBtn)
        onTheProduct()
        // Finishing the quiz must mark lesson 105 as 100 % seen on the backend; backendLesson is
        // read again on every round.
        await("the quiz seen on the backend") { backendLesson(105).takeIf { it.percent_seen == 100 } }
        // Back from there, the home's bottom bar works.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitScreen<HomeFragment>()
        // A real touch on the community tab of MainFragment's bottom bar, so the bar must be on
        // screen and reachable after the back.
        tapOnScreen(await("bottom navigation") { main.binding.bottomNavigationView.findViewById<View>(R.id.communityFragment).takeIf { it.isShown } })
        awaitScreen<CommunityFragment>()
    }

    @Test
    fun audioLessonPlaysInThePlayerAndItsSpeedChanges() {
        // Bound before the lesson opens so that the player's bind receives this service.
        val service = bindSongPlayer()
        val player = openLesson(null, "Conversa sobre luz").media<AudioPlayerFragment>()
        // The duration LiveData stays null until the audio's length is known; the subtitle then
        // reads "00:01".
        await("the audio's length") { player.audioPlayerViewModel.durationTextLiveData.value }
        assertEquals("00:01", player.binding.subtitleText.text.toString())
        // The controls fit in the lesson screen's media area.
        player.binding.run { listOf(rewindIcon, playIcon, forwardIcon).forEach { assertTrue(hasRoomOnWindow(it)) } }
        // One tap on speed moves from the default to 1.25x, both on the label and in the service.
        tapOnScreen(player.binding.speedBtn)
        assertEquals("1.25x", player.binding.timeText.text.toString())
        assertEquals(1.25f, service.getPlaybackSpeed())
    }

    @Test
    fun videoLessonPlaysInItsPlayer() {
        // The Boas-vindas lesson is a video shown in WebVideoPlayerFragment.
        val player = openLesson(null, "Boas-vindas").media<WebVideoPlayerFragment>()
        val page = await("the video's page") { views(player.view).filterIsInstance<WebView>().firstOrNull() }
        // The player loads the lesson's page on the test server with autoplay=true.
        assertEquals(server.baseUrl() + "files/aula101.html?autoplay=true", shadowOf(page).lastLoadedUrl)
    }

    /** Android runs the download service the app starts; here the test runs it with the app's own intent. */
    @Test
    fun productRowsDownloadIconFollowsTheDownloadAndItsDelete() {
        // POST_NOTIFICATIONS is granted first.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openProduct()
        // The row is reached through its clickable "Apostila" ancestor; card_icon is the download
        // icon and avatar the done icon.
        fun row(icon: Int) = find("Apostila", clickable = true).findViewById<View>(icon)
        row(R.id.card_icon).performClick()
        // nextStartedService takes each started intent off the queue, so rounds that see other
        // services drop them until the download one comes.
        val started = await("download service started") { app.nextStartedService?.takeIf { it.component?.className == DownloadFileService::class.java.name } }
        // The service is run with the very intent the app started it with: create, then one start
        // command with flags 0 and startId 1.
        Robolectric.buildService(DownloadFileService::class.java, started).create().startCommand(0, 1)
        // The done icon opens an AlertDialog, whose positive button deletes the file; the download
        // icon must then show again.
        await("done icon") { row(R.id.avatar).takeIf { it.isShown } }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("download icon after the delete") { row(R.id.card_icon).takeIf { it.isShown } }
    }

    @Test
    fun disconnectOnTheLessonScreenForgetsThePairedTv() {
        // The cast key is set after the video player is open.
        val player = openLesson(null, "Boas-vindas").media<WebVideoPlayerFragment>()
        val session = GlobalContext.get().get<SessionManager2>()
        session.setCastKey("SALA-42")
        // With a key set, the cast button shows a dialog titled with that key; its positive button
        // must clear the key from the session.
        player.binding.castBtn.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Código: SALA-42", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(session.hasCastKey())
    }

    /** The nodes of the Compose screens shown (the cast chooser is one). */
    private fun composeNodes(): List<SemanticsNode> = views().filterIsInstance<RootForTest>().flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
    }.toList()

    /**
     * Joins all the node's text entries with ", ", the default separator; null when the node has
     * no text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun castChooserNamesItsOptionsAndThePairedTv() {
        val player = openLesson(null, "Boas-vindas").media<WebVideoPlayerFragment>()
        player.binding.castBtn.performClick()
        // Waits until the cast chooser's Compose nodes include "Smart TV", then checks that both
        // options are named.
        val options = await("cast options") { composeNodes().mapNotNull { it.text() }.takeIf { "Smart TV" in it } }
        assertTrue(options.containsAll(listOf("Chromecast", "Smart TV")))
        // Paired with a TV, the member opens the lesson again from the product.
        GlobalContext.get().get<SessionManager2>().setCastKey("SALA-42")
        // Two backs return from the lesson to the product page, where the same lesson is tapped
        // again, now with a key set.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        tap("Boas-vindas")
        // Reopening the video lesson with a key shows a dialog titled with the paired TV.
        val dialog = await("paired TV dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals("Conectado a SALA-42", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    /**
     * Throws if the activity's nav host is missing (!!) or its top screen is not MainFragment
     * (as).
     */
    private val main get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as MainFragment

    /** The toolbar's up arrow of the screen on top, as the member taps it. */
    private fun tapUp() = views().filterIsInstance<Toolbar>().first().let { bar ->
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton && it.drawable === bar.navigationIcon }.performClick()
    }

    @Test
    fun homeShowsTheBottomNavigationInTheWindow() {
        awaitScreen<HomeFragment>()
        // The bar must be shown and not slid away (translationY 0) before it is measured.
        val bar = await("bottom navigation") { main.binding.bottomNavigationView.takeIf { it.isShown && it.translationY == 0f } }
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        // The bar's bottom edge in window coordinates must not pass the decor view's height.
        assertTrue(at[1] + bar.height <= activity.window.decorView.height)
    }

    @Test
    fun backAndTheUpArrowReturnFromTheProductToTheHome() {
        // Back first, then the toolbar's up arrow, each from a freshly opened product; neither may
        // finish the activity.
        openProduct()
        activity.onBackPressedDispatcher.onBackPressed()
        awaitScreen<HomeFragment>()
        openProduct()
        tapUp()
        awaitScreen<HomeFragment>()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun bottomNavigationShowsTheMembersPhoto() {
        val profile = main.binding.bottomNavigationView.menu.findItem(R.id.profileFragment)
        // The profile item's icon turns into a RoundedBitmapDrawable once the member's photo has
        // loaded.
        await("the member's photo") { profile.icon as? RoundedBitmapDrawable }
    }

    @Test
    fun homeLessonCardOpensItsLesson() {
        // The "Ajustes de cor" card on home opens lesson 201.
        tap("Ajustes de cor")
        assertEquals(201, awaitScreen<LessonDetailFragment>().lesson.id)
    }

    @Test
    fun homeCardsShowTheirCovers() {
        val products = homeProducts()
        // Walks up from the lesson card's title to the first ancestor that holds an R.id.card
        // view, which is that lesson's card.
        val lesson = generateSequence<View>(find("Ajustes de cor")) { it.parent as? View }.first { it.findViewById<View>(R.id.card) != null }
        // Both the first product card and the lesson card must have a cover with a non-zero
        // height.
        listOf(products.getChildAt(0), lesson).forEach { assertTrue(it.findViewById<View>(R.id.card).height > 0) }
    }

    /** Once a tag is chosen, the entry left of it, tapped on its place on the window, brings back every tag and row. */
    @Test
    fun entryBeforeTheChosenHomeTagBringsAllTagsBack() {
        // The tags row counts only once it has more than one child.
        fun tags() = await("tags") { views().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is HomeTagAdapter && it.childCount > 1 } }
        // Choosing "Meus cursos" adds an entry that is not a TextView ahead of the tag.
        tapOnScreen(tags().children.first { (it as? TextView)?.text == "Meus cursos" })
        val entry = await("the entry before the tag") { tags().children.firstOrNull { it !is TextView } }
        // The app takes the chosen tag 600 ms after showing it, and a tap on the entry before then does nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The entry is tapped only after the 600 ms have passed; the tags must then be both again,
        // in order, and the "Cursos" row must show.
        tapOnScreen(entry)
        await("all tags") { tags().children.map { (it as? TextView)?.text?.toString() }.toList().takeIf { it == listOf("Favoritos", "Meus cursos") } }
        find("Cursos")
    }

    /** The stand-in's home has highlights, so it shows them in the carousel, each page's button opening its own item. */
    @Test
    fun homeCarouselButtonOpensItsPagesItem() {
        // The carousel page's "Ver curso" button must open product 1.
        tapOnScreen(find("Ver curso"))
        assertEquals(1, awaitScreen<ProductDetailFragment>().product?.id)
    }

    @Test
    fun paywalledLessonKeepsItsProductForThePurchaseLog() {
        // The second product card is used; its lesson "Recortes" is behind the paywall.
        val row = homeProducts(shown = 2)
        row.getChildAt(1).findViewById<View>(R.id.card).performClick()
        tap("Recortes")
        val store = GlobalContext.get().get<PreferenceStore>()
        // Opening it stores the product's id, type and price in PreferenceStore under
        // "purchase_content".
        assertEquals(PurchaseContent("2", "product", 97.0), await("purchase content") { store.get(PurchaseContent::class.java, "purchase_content") })
    }

    /** The lesson as the backend now holds it for the member. */
    private fun backendLesson(id: Int): Lesson {
        // Each call makes a new LiveData and leaves its observer attached, so it fetches afresh
        // every time.
        var lesson: Lesson? = null
        GlobalContext.get().get<ProductsRepository>().getLessonDetail(id.toString()).observeForever { lesson = it.data }
        return await("lesson $id from the backend") { lesson }
    }

    @Test
    fun finishedLessonReachesTheBackendAndTheProductCountsIt() {
        val count = openProduct().binding.appBarDetails.progressLabel
        // With text such as "3 de 7 aulas", seen is 3. While the text lacks " de 7 aulas",
        // substringBefore returns "" and toIntOrNull gives null, so the wait goes on.
        val seen = await("the product's count") { count.text.toString().substringBefore(" de 7 aulas", "").toIntOrNull() }
        tap("Apostila")
        awaitScreen<LessonDetailFragment>()
        // Marking the lesson finished must change the button to lesson_finished and set
        // lesson_seen on the backend.
        tap(activity.getString(R.string.lesson_mark_finished))
        find(activity.getString(R.string.lesson_finished))
        await("lesson seen on the backend") { backendLesson(103).takeIf { it.lesson_seen == true } }
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the product, the count must go up by one, e.g. from "3 de 7 aulas" to "4 de 7
        // aulas".
        await("the new count") { awaitScreen<ProductDetailFragment>().binding.appBarDetails.progressLabel.text.takeIf { it == "${seen + 1} de 7 aulas" } }
    }

    @Test
    fun favouriteTogglesBothWays() {
        val screen = openLesson(null, "Apostila")
        // first_row holds the lesson's favourite star.
        val star = views().first { it.id == R.id.first_row }
        star.performClick()
        // Both the backend's favourite flag and the adapter's state, once it is no longer LOADING,
        // are awaited before the second tap.
        await("favourite on the backend") { backendLesson(103).favorite?.takeIf { it } }
        await("the star's final state") { screen.lessonAdapter?.favoriteState?.takeIf { it != LessonDetailAdapter.FavoriteRequestState.LOADING } }
        // The row is looked up again, as the adapter may have bound a new view since the first
        // tap.
        views().first { it.id == R.id.first_row }.performClick()
        await("favourite removed on the backend") { backendLesson(103).favorite?.takeIf { !it } }
        await("the star back to normal") { screen.lessonAdapter?.favoriteState?.takeIf { it == LessonDetailAdapter.FavoriteRequestState.NORMAL } }
    }

    @Test
    fun productHeaderStarAndCertificateAreTapped() {
        // The product header holds the favourite star and the certificate button.
        val header = openProduct().binding.appBarDetails
        tapOnScreen(await("the star") { header.favoriteBtn.takeIf { it.isShown } })
        // The backend is asked for product 1 again on each round, until its favourite flag is set.
        await("the product favourite on the backend") {
            var product: Product? = null
            GlobalContext.get().get<ProductsRepository>().getProductDetailSuspend("1").observeForever { product = it.data }
            await("product 1 from the backend") { product }.favorite?.takeIf { it }
        }
        tapOnScreen(header.certificateBtn)
        // With no certificate yet, the button shows a dialog titled certificate_unavailable_title.
        val dialog = await("no certificate yet") { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(activity.getString(R.string.certificate_unavailable_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun lessonCommentsAreSentAnsweredEditedAndDeleted() {
        // Comments are written in the popup input that the lesson screen's comment field opens.
        val screen = openLesson("Prática", "Composição")
        val popup = screen.binding.commentPopup.popupCommentInput
        // Finds [text] among the top-level comments and their replies in the adapter's current
        // list.
        fun shown(text: String) = await(text) {
            screen.commentsAdapter?.currentList?.flatMap { listOf(it) + it.reply.orEmpty() }?.firstOrNull { it.comment == text }
        }
        fun send(text: String) {
            // Each send waits until the comment shows, so the next step sees it.
            popup.getEditText().setText(text)
            popup.findViewById<View>(R.id.send_button).performClick()
            shown(text)
        }
        screen.binding.commentInput.findViewById<View>(R.id.edit_text).performClick()
        // The popup must open with send disabled while its input is still empty.
        assertTrue(popup.isShown && !popup.findViewById<View>(R.id.send_button).isEnabled)
        send("Primeira dúvida")
        send("Segunda dúvida")
        // Which comment the first "Responder" and "Editar" reach depends on the list's order; the
        // final asserts expect both on "Segunda dúvida".
        tap("Responder")
        send("Uma resposta")
        tap("Editar")
        send("Segunda dúvida, editada")
        // Walks up to the row whose parent is the RecyclerView, so that the options button belongs
        // to that comment.
        generateSequence(find("Primeira dúvida")) { it.parent as? View }.first { it.parent is RecyclerView }
            .findViewById<View>(R.id.optionsBtn).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup menu's listener is called directly with the delete item, and the confirm
        // dialog's positive button is then clicked.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.deleteComment))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("the deleted comment gone") { screen.commentsAdapter?.currentList?.takeIf { list -> list.none { it.comment == "Primeira dúvida" } } }
        // The backend must keep only the edited comment, with the reply under it.
        val saved = backendComments(104)
        assertEquals(listOf("Segunda dúvida, editada"), saved.map { it.comment })
        assertEquals(listOf("Uma resposta"), saved[0].reply?.map { it.comment })
    }

    @Test
    fun ratedLessonsDialogShowsItsStarsAndWaitsForTheMember() {
        // The lesson is rated 4 through the repository before the screen opens; the empty observer
        // keeps the LiveData active so that its value arrives.
        val rated = GlobalContext.get().get<ProductsRepository>().rateLesson(RateLessonRequest(lessonId = 103, rating = 4))
        rated.observeForever { }
        await("the rating on the backend") { rated.value?.takeIf { it.status == Resource.Status.SUCCESS } }
        val screen = openLesson(null, "Apostila")
        // sixth_row opens RatingDialogFragment on the lesson screen's fragment manager.
        tapOnScreen(await("the rating row") { views().firstOrNull { it.id == R.id.sixth_row } })
        val dialog = await("the rating dialog") { screen.parentFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().firstOrNull() }
        // Two seconds of app time pass before the checks, and the dialog must still be added and
        // showing, with 4 stars.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(dialog.isAdded && dialog.requireDialog().isShowing)
        assertEquals(4f, dialog.requireDialog().findViewById<RatingBar>(R.id.rating_bar).rating)
    }

    @Test
    fun lessonCommentsShowAgainAfterTheMemberComesBackFromTheirNote() {
        val screen = openLesson(null, "Boas-vindas")
        find("Adorei a introdução.")
        // fifth_row opens the member's note on top of the lesson screen.
        tapOnScreen(await("the notes row") { views().firstOrNull { it.id == R.id.fifth_row } })
        // The note screen counts as shown once the lesson's view is hidden or gone.
        await("the note screen") { screen.view?.takeIf { !it.isShown } ?: screen.takeIf { it.view == null } }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitScreen<LessonDetailFragment>()
        // The lesson's existing comment must show again after the back.
        find("Adorei a introdução.")
    }

    private fun backendComments(lessonId: Int): List<PostComment> {
        var comments: List<PostComment>? = null
        // A new LiveData each call; its data is the lesson's first page of comments on the
        // backend.
        GlobalContext.get().get<ProductsRepository>().getInitialComments(lessonId).observeForever { comments = it.data }
        return await("comments of lesson $lessonId") { comments }
    }

    @Test
    fun videoEndCountsDownToTheNextLessonUnlessCancelled() {
        // The player service is bound before the lesson opens.
        bindSongPlayer()
        // Robolectric's choreographer runs a started animation to its end at once, moving the clock past the countdown.
        ShadowChoreographer.setPaused(true)
        val screen = openLesson(null, "Boas-vindas")
        val page = await("the video's page") { views(screen.media<WebVideoPlayerFragment>().view).filterIsInstance<WebView>().firstOrNull() }
        // The video page reports its end through a console message sent to the WebView's chrome
        // client; the same message is sent twice.
        val ended = { shadowOf(page).webChromeClient.onConsoleMessage(ConsoleMessage("event: ended", "", 0, ConsoleMessage.MessageLevel.LOG)) }
        ended()
        find(activity.getString(R.string.autoplay_next_title))
        tap("Cancelar")
        // Cancelar hides the next-lesson layout; the second end starts a countdown that is left to
        // run until lesson 102 is on top.
        assertTrue(!screen.binding.nextLessonLayout.root.isShown)
        ended()
        find(activity.getString(R.string.autoplay_next_title))
        await("the next lesson") { (screen() as? LessonDetailFragment)?.lesson?.takeIf { it.id == 102 } }
    }

    @Test
    fun lessonScreenShowsTheDescription() {
        openLesson(null, "Boas-vindas")
        // The lesson screen shows the lesson's description.
        find("Apresentação do curso")
    }

    @Test
    fun playedAudioLessonReachesTheBackend() {
        bindSongPlayer()
        // The other member, whose progress no other test of this class moves on the stand-in.
        var other: User? = null
        // A second account, whose progress on lesson 102 is not changed by any other test of this
        // class, is made the session user before the lesson opens.
        GlobalContext.get().get<UserRepository>().login(LoginRequest(email = "bruno@example.com", password = "produtor123")).observeForever { other = it.data }
        GlobalContext.get().get<SessionManager2>().setUser(await("the other member's login") { other })
        openLesson(null, "Conversa sobre luz").media<AudioPlayerFragment>()
        // Playing the audio must bring lesson 102 to 100 % seen on the backend.
        await("the audio's percent on the backend") { backendLesson(102).takeIf { it.percent_seen == 100 } }
    }

    companion object {
        /**
         * Started on first use, in the first setUp, and then shared by every test of the class
         * through the companion.
         */
        private val server: BackendServer by lazy { BackendServer.start(0) }
    }
}
