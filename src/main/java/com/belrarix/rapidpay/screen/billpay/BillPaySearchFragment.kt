/*
 * Runs the add-payee biller search screen. onCreateView creates the view model and binding.
 * onActivityCreated wires a paged biller data source whose request carries the card id handed over
 * as a fragment result. onResume attaches a text watcher that drives searches through a Handler.
 * Paged results flow from LiveData into the list adapter, and searchDone or errorMessage hides the
 * loading container. The view model keeps query and lastQuery when the view is recreated, so a
 * returning view reuses the card id and shows loading again for the last query.
 */
package com.belrarix.rapidpay.screen.billpay

import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.billpay.adapter.PayeeSearchAdapter
import app.billpay.datasource.BillerDataSourceFactory
import app.billpay.datasource.BillerDataSource
import app.billpay.BillPayAddPayeeHandler
import app.billpay.BillPaySearchFragmentArgs
import app.billpay.BillPaySearchTextWatcher as BillerSearchTextWatcher
import app.billpay.viewmodel.BillerSearchResponseHandler
import app.billpay.viewmodel.BillerSearchViewModel
import app.billpay.viewmodel.BillerSearchViewModelFactory as BillPaySearchViewModelFactory
import app.common.enums.NavVisibilityMode
import app.databinding.BillPaySearchBinding as BillPaySearchFragmentBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlin.jvm.internal.Ref
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class BillPaySearchFragment : BaseFragment() {

    /**
     * Dependencies are looked up from the nearest Kodein container up the context chain.
     */
    override val kodein by closestKodein()

    private val drawerMode = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Resolved lazily on first access, which happens in onCreateView.
     */
    private val billPaySearchViewModelFactory by instance<BillPaySearchViewModelFactory>()

    lateinit var billPaySearchFragmentBinding: BillPaySearchFragmentBinding

    lateinit var billPaySearchViewModel: BillerSearchViewModel

    lateinit var billerSearchWatcher: BillerSearchTextWatcher

    override val navigationVisibility get() = drawerMode
    /**
     * Needs onCreateView to have run first, since it reads the view model and binding set there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.txt_add_payee), false)
        // The query is the card id that the screen before hands on as the "data" result; it
        // arrives once this screen has started, before any search, and goes into the request.
        // Listened for only while it has not come: back from the next screen must not take the payee.
        val cardIdentifier = Identifier().apply { cardId = billPaySearchViewModel.query }
        if (billPaySearchViewModel.query == null) setFragmentResultListener("data") { _, data ->
            billPaySearchViewModel.query = data.getString("cardId")
            cardIdentifier.cardId = billPaySearchViewModel.query
            // Taken once: the payee this screen hands on under "data" is for the next screen.
            clearFragmentResultListener("data")
        }
        // BillerDataSource.searchQuery is read through the class, so it is shared by every data
        // source; it is reset once and the flag is cleared so later passes keep it.
        if (billPaySearchViewModel.isActive) {
            BillerDataSource.searchQuery = ""
            billPaySearchViewModel.isActive = false
        }
        // A new factory is made each time the view is created, because the observers below are
        // tied to this view's lifecycle.
        billPaySearchViewModel.searchSource = BillerDataSourceFactory(billPaySearchViewModel.gatewayRepository,
                BillerSearchRequest().apply {
                    identifier = cardIdentifier
                },
                BillerSearchResponseHandler(billPaySearchViewModel)
        )
        // Pages of 20 items are requested; the `!!` relies on the assignment just above.
        billPaySearchViewModel.payees = LivePagedListBuilder(billPaySearchViewModel.searchSource!!, PagedList.Config.Builder().setPageSize(20).build()).build()
        billPaySearchViewModel.payees?.observe(viewLifecycleOwner, Observer {
            (billPaySearchFragmentBinding.listView.adapter as? PayeeSearchAdapter)?.submitList(it)
        })
        // Either a completed search or an error hides the loading container.
        billPaySearchViewModel.searchDone.observe(viewLifecycleOwner, Observer { setLoadingVisibility(View.GONE) })
        billPaySearchViewModel.errorMessage.observe(viewLifecycleOwner, Observer { setLoadingVisibility(View.GONE) })
        billPaySearchFragmentBinding.listView.adapter = PayeeSearchAdapter(BillPayAddPayeeHandler(this))
        // requireArguments throws if the fragment was opened without arguments.
        billPaySearchViewModel.isEnabled = BillPaySearchFragmentArgs.fromBundle(requireArguments()).isBillPayOnBoardFlow
        // A non-empty lastQuery means a search was made before this view existed, so loading stays
        // visible and rootLayout stays hidden until searchDone or errorMessage fires.
        if (billPaySearchViewModel.lastQuery.isNotEmpty()) {
            setLoadingVisibility(View.VISIBLE)
            billPaySearchFragmentBinding.rootLayout.visibility = View.GONE
        }
        // Only the characters listed in the validation_alpha string are accepted.
        billPaySearchFragmentBinding.divider.findViewById<EditText>(R.id.txt_search).keyListener = DigitsKeyListener.getInstance(resources.getString(R.string.validation_alpha))
        // This sets a text keyboard while leaving the digits-only key listener in place.
        billPaySearchFragmentBinding.divider.findViewById<EditText>(R.id.txt_search).setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the fragment, so the view model outlives a destroyed view; this is why query
        // and lastQuery persist.
        billPaySearchViewModel = ViewModelProvider(this, billPaySearchViewModelFactory).get(BillerSearchViewModel::class.java)
        billPaySearchFragmentBinding = BillPaySearchFragmentBinding.inflate(inflater, container, false)
        // Required for LiveData expressions in the layout to update.
        billPaySearchFragmentBinding.lifecycleOwner = viewLifecycleOwner
        billPaySearchFragmentBinding.bindViewModel()
        billPaySearchFragmentBinding.fragment = this
        return billPaySearchFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("BillPay Biller Search", BillPaySearchFragment::class.simpleName.toString())
        // Clearing the text counts as an edit, so the attached watcher sees it.
        billPaySearchFragmentBinding.divider.findViewById<ImageView>(R.id.image_clear).setOnClickListener { billPaySearchFragmentBinding.divider.findViewById<EditText>(R.id.txt_search).text?.clear() }
        // Shared between the text watcher and the delayed search
        val searchQuery = Ref.LongRef()
        val handler = Handler()
        // lastQuery is read when the runnable runs, not when it is created.
        val searchRunnable = Runnable {
            setLoadingVisibility(View.VISIBLE)
            billPaySearchViewModel.searchPayees(billPaySearchViewModel.lastQuery)
        }
        // A new watcher is made on every resume; the previous one is removed first, and onStop
        // removes it too, so only one stays attached.
        if (::billerSearchWatcher.isInitialized) billPaySearchFragmentBinding.divider.findViewById<EditText>(R.id.txt_search).removeTextChangedListener(billerSearchWatcher)
        // The watcher gets the handler and runnable, so when a search runs is decided there.
        billerSearchWatcher = BillerSearchTextWatcher(this, handler, searchRunnable, searchQuery)
        billPaySearchFragmentBinding.divider.findViewById<EditText>(R.id.txt_search).addTextChangedListener(billerSearchWatcher)
    }

    override fun onStop() {
        super.onStop()
        // onResume adds the watcher again, so no edits are watched while the screen is stopped.
        billPaySearchFragmentBinding.divider.findViewById<EditText>(R.id.txt_search).removeTextChangedListener(billerSearchWatcher)
    }

    /**
     * The empty-results container doubles as the loading indicator.
     */
    fun setLoadingVisibility(visibility: Int) {
        billPaySearchFragmentBinding.emptyResultsContainer.visibility = visibility
    }
    fun setPanelVisibility(rootVisibility: Int, listVisibility: Int) {
        billPaySearchFragmentBinding.rootLayout.visibility = rootVisibility
        billPaySearchFragmentBinding.listView.visibility = listVisibility
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
