/*
 * Static helpers with no shared state: null-checked bundle and view access, animation timing,
 * parcel reads and writes, composer calls in a fixed order and string concatenation. Each method
 * stands alone. The composer helpers place their calls between a pair of composer calls, and
 * several string helpers append to a builder the caller passes in, so that builder is changed.
 */
package app.gesture

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.l_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.platform.M0_2
import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment
import anim.AnimationVector
import anim.DurationAnimationSpec
import anim.TimedAnimation
import anim.VectorAnimationSpec
import composer.NodeComposer
import composer.UpdaterBox
import functions.ScrollAction
import measure.MeasureRule
import metrics.ScreenDensity
import nodes.NodeValue
import scroll.ScrollTarget
import services.ServiceHandle

/**
 * Small shared helpers for bundles, parcels, views, composition and string building.
 */
object ComposeUtils
{

    // Sets the bundle's class loader from type before the lookup, so any unparceling that
    // containsKey triggers can resolve that type's classes; the loader stays set on the bundle
    // afterwards. A null bundle throws NullPointerException with paramName as its message.
    @JvmStatic
    fun containsKeyWithLoader(bundle: Bundle?, paramName: String, type: Class<*>, key: String): Boolean {
        // Null check of a parameter named by the caller
        if (bundle == null) {
            throw NullPointerException(paramName)
        }
        bundle.classLoader = type.classLoader
        return bundle.containsKey(key)
    }

    /**
     * Scrolls [target] with [MutatePriority.Default].
     */
    @JvmStatic
    suspend fun scrollWithDefaultPriority(target: ScrollTarget, action: ScrollAction): Any?
    {
        return target.scroll(MutatePriority.Default, action)
    }

    // The three vectors are ignored: the total is delay plus duration in nanoseconds, so a 100 ms
    // delay and 300 ms duration give 400,000,000.
    @JvmStatic
    fun getDurationNanos(
        spec: DurationAnimationSpec,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long
    {
        return (spec.delayMillis + spec.durationMillis) * 1_000_000L
    }

    // Returns the spec's velocity at its own total duration, that is at the end of the animation,
    // not a value partway through.
    @JvmStatic
    fun computeAnimationValue(
        spec: VectorAnimationSpec,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return spec.getVelocityAt(
            spec.getDurationNanos(initialValue, targetValue, initialVelocity),
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    // Adds one element made by creator from the parcel and returns the next index, so a read loop
    // at index 2 with step 1 continues at 3.
    @JvmStatic
    fun readParcelableInto(
        creator: Parcelable.Creator<*>,
        parcel: Parcel?,
        list: ArrayList<Any?>,
        index: Int,
        step: Int
    ): Int
    {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }

    // Inflates with the context of obj, not of parent; a null obj throws NullPointerException
    // carrying paramName.
    @JvmStatic
    fun inflateView(obj: ViewGroup?, paramName: String, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View
    {
        // Null check of a parameter named by the caller
        if (obj == null) {
            throw NullPointerException(paramName)
        }
        val layoutInflater: LayoutInflater = LayoutInflater.from(obj.context)
        return layoutInflater.inflate(layoutId, parent, attachToParent)
    }

    // Calls composer.I, then four l_2.E calls that each pair a target with the measure rule,
    // density, layout direction or view configuration and its own f_2 getter, then composer.M, in
    // that order; the returned box wraps updaterTarget alone.
    @JvmStatic
    fun wrapWithLayout(
        composer: h_2,
        policyTarget: h_2,
        measureRule: MeasureRule,
        densityTarget: h_2,
        density: ScreenDensity,
        directionTarget: h_2,
        layoutDirection: LayoutDirection,
        configTarget: h_2,
        viewConfiguration: M0_2,
        updaterTarget: h_2
    ): UpdaterBox
    {
        composer.I()
        l_2.E(policyTarget, measureRule, f_2.d())
        l_2.E(densityTarget, density, f_2.b())
        l_2.E(directionTarget, layoutDirection, f_2.c())
        l_2.E(configTarget, viewConfiguration, f_2.f())
        composer.M()
        return UpdaterBox.wrap(updaterTarget)
    }

    // Makes the same calls in the same order as wrapWithLayout, with NodeComposer targets instead
    // of h_2.
    @JvmStatic
    fun wrapWithLayoutState(
        composer: h_2,

        policyTarget: NodeComposer,
        measureRule: MeasureRule,

        densityTarget: NodeComposer,
        density: ScreenDensity,

        directionTarget: NodeComposer,
        layoutDirection: LayoutDirection,

        configTarget: NodeComposer,
        viewConfiguration: M0_2,

        updaterTarget: NodeComposer

    ): UpdaterBox {
        composer.I()
        l_2.E(policyTarget, measureRule, f_2.d())
        l_2.E(densityTarget, density, f_2.b())
        l_2.E(directionTarget, layoutDirection, f_2.c())
        l_2.E(configTarget, viewConfiguration, f_2.f())
        composer.M()
        return UpdaterBox.wrap(updaterTarget)
    }

    @JvmStatic
    fun readLocal(composer: h_2, key: Int): Any?
    {
        // K0 with key is called before the read through E, so the read follows that call.
        composer.K0(key)
        return composer.E(f0_2.e())
    }

    @JvmStatic
    fun joinWithCapacity(capacity: Int, text: String?, value: Int): String
    {
        // capacity only sizes the builder, and a negative one throws NegativeArraySizeException; a
        // null text appends "null", so 16, "id=" and 5 give "id=5".
        return StringBuilder(capacity).append(text).append(value).toString()
    }

    @JvmStatic
    fun concatFiveToString(first: String, second: Int, third: String?, fourth: Int, fifth: String?): String
    {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
    }

    // Builds the same text as concatFiveToString but returns the builder, so callers can keep
    // appending; null strings appear as "null".
    @JvmStatic
    fun concatFive(first: String, second: Int, third: String?, fourth: Int, fifth: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    @JvmStatic
    fun concatUri(prefix: String, uri: Uri?): String
    {
        return StringBuilder(prefix).append(uri).toString()
    }

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    // Appends to the caller's builder and returns its whole content, so text already in
    // stringBuilder is part of the result and the builder stays changed.
    @JvmStatic
    fun concatInto(
        text: String, stringBuilder: StringBuilder, suffix: String?
    ): String
    {
        stringBuilder.append(text.toString())
        stringBuilder.append(suffix)
        return stringBuilder.toString()
    }

    // Changes sb in place; with sb holding "w=", 1.5f and ')' give "w=1.5)".
    @JvmStatic
    fun concatFloat(sb: StringBuilder, f: Float, c: Char): String {
        sb.append(f)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun appendBoolean(sb: StringBuilder, b: Boolean, c: Char): String {
        sb.append(b)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilder(string: String?): StringBuilder {
        return StringBuilder().append(string)
    }

    // Builds prefix, value and suffix into a new builder and returns the builder rather than a
    // string.
    @JvmStatic
    fun watchConfigChanges(prefix: String, value: Int, suffix: String?): StringBuilder
    {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    // Invokes lambda with updater, composer and flags boxed as Integer, and only then calls K0
    // with key.
    @JvmStatic
    fun invokeWithKey(
        flags: Int,
        lambda: a_2,
        updater: UpdaterBox,
        composer: h_2,
        key: Int
    )
    {
        lambda.invoke(updater, composer, Integer.valueOf(flags))
        composer.K0(key)
    }

    // Like invokeWithKey, but node rather than composer is passed to the lambda, while K0 still
    // goes to composer.
    @JvmStatic
    fun invokeWithKeyAndState(
        flags: Int,
        lambda: a_2,
        updater: UpdaterBox,
        node: NodeComposer,
        composer: h_2,
        key: Int
    )
    {
        lambda.invoke(updater, node, Integer.valueOf(flags))
        composer.K0(key)
    }

    // Writes marker and then 1 or 0; a null boolean throws NullPointerException after the marker
    // is already in the parcel.
    @JvmStatic
    fun writeOptionalBoolean(parcel: Parcel, marker: Int, boolean: Boolean?)
    {
        parcel.writeInt(marker)
        parcel.writeInt(if (boolean!!) 1 else 0)
    }

    // Same layout with the int itself as the second value; null also throws after the marker is
    // written.
    @JvmStatic
    fun writeOptionalInt(parcel: Parcel, marker: Int, int: Int?)
    {
        parcel.writeInt(marker)
        parcel.writeInt(int!!)
    }

    @JvmStatic
    fun doNothing()
    {
    }

    @JvmStatic
    fun doNothingElse()
    {
    }

    @JvmStatic
    fun isAtLeast(animation: TimedAnimation, playTimeNanos: Long): Boolean
    {
        // Equal counts as reached: with totalNanos 500, a play time of 500 gives true.
        return playTimeNanos >= animation.totalNanos
    }

    @JvmStatic
    fun hashFloat(hash: Float, i2: Int, i3: Int): Int
    {
        // Adds i2 to the float's raw bits and multiplies by i3 in Int arithmetic, which wraps on
        // overflow; 0.0f and -0.0f have different bits and so give different results.
        return (java.lang.Float.floatToIntBits(hash) + i2) * i3
    }

    @JvmStatic
    fun doNothingAtAll()
    {
    }

    @JvmStatic
    fun performAction(value: NodeValue?)
    {
        // Throws ClassCastException for every argument, null included.
        throw ClassCastException()
    }

    @JvmStatic
    fun requireNull(handle: ServiceHandle?)
    {
        // Passes only for null; any non-null handle throws ClassCastException.
        if (handle != null) {
            throw ClassCastException()
        }
    }
}
