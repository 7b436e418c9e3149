/*
 * Builds a screen that gets its view model from an injected factory, inflates a data-bound layout,
 * hands the model to that layout as its item, and returns the layout's root. Each time the screen
 * resumes, it calls showAlert with the text "N/A" and this class's simple name.
 */
package com.belrarix.rapidpay.screen.cardordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.CardOrderSummaryBinding as CardOrderSummaryFragmentBinding
import forgotpassword.factory.CardOrderSummaryModel
import com.belrarix.rapidpay.screen.cardordersummary.viewmodel.CardOrderSummaryViewModelFactory
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class CardOrderSummaryFragment : BaseFragment() {
    override val kodein: Kodein by kodein()

    /**
     * Asks for the HideBothBottomNavAndDrawer mode while this screen is shown.
     */
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    private val cardOrderSummaryViewModelFactory: CardOrderSummaryViewModelFactory by instance()

    private lateinit var cardOrderSummaryViewModel : CardOrderSummaryModel

    // Binding for the card order summary layout
    private lateinit var cardOrderSummaryFragmentBinding: CardOrderSummaryFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ViewModelProvider scopes the model to this fragment, so the same instance survives view
        // recreation and the factory is used only when none exists yet.
        cardOrderSummaryViewModel =
            ViewModelProvider(this, cardOrderSummaryViewModelFactory).get(CardOrderSummaryModel::class.java)

        cardOrderSummaryFragmentBinding = DataBindingUtil.inflate(inflater,
            R.layout.card_order_summary_fragment,container, false)

        // With the view's lifecycle owner set, LiveData used in the layout updates only while the
        // view exists, and stops when it is destroyed.
        cardOrderSummaryFragmentBinding.lifecycleOwner = viewLifecycleOwner

        // Pass the view model to the layout through data binding
        cardOrderSummaryFragmentBinding.setItem(cardOrderSummaryViewModel)

        // Applies pending bindings at once, so the returned root already shows the model's values.
        cardOrderSummaryFragmentBinding.executePendingBindings()
        return cardOrderSummaryFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first.
        showAlert("N/A", CardOrderSummaryFragment::class.simpleName.toString())
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
