/*
 * Shows a savings summary for one card. The view model comes from an injected factory and holds
 * the data across view recreation. onActivityCreated wires the event observers, copies the
 * navigation arguments into the view model and sets up the two option rows. It then either starts
 * the transaction fetch or redraws from transactions already loaded. completedEvent, not the fetch
 * call itself, triggers refreshHistoryList and reveals the header, and refreshHistoryList then
 * switches between the divider and the history list.
 */
package com.belrarix.rapidpay.screen.savings

import app.savings.nav.SavingsActivityClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IntegerRes
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.common.enums.NavVisibilityMode
import app.databinding.SavingsActivityBinding
import app.savings.SavingsHistoryAdapter
import app.savings.nav.SavingsActivityFragmentArgs
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import savings.viewmodel.SavingsActivityViewModel
import savings.viewmodel.SavingsActivityViewModelFactory
import savings.viewmodel.getSavingsTransactions
import com.belrarix.rapidpay.core.base.Event

class SavingsActivityFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()
    private val savingsActivityViewModelFactory: SavingsActivityViewModelFactory by instance()

    private val toolbarType = NavVisibilityMode.ShowOnlyDrawer
    lateinit var savingsActivityBinding: SavingsActivityBinding
    lateinit var savingsActivityViewModel: SavingsActivityViewModel


    override val navigationVisibility: NavVisibilityMode get() = toolbarType

    /**
     * Chooses between the empty state and the list from the view model's transactions. When there
     * are any, the adapter gets a count capped at two, so one transaction gives 1 and five give 2.
     * It must not run before onCreateView has set both the view model and the binding.
     */
    fun refreshHistoryList() {
        if(savingsActivityViewModel.transactions.isNullOrEmpty()){
            setSectionVisibility(View.VISIBLE, View.GONE)
        }else {
            // Show at most two history entries
            savingsActivityBinding.recyclerView.adapter = SavingsHistoryAdapter(savingsActivityViewModel.transactions, savingsActivityViewModel.transactionRef, false, if (savingsActivityViewModel.transactions.size < 2) savingsActivityViewModel.transactions.size else 2)
            setSectionVisibility(View.GONE, View.VISIBLE)
        }
    }

    /**
     * The divider and the list always get opposite values from the callers here: an empty history
     * shows the divider and hides the list, and any other history does the reverse. The arguments
     * are View visibility constants.
     */
    fun setSectionVisibility(@IntegerRes dividerVisibility: Int, @IntegerRes listVisibility: Int){
        savingsActivityBinding.divider.visibility = dividerVisibility
        savingsActivityBinding.recyclerView.visibility = listVisibility
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Scoped to this fragment, so the same view model and its transactions survive the view
        // being destroyed and recreated; that is what lets initialLoad skip a second fetch.
        savingsActivityViewModel = ViewModelProvider(this, savingsActivityViewModelFactory)
                .get(SavingsActivityViewModel::class.java)

        savingsActivityBinding = DataBindingUtil
                .inflate<SavingsActivityBinding>(inflater, R.layout.savings_activity_fragment, container, false, DataBindingUtil.getDefaultComponent())
        savingsActivityBinding.lifecycleOwner = viewLifecycleOwner
        savingsActivityBinding.summary = savingsActivityViewModel
        savingsActivityBinding.fragment = this

        return savingsActivityBinding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val title = resources.getString(R.string.savings)
        setToolbarTitle(title, false)

        // These observers use viewLifecycleOwner, so they are added again with each new view and
        // removed with the old one.
        savingsActivityViewModel.completedEvent
                .observe(viewLifecycleOwner, Observer {
                    refreshHistoryList()
                    savingsActivityBinding.header.visibility = View.VISIBLE
                })

        // A toast appears only when getContentIfNotHandled returns a message; a null result shows
        // nothing.
        savingsActivityViewModel.errorEvent
                .observe(viewLifecycleOwner, Observer<Event<String>> { event ->
                    event.getContentIfNotHandled()?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                })


        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        requireArguments().let {
            val args = SavingsActivityFragmentArgs.fromBundle(it)
            val cardId = args.cardId
            val cardNumber = args.cardNumber

            // The id is stored as a string and also, in currentFilter, in its original type; the
            // card number is stored as a string in pendingAmount.
            savingsActivityViewModel.selectedCardId = cardId.toString()
            savingsActivityViewModel.pendingAmount = cardNumber.toString()
            savingsActivityViewModel.currentFilter = cardId

            // Masks the card number to four dots plus its last four characters, e.g. 1234567890
            // becomes ....7890; a number shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            savingsActivityViewModel.lastUpdated.value = "....${cardNumber.toString().substring(cardNumber.toString().length - 4, cardNumber.toString().length)}"


        }

        savingsActivityBinding.closeAccountOption.findViewById<ImageView>(R.id.img_icon).setImageResource(R.drawable.ic_close_savings_account)
        savingsActivityBinding.footerDivider.findViewById<ImageView>(R.id.img_icon).setImageResource(R.drawable.ic_view_statement)
        savingsActivityBinding.closeAccountOption.findViewById<TextView>(R.id.txt_name).text = resources.getString(R.string.close_savings_acc)
        savingsActivityBinding.footerDivider.findViewById<TextView>(R.id.txt_name).text = resources.getString(R.string.view_statement)


        // The close row opens the close screen (0), the statement row the statement screen.
        savingsActivityBinding.closeAccountOption.findViewById<CardView>(R.id.cv_selection).setOnClickListener(SavingsActivityClickListener(this, 0))
        savingsActivityBinding.footerDivider.findViewById<CardView>(R.id.cv_selection).setOnClickListener(SavingsActivityClickListener(this, 1))


        // The flag is cleared before the fetch starts, so only the first view creation fetches,
        // and the list and header appear when completedEvent fires. Later views redraw at once
        // from the transactions already held.
        if(savingsActivityViewModel.initialLoad){
            savingsActivityViewModel.initialLoad = false
            savingsActivityViewModel.getSavingsTransactions()
        }else {
            refreshHistoryList()
            savingsActivityBinding.header.visibility = View.VISIBLE
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, passing a fixed title and this class's
        // simple name.
        showAlert("View Savings Statement", SavingsActivityFragment::class.simpleName.toString())
    }
}
