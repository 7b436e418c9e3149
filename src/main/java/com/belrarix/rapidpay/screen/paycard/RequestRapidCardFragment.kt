/*
 * Shows the screen for requesting a new paycard, with a view model obtained as RequestCardState
 * from the injected validation factory. onCreateView inflates the binding and ties it to the view
 * lifecycle. onActivityCreated then sets the toolbar title and gives each of the two card views
 * its own RequestRapidCardClickListener, which tells them apart by a number code. The screen shows
 * a back arrow and only the drawer.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.paycard.ui.RequestRapidCardClickListener
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.RequestCardBinding as RequestRapidCardBinding
import app.paycard.viewmodel.RequestCardState
import app.paycard.viewmodel.ValidationViewModelFactory as RequestRapidCardViewModelFactory
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class RequestRapidCardFragment : BaseFragment() {
    lateinit var requestRapidCardBinding: RequestRapidCardBinding
    lateinit var requestRapidCardViewModel: RequestCardState
    private val cache = mutableMapOf<Int, View?>()

    override val kodein by closestKodein()
    private val requestRapidCardViewModelFactory: RequestRapidCardViewModelFactory by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same RequestCardState is returned when the view is
        // recreated.
        requestRapidCardViewModel = ViewModelProvider(this, requestRapidCardViewModelFactory).get(RequestCardState::class.java)

        requestRapidCardBinding = RequestRapidCardBinding.inflate(inflater, container, false)
        requestRapidCardBinding.lifecycleOwner = viewLifecycleOwner
        requestRapidCardBinding.refreshViews()
        requestRapidCardBinding.invalidateViews()
        return requestRapidCardBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbarTitle: String = resources.getString(R.string.request_new_paycard)
        setToolbarTitle(toolbarTitle, false)

        // secondCard gets code 0 and firstCard gets code 1, so swapping these numbers swaps what
        // each card does in the listener.
        requestRapidCardBinding.secondCard.setOnClickListener(
            RequestRapidCardClickListener(this, 0)
        )
        requestRapidCardBinding.firstCard.setOnClickListener(
            RequestRapidCardClickListener(this, 1)
        )
    }

    override val isShowBackArrow get(): Boolean {
        return true
    }

    /**
     * Called from onDestroyView, so no View from a destroyed layout stays referenced.
     */
    fun clearFindViewCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer
}
