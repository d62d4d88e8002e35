/*
 * Checks date and count formatting under a US English locale.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS", application = android.app.Application::class)
class FormattingTest {

    @Test
    fun dateIsShownShortAndBadInputGivesEmpty() {
        // The default locale is set in addition to the resource qualifier, so formatting that uses
        // Locale.getDefault also produces US forms.
        Locale.setDefault(Locale.US)
        assertEquals("3/5/24", formatDate("2024-03-05 10:20:30"))
        // Input not in the year-month-day form with a time gives an empty string rather than an
        // exception.
        assertEquals("", formatDate("05/03/2024"))
    }

    @Test
    fun countsFromAThousandAreCompacted() {
        Locale.setDefault(Locale.US)
        assertEquals("999", AppUtils.formatCompactCount(999))
        // 1500 is above the thousand threshold and comes out as one decimal with a K suffix.
        assertEquals("1.5K", AppUtils.formatCompactCount(1500))
    }
}
