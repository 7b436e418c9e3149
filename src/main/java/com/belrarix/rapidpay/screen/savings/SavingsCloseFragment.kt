/*
 * Runs the close-savings-account screen. onCreateView gets the view model from the injected
 * factory and inflates the data-bound layout. onActivityCreated then reads the card id argument,
 * starts loading the account details, and observes the loading, close, error and dashboard-loaded
 * sources along with the agree checkbox. onCreateView must run first, because it sets the lateinit
 * view model and binding that onActivityCreated uses.
 */
package com.belrarix.rapidpay.screen.savings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.accounts.listeners.FragmentToggleListener
import app.common.enums.NavVisibilityMode
import app.databinding.SavingsCloseBinding
import app.savings.nav.SavingsCloseFragmentArgs
import app.savings.nav.SavingsCloseObserver
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import savings.viewmodel.getDashBoardDetails
import savings.viewmodel.SavingsCloseViewModel
import savings.viewmodel.SavingsCloseViewModelFactory

class SavingsCloseFragment: BaseFragment() {

    private val cache = mutableMapOf<Any, Any?>()

    private val navigationMode: NavVisibilityMode =
        NavVisibilityMode.ShowOnlyDrawer

    /**
     * Both lateinit properties are assigned in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var savingsCloseViewModel: SavingsCloseViewModel
    lateinit var savingsCloseBinding: SavingsCloseBinding

    override val kodein: Kodein by closestKodein()
    private val savingsCloseViewModelFactory: SavingsCloseViewModelFactory by instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val title = resources.getString(R.string.close_savings_acc)
        setToolbarTitle(title, false)

        val arguments = requireArguments()
        val cardId = if(BundleArgsChecker.hasArgument(SavingsCloseFragmentArgs::class.java, arguments, "cardId")) {
            arguments.getString("cardId")
        } else {
            "null"
        }
        savingsCloseViewModel.selectedCardId = cardId.toString()
        savingsCloseBinding.titleText.visibility = View.GONE

        savingsCloseViewModel.isLoading.value = true

        // Loads the account details for the selected card
        savingsCloseViewModel.viewModelScope.launch {
            savingsCloseViewModel.getDashBoardDetails(savingsCloseViewModel.selectedCardId)
        }


        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        savingsCloseViewModel.isLoading.observe(viewLifecycleOwner, SavingsCloseObserver(this, 0))

        //Close event
        savingsCloseViewModel.closeEvent.observe(viewLifecycleOwner, SavingsCloseObserver(this, 1))

        //Error display
        savingsCloseViewModel.errorMessageEvent.observe(viewLifecycleOwner, SavingsCloseObserver(this, 2))

        savingsCloseViewModel.dashBoardLoadedEvent.observe(viewLifecycleOwner, SavingsCloseObserver(this, 3))

        savingsCloseBinding.agreeCheckBox.setOnCheckedChangeListener(FragmentToggleListener(this, 9))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping the view model to this fragment keeps one instance across view recreation; the
        // factory is used only when no instance exists yet.
        savingsCloseViewModel = ViewModelProvider(
            this,
            savingsCloseViewModelFactory
        ).get(SavingsCloseViewModel::class.java)

        savingsCloseBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.savings_close_fragment,
            container,
            false
        )

        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        savingsCloseBinding.lifecycleOwner = viewLifecycleOwner
        savingsCloseBinding.closeState = savingsCloseViewModel
        savingsCloseBinding.fragment = this

        return savingsCloseBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning to this screen shows the alert again.
        showAlert("Close Savings Account", SavingsCloseFragment::class.simpleName.toString())
    }

    /**
     * Always the fixed ShowOnlyDrawer mode.
     */
    override val navigationVisibility: NavVisibilityMode get() = navigationMode

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }

    fun clearFindViewCache() {
        cache.clear()
    }
}
