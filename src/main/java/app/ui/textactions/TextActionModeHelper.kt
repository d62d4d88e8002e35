/*
 * Keeps its state in six untyped fields whose meaning depends on which constructor ran, and the
 * methods cast them back to what that constructor stored. In the action mode use, setters fill
 * four action slots, the menu shows an item only for set slots, and a click runs its slot. In the
 * font use, resolveTypeface treats the fields as a reusable key, two caches and an asset source.
 */
package app.ui.textactions

import E5.a_2
import G2.c_2
import G2.h_2
import M2.b_2
import android.content.res.AssetManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import common.StringUtils
import q0.d_2
import java.util.HashMap

/**
 * Serves two uses that share the same fields: font lookup for a drawable
 * (first constructor) and the callbacks of a text selection action mode
 * (second constructor).
 */
class TextActionModeHelper {
    /**
     * Fixed at construction: the destroy hook in the action mode use, or the reusable cache key in
     * the font use.
     */
    private val destroyCallback: Any?
    private var contentRect: Any?
    private var copyCallback: Any?
    private var pasteCallback: Any?
    private var cutCallback: Any?
    private var selectAllCallback: Any?

    constructor(callback: Drawable.Callback?) {
        this.destroyCallback = h_2()
        this.copyCallback = HashMap<Any?, Any?>()
        this.pasteCallback = HashMap<Any?, Any?>()
        this.contentRect = ".ttf"
        this.selectAllCallback = null
        // Assets come from the view's context, so a callback that is not a View leaves no asset
        // source and logs a message.
        if (callback !is View) {
            b_2.c("LottieDrawable must be inside of a view for images to work.")
            this.cutCallback = null
        } else {
            this.cutCallback = (callback as View).context.assets
        }
    }

    constructor(destroyCallback: a_2?) {
        this.destroyCallback = destroyCallback
        // getContentRect casts this field to d_2, so it must hold one whenever the floating
        // callback asks for the rectangle.
        this.contentRect = d_2.a()
        this.copyCallback = null
        this.pasteCallback = null
        this.cutCallback = null
        this.selectAllCallback = null
    }

    fun setFileExtension(extension: String?) {
        this.contentRect = extension
    }

    fun setCopyCallback(callback: a_2?) {
        this.copyCallback = callback
    }

    fun setCutCallback(callback: a_2?) {
        this.cutCallback = callback
    }

    fun setPasteCallback(callback: a_2?) {
        this.pasteCallback = callback
    }

    fun setSelectAllCallback(callback: a_2?) {
        this.selectAllCallback = callback
    }

    fun setContentRect(rect: d_2?) {
        this.contentRect = rect
    }

    fun handleMenuItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws. An id outside the four options returns false and leaves the mode
        // open. A known option returns true and finishes the mode even when its slot is empty.
        val id = item!!.itemId
        if (id == MenuItemOption.Copy.id) {
            (this.copyCallback as a_2?)?.invoke()
        } else if (id == MenuItemOption.Paste.id) {
            (this.pasteCallback as a_2?)?.invoke()
        } else if (id == MenuItemOption.Cut.id) {
            (this.cutCallback as a_2?)?.invoke()
        } else if (id != MenuItemOption.SelectAll.id) {
            return false
        } else {
            (this.selectAllCallback as a_2?)?.invoke()
        }
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu)
        requireNotNull(mode)
        // Options are added in the order copy, paste, cut, select all, and only for slots that are
        // set.
        if (this.copyCallback != null) {
            addMenuItem(menu, MenuItemOption.Copy)
        }
        if (this.pasteCallback != null) {
            addMenuItem(menu, MenuItemOption.Paste)
        }
        if (this.cutCallback != null) {
            addMenuItem(menu, MenuItemOption.Cut)
        }
        if (this.selectAllCallback != null) {
            addMenuItem(menu, MenuItemOption.SelectAll)
        }
    }

    fun refreshMenu(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode == null || menu == null) {
            return false
        }
        // Each call adds or removes one option, so the menu follows slots set or cleared since
        // creation. True is returned even when nothing changed.
        updateMenuItem(menu, MenuItemOption.Copy, this.copyCallback as a_2?)
        updateMenuItem(menu, MenuItemOption.Paste, this.pasteCallback as a_2?)
        updateMenuItem(menu, MenuItemOption.Cut, this.cutCallback as a_2?)
        updateMenuItem(menu, MenuItemOption.SelectAll, this.selectAllCallback as a_2?)
        return true
    }

    fun onDestroy() {
        (this.destroyCallback as a_2?)?.invoke()
    }

    fun getContentRect(): d_2 {
        return this.contentRect as d_2
    }

    /**
     * Refills the single key with family and style and looks it up in the finished cache. On a
     * miss it takes the base from the family cache, the options' own typeface, or the asset at
     * fonts/<family><extension>, for example fonts/Sans.ttf.
     */
    fun resolveTypeface(options: c_2): Typeface {
        (this.destroyCallback as h_2).a(options.a(), options.c())
        val cached = (this.copyCallback as MutableMap<h_2, Typeface?>)[this.destroyCallback as h_2]
        if (cached != null) {
            return cached
        }
        val family = options.a()
        // Only typefaces loaded from assets are stored per family. A typeface supplied by the
        // options is used but not cached here.
        var familyTypeface = (this.pasteCallback as MutableMap<String, Typeface?>)[family]
        if (familyTypeface == null) {
            StringUtils.consume(this.selectAllCallback)
            StringUtils.consume(this.selectAllCallback)
            if (options.d() != null) {
                familyTypeface = options.d()
            } else {
                familyTypeface = Typeface.createFromAsset(this.cutCallback as AssetManager?, "fonts/" + family + this.contentRect as String?)
                (this.pasteCallback as MutableMap<String, Typeface?>)[family] = familyTypeface
            }
        }
        val styleName = options.c()
        // Names are matched by substring, so "Bold Italic" gives 3, "Italic" 2, "SemiBold" 1 and
        // "Regular" 0, the Typeface bold-italic, italic, bold and normal constants.
        val italic = styleName.contains("Italic")
        val bold = styleName.contains("Bold")
        val style = if (italic && bold) {
            3
        } else if (italic) {
            2
        } else {
            if (bold) {
                1
            } else { 0 }
        }
        // A styled copy is derived only when the base style differs, and the result is stored
        // under the key before it is returned.
        val typeface: Typeface = if (familyTypeface!!.style == style) {
            familyTypeface
        } else {
            Typeface.create(familyTypeface, style)
        }
        (this.copyCallback as MutableMap<h_2, Typeface?>)[this.destroyCallback as h_2] = typeface
        return typeface
    }

    companion object {
        // Adds the option to the menu, shown as an action when there is room.
        @JvmStatic
        fun addMenuItem(menu: Menu, data: MenuItemOption) {
            menu.add(0, data.id, data.order, data.titleResource).setShowAsAction(1)
        }

        /**
         * Adds the item when a callback exists without one and removes it when it exists without a
         * callback. Otherwise the menu stays as it is.
         */
        private fun updateMenuItem(menu: Menu, data: MenuItemOption, callback: a_2?) {
            val item = menu.findItem(data.id)
            if (callback != null && item == null) {
                addMenuItem(menu, data)
                return
            }
            if (callback == null && item != null) {
                menu.removeItem(data.id)
            }
        }
    }
}
