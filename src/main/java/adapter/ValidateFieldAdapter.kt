/*
 * Shows exactly two rows of validate_field_layout with nothing bound, so each row looks as it does
 * when inflated.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseLayoutBinding
import com.belrarix.rapidpay.R

class ValidateFieldAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val validateFieldView = DataBindingUtil.inflate<BaseLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.validate_field_layout, parent, false
        )
        return ValidateFieldViewHolder(validateFieldView)
    }

    /**
     * The count is fixed and not backed by any data list.
     */
    override fun getItemCount(): Int = 2

    /**
     * Nothing is bound, so a recycled row keeps its inflated content unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    class ValidateFieldViewHolder(binding: BaseLayoutBinding): RecyclerView.ViewHolder(binding.root) {

    }
}
