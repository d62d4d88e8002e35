package com.garreno.app

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Inflates every layout of the app with the app theme, in an activity so that the fragment
 * containers of the screens can start, then checks each view binding on its layout: a binding
 * with inflate(LayoutInflater, ViewGroup, Boolean) inflates and binds its own layout, one with
 * only bind(View) binds the inflated view of its layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {
    // Bindings with bind(View) alone whose layout is not named after the class.
    private val layoutOf = mapOf(
        "app.ui.binding.ChipBarBinding" to "lesson_actions_bar",
        "app.ui.binding.RecyclerBinding2" to "layout_empty_state",
    )

    // Bindings that the screens build with inflate(LayoutInflater, ViewGroup), which holds the layout.
    private val twoArgumentInflaters = setOf(
        "app.ui.binding.ItemRowBinding",
        "app.ui.binding.ProfileCardBinding",
        "app.ui.binding.RecyclerOnlyBinding",
    )

    @Test
    fun everyLayoutInflatesAndEveryBindingBindsOnIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val layoutDir = File("src/main/res/layout")
        val failures = mutableListOf<String>()

        val inflated = HashMap<String, View>()
        R.layout::class.java.fields.filter { File(layoutDir, it.name + ".xml").exists() }.forEach {
            try {
                inflated[it.name] = inflater.inflate(it.getInt(null), FrameLayout(context), false)
            } catch (e: Exception) {
                failures += "layout ${it.name}: ${generateSequence(e as Throwable) { c -> c.cause }.last()}"
            }
        }
        assertEquals(layoutDir.list()!!.count { it.endsWith(".xml") }, inflated.size + failures.size)

        val classes = System.getProperty("java.class.path").split(File.pathSeparator).map(::File)
            .first { File(it, "com/garreno/app/R.class").exists() }
        var checked = 0
        classes.walk().filter { it.name.endsWith("Binding.class") && '$' !in it.name }.forEach { file ->
            val name = file.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.')
            // The class directory holds the libraries' classes too; one that can't load is no binding of the app.
            val type = runCatching { Class.forName(name, false, javaClass.classLoader) }.getOrNull() ?: return@forEach
            if (!ViewBinding::class.java.isAssignableFrom(type)) return@forEach
            fun static(method: String, vararg parameters: Class<*>): Method? = type.methods.firstOrNull {
                it.name == method && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(parameters)
            }
            val parent = FrameLayout(context)
            val call: () -> Any? = static("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                ?.let { { it.invoke(null, inflater, parent, false) } }
                ?: static("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    ?.takeIf { name in twoArgumentInflaters }?.let { { it.invoke(null, inflater, parent) } }
                ?: static("bind", View::class.java)?.let { bind ->
                    val layout = layoutOf[name] ?: type.simpleName.removeSuffix("Binding")
                        .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").replace(Regex("([A-Z])([A-Z][a-z])"), "$1_$2").lowercase()
                    inflated[layout]?.let { view -> { bind.invoke(null, view) } }
                }
                ?: return@forEach
            try {
                call()
                checked++
            } catch (e: InvocationTargetException) {
                failures += "$name: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("no binding was checked", checked > 0)
    }
}
