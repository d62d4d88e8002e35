/*
 * Every text assignment is parsed as HTML, trimmed, and has web, email and phone links detected,
 * while links written as HTML anchors are kept. The legacy HTML mode is passed where the API level
 * supports it.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class HtmlTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun setText(charSequence: CharSequence, bufferType: TextView.BufferType) {
        val description = charSequence.toString()
        val spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(description.trim(), Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(
                description.trim()
            )
        // Trimmed again after parsing to drop whitespace that block tags such as paragraphs leave
        // at the ends.
        val spannedstring = spanned.trim()

        val spannableStringObj = SpannableString(spannedstring)
        val urlSpans =
            spannableStringObj.getSpans(
                0, spannedstring.length,
                URLSpan::class.java
            )

        // Linkify.addLinks removes URLSpans already on the text, so the anchor spans are read from
        // a separate copy and set back afterwards.
        val spannableString = SpannableString(spannedstring)
        Linkify.addLinks(spannableString, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS);
        for (span in urlSpans) {
            val end = spannableStringObj.getSpanEnd(span)
            val start = spannableStringObj.getSpanStart(span)
            // Each anchor span goes back at its original start and end, since both copies hold the
            // same text.
            spannableString.setSpan(span, start, end, 0)
        }

        super.setText(spannableString, bufferType)
    }
}
