package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory that creates ViewModels from a set of [ViewModelInitializer]s.
 */
class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer,
) : ViewModelProvider.Factory {
    private val initializers: Array<out ViewModelInitializer>

    /**
     * Not supported: this factory needs creation extras.
     *
     * @param T The type parameter for the ViewModel.
     * @param valueClass Class of the ViewModel to create
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(valueClass: Class<T>): T {
        // Always throws; callers must go through b() with extras.
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method.",
        )
    }

    /**
     * @param T The type parameter for the ViewModel.
     * @param valueClass Class of the ViewModel to create
     * @return The ViewModel built by the last initializer registered for [valueClass]
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(valueClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The loop never stops early, so every matching block runs and the last registration for a
        // class wins.
        for (initializer in this.initializers) {
            if (initializer.clazz == valueClass) {
                // A result that is not a ViewModel becomes null and overwrites an earlier match.
                viewModel = initializer.initializer.invoke(extras) as? ViewModel
            }
        }

        // Classes match by equality only, so a subclass or superclass never matches. No match
        // throws IllegalArgumentException naming the class.
        return viewModel as T?
            ?: throw IllegalArgumentException("No initializer set for given class ${valueClass.name}")
    }

    /**
     * Construct a factory from a list of initializers. Each initializer pairs a ViewModel class
     * with a block that takes the creation extras and returns the ViewModel.
     */
    init {
        this.initializers = initializers
    }
}
