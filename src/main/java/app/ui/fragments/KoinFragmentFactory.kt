/*
 * Builds fragments for the FragmentManager, looking each class up in Koin first. The lookup uses
 * the given scope when there is one, otherwise the global Koin context. When no definition exists,
 * the fragment is created through its no-argument constructor, and reflection failures are
 * rethrown as Fragment.InstantiationException.
 */
package app.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import java.lang.reflect.InvocationTargetException

/**
 * Fragments come from koinScope when it is given, otherwise from the current global Koin,
 * and reflection is the last fallback.
 */
class KoinFragmentFactory(private val koinScope: Scope?) : FragmentFactory(), KoinComponent {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Resolved with Class.forName rather than the passed classLoader. An unknown name throws
        // ClassNotFoundException here, before any of the wrapping below.
        val clazz = Class.forName(className).kotlin
        val instance: Fragment? = if (koinScope != null) {
            // getOrNull yields null when no definition exists. A definition of a non-Fragment type
            // fails at this cast.
            koinScope.getOrNull<Any>(clazz) as Fragment?
        } else {
            GlobalContext.get().getOrNull<Any>(clazz) as Fragment?
        }
        // Without a definition the fragment is created through its public no-arg constructor
        return instance ?: try {
            // This path is reached only when Koin returned null.
            loadFragmentClass(classLoader, className).getConstructor().newInstance()
        } catch (e: InstantiationException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: make sure class name exists, is public, and " +
                        "has an empty constructor that is public", e
            )
        } catch (e: IllegalAccessException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: make sure class name exists, is public, " +
                        "and has an empty constructor that is public", e
            )
        } catch (e: NoSuchMethodException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: could not find Fragment constructor", e
            )
        } catch (e: InvocationTargetException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: calling Fragment constructor caused an exception",
                e
            )
        }
    }

    /**
     * Always the global context, even when koinScope is set.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
