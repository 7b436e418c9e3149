/*
 * Shows each Spanned message as one row. When showButton is false, the fourth row (index 3)
 * becomes a tappable button carrying that message's text, and tapping it calls onClick. All other
 * rows show plain text. There is only one row type, so every holder is created the same way.
 */
package adapter

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonTextBinding
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R

class SuccessMessageAdapter(
    private val messages: ArrayList<Spanned>,
    private val showButton: Boolean,
    private val onClick: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType is not overridden, so every row gets the default type 0, the same value as
     * viewType here.
     */
    class SuccessViewHolder(val binding: ButtonTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuccessViewHolder(
            BundleArgsChecker.inflateBinding(
                parent,
                "parent",
                R.layout.success_message_layout,
                parent,
                false
            ) as ButtonTextBinding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = messages[position]
        val binding = (holder as SuccessViewHolder).binding
        // The button is hidden at the start of every bind, so a recycled holder that was used for
        // the button row does not keep showing it.
        binding.btnAction.visibility = View.GONE
        val messageTextview = binding.txtMessage
        val actionButton = binding.btnAction

        // Only index 3 can turn into a button. With fewer than four messages, no button ever
        // appears.
        if (position == 3 && !showButton) {
            messageTextview.visibility = View.GONE
            actionButton.visibility = View.VISIBLE
            actionButton.text = item
        } else {
            messageTextview.visibility = View.VISIBLE
            messageTextview.text = item
        }

        // Attached on every row, but it can only be tapped on the row where the button was made
        // visible.
        actionButton.setOnClickListener {
            onClick()
        }

    }

    override fun getItemCount(): Int = messages.size
}
