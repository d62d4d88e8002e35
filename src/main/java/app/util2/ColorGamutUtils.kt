/*
 * Checks whether a color space's primaries, white point, value range and transfer functions match
 * the sRGB defaults within a 0.001 tolerance. gamutsMatch runs these checks in order and stops at
 * the first mismatch, sampling the transfer functions across 0..1. triangleArea measures the
 * triangle of three primaries and feeds clampToSrgbRange.
 */
package app.util2

import colormath.ColorComparisons
import kotlin.math.abs

object ColorGamutUtils {
    // flags가 0이면 바로 true. 아니면 원색, 백색점, 범위, 두 전달 함수가 sRGB 기준과 0.001 오차 안에서 같은지 본다.
    @JvmStatic
    @JvmName("gamutsMatch")
    fun gamutsMatch(p1: FloatArray, whitePoint: WhitePoint, oetf: TransferFunction, eotf: TransferFunction, min: Float, max: Float, flags: Int): Boolean {
        if (flags == 0) {
            return true
        }
        val srgbPrimaries = ColorSpaceDefaults.srgbPrimaries()
        var primariesMatch = true
        // When the same array instance is passed, the element comparison is skipped.
        if (p1 !== srgbPrimaries) {
            for (i in p1.indices) {
                // Float.compare runs first, so equal values, and also two NaNs, match even though
                // the subtraction would fail the tolerance.
                if (java.lang.Float.compare(p1[i], srgbPrimaries[i]) != 0 && abs(p1[i] - srgbPrimaries[i]) > 0.001f) {
                    primariesMatch = false
                    break
                }
            }
        }
        // The range must be exactly 0 to 1; any other min or max returns false without sampling.
        if (primariesMatch && ColorComparisons.matches(whitePoint, Illuminants.defaultWhitePoint()) && min == 0f && max == 1f) {
            val srgb = ColorSpaceDefaults.srgb()
            // 0..1 구간을 1/255 간격으로 표본 비교한다.
            var x = 0.0
            while (x <= 1.0) {
                if (!(abs(oetf.transform(x) - srgb.oetf().transform(x)) <= 0.001)) return false
                if (!(abs(eotf.transform(x) - srgb.eotf().transform(x)) <= 0.001)) return false
                x += 0.00392156862745098
            }
            return true
        }
        return false
    }

    @JvmStatic
    @JvmName("clampToSrgbRange")
    fun clampToSrgbRange(p1: FloatArray, srgbMinL: Float, srgbMaxL: Float) {
        val area = triangleArea(p1)
        val referenceArea = triangleArea(ColorSpaceDefaults.referencePrimaries())
        if (area / referenceArea > 0.9f) {
            ColorSpaceDefaults.srgbPrimaries()
            // 읽은 값은 쓰이지 않는다.
            val x0 = p1[0]
            val y0 = p1[1]
            val x1 = p1[2]
            val y1 = p1[3]
            val x2 = p1[4]
            val y2 = p1[5]
        }
    }

    // 원색 좌표 세 점이 이루는 삼각형의 넓이.
    private fun triangleArea(p1: FloatArray): Float {
        // Shoelace formula over (x0,y0),(x1,y1),(x2,y2); for p = [0,0,1,0,0,1] only p[2]*p[5] = 1
        // survives, giving 0.5.
        val area = 0.5f * (
                p1[2] * p1[5] +
                (p1[1] * p1[4] + p1[0] * p1[3])
                        - p1[3] * p1[4] - p1[1] * p1[2] - p1[0] * p1[5]
        )
        // The raw value's sign depends on the winding order of the points, so its magnitude is
        // returned.
        return if (area < 0) -area else area
    }

    @JvmStatic
    @JvmName("wrapSource")
    fun wrapSource(source: ByteSource): BufferedByteSource {
        return BufferedByteSource(source)
    }
}
