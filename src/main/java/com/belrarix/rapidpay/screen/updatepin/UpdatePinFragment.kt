/*
 * Builds the PIN update screen around a card chosen from the session. onCreateView must run first:
 * it gets the view model from the injected factory and inflates the data-bound layout into the two
 * lateinit fields that every other method uses. onActivityCreated then sets the toolbar, registers
 * observers on six view-model streams and seeds the selected card. When the picker returns,
 * onActivityResult swaps that card only if the returned one has a different account key.
 */
package com.belrarix.rapidpay.screen.updatepin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import screen.updatepin.viewmodel.UpdatePinViewModel
import screen.updatepin.viewmodel.UpdatePinViewModelFactory
import app.databinding.ProfileEditBinding
import app.session.SessionState as UserManager
import app.common.enums.NavVisibilityMode
import app.updatepin.UpdatePinObserver
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class UpdatePinFragment : BaseFragment()
{
  override val kodein: Kodein by closestKodein()
  private val navigationMode = NavVisibilityMode.ShowOnlyDrawer

  private val updatePinViewModelFactory: UpdatePinViewModelFactory by instance()

  lateinit var updatePinFragmentBinding: ProfileEditBinding
  lateinit var updatePinViewModel: UpdatePinViewModel

  fun setVisibilities(@IntegerRes rootVisibility:Int, @IntegerRes dividerVisibility:Int)
  {
    // Both values are written straight to the view's visibility property, so callers pass
    // View.VISIBLE, View.INVISIBLE or View.GONE.
    updatePinFragmentBinding.rootLayout.visibility = rootVisibility
    updatePinFragmentBinding.dividerView.visibility = dividerVisibility
  }

  override fun onActivityCreated(savedInstanceState: Bundle?)
  {
    super.onActivityCreated(savedInstanceState)

    val toolbarTitle = resources.getString(R.string.update_pin)
    setToolbarTitle(toolbarTitle, false)

    // A tap anywhere on the toolbar root goes back through the activity.
    updatePinFragmentBinding.toolbarBinding.root.setOnClickListener { requireActivity().onBackPressed() }

    // Each observer gets this fragment plus an index from 0 to 5 that tells which stream it is
    // attached to.
    updatePinViewModel.recipientCard.observe(viewLifecycleOwner, UpdatePinObserver(this, 0))
    updatePinViewModel.isLoading.observe(viewLifecycleOwner, UpdatePinObserver(this, 1))
    updatePinViewModel.updateEvent.observe(viewLifecycleOwner, UpdatePinObserver(this, 2))
    updatePinViewModel.errorMessage.observe(viewLifecycleOwner, UpdatePinObserver(this, 3))
    updatePinViewModel.confirmPinError.observe(viewLifecycleOwner, UpdatePinObserver(this, 4))
    updatePinViewModel.newPinError.observe(viewLifecycleOwner, UpdatePinObserver(this, 5))

    // This runs after the observers are registered, so the index-0 observer sees the seed once the
    // view is active. A null or empty card list seeds null.
    updatePinViewModel.recipientCard.value = UserManager.cardInfos?.firstOrNull()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
  {
    super.onActivityResult(requestCode, resultCode, data)

    // Cancelled or failed results are dropped before the request code is checked.
    if(resultCode != Activity.RESULT_OK) return

    if(requestCode == 1)
    {
      // The card must sit under the key "rapidCardPref" in a nested extras bundle named "bundle".
      // If it is missing, or is not a RecipientCardInfo, the safe cast skips it.
      val bundle = data?.extras?.getBundle("bundle")

      if(bundle != null)
      {
        (bundle.getSerializable("rapidCardPref") as? RecipientCardInfo)?.let { chosenCard ->

          if (chosenCard.recipientAccountKey != updatePinViewModel.recipientCard.value?.recipientAccountKey)
          {
            // Comparing account keys stops the stream from emitting again for the same card. If
            // nothing is selected, the current key is null, so any card with a non-null key is
            // taken.
            updatePinViewModel.recipientCard.value = chosenCard
          }
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
  {
    // The provider is scoped to this fragment, so later calls get the same view model instance.
    updatePinViewModel =  ViewModelProvider(this, updatePinViewModelFactory)[UpdatePinViewModel::class.java]

    updatePinFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.update_pin_fragment, container, false)

    // Setting the view lifecycle owner lets LiveData bindings in the layout update themselves.
    updatePinFragmentBinding.lifecycleOwner = viewLifecycleOwner
    updatePinFragmentBinding.profileState = updatePinViewModel

    updatePinFragmentBinding.clearInputs()

    return updatePinFragmentBinding.root
  }

  override fun onResume()
  {
    super.onResume()

    showAlert("Update PIN", UpdatePinFragment::class.simpleName.toString())
  }

  override val navigationVisibility get() = navigationMode

  override fun onDestroyView()
  {
    super.onDestroyView()

  }
}
