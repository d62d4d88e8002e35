/*
 * Builds a comment entry row from the item_comment_input layout: an avatar with an optional level
 * badge, a text field, a send button and a top progress bar. The constructor binds these views
 * into a CardItemBinding, and every later method reaches them through getBinding, so none of them
 * may run before init finishes. The shared loading flag links the states: showLoading and
 * makeReadOnly set it, and while it is set each text change keeps the send button disabled and
 * clears any text typed meanwhile, until hideLoading resets it.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.ui.binding.CardItemBinding
import com.garreno.persistence.model.User
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import listeners.InputFocusChangeListener
import com.garreno.app.R
import app.util.addAfterTextChangedListener
import app.util.loadImageUrl
import androidx.viewbinding.ViewBindings

class CommentInput(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {
    /**
     * Assigned once in init; getBinding asserts it is non-null.
     */
    private var binding: CardItemBinding? = null
    /**
     * Read by the text watcher on every change, so it takes effect on the next edit, not
     * immediately.
     */
    private var loading: Boolean = false

    init {
        // Inflating with attachToRoot false returns the layout's own root view, which is then
        // added as this view's single child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_comment_input, this, false)
        addView(view)

        // Binds the layout's views; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is cast to its expected type: a missing id throws with the resource name,
        // and a view of another type throws ClassCastException.
        val clickableView = ViewBindings.findChildViewById<View>(view, R.id.clickable_view) as FrameLayout? ?: missingView(R.id.clickable_view)
        // The layout root must itself be a FrameLayout.
        val root = view as FrameLayout
        val editText = ViewBindings.findChildViewById<View>(view, R.id.edit_text) as TextInputEditText? ?: missingView(R.id.edit_text)
        val inputLayout = ViewBindings.findChildViewById<View>(view, R.id.input_layout) as TextInputLayout? ?: missingView(R.id.input_layout)
        val levelBadge = ViewBindings.findChildViewById<View>(view, R.id.level_badge) as ImageView? ?: missingView(R.id.level_badge)
        val lineDivider = ViewBindings.findChildViewById<View>(view, R.id.line_divider) ?: missingView(R.id.line_divider)
        val progressTop = ViewBindings.findChildViewById<View>(view, R.id.progress_top) as ProgressBar? ?: missingView(R.id.progress_top)
        val closeButton = ViewBindings.findChildViewById<View>(view, R.id.send_button) as ImageButton? ?: missingView(R.id.send_button)
        val userAvatar = ViewBindings.findChildViewById<View>(view, R.id.user_avatar) as ImageView? ?: missingView(R.id.user_avatar)
        val userAvatarCard = ViewBindings.findChildViewById<View>(view, R.id.user_avatar_card) as MaterialCardView? ?: missingView(R.id.user_avatar_card)
        this.binding = CardItemBinding(
            root, clickableView, root, editText, inputLayout, levelBadge, lineDivider,
            progressTop, closeButton, userAvatar, userAvatarCard
        )
        // Installs the internal watcher with an empty callback so the send button follows the text
        // from the first edit.
        setInputTextListener { }

        // Attribute index 0 of the CommentInput styleable sets trailingView's background,
        // defaulting to comment_input_background; recycle runs even if that throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CommentInput, 0, 0).apply {
            try {
                getBinding(this@CommentInput).trailingView.setBackgroundColor(getColor(0, ContextCompat.getColor(context, R.color.comment_input_background)))
            } finally {
                recycle()
            }
        }
    }

    private fun setInputTextListener(listener: (String) -> Unit) {
        // Input of "  hi " trims to "hi" and enables sending; "   " trims to "" and disables it.
        getBinding(this@CommentInput).editText.addAfterTextChangedListener(null) { _: String ->
            val text = getBinding(this@CommentInput).editText.text.toString().trim()
            listener(text)
            getBinding(this@CommentInput).closeButton.isEnabled = text.isNotEmpty() && !loading
            (getBinding(this@CommentInput).closeButton as ImageButton).setImageResource(if (getBinding(this@CommentInput).closeButton.isEnabled) R.drawable.ic_send_enabled else R.drawable.ic_send_disabled)
            // Clearing leaves the text empty, so a re-entrant pass through this watcher stops at
            // this check.
            if (loading && text.isNotEmpty()) {
                clearText()
            }
        }
    }

    fun clearText() {
        getBinding(this).editText.setText("")
    }

    /**
     * Removing the key listener blocks typing but keeps the field clickable; loading stays true
     * until hideLoading.
     */
    fun makeReadOnly() {
        loading = true
        getBinding(this@CommentInput).closeButton.isEnabled = false
        getBinding(this@CommentInput).editText.keyListener = null
        getBinding(this@CommentInput).editText.isClickable = true
        getBinding(this).clickableView.setVisibility(View.VISIBLE)
    }

    fun getEditText(): TextInputEditText {
        return getBinding(this).editText
    }

    /**
     * Does not clear the text itself; the watcher clears anything typed afterwards.
     */
    fun showLoading() {
        getBinding(this).progressTop.setVisibility(View.VISIBLE)
        loading = true
        getBinding(this@CommentInput).closeButton.isEnabled = false
    }

    /**
     * The send button is not re-enabled here; that waits for the next text change or
     * showSendError.
     */
    fun hideLoading() {
        loading = false
        getBinding(this@CommentInput).progressTop.setVisibility(View.GONE)
    }


    /** After a failed send the typed text stays and the button is enabled again to retry it. */
    fun showSendError() {
        // isNotBlank gives the same result as the watcher's trimmed non-empty test; the loading
        // flag is not checked here.
        getBinding(this).closeButton.isEnabled = getBinding(this).editText.text.toString().isNotBlank()
        (getBinding(this).closeButton as ImageButton).setImageResource(if (getBinding(this).closeButton.isEnabled) R.drawable.ic_send_enabled else R.drawable.ic_send_disabled)
    }

    fun focusInput() {
        getBinding(this).editText.apply {
            // performClick first runs any click action set by setClickListener, then the field
            // takes focus.
            performClick()
            requestFocus()
        }
    }

    fun hideLineDivider() {
        getBinding(this).lineDivider.visibility = View.GONE
    }

    fun setClickListener(action: () -> Unit) {
        getBinding(this@CommentInput).apply {
            clickableView.setOnClickListener { action() }
            editText.onFocusChangeListener = InputFocusChangeListener()
            editText.setOnClickListener { action() }
        }
    }

    fun setSendListener(listener: (String) -> Unit) {
      getBinding(this@CommentInput).closeButton.setOnClickListener {
            // The listener gets the trimmed text; the field is left as is, so the caller clears it
            // with clearText.
            listener(getBinding(this@CommentInput).editText.text.toString().trim())
        }
    }


    fun bindUser(user: User) {
        getBinding(this@CommentInput).apply {
            userAvatar.loadImageUrl(user.image.toString(), failImage = R.drawable.user_placeholder)
            // Hidden when gamification or its level_image is null or empty; the load below runs
            // either way.
            levelBadge.visibility  =if(user.gamification?.level_image.isNullOrEmpty()) View.GONE else View.VISIBLE
            levelBadge.loadImageUrl(user.gamification?.level_image.toString(), ImageView.ScaleType.FIT_CENTER)
        }
    }

    companion object {
        private fun getBinding(target: CommentInput): CardItemBinding {
            // Throws NullPointerException only if called before init has set binding.
            return target.binding!!
        }
    }
}
