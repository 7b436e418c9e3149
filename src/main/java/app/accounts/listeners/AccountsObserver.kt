/*
 * One observer class serves several event streams of the accounts screen, and choiceNum picks the
 * stream. Each branch unwraps an Event and acts only on a non-null content result. Most branches
 * then dismiss the progress dialog and show a dialog or a snackbar. Branch 1 re-attaches a lazily
 * built list observer and refilters, and branch 5 starts updateAccountDetails.
 */
package app.accounts.listeners

import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import app.util2.AppConstants.AppUtils
import app.util2.DialogClickListener2

class AccountsObserver(val fragment: AccountsFragment, val choiceNum: Int) : Observer<Any?> {

	/**
	 * Built once on first use, so branch 1 removes and re-adds the very same instance instead of
	 * stacking new ones.
	 */
	private val accountListObserver by lazy { AccountsFragment.FunctionDelegateObserver(AccountListObserver(fragment)) }

	override fun onChanged(any: Any?) {
		// Every branch casts the value to Event, so a non-Event value throws ClassCastException.
		when (choiceNum) {
			0 -> {
				val event = any as Event<*>

				val stringResInt = event.contentIfNotHandled
				stringResInt?.let {
					fragment.dismissProgressDialog()

					fragment.accountsViewModel.apply {
						if (this.defaultUpdated) {
							MaterialAlertDialogBuilder(fragment.requireContext())
								.setTitle(fragment.resources.getString(R.string.success))
								.setMessage(fragment.resources.getString(R.string.default_account_update_success))
								.setPositiveButton(fragment.resources.getString(R.string.ok), DialogClickListener2(fragment, 1))
								.setCancelable(false)
								.setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
								.show()
						}

						// Each flag is cleared before acting, so one setting of it yields one
						// success event or one alert.
						if(cardUpdated) {
							cardUpdated = false
							successEvent.value = Event(Unit)
						}

						if(needsRefresh) {
							needsRefresh = false
							fragment.showAlertDialog(fragment.resources.getString(R.string.success), fragment.resources.getString(R.string.default_account_update_card_success))
						}
					}
				}
			}
			1 -> {
				val event = any as Event<*>

				val stringResInt = event.contentIfNotHandled
				if(stringResInt != null) {
					fragment.dismissProgressDialog()
					fragment.accountsViewModel.apply {
						// Re-registers the single list observer on the view lifecycle for each handled
						// event; it is removed first so only one stays attached.
						accounts.removeObserver(accountListObserver)
						accounts.observe(fragment.viewLifecycleOwner, accountListObserver)
						this.filterAccounts()
					}
				}
			}
			2 -> {
				val event = any as Event<*>

				val stringRes = event.contentIfNotHandled as String?
				stringRes?.let {
					fragment.dismissProgressDialog()
					AppUtils.showSnackbar(fragment.requireView(), it)
				}
			}
			3 -> {
				val event = any as Event<*>

				val stringRes = event.contentIfNotHandled as String?
				stringRes?.let {
					// Known codes map to string resources, and any other text is shown unchanged.
					// For example, "500008" shows default_deletion_error.
					val message: String = when (it) {
						"500002" -> fragment.resources.getString(R.string.acc_deletion_error)
						"500007" -> fragment.resources.getString(R.string.pref_deletion_error)
						"500008" -> fragment.resources.getString(R.string.default_deletion_error)
						else -> it
					}
					fragment.dismissProgressDialog()
					AppUtils.showSnackbar(fragment.requireView(), message)
				}
			}
			4 -> {
				val event = any as Event<*>

				val stringRes = event.contentIfNotHandled
				stringRes?.let {
					fragment.dismissProgressDialog()
					fragment.showAlertDialog(fragment.resources.getString(R.string.success), fragment.resources.getString(R.string.account_delete_success))
				}
			}
			5 -> {
				val event = any as Event<*>

				val stringResInt = event.contentIfNotHandled
				stringResInt?.let {
					// Unlike the other branches, this one leaves the progress dialog up and only
					// starts the detail update.
					fragment.accountsViewModel.updateAccountDetails()
				}
			}
			else -> {
				// The fallback branch shows the text without dismissing the progress dialog.
				val event = any as Event<*>

				val stringRes = event.contentIfNotHandled as String?
				stringRes?.let {
					AppUtils.showSnackbar(fragment.requireView(), it)
				}
			}
		}
	}
}
