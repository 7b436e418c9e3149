package faqadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * FAQ topic list: names are the row titles and ids the topic id of each row (same positions);
 * a tap passes the row's id and title to onItemClick.
 */
class FaqAdapter(
    private val names: List<String>,
    private val ids: List<Int>,
    private val onItemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = names[position]
        holder.textView.setOnClickListener { onItemClick(ids[position], names[position]) }
    }

    override fun getItemCount(): Int = names.size
}
