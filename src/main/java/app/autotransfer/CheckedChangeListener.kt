/*
 * Handles radio-group changes for two screens, picked by type. For type 0, it maps the checked
 * button's label back to a LoadSchedule type by comparing it with each schedule's string resource,
 * then stores the result in transactionCategory. The 1 to 28 day dropdown is enabled only for the
 * day-of-month choice; otherwise transferId and the dropdown are cleared. For any other type, the
 * TelsaRel view model's tempPassword becomes true only when the checked label equals the
 * account_sms string.
 */
package app.autotransfer

import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import com.belrarix.rapidpay.screen.telsarel.TelsaRelFragment
import model.transfer.LoadSchedule

class CheckedChangeListener(
    private val fragment: BaseFragment,
    private val type: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when(type){
            0 -> {
                // Type 0 assumes the host is AutomaticTransferFragment, and any other type assumes
                // TelsaRelFragment; a wrong host throws ClassCastException.
                val fragment = this.fragment as AutomaticTransferFragment
                val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
                // Matching uses the displayed text, so labels must equal these resources exactly;
                // an unmatched label stores an empty string.
                fragment.automaticTransferViewModel.transactionCategory.value =  when (radioButton.text.toString()) {
                    fragment.resources.getString(LoadSchedule.Payroll.resVal) -> LoadSchedule.Payroll.type // For Payroll
                    fragment.resources.getString(LoadSchedule.OtherLoad.resVal) -> LoadSchedule.OtherLoad.type // For Other Load
                    fragment.resources.getString(LoadSchedule.DayOfTheMonth.resVal) ->  LoadSchedule.DayOfTheMonth.type // For Day of the Month
                    else -> ""
                }

                // This flag decides both the dropdown's adapter and the icon tint below.
                val isDayOfMonthSelected = fragment.resources.getString(LoadSchedule.DayOfTheMonth.resVal) == radioButton.text

                // A new adapter for days 1 to 28 is built on every change, even when the
                // day-of-month option is not chosen.
                fragment.adapterDaysOfMonth =
                    ArrayAdapter(fragment.requireContext(),
                        android.R.layout.simple_spinner_dropdown_item, (1..28).toList())

                fragment.automaticTransferFragmentBinding.run {
                    if(isDayOfMonthSelected) frequencyDropdown.setAdapter(fragment.adapterDaysOfMonth)
                    else{
                        // Leaving day-of-month clears transferId and the shown text, and removes
                        // the adapter so no earlier day stays selectable.
                        fragment.automaticTransferViewModel.transferId.value = null
                        frequencyDropdown.setText(null, false)
                        frequencyDropdown.setAdapter(null)
                    }

                    // The start icon is tinted brand_primary while days can be picked and
                    // shimmer_color otherwise.
                    eighthInputLayout.setStartIconTintList(if (isDayOfMonthSelected){
                        ContextCompat.getColorStateList(fragment.requireContext(),
                            R.color.brand_primary
                        )
                    } else ContextCompat.getColorStateList(fragment.requireContext(),
                        R.color.shimmer_color))
                }


            }

            else -> {
                val fragment = this.fragment as TelsaRelFragment
                val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
                fragment.telsaRelViewModel.tempPassword = radioButton.text.toString() == fragment.resources.getString(R.string.account_sms)
            }
        }

    }
}
