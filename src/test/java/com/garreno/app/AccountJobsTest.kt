package com.garreno.app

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
import com.garreno.app.api.Resource
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.main.MainFragment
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

/**
 * The member's account screens as the app opens them from the main screen, against the backend stand-in:
 * login, profile, notebook, certificates and downloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class AccountJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        stopKoin()
        // The database is process-wide: the next test opens its own, without this test's rows.
        MyDatabase.getInstance()?.close()
        MyDatabase.setInstance(null)
    }

    private val session get() = GlobalContext.get().get<SessionManager2>()

    /** Idles the main looper until [get] gives a value (network and Room results come from other threads). */
    private fun <T : Any> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(get).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    private fun logIn() {
        val result = GlobalContext.get().get<UserRepository>().login(LoginRequest("ana@example.com", "segredo123"))
        result.observeForever { }
        session.setUser(await("login") { result.value?.takeIf { it.status == Resource.Status.SUCCESS }?.data })
    }

    private fun startApp(): MainFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return await("main screen") { top() as? MainFragment }
    }

    /** The fragment a NavHostFragment shows. */
    private fun shown(host: Fragment): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** The screen the main screen's own nav host shows (its tabs and what they open). */
    private fun MainFragment.current(): Fragment? =
        shown(childFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!)?.takeIf { it.isResumed }

    private fun MainFragment.tab(id: Int): Fragment? {
        binding.bottomNavigationView.selectedItemId = id
        return await("screen of tab $id") { current() }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The texts a list shows on screen (the rows its RecyclerView has laid out). */
    private fun Fragment.listTexts(): List<String> {
        fun texts(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return requireView().findViewById<RecyclerView>(R.id.recycler_view).let { if (it.isShown) texts(it) else emptyList() }
    }

    /** The fragment the activity's own nav host shows (screens opened over the main screen). */
    private fun top(): Fragment? = shown(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)

    @Test
    fun memberLogsInThroughTheLoginScreen() {
        startApp().binding.bottomNavigationView.selectedItemId = R.id.profileFragment
        val auth = await("auth screen") { top() as? AuthFragment }
        val login = await("login screen") { shown(auth.childFragmentManager.findFragmentById(R.id.content)!!) as? LoginFragment }
        login.binding().emailEdt.setText("ana@example.com")
        login.binding().password.setText("segredo123")
        login.binding().loginBtn.performClick()
        assertEquals("ana@example.com", await("user in session") { session.user }.email)
    }

    @Test
    fun profileShowsTheMembersData() {
        logIn()
        val profile = startApp().tab(R.id.profileFragment) as ProfileFragment
        assertEquals("Ana Souza", profile.requireView().text(R.id.name_text))
        assertEquals("ana@example.com", profile.requireView().text(R.id.email_text))
    }

    @Test
    fun memberWritesANoteAndFindsItInTheNotebook() {
        logIn()
        startApp()
        // As the lesson detail opens the notes of a lesson that has none yet.
        activity.navController.navigate(R.id.noteFragment, bundleOf("Note" to null, "lesson_id" to 101, "from_lesson_detail" to true))
        val editor = await("note editor") { top() as? EditNotebookFragment }
        editor.binding.noteEdt.setText("Luz lateral rende melhor")
        shadowOf(activity).clickMenuItem(R.id.save)
        // Saved, the editor goes back to where the notes were opened from.
        val profile = await("main screen after saving") { top() as? MainFragment }.tab(R.id.profileFragment) as ProfileFragment
        await("notebook in the profile menu") { session.hasAnnotations().takeIf { it } }
        profile.handleMenuItemClick(ProfileMenuItem.MY_NOTEBOOK)
        val notebook = await("notebook") { top() as? NotebookFragment }
        assertEquals(listOf("Boas-vindas", "Luz lateral rende melhor"), await("notes") { notebook.listTexts().ifEmpty { null } })
    }

    @Test
    fun certificatesListShowsTheCompletedCourse() {
        logIn()
        val products = GlobalContext.get().get<ProductsRepository>()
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
        assertEquals("Curso de Fotografia", await("certificate rows") { certificates.listTexts().firstOrNull() })
    }

    @Test
    fun downloadsScreenListsTheDownloadedLesson() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = File(context.filesDir, "aula-101.mp4").apply { writeBytes(byteArrayOf(1)) }
        runBlocking {
            insertDownload(context, DownloadItem(lesson_id = 101, lesson_name = "Aula baixada", product_id = 1,
                product_name = "Curso de Fotografia", download_created_at = System.currentTimeMillis(), download_status = 3,
                download_ID = 5L, download_path = file.path))
        }
        val main = startApp()
        val downloads = main.tab(R.id.downloadsFragment) as DownloadsFragment
        assertTrue(await("download rows") { downloads.listTexts().ifEmpty { null } }.contains("Curso de Fotografia"))
        downloads.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val byProduct = await("course downloads") { main.current() as? DownloadsByProductFragment }
        assertTrue(await("lesson rows") { byProduct.listTexts().ifEmpty { null } }.contains("Aula baixada"))
    }

    @Test
    fun newMemberAcceptsTheTermsBeforeTheMainScreen() {
        val users = GlobalContext.get().get<UserRepository>()
        val created = users.createUser(RegisterRequest("Caio Reis", "caio@example.com", "senha123", terms_check_accepted = false))
        created.observeForever { }
        session.setUser(await("registration") { created.value?.takeIf { it.status == Resource.Status.SUCCESS }?.data as User? })
        // The configs as the start the member registered in left them, so the terms are known when the member is.
        session.setConfigs(Configs(terms = server.baseUrl() + "files/termos.html"))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("terms screen") { top() as? TermsFragment }.termsBinding.primaryButton.performClick()
        await("main screen after accepting") { top() as? MainFragment }
        val member = users.getUser()
        member.observeForever { }
        assertEquals(true, await("member from the backend") { member.value?.takeIf { it.status == Resource.Status.SUCCESS }?.data as User? }.terms_accepted)
    }

    companion object {
        private val server: BackendServer by lazy { BackendServer.start(0) }
    }
}
