/*
 * Shows a dropdown built from the hints in the session profile cache, hides or shows a layout
 * based on the selected entry's enabled flag, and turns the terms phrase inside the agreement
 * checkbox into a clickable link. onCreateView creates the view model and binding.
 * onActivityCreated sets the session syncing flag and registers five observers. onStart, which
 * runs on every start, rebuilds the dropdown from the cache and reapplies the link. The selected
 * position is read from the view model, so it is kept when the view is rebuilt.
 */
package com.belrarix.rapidpay.screen.virtualcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.viewmodel.card.OrgDisclosureViewModel
import app.viewmodel.card.ViewModelFactory as VirtualCardOrgDisclosureVMFactory
import app.databinding.VirtualCardOrgBinding
import app.virtualcard.activation.OrgDisclosureCheckObserver
import app.virtualcard.activation.OrgDisclosureErrorObserver
import app.virtualcard.activation.OrgDisclosureLoadObserver
import app.virtualcard.activation.OrgDisclosureProgressObserver
import app.virtualcard.activation.OrgDisclosureSelectionObserver
import app.virtualcard.activation.OrgDisclosureTermsClickHandler
import ach.FragmentItemClickListener
import app.session.SessionState as UserManager
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.util2.LinkTextSpanner

class VirtualCardOrgDisclosureFragment : BaseFragment()
{
  override val kodein: Kodein by closestKodein()
  private val navigationMode = NavVisibilityMode.HideBothBottomNavAndDrawer

  private val virtualCardOrgDisclosureVMFactory: VirtualCardOrgDisclosureVMFactory by instance()

  lateinit var virtualCardOrgDisclosureViewModel: OrgDisclosureViewModel
  lateinit var virtualCardOrgDisclosureFragmentBinding: VirtualCardOrgBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
  {
    virtualCardOrgDisclosureViewModel = ViewModelProvider(this, virtualCardOrgDisclosureVMFactory).get(OrgDisclosureViewModel::class.java)

    virtualCardOrgDisclosureFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_virtual_card_org_disclosure, container, false)

    virtualCardOrgDisclosureFragmentBinding.lifecycleOwner = viewLifecycleOwner
    virtualCardOrgDisclosureFragmentBinding.formState = virtualCardOrgDisclosureViewModel

    virtualCardOrgDisclosureFragmentBinding.onContinue()

    return virtualCardOrgDisclosureFragmentBinding.root
  }

  override fun onStart()
  {
    super.onStart()

    // The list follows the iteration order of the cache values, and updateDisclosureVisibility
    // indexes values.toList() in that same order. Positions line up only while the cache is not
    // changed in between.
    val list = UserManager.profileCache.values.map { it.hint }
    val adapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, list)
    // selectedPosition must be a valid index into the list, or the list lookup throws.
    val currentValue = list[virtualCardOrgDisclosureViewModel.selectedPosition]

    virtualCardOrgDisclosureFragmentBinding.countryDropdown.setText(currentValue)
    virtualCardOrgDisclosureFragmentBinding.countryDropdown.setAdapter(adapter)
    // Item clicks go to a listener that holds this fragment and the number 12.
    virtualCardOrgDisclosureFragmentBinding.countryDropdown.onItemClickListener = FragmentItemClickListener(this, 12)

    updateDisclosureVisibility(virtualCardOrgDisclosureViewModel.selectedPosition)

    with(virtualCardOrgDisclosureFragmentBinding)
    {
      val startIndex = agreeCheckBox.text.indexOf(resources.getString(R.string.terms_condition))
      val endIndex = (startIndex + resources.getString(R.string.terms_condition).length)
      val linkSpanner = LinkTextSpanner(requireContext(), false, OrgDisclosureTermsClickHandler(this@VirtualCardOrgDisclosureFragment))

      linkSpanner.applyLinkSpan(
        agreeCheckBox,
        startIndex,
        endIndex,
        R.style.RpTxtSmallBlue
      )
    }
  }

  fun updateDisclosureVisibility(index: Int)
  {
    val condition = UserManager.profileCache.values.toList()[index].enabled
    // An enabled entry makes the layout INVISIBLE, which keeps its space; a disabled entry makes
    // it VISIBLE.
    val visibility = if(condition) View.INVISIBLE else View.VISIBLE

    virtualCardOrgDisclosureFragmentBinding.rootLayout.visibility = visibility

    // The flag is published to isEnabled, which the check observer registered in onActivityCreated
    // watches.
    virtualCardOrgDisclosureViewModel.isEnabled.value = condition
  }

  override fun onActivityCreated(savedInstanceState: Bundle?)
  {
    super.onActivityCreated(savedInstanceState)

    // This flag lives in the shared session state, so other code that reads it sees the change.
    UserManager.syncing = true

    virtualCardOrgDisclosureViewModel.let {
      // Each observer receives this fragment and only gets updates while the view lifecycle is
      // active.
      it.isLoading.observe(viewLifecycleOwner, Observer(OrgDisclosureProgressObserver(this)))
      it.copySucceeded.observe(viewLifecycleOwner, Observer(OrgDisclosureLoadObserver(this)))
      it.detailsLoaded.observe(viewLifecycleOwner, Observer(OrgDisclosureSelectionObserver(this)))
      it.errorMessage.observe(viewLifecycleOwner, Observer(OrgDisclosureErrorObserver(this)))
      it.isEnabled.observe(viewLifecycleOwner, Observer(OrgDisclosureCheckObserver(this)))
    }
  }

  override val navigationVisibility get() = navigationMode

  override fun onDestroyView()
  {
    super.onDestroyView()

  }
}
