/*
 * Drives the app's account screens under Robolectric. Each test starts MainActivity, clicks
 * through real fragments, and checks what they show or what the backend then holds. All tests
 * share one BackendServer, started on a free port the first time the companion's server is read;
 * setUp points the app at it through a system property. Results arrive from other threads, so
 * every check goes through await, which idles the main looper and retries until a value appears.
 * tearDown drops Koin and the database, so each test starts with a fresh local store.
 */
package com.garreno.app

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.network.BACKEND_URL_PROPERTY
import app.session.ConfigAccessor
import app.session.SessionManager2
import backend.BackendServer
import com.android.player.service.SongPlayerService
import com.garreno.app.api.Resource
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.terms.TermsFragment
import com.garreno.persistence.download.insertDownload
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.User
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.android.controller.ActivityController
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import java.text.DateFormat
import java.time.Duration
import java.util.GregorianCalendar
import org.robolectric.shadows.ShadowDialog
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import com.garreno.persistence.model.Note

/**
 * The member's account screens as the app opens them from the main screen, against the backend stand-in:
 * login, register, password recovery, e-mail confirmation, profile, edit profile, support, change password,
 * notifications, search, subscriptions, favourites, notebook, certificates and downloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class AccountJobsTest {
    /**
     * Set by startApp and by the terms test, which builds its own activity. The helpers read views
     * and started intents through it.
     */
    private lateinit var activity: MainActivity
    /**
     * Kept so a test can recreate the activity as a rotation does; the terms test builds its
     * activity without it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Points the app at the shared server before each test. The offline test overrides the
     * property with an address nothing listens on.
     */
    @Before
    fun setUp() {
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        stopKoinWhenIdle()
        // The database is process-wide: the next test opens its own, without this test's rows.
        MyDatabase.getInstance()?.close()
        MyDatabase.setInstance(null)
    }

    /**
     * Looked up on every use, so it always gives the session of the Koin that is current in this
     * test.
     */
    private val session get() = GlobalContext.get().get<SessionManager2>()

    /** Idles the main looper until [get] gives a value (network and Room results come from other threads). */
    private fun <T : Any> await(what: String, get: () -> T?): T {
        // A ten-second deadline; once it passes, the AssertionError names what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Runs queued main-thread work first, so LiveData posts and handler callbacks from
            // background threads are delivered before the check.
            shadowOf(Looper.getMainLooper()).idle()
            // An exception in get counts as not ready yet, so looking up a view or fragment that
            // doesn't exist yet just retries.
            runCatching(get).getOrNull()?.let { return it }
            // Gives other threads time to make progress between rounds.
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    /**
     * Signs in through the repository rather than the screens and puts the returned user in the
     * session, so an app started afterwards opens signed in.
     */
    private fun logIn() {
        val result = GlobalContext.get().get<UserRepository>().login(LoginRequest("ana@example.com", "segredo123"))
        // The observer keeps the LiveData active while its value is read.
        result.observeForever { }
        session.setUser(await("login") { result.value?.takeIf { it.status == Resource.Status.SUCCESS }?.data })
    }

    /** A new account on the backend, signed in (tests that change or delete the member leave Ana as she is). */
    private fun signUp(request: RegisterRequest) {
        val created = GlobalContext.get().get<UserRepository>().createUser(request)
        created.observeForever { }
        // Waits for a successful result and casts its data to User before storing it in the
        // session.
        session.setUser(await("new account") { created.value?.takeIf { it.status == Resource.Status.SUCCESS }?.data as User? })
    }

    /** The main screen comes back on top and is still there once the looper is idle (nothing reopens the screen left). */
    private fun staysOnTheMainScreen(what: String) {
        await(what) { top() as? MainFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top() is MainFragment)
    }

    private fun startApp(): MainFragment {
        // setup() takes the activity through create, start, resume and visible, as a launch would.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        return await("main screen") { top() as? MainFragment }
    }

    /** The fragment a NavHostFragment shows. */
    private fun shown(host: Fragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** The screen the main screen's own nav host shows (its tabs and what they open). */
    private fun MainFragment.current(): Fragment? =
        shown(childFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!)?.takeIf { it.isResumed }

    /**
     * Setting the selected item runs the bottom navigation's listener just as a tap would; the
     * call then waits for a resumed screen in the main host.
     */
    private fun MainFragment.tab(id: Int): Fragment? {
        binding.bottomNavigationView.selectedItemId = id
        return await("screen of tab $id") { current() }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The texts a list shows on screen (the rows its RecyclerView has laid out). */
    private fun Fragment.listTexts(): List<String> {
        // Hidden views and everything under them give no text, since isShown also requires every
        // ancestor to be visible.
        fun texts(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Only rows the RecyclerView has laid out are visited. A hidden list gives an empty
        // result, which callers turn into null so await retries.
        return requireView().findViewById<RecyclerView>(R.id.recycler_view).let { if (it.isShown) texts(it) else emptyList() }
    }

    /** The fragment the activity's own nav host shows (screens opened over the main screen). */
    private fun top(): Fragment? = shown(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)

    @Test
    fun memberLogsInThroughTheLoginScreen() {
        // Signed out, the profile tab opens the auth screen over the main screen, with the login
        // form in its content host.
        startApp().binding.bottomNavigationView.selectedItemId = R.id.profileFragment
        val auth = await("auth screen") { top() as? AuthFragment }
        val login = await("login screen") { shown(auth.childFragmentManager.findFragmentById(R.id.content)!!) as? LoginFragment }
        login.binding().emailEdt.setText("ana@example.com")
        login.binding().password.setText("segredo123")
        login.binding().loginBtn.performClick()
        // The typed address must reach the session's user once the backend answers.
        assertEquals("ana@example.com", await("user in session") { session.user }.email)
        // Signed in, the member is back on the main screen, and it stays there.
        staysOnTheMainScreen("main screen after login")
    }

    @Test
    fun profileShowsTheMembersData() {
        logIn()
        // Signed in before the start, so the profile tab opens the profile itself rather than the
        // auth screen.
        val profile = startApp().tab(R.id.profileFragment) as ProfileFragment
        assertEquals("Ana Souza", profile.requireView().text(R.id.name_text))
        assertEquals("ana@example.com", profile.requireView().text(R.id.email_text))
        listOf(R.id.name_text, R.id.email_text, R.id.level_text).forEach { assertTrue(readsOnPrimary(profile.requireView().findViewById(it))) }
    }

    @Test
    fun memberWritesANoteAndFindsItInTheNotebook() {
        logIn()
        val menu = (startApp().tab(R.id.profileFragment) as ProfileFragment).binding.recyclerMenuOptions
        // Before any note exists, the menu has the purchases row but no notebook row.
        assertTrue("Minhas compras" in shownTexts(menu) && "Meu caderno" !in shownTexts(menu))
        // As the lesson detail opens the notes of a lesson that has none yet.
        activity.navController.navigate(R.id.noteFragment, bundleOf("Note" to null, "lesson_id" to 101, "from_lesson_detail" to true))
        val editor = await("note editor") { top() as? EditNotebookFragment }
        editor.binding.noteEdt.setText("Luz lateral rende melhor")
        // Clicks the editor's save item in the activity's options menu.
        shadowOf(activity).clickMenuItem(R.id.save)
        // Saved, the editor goes back to where the notes were opened from.
        val profile = await("main screen after saving") { top() as? MainFragment }.tab(R.id.profileFragment) as ProfileFragment
        // Waits until the session reports annotations before reading the menu.
        await("notebook in the profile menu") { session.hasAnnotations().takeIf { it } }
        // The menu's rows follow the member's new data: the notebook row comes in, each row once.
        val rows = await("notebook row") { shownTexts(profile.binding.recyclerMenuOptions).takeIf { "Meu caderno" in it } }
        // Counts each row's label. A menu that appended the new rows to the old ones would give 2
        // for the purchases row.
        assertEquals(listOf(1, 1), listOf("Meu caderno", "Minhas compras").map { row -> rows.count { it == row } })
        profile.handleMenuItemClick(ProfileMenuItem.MY_NOTEBOOK)
        val notebook = await("notebook") { top() as? NotebookFragment }
        // The list must show the note the backend already holds before the new one, in that order.
        assertEquals(listOf("Boas-vindas", "Luz lateral rende melhor"), await("notes") { notebook.listTexts().ifEmpty { null } })
    }

    @Test
    fun certificatesListShowsTheCompletedCourse() {
        logIn()
        val products = GlobalContext.get().get<ProductsRepository>()
        // Each of the seven lessons is reported seen and awaited in turn, so the course is
        // complete before the app starts.
        for (lesson in listOf(101, 102, 103, 104, 105, 106, 107)) {
            val seen = products.seenLesson(SeenRequest(lesson, 60, 100f))
            seen.observeForever { }
            await("lesson $lesson seen") { seen.value?.takeIf { it.status == Resource.Status.SUCCESS } }
        }
        val main = startApp()
        val profile = main.tab(R.id.profileFragment) as ProfileFragment
        await("certificates in the profile menu") { GlobalContext.get().get<ConfigAccessor>().hasCertificates().takeIf { it } }
        profile.handleMenuItemClick(ProfileMenuItem.CERTIFICATES)
        val certificates = await("certificates") { main.current() as? CertificatesFragment }
        // Built with the default locale's short date form, which is the form the row is expected
        // to use for today.
        val today = DateFormat.getDateInstance(DateFormat.SHORT).format(GregorianCalendar().time)
        assertEquals(listOf("Curso de Fotografia", "Concluído em $today"), await("certificate rows") { certificates.listTexts().ifEmpty { null } })
        // Tapped, the certificate downloads and opens as a PDF, once: turning the phone doesn't open it again.
        tapText(certificates.requireView(), "Curso de Fotografia")
        // The intent that opened the certificate must carry the PDF type.
        assertEquals("application/pdf", await("the opened certificate") { shadowOf(activity).nextStartedActivity }.type)
        // Recreating the activity plays a rotation, after which the screens are restored.
        controller.recreate()
        activity = controller.get()
        await("certificates after turning") { (top() as? MainFragment)?.current() as? CertificatesFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so the one checked above is gone and
        // null means nothing was opened a second time.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun downloadsScreenListsTheDownloadedLesson() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A one-byte file gives the download a path that exists on disk.
        val file = File(context.filesDir, "aula-101.mp4").apply { writeBytes(byteArrayOf(1)) }
        runBlocking {
            // Inserted into Room before the app starts, so the downloads tab reads it on its first
            // load.
            insertDownload(context, DownloadItem(lesson_id = 101, lesson_name = "Aula baixada", product_id = 1,
                product_name = "Curso de Fotografia", download_created_at = System.currentTimeMillis(), download_status = 3,
                download_ID = 5L, download_path = file.path))
        }
        val main = startApp()
        val downloads = main.tab(R.id.downloadsFragment) as DownloadsFragment
        assertTrue(await("download rows") { downloads.listTexts().ifEmpty { null } }.contains("Curso de Fotografia"))
        // Tapping the first row, the course's group, opens that course's lessons.
        downloads.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val byProduct = await("course downloads") { main.current() as? DownloadsByProductFragment }
        assertTrue(await("lesson rows") { byProduct.listTexts().ifEmpty { null } }.contains("Aula baixada"))
    }

    @Test
    fun downloadedLessonOpensFromItsFileWithTheBackendStopped() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = File(context.filesDir, "aula-102.wav").apply { writeBytes(byteArrayOf(1)) }
        runBlocking {
            insertDownload(context, DownloadItem(lesson_id = 102, lesson_name = "Conversa sobre luz", lesson_type = "SOUND",
                product_id = 1, product_name = "Curso de Fotografia", download_created_at = System.currentTimeMillis(),
                download_status = 3, download_ID = 6L, download_path = file.path))
        }
        // Starts a server on a free port and stops it at once, so its address refuses connections
        // and every backend call fails.
        System.setProperty(BACKEND_URL_PROPERTY, BackendServer.start(0).apply { stop() }.baseUrl())
        val main = startApp()
        // Android makes the player's bound service itself; Robolectric hands the bind a service the test makes.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(ComponentName(activity,
            SongPlayerService::class.java), Robolectric.setupService(SongPlayerService::class.java).onBind(Intent()))
        val downloads = main.tab(R.id.downloadsFragment) as DownloadsFragment
        await("download rows") { downloads.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) }.performClick()
        val byProduct = await("course downloads") { main.current() as? DownloadsByProductFragment }
        await("lesson rows") { byProduct.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) }.performClick()
        val lesson = await("lesson screen") { top() as? LessonDetailFragment }
        // The player is looked up by tag among the lesson screen's child fragments.
        val player = await("player") { lesson.childFragmentManager.findFragmentByTag("media_fragment") as? AudioPlayerFragment }
        // The player's arguments must carry the download item that points to the local file.
        assertEquals(file.path, player.requireArguments().getParcelable<DownloadItem>(DownloadItem::class.java.name)?.download_path)
    }

    /** The screen the auth screens' own host shows (login, recovery, register). */
    private fun AuthFragment.screen(): Fragment? = shown(childFragmentManager.findFragmentById(R.id.content)!!)?.takeIf { it.isResumed }

    /** The login screen as a signed-out member reaches it: the profile tab. */
    private fun openLogin(): LoginFragment {
        // Tapping the profile tab while signed out brings up the auth screen, whose content host
        // starts on the login form.
        startApp().binding.bottomNavigationView.selectedItemId = R.id.profileFragment
        val auth = await("auth screen") { top() as? AuthFragment }
        return await("login screen") { auth.screen() as? LoginFragment }
    }

    /** The texts shown in [v] and below it. */
    private fun shownTexts(v: View): List<String> = when {
        // Recurses through every child in child order, so the texts come out in the order the
        // views are nested.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first in child order. The first shown TextView whose whole text equals text wins, so
     * partial matches don't count.
     */
    private fun viewWithText(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { viewWithText(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the text [text] under [root] as a finger would: the nearest clickable view around it gets the click. */
    private fun tapText(root: View, text: String) {
        // Waits up to the await deadline for the text to appear.
        var v: View = await("\"$text\" on screen") { viewWithText(root, text) }
        // Climbs from the label to the nearest ancestor with a click listener, which is the view a
        // finger on the label would hit.
        while (!v.hasOnClickListeners()) v = v.parent as View
        // Fails with the text in the message when hasRoomOnWindow rejects the view.
        assertTrue("\"$text\" has no room on the window", hasRoomOnWindow(v))
        v.performClick()
    }

    /** The address the app last handed to another app (browser, e-mail). */
    private fun lastOpened() = shadowOf(activity).nextStartedActivity.data.toString()

    @Test
    fun newMemberRegistersWithTheTermsBoxAndAnAvatar() {
        // The register button on the login form opens the register screen inside the same auth
        // host.
        val auth = openLogin().let { it.binding().registerBtn.performClick(); top() as AuthFragment }
        val register = await("register screen") { auth.screen() as? RegisterFragment }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val picture = File(context.cacheDir, "rosto.png").apply {
            // An 8x8 PNG in the cache directory gives the picker result a real file to upload.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        with(register.binding) {
            nameEdt.setText("Carla Dias")
            emailEdt.setText("carla@example.com")
            passwordEdt.setText("senha456")
            agreeCheckBox.isChecked = true
            // As the image picker hands back the chosen picture.
            RegisterFragment.onImageSelected(register, Uri.fromFile(picture))
            // The subtitle switching to the change-picture text shows that the avatar upload has
            // finished.
            await("avatar uploaded") { subtitleText.text.takeIf { it == register.getString(R.string.change_profile_pic) } }
            registerBtn.performClick()
        }
        assertEquals("carla@example.com", await("new member in session") { session.user }.email)
        await("main screen after registering") { top() as? MainFragment }
        val again = GlobalContext.get().get<UserRepository>().login(LoginRequest("carla@example.com", "senha456"))
        again.observeForever { }
        // Signing in again returns the stored image URL, which must lie under the server's profile
        // uploads path.
        assertTrue(await("login of the new member") { again.value?.data }.image.toString().contains("uploads/profile/"))
    }

    @Test
    fun passwordRecoveryReportsTheSentInstructions() {
        openLogin().binding().forgotPasswordBtn.performClick()
        val auth = top() as AuthFragment
        val email = await("recovery e-mail screen") { auth.screen() as? PasswordRecoveryEmailFragment }
        email.binding.emailEdt.setText("ana@example.com")
        email.binding.nextButton.performClick()
        val infos = await("recovery data screen") { auth.screen() as? PasswordRecoveryInfosFragment }
        // With neither CPF nor phone, "Próximo" asks for one and sends nothing.
        assertTrue(hasRoomOnWindow(infos.binding.nextBtn))
        infos.binding.nextBtn.performClick()
        // The prompt is looked for anywhere in the window, not only inside the form.
        await("phone or CPF asked for") { viewWithText(activity.window.decorView, "Informe o telefone ou o CPF") }
        assertTrue(!infos.binding.loading.isShown && !infos.binding.resultContainer.isShown)
        // With a CPF filled in, the same button now sends the request.
        infos.binding.cpfEdt.setText("123.456.789-09")
        infos.binding.nextBtn.performClick()
        await("recovery result") { infos.binding.resultContainer.takeIf { it.isShown } }
        // The result title must be the sent-instructions text.
        assertEquals(infos.getString(R.string.recovery_msg_sent_title), infos.binding.linkTitle.text.toString())
    }

    @Test
    fun emailConfirmationClosesOnContinueAndOnBack() {
        logIn()
        val main = startApp()
        // Opened directly from the main screen: first left through its continue button, then
        // through the back button.
        main.openEmailConfirmation()
        await("e-mail confirmation") { top() as? EmailConfirmationFragment }.binding.continueBtn.performClick()
        staysOnTheMainScreen("main screen after continuing")
        main.openEmailConfirmation()
        await("e-mail confirmation again") { top() as? EmailConfirmationFragment }
        // Back goes through the dispatcher, as the system back button does.
        activity.onBackPressedDispatcher.onBackPressed()
        staysOnTheMainScreen("main screen after back")
    }

    @Test
    fun profileHeaderButtonReadsWhatItOpens() {
        logIn()
        val main = startApp()
        val profile = main.tab(R.id.profileFragment) as ProfileFragment
        // The header's first button is labelled for support and must open the support screen in
        // the main host.
        assertEquals("Suporte", (profile.binding.firstButton as TextView).text.toString())
        profile.binding.firstButton.performClick()
        await("support screen") { main.current() as? SettingsFragment }
    }

    /**
     * The qualifier fixes a phone-sized window, the size against which the layout and the room
     * check in tapText are measured.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun profileRowsFromTheConfigsOpenTheirPages() {
        logIn()
        val profile = startApp().tab(R.id.profileFragment) as ProfileFragment
        // As the member scrolls the profile up to its rows.
        profile.binding.appBar.appBarLayout.setExpanded(false, false)
        tapText(profile.binding.recyclerMenuOptions, "Ajuda")
        // The help row opens the FAQ address named by the configs from this server.
        assertEquals(server.baseUrl() + "files/faq.html", lastOpened())
        // "Minha atividade" opens the configs' urlcalendar, a page the backend serves.
        tapText(profile.binding.recyclerMenuOptions, "Minha atividade")
        val activityPage = lastOpened()
        assertEquals(server.baseUrl() + "files/atividade.html", activityPage)
        // A real HTTP request to the opened address must get 200, so the page exists on the
        // server.
        assertEquals(200, (java.net.URL(activityPage).openConnection() as java.net.HttpURLConnection).responseCode)
    }

    @Test
    fun collapsedProfileHeaderFadesAndTitlesTheToolbar() {
        logIn()
        val profile = startApp().tab(R.id.profileFragment) as ProfileFragment
        // Collapses the app bar at once, without animation.
        profile.binding.appBar.appBarLayout.setExpanded(false, false)
        assertEquals("Perfil", await("toolbar title") { profile.binding.appBar.toolbar.title?.toString()?.ifEmpty { null } })
        // The header's name fades out completely once the bar is collapsed.
        assertTrue(profile.binding.appBar.nameText.alpha <= 0f)
    }

    @Test
    fun backFromEditProfileReturnsToTheProfile() {
        logIn()
        val main = startApp()
        (main.tab(R.id.profileFragment) as ProfileFragment).binding.secondButton.performClick()
        // The profile's second button opens edit profile inside the main host.
        await("edit profile") { main.current() as? EditProfileFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await("profile after back") { main.current() as? ProfileFragment }
        // Back is handled by navigation and doesn't finish the activity.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun deletingTheAccountEndsTheSession() {
        val users = GlobalContext.get().get<UserRepository>()
        // A fresh account, since this test deletes the member it signs in as.
        signUp(RegisterRequest(name = "Davi Reis", email = "davi@example.com", password = "senha789", terms_check_accepted = true, consentPrivacy = true))
        val main = startApp()
        (main.tab(R.id.profileFragment) as ProfileFragment).binding.secondButton.performClick()
        await("edit profile") { main.current() as? EditProfileFragment }.binding.deleteAccountBtn.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the deletion with the dialog's positive button must clear the user from the
        // session.
        await("session ended") { true.takeIf { session.user == null } }
        val again = users.login(LoginRequest("davi@example.com", "senha789"))
        again.observeForever { }
        // Loading results are skipped; the first settled login of the deleted account must be an
        // error.
        assertEquals(Resource.Status.ERROR, await("login of the deleted account") { again.value?.status?.takeIf { it != Resource.Status.LOADING } })
    }

    @Test
    fun supportRowsOpenWhatTheyRead() {
        logIn()
        val main = startApp()
        (main.tab(R.id.profileFragment) as ProfileFragment).binding.firstButton.performClick()
        val support = await("support screen") { main.current() as? SettingsFragment }
        val files = server.baseUrl() + "files/"
        // Each label is tapped, and the address handed to the next app is compared with its
        // expected page; the label serves as the failure message.
        for ((label, page) in listOf("Fale conosco" to "mailto:contato@example.com", "Perguntas frequentes" to files + "faq.html",
                "Perguntas frequentes da TV" to files + "faq-tv.html", "Termos de uso" to files + "termos.html",
                "Política de privacidade" to files + "privacidade.html")) {
            tapText(support.requireView(), label)
            assertEquals(label, page, lastOpened())
        }
    }

    @Test
    fun notificationRowsShowTitleAndMessage() {
        logIn()
        val main = startApp()
        await("notifications button") { activity.findViewById<View>(R.id.img_notifications) }.performClick()
        val notifications = await("notifications") { main.current() as? NotificationsFragment }
        val texts = await("notification rows") { shownTexts(notifications.binding.recycler).ifEmpty { null } }
        // texts is the failure message, so a miss shows every row that was found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Novo conteúdo", "A aula Composição foi publicada")))
    }

    @Test
    fun notificationOfALiveWithoutAPostNumberStaysOnTheList() {
        logIn()
        // Reads the server's private db field by reflection to add a notification directly.
        val db = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server) as JsonObject
        // A live notification whose link has no post number after it.
        db.getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"id": 900, "_to": 1, "title": "Ao vivo", "message": "A live começou", "url": "garreno://live/agora", "read": false, "_created": ${System.currentTimeMillis()}}"""))
        val main = startApp()
        await("notifications button") { activity.findViewById<View>(R.id.img_notifications) }.performClick()
        val notifications = await("notifications") { main.current() as? NotificationsFragment }
        tapText(notifications.binding.recycler, "Ao vivo")
        shadowOf(Looper.getMainLooper()).idle()
        // The tap must leave the notifications list as the current screen.
        assertTrue(main.current() is NotificationsFragment)
    }

    @Test
    fun searchLessonHitOpensTheLessonAndUpdatesTheSearch() {
        logIn()
        val main = startApp()
        (main.currentChildFragment as HomeFragment).onSearchClick()
        val search = await("search") { main.current() as? SearchFragment }
        // Typing is simulated by setting the search field's text directly.
        search.requireView().findViewById<TextView>(R.id.search_edit_text).text = "composição"
        // Moves the looper clock one second ahead, so work the search posts with a delay gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(search.requireView(), "Composição")
        // Any screen other than the main one on top counts as the lesson having opened.
        await("lesson screen") { top()?.takeIf { it !is MainFragment } }
        // The stand-in marks the search that the update names with the kind of hit.
        val searches = (BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server) as JsonObject)
            .getAsJsonObject("_searches")
        // single throws while no search or several searches match the query. await treats that as
        // not ready and retries until exactly one entry has its type.
        assertEquals("lesson", await("search update") {
            searches.entrySet().map { it.value.asJsonObject }.single { it["q"].asString == "composição" }["type"]?.asString })
    }

    @Test
    fun subscriptionDetailShowsItsDates() {
        logIn()
        val main = startApp()
        (main.tab(R.id.profileFragment) as ProfileFragment).handleMenuItemClick(ProfileMenuItem.MY_SUBSCRIPTIONS)
        tapText(await("subscriptions") { main.current() as? MySubscriptionsFragment }.requireView(), "Plano anual")
        val detail = await("subscription detail") { main.current() as? SubscriptionDetailFragment }
        // Calendar months start at 0, and the expected text uses the default locale's short date
        // form.
        val day = DateFormat.getDateInstance(DateFormat.SHORT).format(GregorianCalendar(2024, 0, 10).time)
        assertEquals("Assinada em $day", detail.binding.subscriptionDate.text.toString())
    }

    @Test
    fun newMemberAcceptsTheTermsBeforeTheMainScreen() {
        val users = GlobalContext.get().get<UserRepository>()
        // Registers with the terms not accepted, so the app must ask for them at the next start.
        signUp(RegisterRequest("Caio Reis", "caio@example.com", "senha123", terms_check_accepted = false))
        // The configs as the start the member registered in left them, so the terms are known when the member is.
        session.setConfigs(Configs(terms = server.baseUrl() + "files/termos.html"))
        // Built directly rather than through startApp, so neither the controller nor the
        // main-screen wait is used; the terms screen must come up first.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("terms screen") { top() as? TermsFragment }.termsBinding.primaryButton.performClick()
        await("main screen after accepting") { top() as? MainFragment }
        val member = users.getUser()
        member.observeForever { }
        // The member fetched again from the backend must now have the terms accepted.
        assertEquals(true, await("member from the backend") { member.value?.takeIf { it.status == Resource.Status.SUCCESS }?.data as User? }.terms_accepted)
    }

    @Test
    fun changePasswordFormOpensFromSupportAndSavesTheEmail() {
        // A fresh account, since this test changes the member's e-mail.
        signUp(RegisterRequest(name = "Eva Lins", email = "eva@example.com", password = "senha000", terms_check_accepted = true, consentPrivacy = true))
        val main = startApp()
        (main.tab(R.id.profileFragment) as ProfileFragment).binding.firstButton.performClick()
        // The change-password row is on the support screen.
        tapText(await("support screen") { main.current() as? SettingsFragment }.requireView(), "Alterar senha")
        val form = await("change password form") { main.current() as? ChangePasswordFragment }
        form.binding.email.setText("eva.lins@example.com")
        form.binding.submitButton.performClick()
        await("support screen after saving") { main.current() as? SettingsFragment }
        // The session's user must take the saved e-mail.
        assertEquals("eva.lins@example.com", session.user?.email)
    }

    /** The member's list (profile → Minha lista) with lesson 104 marked as a favourite. */
    private fun openFavourites(): FavoritesFragment {
        logIn()
        // The favourite is marked through the repository before the app starts, so the list loads
        // with it.
        val marked = GlobalContext.get().get<ProductsRepository>().favoriteLesson("104")
        marked.observeForever { }
        await("favourite marked") { marked.value?.takeIf { it.status == Resource.Status.SUCCESS } }
        val main = startApp()
        (main.tab(R.id.profileFragment) as ProfileFragment).handleMenuItemClick(ProfileMenuItem.MY_LIST)
        return await("favourites") { main.current() as? FavoritesFragment }
    }

    @Test
    fun favouriteRowOpensItsLesson() {
        // Tapping the row's lesson title opens its lesson over the main screen.
        tapText(openFavourites().binding.favoriteList, "Composição")
        await("lesson screen") { top()?.takeIf { it !is MainFragment } }
    }

    @Test
    fun favouriteRowRemovesTheLesson() {
        val favourites = openFavourites()
        await("favourite row") { favourites.binding.favoriteList.getChildAt(0) }.findViewById<View>(R.id.remove_btn).performClick()
        // The empty layout appears as soon as the row goes, before the backend confirms the
        // removal.
        await("empty list") { favourites.binding.emptyLayout.root.takeIf { it.isShown } }
        // The row goes at once and the removal reaches the backend after it: the list is asked for again until it answers without the lesson.
        val products = GlobalContext.get().get<ProductsRepository>()
        var left = products.getUserFavoritesLessons().apply { observeForever { } }
        // Each successful answer that still lists a lesson starts a new request; the wait ends on
        // the first answer with an empty list.
        await("favourite gone from the backend") {
            val names = left.value?.takeIf { it.status == Resource.Status.SUCCESS }?.data?.map { it.name }
            // A new LiveData replaces the old one only after an answer arrives, so a request in
            // flight is never abandoned.
            if (names != null) left = products.getUserFavoritesLessons().apply { observeForever { } }
            names?.takeIf { it.isEmpty() }
        }
    }

    @Test
    fun discardingANoteEditLeavesTheNoteAsItWas() {
        logIn()
        // Lesson 101 gets a note before the app starts; discarding the edit must leave this text
        // in place.
        val saved = GlobalContext.get().get<ProductsRepository>().saveNote("101", Note(annotation = "Nota antiga"))
        saved.observeForever { }
        await("note saved") { saved.value?.takeIf { it.status == Resource.Status.SUCCESS } }
        (startApp().tab(R.id.profileFragment) as ProfileFragment).handleMenuItemClick(ProfileMenuItem.MY_NOTEBOOK)
        tapText(await("notebook") { top() as? NotebookFragment }.requireView(), "Boas-vindas")
        await("note") { top() as? ReadNotebookFragment }
        // The read screen's edit item opens the editor.
        shadowOf(activity).clickMenuItem(R.id.edit_notebook_menu)
        await("note editor") { top() as? EditNotebookFragment }.binding.noteEdt.setText("Rascunho")
        // Back with unsaved text brings up a confirmation dialog whose positive button reads
        // Descartar.
        activity.onBackPressedDispatcher.onBackPressed()
        val discard = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Descartar", discard.text.toString())
        discard.performClick()
        val note = await("note after discarding") { top() as? ReadNotebookFragment }
        // The read screen must still show the text saved before editing.
        assertTrue(shownTexts(note.requireView()).contains("Nota antiga"))
    }

    companion object {
        /**
         * Started once for the whole class on first read, on a port the system picks; every test
         * and setUp share it.
         */
        private val server: BackendServer by lazy { BackendServer.start(0) }
    }
}
