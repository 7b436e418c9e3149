/*
 * Joins the savings history view model and the list layout: onCreateView creates both, and
 * onActivityCreated passes the currency argument to the view model and hands "TRANSACTION" results
 * to SavingsTransactionsResultHandler. The view model factory is injected by Kodein, so
 * onCreateView must run before anything touches savingsTransactionViewModel or the binding.
 * setProgressVisibility is public and only writes the two views' visibility.
 */
package com.belrarix.rapidpay.screen.savings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.databinding.RecyclerEmptyBinding
import app.savings.nav.SavingsTransactionsResultHandler
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import savings.viewmodel.SavingsHistoryViewModel
import savings.viewmodel.SavingsHistoryViewModelFactory

/**
 * Lists every savings transaction. The list arrives from the savings activity screen as the
 * "TRANSACTION" fragment result; the currency symbol comes in the "currency" argument.
 */
class SavingsTransactionFragment : BaseFragment() {

    /**
     * The container is found through the closest Kodein in the context chain, and the factory
     * below is resolved from it when first used.
     */
    override val kodein: Kodein by closestKodein()

    private val savingsHistoryViewModelFactory: SavingsHistoryViewModelFactory by instance()

    lateinit var savingsTransactionViewModel: SavingsHistoryViewModel
    lateinit var savingsTransactionBinding: RecyclerEmptyBinding

    override val navigationVisibility: NavVisibilityMode get() = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Callers pass View visibility constants: the first for the list, the second for the empty
     * view.
     */
    fun setProgressVisibility(listVisibility: Int, emptyVisibility: Int) {
        savingsTransactionBinding.recyclerView.visibility = listVisibility
        savingsTransactionBinding.emptyView.visibility = emptyVisibility
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model lives as long as this screen's ViewModelStore
        // and survives configuration changes.
        savingsTransactionViewModel = ViewModelProvider(this, savingsHistoryViewModelFactory)
            .get(SavingsHistoryViewModel::class.java)
        savingsTransactionBinding = DataBindingUtil.inflate(
            inflater, R.layout.savings_transaction_fragment, container, false
        )
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        savingsTransactionBinding.lifecycleOwner = viewLifecycleOwner
        return savingsTransactionBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.transaction_history), false)
        // Null when the argument is missing or the fragment has no arguments.
        savingsTransactionViewModel.currency = arguments?.getString("currency")
        // The listener is tied to this fragment's lifecycle. A result that was set earlier is
        // delivered once the fragment is at least started.
        setFragmentResultListener("TRANSACTION", SavingsTransactionsResultHandler(this))
    }

    override fun onResume() {
        super.onResume()
        showAlert("Savings Transactions", SavingsTransactionFragment::class.simpleName.toString())
    }
}
