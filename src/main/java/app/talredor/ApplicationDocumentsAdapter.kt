/*
 * Shows application documents as checkable rows in a RecyclerView. Each bind sets the record on
 * the binding and picks a label string from the record's documentIndex. It wires the checkbox to a
 * DocumentCheckListener and the label to onDocumentClicked, both reporting the row's position.
 * Check changes travel through that listener to the caller-supplied onCheckChanged.
 */
package app.talredor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import app.documents.model.DocumentRecord
import app.documents.type.ApplicationDocumentType
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R

class ApplicationDocumentsAdapter(
    private val applicationDocuments: ArrayList<DocumentRecord>,
    val onCheckChanged: (index: Int) -> Unit,
    private val onDocumentClicked: (index: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = applicationDocuments[position]
        // The cast holds because onCreateViewHolder only creates DocumentViewHolder instances.
        val docHolder = holder as DocumentViewHolder
        val binder = docHolder.binding
        binder.setItem(model)

        // A null documentIndex becomes 0, and any key that matches none of the three types falls
        // back to the privacy policy label.
        val text = when (model.documentIndex ?: 0) {
            ApplicationDocumentType.PRIVACY_POLICY.key -> R.string.privacy_policy
            ApplicationDocumentType.CARDHOLDER_AGREEMENT.key -> R.string.cardholder_agreement
            ApplicationDocumentType.FEE_SCHEDULE.key -> R.string.fee_schedule
            else -> R.string.privacy_policy
        }
        val label = binder.root.resources.getString(text)
        binder.label.text = label
        // A new listener replaces the previous one on each bind, so a recycled checkbox reports
        // only its current position. That position is fixed at bind time and stays stale if items
        // move without a rebind.
        val listener = DocumentCheckListener(binder, this, position)
        binder.checkBox.setOnCheckedChangeListener(listener)
        binder.label.setOnClickListener { view ->
            onDocumentClicked(position)
        }
        binder.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return applicationDocuments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BundleArgsChecker.inflateBinding(parent, "parent", R.layout.application_document_item, parent, false) as CheckableItemBinding
        return DocumentViewHolder(binding)
    }

    class DocumentViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType: Int = 0
        }
    }
}
