package app.ui.profile

import androidx.recyclerview.widget.F_2
import com.garreno.persistence.model.CustomButton

/**
 * Both checks compare only title, so buttons that share a title pass both.
 */
class CustomButtonDiffCallback : F_2() {
    override fun b(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CustomButton).title == (newItem as CustomButton).title
    }

    override fun d(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CustomButton).title == (newItem as CustomButton).title
    }
}
