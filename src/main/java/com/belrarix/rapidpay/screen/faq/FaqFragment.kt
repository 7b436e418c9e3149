/*
 * Builds the FAQ list screen. onCreateView gets the view model through the Kodein-supplied factory
 * and inflates the binding. onActivityCreated runs afterwards and relies on both lateinit fields
 * being set: it fills the view model's parallel names and numbers lists once and hands them to the
 * adapter. Entries are dropped according to SessionState flags, and the two lists stay aligned
 * position for position.
 */
package com.belrarix.rapidpay.screen.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.RecyclerListBinding2
import faq.navigation.FaqNavigationFunction
import faqadapter.FaqAdapter
import types.FaqCardType
import app.viewmodels.FaqListener
import app.viewmodels.ThirdViewModelFactory as FaqViewModelFactory
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.util2.AppConstants

class FaqFragment : BaseFragment() {

    lateinit var faqViewModel: FaqListener
    lateinit var faqFragmentBinding: RecyclerListBinding2


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)



        val title = resources.getString(R.string.faq)
        setToolbarTitle(title, false)



        // The lists live in the view model, so they are filled and pruned only on first creation;
        // a recreated view reuses the already pruned lists instead of removing entries a second
        // time.
        if(faqViewModel.names.isEmpty()){
            val faqListData=resources.getStringArray(R.array.faq_types)
            faqViewModel.names.addAll(faqListData)
            // b keeps each entry's original type id so entries can still be found after removals
            faqViewModel.names.withIndex().forEach {
                faqViewModel.numbers.add(it.index)
            }
            if(!SessionState.accrualsLoaded)
            // Removals look up the current position of a type id because each removal shifts later
            // entries. For example, with six entries, removing id 2 leaves numbers [0,1,3,4,5], so
            // id 4 is then found at position 3 rather than 4.
            removeItemAt(faqViewModel.numbers.indexOf(FaqCardType.ON_DEMAND.id))

            val addressVerified = SessionState.addressVerified
            if(!addressVerified) {
                // The disbursement entry is removed only when the address is unverified and
                // accruals are also not loaded.
                if(!SessionState.accrualsLoaded)
                    removeItemAt(faqViewModel.numbers.indexOf(FaqCardType.DISBURSEMENT.id))
            }
            val isCardConfirmed = SessionState.confirmed
            if(!isCardConfirmed) {
                removeItemAt(faqViewModel.numbers.indexOf(FaqCardType.SAVINGS.id))
                removeItemAt(faqViewModel.numbers.indexOf(FaqCardType.CARD_HOLDER.id))
                removeItemAt(faqViewModel.numbers.indexOf(FaqCardType.BILL_PAY.id))
                removeItemAt(faqViewModel.numbers.indexOf(FaqCardType.CASH_BACK_REWARDS.id))
            }
        }

        faqFragmentBinding.itemList.adapter= FaqAdapter(faqViewModel.names,faqViewModel.numbers, FaqNavigationFunction(this))

    }

    fun removeItemAt(position: Int){
        // indexOf returns -1 for an id not present in numbers, so such a request is ignored. Both
        // lists lose the same position, which keeps them aligned for the adapter.
        if(position == -1) return
        faqViewModel.names.removeAt(position)
        faqViewModel.numbers.removeAt(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        faqViewModel= ViewModelProvider(this, faqViewModelFactory).get(FaqListener::class.java)

        faqFragmentBinding=RecyclerListBinding2.inflate(inflater,container,false)
        faqFragmentBinding.lifecycleOwner=viewLifecycleOwner

        faqFragmentBinding.resetList()
        faqFragmentBinding.refreshList()


        return faqFragmentBinding.root
    }

    //kodein stuff
    override val kodein by kodein()

    private val faqViewModelFactory: FaqViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode =
        NavVisibilityMode.ShowOnlyDrawer

    override fun onResume() {
        super.onResume()

        logScreenView("FAQ", FaqFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
