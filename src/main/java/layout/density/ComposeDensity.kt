package layout.density

import androidx.compose.ui.unit.LayoutDirection

/**
 * Implementation of [V0.b_2] whose density, layout direction and size are read
 * from a replaceable source set through [setParams].
 *
 * It can also hold a [MeasureBlockHolder].
 */
class ComposeDensity : V0.b_2 {
    private var params: o0.a_2 = o0.f_2.a
    var blockHolder: MeasureBlockHolder? = null
        private set

    /**
     * Replaces the source of density, layout direction and size.
     */
    fun setParams(node: androidx.compose.ui.node.c_2) {
        // Only the reference is kept, so every later read goes through this node.
        params = node
    }

    //Converts Pixel to Dp
    override fun E(pixel: Float): Float {
        // Divides by a(): with a() at 2.0, 300 gives 150.
        val dp = pixel / a()
        // Reads V0.e_2.b; the value is not used
        V0.e_2.b
        return dp
    }

    override fun D(dp: Int): Float {
        // Also divides, with an Int input: 48 with a() at 3.0 gives 16.0.
        val pixel = dp / a()
        // Reads V0.e_2.b; the value is not used
        V0.e_2.b
        return pixel
    }

    /** Assigns a measurement block. */
    fun setMeasureBlock(block: E5.c_2): MeasureBlockHolder {
        // Replaces any earlier holder; clear() drops it.
        return MeasureBlockHolder(block).also { blockHolder = it }
    }

    override fun a(): Float {
        return params.a().a()
    }

    val layoutDirection: LayoutDirection
        get() = params.layoutDirection

    val size: Long
        get() = params.h()

    override fun T(value: Long): Int {
        return G5.a_2.b(O5.p_2.s(value, this))
    }

    override fun I(): Float {
        return params.a().I()
    }

    override fun N(px: Float): Float {
        // Multiplies, the reverse of E: 10 with a() at 2.0 gives 20.
        return a() * px
    }

    override fun V(dp: Float): Int {
        return O5.p_2.q(dp, this)
    }

    override fun a0(px: Long): Long {
        return O5.p_2.t(px, this)
    }

    override fun c0(dp: Long): Float {
        return O5.p_2.s(dp, this)
    }

    override fun s(spValue: Long): Long {
        return O5.p_2.r(spValue, this)
    }

    fun clear() {
        blockHolder = null
    }
}
