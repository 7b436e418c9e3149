/*
 * Shows a list of PayCardSettings as rows inflated from paycard_service_types through data
 * binding. Each bind hands the setting to the layout, sets its logo image and reports taps as the
 * row's adapter position through onItemClick.
 */
package miterio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.paycard.PayCardSettings
import com.belrarix.rapidpay.R

class MiteRioAdapter(var payCardSettings:ArrayList<PayCardSettings>, val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PayCardTypeViewHolder(val binding: ImageTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PayCardTypeViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.paycard_service_types,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return payCardSettings.size
    }

    override fun onBindViewHolder(dorviZoViewHolder: RecyclerView.ViewHolder, position: Int) {
        val type = payCardSettings[position]
        // The cast holds because onCreateViewHolder only ever creates PayCardTypeViewHolder.
        with((dorviZoViewHolder as PayCardTypeViewHolder)){
            with(binding){
                setViewModel(type)
                imageView.setImageResource(type.payCardServiceLogo)
                // Applies the new binding at once, so a recycled row does not show the previous
                // setting until the next frame.
                executePendingBindings()
            }
            itemView.setOnClickListener {
                onItemClick.invoke(position)
            }
        }
    }
}
