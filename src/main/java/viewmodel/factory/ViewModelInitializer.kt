package viewmodel.factory

/**
 * Pairs a ViewModel class with the block that creates it.
 */
class ViewModelInitializer(
    val clazz: Class<*>?,
    val initializer: (androidx.lifecycle.viewmodel.CreationExtras) -> Any?,
)
