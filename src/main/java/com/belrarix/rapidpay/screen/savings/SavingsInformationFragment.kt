/*
 * Shows a savings enrollment screen with one input field and two blocks of HTML-formatted text.
 * onCreateView gets the SsnViewModel from the injected factory and inflates the data-bound layout
 * with it. Because onCreateView runs before onActivityCreated, both lateinit properties are set
 * before they are used here. onActivityCreated then attaches a text watcher and a focus handler to
 * the input, subscribes two observers to the view model's error and navigation LiveData, and
 * copies the navigation arguments into the view model. Each resume shows an alert tagged with the
 * class name.
 */
package com.belrarix.rapidpay.screen.savings

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.autotransfer.FocusChangeHandler
import app.common.enums.NavVisibilityMode
import app.databinding.BaseSavingsInfoBinding
import app.savings.nav.CardNumberTextWatcher
import app.savings.nav.SavingsInformationFragmentArgs
import app.savings.nav.SavingsInformationFragmentObserver
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import savings.viewmodel.SsnViewModelFactory as SavingsInformationViewModelFactory
import savings.viewmodel.SsnViewModel
import kotlin.jvm.internal.Ref
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class SavingsInformationFragment : BaseFragment() {
    override val kodein: Kodein by closestKodein()
    lateinit var savingsInformationFragmentBinding: BaseSavingsInfoBinding
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer
    private val savingsInformationViewModelFactory: SavingsInformationViewModelFactory by instance()
    lateinit var savingsInformationViewModel: SsnViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Shared state between the watcher calls: guard flag and last formatted text
        val isUpdating = Ref.BooleanRef()
        isUpdating.element = true
        val oldCardToken = Ref.ObjectRef<String?>()
        oldCardToken.element = ""
        // The watcher gets the input, both Ref holders and the fragment, so values it writes into
        // the holders persist from one text change to the next.
        val myCustomEditTextListener = CardNumberTextWatcher(
            savingsInformationFragmentBinding.ssnInput,
            oldCardToken,
            isUpdating,
            this,
        )

        savingsInformationFragmentBinding.ssnInput.addTextChangedListener(myCustomEditTextListener)
        // Reads the text the layout already put into each view and parses it again as HTML, so
        // markup in the string resource shows as styled text.
        savingsInformationFragmentBinding!!.tvInformation.text =
            Html.fromHtml(savingsInformationFragmentBinding.tvInformation.text.toString())
        savingsInformationFragmentBinding!!.tvDetails.text =
            Html.fromHtml(savingsInformationFragmentBinding.tvDetails.text.toString())

        val onFocusChangeListener = FocusChangeHandler(this, 3)
        savingsInformationFragmentBinding!!.ssnInput.onFocusChangeListener = onFocusChangeListener

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered anew when the view is recreated.
        savingsInformationViewModel.ssnErrorRes.observe(
            viewLifecycleOwner,
            SavingsInformationFragmentObserver(this, 0)
        )
        savingsInformationViewModel.navigateEvent.observe(
            viewLifecycleOwner,
            SavingsInformationFragmentObserver(this, 1)
        )
        setToolbarTitle(resources.getString(R.string.savings), false)
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle,
        // so this screen must be opened with cardId and cardNumber supplied.
        val args = SavingsInformationFragmentArgs.fromBundle(requireArguments())
        savingsInformationViewModel.ssnCache = args.cardId
        savingsInformationViewModel.ssnValue = args.cardNumber

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        // The view model is scoped to this fragment, so the factory runs only on first creation
        // and later calls return the stored SsnViewModel.
        savingsInformationViewModel = ViewModelProvider(this, savingsInformationViewModelFactory)
            .get(SsnViewModel::class.java)
        savingsInformationFragmentBinding = DataBindingUtil.inflate<BaseSavingsInfoBinding>(inflater, R.layout.savings_information_fragment, container, false)
        // Binding to the view's lifecycle lets LiveData used in the layout update the views only
        // while the view exists.
        savingsInformationFragmentBinding.lifecycleOwner = viewLifecycleOwner
        savingsInformationFragmentBinding.setModel(savingsInformationViewModel)
        // Marks every binding expression dirty, so the layout is re-evaluated against the model's
        // current values on the next frame.
        savingsInformationFragmentBinding.invalidateAll()
        return savingsInformationFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Savings Enrollment" ,SavingsInformationFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
