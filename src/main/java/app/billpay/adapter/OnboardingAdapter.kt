/*
 * Pages through onboarding messages, one string per page, each shown in the text view of
 * billpay_view_pager_container.
 */
package app.billpay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.R

class OnboardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be set before the RecyclerView first asks for the item count, because reading an
     * unset lateinit throws. The adapter sends no change notice when the array is replaced.
     */
    lateinit var value: Array<String>

    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val messageView: TextView = view.findViewById(R.id.text_onboarding_message)

    }

    override fun getItemCount(): Int {
        return value.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).apply {
            messageView.text = value[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.billpay_view_pager_container, parent, false)

        return MessageViewHolder(layout)
    }

}
