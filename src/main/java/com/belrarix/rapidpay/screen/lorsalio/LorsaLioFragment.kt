/*
 * Shows a help screen with a toolbar title and two text views, each with one phrase styled as a
 * link. onCreateView obtains LorsaLioNavigator through the Kodein-injected factory and inflates
 * the data-binding layout. onActivityCreated then reads that layout, so the binding must exist
 * before the spans are applied. Navigation visibility depends on whether the user was signed in
 * when the fragment was constructed.
 */
package com.belrarix.rapidpay.screen.lorsalio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.LorsaLioBinding
import app.common.enums.NavVisibilityMode
import app.session.SessionState
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.util2.LinkTextSpanner
import viewmodel.LorsaLioNavigator
import viewmodel.LorsaLioViewModelFactory

class LorsaLioFragment : BaseFragment() {
    /**
     * Kodein resolves dependencies from the closest enclosing container, which supplies the
     * factory below.
     */
    override val kodein: Kodein by closestKodein()
    private val lorsaLioViewModelFactory: LorsaLioViewModelFactory by instance()
    private lateinit var lorsaLioFragmentBinding: LorsaLioBinding
    // Before log-in ("Need help" on the onboarding and log-in screens) the logged-in tabs stay hidden.
    private val bottomNavMode: NavVisibilityMode = if (SessionState.isUserSignedIn) NavVisibilityMode.ShowBothBottomNavAndDrawer else NavVisibilityMode.ShowOnlyDrawer
    lateinit var lorsaLioViewModel: LorsaLioNavigator

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.budget_financial_header_txt), false)
        with(lorsaLioFragmentBinding){
            // The span covers the first occurrence of create_an_account in the message text,
            // ending at the start plus the phrase length; for example, a start of 12 and a
            // 17-character phrase give the range 12 to 29.
            val clickableStartIndex = messageView.text.indexOf(resources.getString(R.string.create_an_account))
            LinkTextSpanner(requireContext(), false, { }).applyLinkSpan(messageView, clickableStartIndex, clickableStartIndex + resources.getString(R.string.create_an_account).length, R.style.RpTxtExtraMediumBrand)

            // Done the same way for txt_rapid in the title, with an empty click handler and the
            // RpTxtExtraMediumBrand style.
            val clickableStartIndexInfo = titleView.text.indexOf(resources.getString(R.string.txt_rapid))
            LinkTextSpanner(requireContext(), false, { }).applyLinkSpan(titleView, clickableStartIndexInfo, clickableStartIndexInfo + resources.getString(R.string.txt_rapid).length, R.style.RpTxtExtraMediumBrand)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With the fragment as owner, the same view model instance is returned on each call for
        // this fragment.
        lorsaLioViewModel = ViewModelProvider(
            this,
            lorsaLioViewModelFactory
        ).get(LorsaLioNavigator::class.java)

        // The lifecycleOwner lets LiveData bound in the layout update with the view's lifecycle.
        lorsaLioFragmentBinding = LorsaLioBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
            }
        lorsaLioFragmentBinding.executeAction()
        lorsaLioFragmentBinding.setFragment(this)
        return lorsaLioFragmentBinding.root
    }

    /**
     * This value was fixed when the fragment was constructed, so signing in or out while the
     * fragment exists does not change it.
     */
    override val navigationVisibility get(): NavVisibilityMode {
        return bottomNavMode
    }

    override fun onResume() {
        super.onResume()
        val className: String = LorsaLioFragment::class.simpleName.toString()
        // Passes a screen title and the class's simple name to showAlert.
        showAlert("Budgeting Tool", className)
    }
}
