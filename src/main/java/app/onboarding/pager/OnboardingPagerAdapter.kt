/*
 * Shows a lateinit array of strings as pages, one per string, each inflated from the onboarding
 * layout with its string set on the message TextView.
 */
package app.onboarding.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.R

class OnboardingPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for items, because reading a lateinit property
     * earlier throws.
     */
    lateinit var messages: Array<String>

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PageViewHolder instances.
        val pageHolder = holder as PageViewHolder
        pageHolder.messageView.text = messages[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.onboarding_view_pager_container, parent, false)
        return PageViewHolder(view)
    }

    internal class PageViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val messageView: TextView = itemView.findViewById(R.id.text_onboarding_message)
    }
}
