package app.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.P0_2
import androidx.recyclerview.widget.Y
import app.ui.binding.ItemRowBinding
import com.garreno.persistence.model.CustomButton

class CustomButtonAdapter(private val callback: ProfileCallback?) :
    Y(CustomButtonDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): P0_2 {
        // Every view type gets the same holder, and all rows share one callback.
        return CustomButtonViewHolder(
            callback,
            ItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ),
        )
    }

    override fun onBindViewHolder(holder: P0_2, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is CustomButtonViewHolder) {
            holder.bind(b(position) as CustomButton)
        }
    }
}
