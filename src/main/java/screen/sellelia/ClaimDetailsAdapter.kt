/*
 * Shows claim code details as a list with one row per entry. Each row inflates the
 * claim_codes_details_item layout through data binding and sets its entry as the row's info
 * variable.
 */
package screen.sellelia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import stringpair.ClaimCodeDetails
import app.databinding.AccountBinding
import com.belrarix.rapidpay.R

class ClaimDetailsAdapter(
    private val claimDetails: ArrayList<ClaimCodeDetails>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimDetailsViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.claim_codes_details_item, parent, false
        )

        // The inflated binding is cast to AccountBinding, so the layout's generated binding class
        // must be that type or this throws ClassCastException.
        return ClaimDetailsViewHolder(binding as AccountBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val claimDetailsHolder = holder as ClaimDetailsViewHolder
        claimDetailsHolder.binder(claimDetails[position])
    }

    override fun getItemCount() = claimDetails.size

    inner class ClaimDetailsViewHolder(val binding: AccountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binder: (ClaimCodeDetails) ->
        Unit = { claimInfoDetails ->
            binding.info = claimInfoDetails
            binding.executePendingBindings()
        }
    }
}
