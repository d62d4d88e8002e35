package viewmodel.factory

/**
 * A [o1.c_2] that can be modified.
 */
class MutableCreationExtras(initialExtras: o1.c_2) : o1.c_2() {

    /**
     * Creates an instance starting from [o1.a_2.b].
     */
    constructor(i: Int) : this(o1.a_2.b)

    @Suppress("UNCHECKED_CAST")
    override fun <T> a(key: o1.b_2): T? {
        // The cast is unchecked, so a wrong T fails only where the caller uses the value. A
        // missing key gives null.
        return b()[key] as T?
    }

    init {
        // The entries of initialExtras are copied in once, at construction.
        b().putAll(initialExtras.b())
    }
}
