/*
 * Reformats an EditText on every change: mask type 0 keeps only letters, uppercases them and lays
 * them into ####-####-####-####, and any other type keeps only digits in ###.###.###-##. The
 * setText call fires onTextChanged again, and isFormatting makes that second call only store the
 * stripped text in previousText and clear the flag. This keeps the watcher from looping and leaves
 * previousText holding the last formatted content.
 */
package app.validation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

class MaskTextWatcher(
    editText: TextInputEditText,
    val maskType: Int
) : TextWatcher {
    private val editText: EditText = editText
    private var isFormatting = false
    private var previousText = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (maskType) {
            TYPE_CODE -> {
                val onlyChars = s.toString().replace("[^a-zA-Z]*".toRegex(), "")
                if (!isFormatting) {
                    var formatted = ""
                    var aux = 0
                    for (mask in "####-####-####-####".toCharArray()) {
                        // Writes a separator when the stripped text grew since the last format, or
                        // when it shrank and characters are still left to place.
                        if (mask != '#' && onlyChars.length > previousText.length || mask != '#' && onlyChars.length < previousText.length && onlyChars.length != aux) {
                            formatted += mask
                            continue
                        }
                        try {
                            // Indexing past the end of the stripped text ends the loop, which is
                            // how formatting stops after the last character.
                            formatted += onlyChars[aux]
                        } catch (e: Exception) {
                            break
                        }
                        aux++
                    }
                    isFormatting = true
                    editText.setText(formatted.uppercase())
                    editText.setSelection(formatted.length)
                } else {
                    previousText = onlyChars
                    isFormatting = false
                }
            }

            else -> {
                val onlyNumbers = s.toString().replace("[^0-9]*".toRegex(), "")
                if (!isFormatting) {
                    var formatted = ""
                    var aux = 0
                    for (mask in "###.###.###-##".toCharArray()) {
                        // With digits, typing 3 after 12 gives 123., while deleting from 123.4
                        // back to 123 leaves no trailing dot, so the user can erase past it.
                        if (mask != '#' && onlyNumbers.length > previousText.length || mask != '#' && onlyNumbers.length < previousText.length && onlyNumbers.length != aux) {
                            formatted += mask
                            continue
                        }
                        try {
                            formatted += onlyNumbers[aux]
                            aux++
                        } catch (e: Exception) {
                            break
                        }
                    }
                    isFormatting = true
                    editText.setText(formatted)
                    editText.setSelection(formatted.length)
                } else {
                    previousText = onlyNumbers
                    isFormatting = false
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    companion object {
        private const val TYPE_CODE = 0
    }
}
