/*
 * These Robolectric tests drive MainActivity through the main screen's community tab as a
 * logged-in member, against a BackendServer started for each test. setUp points the app at that
 * server, logs in through UserRepository and stores the user in SessionManager2, all before the
 * activity is built. Each test then finds views by their shown text, taps them and pumps the main
 * looper with waitFor until a condition holds. Most tests then check both what is on screen and
 * what the backend now returns through CommunityRepository. The server and Koin's global context
 * are shared state that tearDown stops after every test.
 */
package com.garreno.app

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import app.network.BACKEND_URL_PROPERTY
import app.session.SessionManager2
import backend.BackendServer
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.model.SocialCommunityResponse
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

/**
 * The community as a logged-in member uses it, from the main screen's community tab, against the
 * backend stand-in: the feed, a post's comments and a new comment, a new text post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CommunityJobsTest {
    /**
     * Set only at the end of setUp, after the login; waitFor checks isInitialized because it also
     * runs during that earlier login.
     */
    private lateinit var activity: MainActivity
    /**
     * Built with the test instance, and JUnit makes one instance per test method, so each test
     * gets its own server, which tearDown stops.
     */
    private val server = BackendServer.start(0)

    @Before
    fun setUp() {
        // Set before the login below and before the activity is built, so every request in this
        // test goes through after the property names this server.
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
        val koin = GlobalContext.get()
        // await observes the login LiveData until it leaves LOADING. If the login yields no User,
        // the cast on the next line throws and the test stops in setUp.
        val user = await(koin.get<UserRepository>().login(LoginRequest(email = "ana@example.com", password = "segredo123")))
        // Stored before buildActivity, so the activity starts with this user already in the
        // session.
        koin.get<SessionManager2>().setUser(user as User)
        // A phone's screen is in touch mode once a finger has touched it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // setup() takes the activity through create, start, resume and visible. The idle() call
        // then runs whatever those steps posted to the main looper.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Koin's global context outlives the test instance, so it is stopped here, and then this
        // test's server.
        stopKoinWhenIdle()
        server.stop()
    }

    /**
     * This is a getter, so it looks the fragment up again on every use. It throws if the nav host
     * has no MainFragment child.
     */
    private val mainFragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first { it is MainFragment } as MainFragment

    /** Opens the community tab as a tap on the bottom bar does, and waits for the feed. */
    private fun openFeed() {
        // Setting selectedItemId goes through the same item-selection path as a tap on the bar.
        mainFragment.binding.bottomNavigationView.selectedItemId = R.id.communityFragment
        // This poll's text appearing is taken as the sign that the feed has loaded.
        waitFor { "Qual o próximo tema?" in texts() }
    }

    /** The data of the first result that is no longer LOADING. */
    private fun await(result: LiveData<out Resource<*>>): Any? {
        // Holds the first emission whose status is not LOADING, so a LOADING, SUCCESS sequence
        // returns the SUCCESS data. An error result can return null data.
        var done: Resource<*>? = null
        // The observer is forever-active, so it gets emissions without a lifecycle owner, but only
        // while the main looper is pumped by waitFor.
        result.observeForever { if (it.status != Resource.Status.LOADING) done = it }
        waitFor { done != null }
        return done!!.data
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is wall-clock time, about ten seconds from the call.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The app's clock runs along, so its delayed steps come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The real sleep gives background threads, such as network calls to the server, time
            // to finish.
            Thread.sleep(10)
        }
        // Checked once more after the loop, so a condition met in the last step still passes. The
        // failure message lists the shown texts, or null before the activity exists.
        if (!condition()) throw AssertionError("timed out; on screen: ${if (::activity.isInitialized) texts() else null}")
    }

    /**
     * Pre-order walk of the view tree. A hidden ViewGroup is itself listed but its children are
     * not, so texts inside a gone panel never match.
     */
    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + if (view is ViewGroup && view.isShown) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * EditText is left out, so text the test typed doesn't count as shown. Buttons are TextViews,
     * so their labels do count.
     */
    private fun texts(root: View = activity.window.decorView) =
        views(root).filter { it is TextView && it !is EditText && it.isShown }.map { (it as TextView).text.toString() }

    /** Taps the shown text, as a finger does: the nearest view that takes clicks gets it. */
    private fun tap(text: String, root: View = activity.window.decorView) {
        // Matches the whole text exactly and takes the first shown match in tree order. With no
        // match it fails with the texts found under root.
        var view: View? = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no $text in ${texts(root)}")
        // Climbs parents until one is clickable, such as the row holding a plain label. If none is
        // clickable, view becomes null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // Runs what the click posted, such as fragment transactions or dialogs, before the test
        // looks again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view's place on the window; a view shown without room there fails. */
    private fun placeOf(view: View) = Rect().also { assertTrue("$view has no place on the window", hasRoomOnWindow(view, it)) }

    /** Taps the view on its place on the window, as a finger does. */
    private fun tapOnWindow(view: View) {
        // The returned place is unused; the call only makes the tap fail when the view has no room
        // on the window.
        placeOf(view)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list row that shows the text. */
    private fun rowOf(text: String) = views().first { it is TextView && it.text.toString() == text }
        .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }

    /**
     * NATIVE graphics gives the chip background real pixels, so the contrast check below samples
     * actual colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedShowsThePosts() {
        openFeed()
        assertTrue("Prof. Bruno Lima" in texts())
        assertTrue(readsOnPrimary(views().first { it is TextView && it.text.toString() == "Comunidade" && it.parent is Toolbar }))
        // An unselected tag's name reads clearly on its chip.
        val tag = views().first { it is TextView && it.text.toString() == "Avisos" } as TextView
        // Samples the chip background's centre pixel. This requires the background to be a
        // BitmapDrawable, or the cast throws.
        val chip = (tag.background as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        // 4.5 to 1 is the usual minimum contrast ratio for body text.
        assertTrue(ColorUtils.calculateContrast(tag.currentTextColor, chip) >= 4.5)
        val feed = activity.findViewById<RecyclerView>(R.id.recycler)
        // Jumping to the last position makes the adapter bind the last post, which the next line
        // then waits to see.
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        waitFor { "Foto da aula de hoje" in texts() }
    }

    @Test
    fun postDetailShowsItsCommentsAndTakesANewOneAndAReply() {
        openFeed()
        // Tapping the tag narrows the feed to that tag's posts, where the welcome post is.
        tap("Avisos")
        waitFor { "Bem-vindos à comunidade! Apresentem-se aqui." in texts() }
        tap("Bem-vindos à comunidade! Apresentem-se aqui.")
        waitFor { "Oi, sou a Ana!" in texts() && "Seja bem-vinda!" in texts() }

        // The comment bar opens from the post's comment button.
        assertTrue(!activity.findViewById<View>(R.id.commentPopup).isShown)
        // Tapped through tapOnWindow, so the button must also sit within the window for the test
        // to pass.
        tapOnWindow(activity.findViewById(R.id.comment_icon))
        activity.findViewById<TextView>(R.id.edit_text).text = "Obrigada pelas boas-vindas"
        tapOnWindow(activity.findViewById(R.id.send_button))
        waitFor { "Obrigada pelas boas-vindas" in texts() }
        // Reads the comments back from the backend for post 1. The check expects the new comment
        // to be the first PostComment in that list.
        val saved = await(GlobalContext.get().get<CommunityRepository>().getInitialComments(1))
        assertEquals("Obrigada pelas boas-vindas", (saved as List<*>).filterIsInstance<PostComment>().first().comment)

        // A comment's "Responder" opens the bar on the comment answered, and the reply goes under it.
        scrollTo("Oi, sou a Ana!")
        // The reply button is looked up inside the answered comment's own row, not the first one
        // on screen.
        tapOnWindow(rowOf("Oi, sou a Ana!").findViewById(R.id.reply_btn))
        assertEquals("Respondendo a Ana Souza", activity.findViewById<TextView>(R.id.replyToText).text.toString())
        activity.findViewById<TextView>(R.id.edit_text).text = "Sejam bem-vindos também"
        tapOnWindow(activity.findViewById(R.id.send_button))
        waitFor { "Sejam bem-vindos também" in texts() }
        // The answered comment is found by its id of 1. Its reply list must then hold the new
        // text, not just the top-level list.
        val answered = (await(repository.getInitialComments(1)) as List<*>).filterIsInstance<PostComment>().first { it.id == 1 }
        assertTrue(answered.reply.orEmpty().any { it.comment == "Sejam bem-vindos também" })
    }

    /** The feed's new-post action, then the post type [kind] in the chooser, as far as the loaded create screen. */
    private fun openNewPost(kind: String) {
        openFeed()
        // The shadow invokes the activity's options-item handling for create_post directly, with
        // no menu drawn.
        shadowOf(activity).clickMenuItem(R.id.create_post)
        shadowOf(Looper.getMainLooper()).idle()
        tap(kind)
        // The create screen counts as loaded once its loading layout is no longer shown.
        waitFor { !activity.findViewById<View>(R.id.loading_layout).isShown }
    }

    @Test
    fun memberCreatesATextPostThatShowsInTheFeed() {
        openNewPost("Publicação de texto")
        activity.findViewById<TextView>(R.id.desc_edt).text = "Minha primeira foto noturna"
        // Opens the tag chooser dialog. The tap below searches only that dialog's window, so a
        // "Geral" label behind it can't match.
        activity.findViewById<View>(R.id.tag_edt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap("Geral", ShadowDialog.getLatestDialog().window!!.decorView)
        activity.findViewById<View>(R.id.publish_btn).performClick()
        waitFor { "Minha primeira foto noturna" in texts() }
        // After publishing, the main screen's current child is the community feed again.
        assertTrue(mainFragment.currentChildFragment is CommunityFragment)
    }

    /**
     * Looked up in Koin on every use, so it is the same repository instance the app itself uses.
     */
    private val repository get() = GlobalContext.get().get<CommunityRepository>()

    /** The texts of the posts the backend now has under the tag. */
    private fun backendPosts(tagId: Int) =
        (await(repository.getSocialCommunity(CommunityRequest(0, tagId))) as SocialCommunityResponse).posts!!.map { it?.desc }

    /**
     * A pull to refresh: the layout hands it to its listener once the finger's drag has settled its
     * spinner, an animation that Robolectric doesn't run to its end.
     */
    private fun pull(layout: SwipeRefreshLayout) {
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is invoked by hand. The private field is read by reflection, and getDeclaredField throws
        // if the library has no field by that name.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Scrolls the list down until the text shows. */
    private fun scrollTo(text: String) = waitFor {
        (text in texts()).also { if (!it) views().filterIsInstance<RecyclerView>().firstOrNull { r -> r.canScrollVertically(1) }?.scrollBy(0, 300) }
    }

    /** The screen of the main screen's tabs that is shown now. */
    private inline fun <reified T : Fragment> shown(): T? =
        generateSequence(listOf<Fragment>(mainFragment)) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<T>().firstOrNull { it.isResumed }

    /**
     * Throws if no such screen is resumed. Posts without a description map to null and stay in the
     * list.
     */
    private fun feedPosts(screen: BaseCommunityFragment?) = screen!!.getPostsAdapter().items.map { it?.desc }

    @Test
    fun pullingTheFeedShowsTheNewPostOnce() {
        openFeed()
        // Created through the repository, not the screen, so the feed only learns of it through
        // the refresh below.
        await(repository.createPost(CreatePostRequest("TEXT", null, "Quem vem no sábado?", "1", false)))
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        pull(refresh)
        waitFor { "Quem vem no sábado?" in texts() && !refresh.isRefreshing }
        // The comparison covers order and count, so a post that shows twice after the refresh, or
        // is missing, fails it.
        assertEquals(backendPosts(1), feedPosts(shown<CommunityFragment>()))
    }

    @Test
    fun pullingThePrivateTagScreenShowsEachPostOnce() {
        openFeed()
        // Opens the private tag's own screen, which has its own refresh layout and adapter.
        tap("Turma VIP")
        waitFor { "Aula ao vivo da turma" in feedPosts(shown<PrivateTagPostsFragment>()) }
        assertTrue(readsOnPrimary(views().first { it is TextView && it.text.toString() == "Só para alunos" }))
        await(repository.createPost(CreatePostRequest("TEXT", null, "Material extra da turma", "3", false)))
        // This screen's refresh layout has a different id from the feed's swipe_refresh.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        pull(refresh)
        waitFor { "Material extra da turma" in feedPosts(shown<PrivateTagPostsFragment>()) && !refresh.isRefreshing }
        assertEquals(backendPosts(3), feedPosts(shown<PrivateTagPostsFragment>()))
    }

    @Test
    fun deletingOwnPostLeavesTheOtherPostsInTheFeed() {
        openFeed()
        await(repository.createPost(CreatePostRequest("TEXT", null, "Post para apagar", "1", false)))
        // The pull makes the post created above appear in the feed so its row can be found.
        pull(activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        waitFor { "Post para apagar" in texts() }
        val row = rowOf("Post para apagar")
        row.findViewById<View>(R.id.menu_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is not clicked on screen; the shadow hands the delete item straight to the
        // popup's listener.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menuPostDelete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waiting for the poll as well checks that the rest of the feed remains after the
        // deletion.
        waitFor { "Post para apagar" !in texts() && "Qual o próximo tema?" in texts() }
        assertTrue("Post para apagar" !in backendPosts(1))
    }

    @Test
    fun memberChoosesAnImagePostAndReturnsToTheFeed() {
        openNewPost("Publicação com imagem")
        // The read permission is granted before the pick button, so the photo source can be chosen
        // without a permission prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.findViewById<View>(R.id.pick_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity.getString(R.string.select_from_photos), ShadowDialog.getLatestDialog().window!!.decorView)
        // A real 40 by 30 PNG is written to the cache, so the app receives a file it can decode.
        val picture = File(activity.cacheDir, "noturna.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the picker intent the activity just started with RESULT_OK and the file's Uri,
        // as a gallery app would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        activity.findViewById<TextView>(R.id.desc_edt).text = "Céu noturno"
        // Publishing is only tried once the screen enables the button.
        waitFor { activity.findViewById<View>(R.id.publish_btn).isEnabled }
        activity.findViewById<View>(R.id.publish_btn).performClick()
        waitFor { "Céu noturno" in texts() }
        assertTrue(mainFragment.currentChildFragment is CommunityFragment)
        // The first post under tag 1 is expected to be the one just published, checked by both its
        // description and its type.
        val post = (await(repository.getSocialCommunity(CommunityRequest(0, 1))) as SocialCommunityResponse).posts!!.first()!!
        assertEquals("Céu noturno" to "IMAGE", post.desc to post.type)
    }

    @Test
    fun memberDeletesTheirOwnComment() {
        // Posted before the feed opens, so the detail screen loads the comment with its first
        // list.
        await(repository.postComment(PostComment(post_or_lesson_id = 3, comment = "Comentário a apagar")))
        openFeed()
        tap("Qual o próximo tema?")
        scrollTo("Comentário a apagar")
        val row = rowOf("Comentário a apagar")
        row.findViewById<View>(R.id.optionsBtn).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The delete entry must be visible for the member's own comment before it is used.
        assertTrue(menu.menu.findItem(R.id.deleteComment).isVisible)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.deleteComment))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { "Comentário a apagar" !in texts() }
        // After the deletion, no comment-editing bar remains open.
        assertTrue(!activity.findViewById<View>(R.id.editingLayout).isShown)
        assertTrue((await(repository.getInitialComments(3)) as List<*>).none { (it as PostComment).comment == "Comentário a apagar" })
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun videoPostDetailPlaysTheVideoAndOffersItsOptions() {
        // Robolectric can't run the player's media session, so its service stays unbound here.
        shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity, ExoPlayerService::class.java))
        // Posted before opening, so post 5's detail has a comment to place below the player.
        await(repository.postComment(PostComment(post_or_lesson_id = 5, comment = "Ótima explicação")))
        openFeed()
        scrollTo("Aula gravada sobre contraluz")
        tap("Aula gravada sobre contraluz")
        waitFor { shown<PostDetailFragmentV2>() != null }
        val screen = shown<PostDetailFragmentV2>()!!
        // The player is a child fragment of the detail screen, found by its tag.
        waitFor { screen.childFragmentManager.findFragmentByTag("video_player_fragment_post") is ExoPlayerVideoFragment }
        // The player takes the media area; the post's text and its comments follow on the window.
        waitFor { "Ótima explicação" in texts() }
        // The top of each text must be at or below the bottom of the video container, so neither
        // is drawn under the player.
        val media = placeOf(activity.findViewById(R.id.videoContainer))
        for (text in listOf("Aula gravada sobre contraluz", "Ótima explicação")) {
            assertTrue(placeOf(views().first { it is TextView && it.text.toString() == text }).top >= media.bottom)
        }
        val player = screen.childFragmentManager.findFragmentByTag("video_player_fragment_post") as ExoPlayerVideoFragment
        // As the player does when its video fails: the screen offers to reload or restart it.
        player.exoPlayerInterface!!.onPlaybackError()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap("Recarregar", ShadowDialog.getLatestDialog().window!!.decorView)
        // Passes only when the dialog has closed and the screen reports the video playing again.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing != true && screen.isVideoPlaying() }
    }

    @Test
    fun storyStripKeepsItsAddTileAfterADeletedStory() {
        openFeed()
        tap("Turma VIP")
        waitFor { shown<PrivateTagPostsFragment>()?.getStoriesAdapter()?.hasStories() == true }
        val stories = shown<PrivateTagPostsFragment>()!!.getStoriesAdapter()
        // single throws unless the last entry holds exactly one story.
        val story = stories.currentList.last().lastStories.single()
        // As the stories viewer tells the app after deleting the story.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("STORY_HAS_BEEN_UPDATED")
            .putExtra("BR_STORIES_ID", story.id).putExtra("STORIES_UPDATE_ACTION", "STORIES_DELETED_ACTION"))
        // After the broadcast, the strip must hold exactly one entry, and its id is null.
        waitFor { stories.currentList.map { it.id } == listOf(null) }
    }

    @Test
    fun feedComesBackAfterLeavingWhileItsInlineVideoPlays() {
        openFeed()
        scrollTo("Aula gravada sobre contraluz")
        val row = rowOf("Aula gravada sobre contraluz")
        // Starting the inline video adds a player fragment under the feed with this tag.
        row.findViewById<View>(R.id.play_button).performClick()
        val feed = shown<CommunityFragment>()!!
        waitFor { feed.childFragmentManager.findFragmentByTag("video_player_fragment_community") != null }
        tap("Qual o próximo tema?")
        waitFor { shown<PostDetailFragmentV2>() != null }
        // One back leaves a detail where no comment is being written.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { shown<PostDetailFragmentV2>() == null && "Qual o próximo tema?" in texts() }
        // Back on the feed, the inline player fragment is gone.
        assertTrue(feed.childFragmentManager.findFragmentByTag("video_player_fragment_community") == null)
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedRowsShowTheirTextsApartAndTheLiveScreenItsActions() {
        openFeed()
        val feed = activity.findViewById<RecyclerView>(R.id.recycler)
        // Only rows with an author name are post rows; other rows are skipped.
        val rows = (0 until feed.childCount).map(feed::getChildAt).filter { it.findViewById<View>(R.id.user_name) != null }
        assertTrue(rows.isNotEmpty())
        rows.forEach(::assertTextsApart)
        scrollTo("Aula gravada sobre contraluz")
        assertHeaderWhole(rowOf("Aula gravada sobre contraluz"), R.id.level_text, R.id.ago_text)
        // Back at the top, where the tag chips show, so "Turma VIP" can be tapped.
        feed.scrollToPosition(0)
        waitFor { "Turma VIP" in texts() }
        tap("Turma VIP")
        waitFor { "Aula ao vivo da turma" in texts() }
        assertHeaderWhole(rowOf("Aula ao vivo da turma"), R.id.level_text, R.id.ago_text, R.id.live_badge)
        // The live screen's call to action reads whole on one line, and every action button has room on the window.
        tap("Aula ao vivo da turma")
        waitFor { activity.findViewById<View>(R.id.ctaButton)?.isShown == true }
        val cta = activity.findViewById<TextView>(R.id.ctaButton)
        // Pairs compare both at once: the button keeps to one line, and its full width lies within
        // the window.
        assertEquals(1 to cta.width, cta.lineCount to placeOf(cta).width())
        listOf(R.id.closeButton, R.id.likeButton, R.id.chatButton, R.id.detailButton, R.id.rotateButton, R.id.shareButton)
            .forEach { placeOf(activity.findViewById(it)) }
    }

    /** The row's author name shows whole on one line, and the texts [beside] each show on one line with room on the window. */
    private fun assertHeaderWhole(row: View, vararg beside: Int) {
        val name = row.findViewById<TextView>(R.id.user_name)
        // One line, with no characters ellipsized on that line.
        assertEquals(1 to 0, name.lineCount to name.layout.getEllipsisCount(0))
        // The measured text width must also fit the layout width, not just avoid an ellipsis.
        assertTrue(name.paint.measureText(name.text.toString()) <= name.layout.width)
        // beside + R.id.user_name appends the name's id to the vararg ids, so the name gets the
        // window and one-line checks too.
        for (id in beside + R.id.user_name) row.findViewById<TextView>(id).let { placeOf(it); assertEquals(1, it.lineCount) }
    }

    /** No text of the row is drawn over another. */
    private fun assertTextsApart(row: View) {
        // Only shown, non-empty texts count, each boxed by its position in the window.
        val boxes = views(row).filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { v ->
            val at = IntArray(2).also(v::getLocationInWindow)
            Rect(at[0], at[1], at[0] + v.width, at[1] + v.height) to (v as TextView).text
        }
        // Each pair is checked once. For three texts A, B and C the pairs are AB, AC and BC.
        // Rect.intersects treats boxes that only share an edge as apart.
        for ((i, a) in boxes.withIndex()) for (b in boxes.drop(i + 1)) {
            assertTrue("${a.second} over ${b.second}", !Rect.intersects(a.first, b.first))
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun postDetailHeaderShowsItsTextsApartAndItsMenuReportsThePost() {
        openFeed()
        scrollTo("Foto da aula de hoje")
        tap("Foto da aula de hoje")
        waitFor { shown<PostDetailFragmentV2>() != null }
        // The detail screen's header is itself a row in a RecyclerView, so rowOf finds it.
        val post = rowOf("Foto da aula de hoje")
        assertTextsApart(post)
        assertEquals(1, post.findViewById<TextView>(R.id.time_ago).lineCount)
        tapOnWindow(post.findViewById(R.id.more_btn))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The report entry goes straight to the popup's listener, and the dialog's positive button
        // confirms it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.reportPost))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shown<PostDetailFragmentV2>() == null }
        // Each check fetches tag 1's posts again, until the reported post is no longer returned.
        waitFor { "Foto da aula de hoje" !in backendPosts(1) }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun pollShowsItsOptionsRightUnderItsText() {
        openFeed()
        val row = rowOf("Qual o próximo tema?")
        // In the feed row, the poll takes the whole height of the media container.
        assertEquals(row.findViewById<View>(R.id.poll_layout).height, row.findViewById<View>(R.id.media_container).height)
        tap("Qual o próximo tema?")
        waitFor { shown<PostDetailFragmentV2>() != null }
        val post = rowOf("Qual o próximo tema?")
        // In the detail, the poll starts exactly where the description ends.
        assertEquals(placeOf(post.findViewById(R.id.desc_text)).bottom, placeOf(post.findViewById(R.id.lay_poll)).top)
        val option = views(post).first { it is TextView && it.text.toString() == "Paisagens" }
        // Climbs from the option's label to its first clickable ancestor. The cast to View throws
        // if it climbs past the root view.
        tapOnWindow(generateSequence(option) { it.parent as View }.first(View::isClickable))
        // Repeatedly fetches post 3's detail from the backend until hasVote reads 32.
        waitFor { (await(repository.getPostDetail(3)) as Post).hasVote == 32 }
    }
}
