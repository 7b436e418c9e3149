package app.welvevio

import android.view.View
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment
import ui.shimmer.OnValueChangedListener

/**
 * Stores the toggled option, hides the first label and reloads the data
 * for the selected index.
 */
class WelveVioToggleListener(private val fragment: WelveVioFragment) :
    OnValueChangedListener {
    override fun onValueChanged(firstLoad: Boolean) {
        val viewModel = fragment.welveVioViewModel
        // The flag is stored before loading, because the branch below reads it back from the view
        // model.
        viewModel.firstLoad = firstLoad
        fragment.disableFooter()
        val binding = fragment.welveVioFragmentBinding
        binding.labelFirst.visibility = View.GONE
        if (viewModel.firstLoad) {
            // True loads the pay period and false the on-demand organisation, both for the
            // currently selected index.
            fragment.loadPayPeriod(viewModel.selectedIndex)
        } else {
            fragment.loadOnDemandOrg(viewModel.selectedIndex)
        }
    }
}
