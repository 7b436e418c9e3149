/*
 * Reacts to view-model updates, routing each value by the case number fixed at construction, so
 * each LiveData needs its own instance with the matching case. Cases 0, 1 and 3 unwrap an Event
 * and act only when getContentIfNotHandled returns non-null. Case 2 fills or empties the result
 * list, case 4 shows or dismisses a progress dialog, and the rest set or clear errors on the
 * search form. Each case casts the value to the type it expects, so a mismatched type fails at the
 * cast.
 */
package app.galberix

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment
import app.item.ItemNameData
import locators.ui.LocatorListAdapter
import app.util2.AppConstants.AppUtils

/**
 * Observer shared by the reload center LiveData; [case] selects which one it handles.
 */
class GalbeRixObserver(
  private val fragment: GalbeRixFragment,
  private val case: Int
) : Observer<Any?> {
  override fun onChanged(t: Any?) {
    when (case) {
      0 -> {
        // On success, list items are rebuilt before markers are added, loading ends and search is
        // switched off.
        if ((t as Event<Unit>).getContentIfNotHandled() != null) {
          fragment.galbeRixViewModel.buildListItems()
          fragment.addGalbeRixMarkers()
          fragment.galbeRixViewModel.loading.value = false
          fragment.galbeRixViewModel.searchEnabled = false
        }
      }
      1 -> {
        val msg = (t as Event<String?>).getContentIfNotHandled()
        if (msg != null) {
          // The map is cleared before markers are re-added, and unlike case 0 search is switched
          // back on before the message is shown.
          fragment.map.clear()
          fragment.addGalbeRixMarkers()
          fragment.galbeRixViewModel.searchEnabled = true
          fragment.galbeRixViewModel.loading.value = false
          AppUtils.showSnackbar(fragment.requireView(), msg)
        }
      }
      2 -> {
        val resultList = t as List<ItemNameData>?
        val headerView = fragment.galbeRixFragmentBinding.headerView
        val toggleText = fragment.galbeRixFragmentBinding.footerView.findViewById<TextView>(R.id.txt_toggle)
        // The list is only updated while the footer toggle shows the map label; otherwise the new
        // list is ignored.
        if(toggleText.text == fragment.getResources().getString(R.string.map)) {
          // A null list throws here, so this source must always post a list.
          if (resultList!!.isNotEmpty()) {
            fragment.galbeRixFragmentBinding.listView.visibility = View.VISIBLE
            headerView.visibility = View.GONE
            val locatorListAdapter = LocatorListAdapter(
              resultList,
              OpenInMapsHandler(fragment)
            )
            fragment.galbeRixFragmentBinding.listView.setAdapter(locatorListAdapter)
          } else {
            fragment.galbeRixFragmentBinding.listView.visibility = View.GONE
            headerView.visibility = View.VISIBLE
            // With no results, the message depends on SessionState.submitting: reload_center_na
            // when it is set, location_not_enabled otherwise.
            if(SessionState.submitting) {
              (fragment.findCachedViewById(R.id.txt_msg) as TextView).text =
                headerView.getResources().getText(R.string.reload_center_na);
            } else {
              (fragment.findCachedViewById(R.id.txt_msg) as TextView).text =
                headerView.getResources().getText(R.string.location_not_enabled);
            }
          }
        }
      }
      3 -> {
        val errorMessage = (t as Event<String?>).getContentIfNotHandled()
        if (errorMessage != null) {
          // A drop-down height of 0 collapses the state suggestions before the error snackbar
          // appears.
          fragment.galbeRixFragmentBinding.footerView.findViewById<AutoCompleteTextView>(R.id.edt_state)!!.dropDownHeight = 0
          AppUtils.showSnackbar(fragment.requireView(), errorMessage)
        }
      }
      4 -> {
        val progress = t as Boolean
        if(progress) {
          fragment.showProgressDialog(R.string.loading)
        } else {
          fragment.dismissProgressDialog()
        }
      }
      // Cases 5 to 7 pass a nullable error resource id to the bank, number and name field layouts.
      5 -> fragment.setLayoutError(fragment.searchBinding.bankLayout, t as Int?);
      6 -> fragment.setLayoutError(fragment.searchBinding.numberLayout, t as Int?);
      7 -> fragment.setLayoutError(fragment.searchBinding.nameLayout, t as Int?);
      else -> {
        // Any other case treats the value as a string resource id: non-null shows that text, null
        // hides the error line.
        val errorId = t as Int?
        if (errorId != null) {
          fragment.searchBinding.errorText.text = fragment.getResources().getString(errorId)
          fragment.searchBinding.errorText.visibility = View.VISIBLE
        } else {
          fragment.searchBinding.errorText.visibility = View.GONE
        }
      }
    }
  }

}
