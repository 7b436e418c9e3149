/*
 * Shows the FAQ for one card type as an expandable list, with only the drawer visible.
 * onCreateView creates the view model and binding first. onActivityCreated then reads FaqArguments
 * from the fragment arguments and stores the card type id and title in the view model. It selects
 * a question and answer array pair by that id. loadFaqLists reloads the retained lists, maps each
 * question to its answer's lines and attaches a new adapter and expand listener.
 */
package com.belrarix.rapidpay.screen.faq

import adapter.FaqExpandableAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.ExpandableListBinding2 as ExpandableFaqFragmentBinding
import app.viewmodels.ExpandableFaqViewModel
import app.viewmodels.SecondViewModelFactory as ExpandableFaqViewModelFactory
import app.common.enums.NavVisibilityMode
import faq.navigation.ExpandableFaqExpandListener
import faq.navigation.FaqArguments
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import types.FaqCardType

class ExpandableFaqFragment : BaseFragment() {

    private lateinit var expandableFaqViewModel: ExpandableFaqViewModel
    /**
     * It is public and lateinit, so it cannot be read before onCreateView assigns it.
     */
    lateinit var expandableFaqFragmentBinding: ExpandableFaqFragmentBinding

    override val kodein by kodein()
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    private val expandableFaqViewModelFactory by instance<ExpandableFaqViewModelFactory>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments bundle.
        val faqArguments = FaqArguments.fromBundle(requireArguments())
        expandableFaqViewModel.cardTypeId = faqArguments.cardTypeId
        expandableFaqViewModel.title = faqArguments.title
        // The title comes from the navigation arguments rather than a string resource.
        setToolbarTitle(expandableFaqViewModel.title, false)

        // Only the five listed FaqCardType ids load lists; any other id leaves the list without an
        // adapter.
        when(expandableFaqViewModel.cardTypeId) {
            FaqCardType.SAVINGS.getId() -> { loadFaqLists(R.array.savings_faq_questions, R.array.savings_faq_answers) }
            FaqCardType.DISBURSEMENT.getId() -> { loadFaqLists(R.array.disbursement_faq_questions, R.array.disbursement_faq_answers) }
            FaqCardType.ON_DEMAND.getId() -> { loadFaqLists(R.array.on_demand_faq_questions, R.array.on_demand_faq_answers) }
            FaqCardType.BILL_PAY.getId() -> { loadFaqLists(R.array.billPay_faq_questions, R.array.billPay_faq_answers) }
            FaqCardType.CASH_BACK_REWARDS.getId() -> { loadFaqLists(R.array.rewards_faq_questions, R.array.rewards_faq_answers) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        expandableFaqViewModel = ViewModelProvider(this, expandableFaqViewModelFactory).get(ExpandableFaqViewModel::class.java)
        expandableFaqFragmentBinding = ExpandableFaqFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            // Variables 112 and 111 receive the view model and this fragment; a layout lacking
            // either makes setVariable return false without an error.
            it.setVariable(112, expandableFaqViewModel)
            it.setVariable(111, this)
        }

        return expandableFaqFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("FAQ List", ExpandableFaqFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Loads the given question and answer arrays; every answer is split into its lines.
     */
    fun loadFaqLists(@ArrayRes questions: Int, @ArrayRes answers: Int) {
        // The view model is retained, so its lists are emptied before they are filled again.
        expandableFaqViewModel.questions.clear()
        expandableFaqViewModel.answers.clear()
        // addAll copies the array items in order, so index n in questions and in answers refers to
        // the same resource entry.
        expandableFaqViewModel.questions.addAll(resources.getStringArray(questions))
        expandableFaqViewModel.answers.addAll(resources.getStringArray(answers))

        // answerMap is not cleared here. Keys from an earlier load stay, and a question text seen
        // again is overwritten with its newer lines. For example, "Open\nFund" yields two
        // children.
        expandableFaqViewModel.questions.forEachIndexed { index, question ->
            expandableFaqViewModel.answerMap.put(question, expandableFaqViewModel.answers[index].lines())
        }

        // The card type id given to the adapter is the one read from the navigation arguments, not
        // a fixed type.
        expandableFaqFragmentBinding.listView.setAdapter(FaqExpandableAdapter(requireContext(), expandableFaqViewModel.questions, expandableFaqViewModel.answerMap, expandableFaqViewModel.cardTypeId))

        // Each load replaces the list's single group expand listener with a new one holding this
        // fragment.
        expandableFaqFragmentBinding.listView.setOnGroupExpandListener(ExpandableFaqExpandListener(this))
    }
}
