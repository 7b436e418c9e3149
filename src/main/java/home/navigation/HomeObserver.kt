/*
 * Observes home-screen LiveData and uses the action code to choose between toggling a loading
 * dialog and turning a one-time announcements event into a dialog. The announcement path first
 * compares a stored shown date with today's UTC date. If they match, it goes straight to the
 * fragment's daily refresh. Otherwise it filters SessionState announcements by type, product and
 * date range. It collects the pay-card messages, narrowed by the issuing banks of pending results,
 * plus the on-demand message. It shows them joined in an HTML dialog, records today's date and
 * hands the dialog a HomeFragmentAction.
 */
package home.navigation

import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import app.feature.CardProgram
import app.home.coroutines.AnnouncementComparator
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.home.HomeFragment

class HomeObserver(val fragment: HomeFragment, val action:Int):Observer<Any?>{
    override fun onChanged(value: Any?) {
        // Action 0 treats the value as a nullable Boolean, where null or false dismisses the
        // dialog; every other action casts the value to Event.
        when(action){
            0 -> {
                if (value as Boolean? == true){
                    fragment.showProgressDialog(R.string.loading)
                }else{
                    fragment.dismissProgressDialog()
                }
            }
            else -> onAnnouncements(value as Event<*>)
        }
    }

    private fun onAnnouncements(event: Event<*>) {
        // getContentIfNotHandled gives null for an already-consumed event, so a re-delivered event
        // does nothing here.
        event.getContentIfNotHandled()?.let {
            it.run {
                fragment.dismissProgressDialog()
                SessionPrefs.getInstance().run {
                    postMaintenanceShownDate.let {
                        // Announcements appear at most once per UTC day: a stored date equal to
                        // today's formatted date triggers the refresh, and the inline return
                        // leaves onAnnouncements entirely.
                        if (AppUtils.formatCurrentTime(
                                "UTC",
                                AppUtils.US_DATE_PATTERN
                            ) == it
                        ) {
                            fragment.checkDailyRefresh()
                            return
                        }
                    }
                }
                val vm = fragment.homeViewModel
                val messages = ArrayList<String>()
                // Keeps only type key 3 announcements. Each must match the pay-card product while
                // hasErrors is set, or the on-demand product while accrualsLoaded is set. Today
                // must also fall between its start and end dates.
                val filteredList = SessionState.announcements?.filter {
                    it.announcementTypeKey == 3
                }?.filter {
                    (SessionState.hasErrors && it.productKey==vm.findPayCardId() || SessionState.accrualsLoaded && it.productKey==vm.findOnDemandId())
                }?.filter {
                    AppUtils.isDateInRange(it.startDate, it.endDate)
                }

                if(filteredList?.isNotEmpty()==true){
                    if(SessionState.hasErrors) SessionState.pendingResults.let{
                        if(it.size>0) {
                            // Gathers the distinct non-null issuing bank ids from the second
                            // element of each pending result.
                            val idList = SessionState.pendingResults.map {
                                it.second?.issuingBankId
                            }.filterNotNull().toSet()

                            val lcsList =

                                idList.run {
                                    // If both PathWardNA and Greendot are present, the All id is
                                    // used; otherwise the first collected id is used, or null when
                                    // there are none. For example, {PathWardNA} yields
                                    // PathWardNA's id.
                                    if (contains(CardProgram.PathWardNA.getId()) && contains(CardProgram.Greendot.getId())) {
                                        CardProgram.All.getId()
                                    } else {
                                        firstOrNull()
                                    }
                                }.run {
                                    filteredList?.filter {
                                        // Inside run, this is the chosen id. A null id keeps every
                                        // pay-card announcement; otherwise only those for that
                                        // bank or with no bank are kept.
                                        it.productKey == vm.findPayCardId() && ( this == null || it.issuingBankId == this || it.issuingBankId==null )
                                    }
                                }?.sortedWith(AnnouncementComparator())?.map { it.verbiage.toString() }

                            lcsList?.let {
                                messages.addAll(
                                    it
                                )
                            }
                        }
                    }
                    // Adds the verbiage of only the first on-demand announcement, and only if it
                    // is non-empty; this runs whether or not hasErrors is set.
                    filteredList?.find { it.productKey==vm.findOnDemandId() }?.verbiage.let {
                        if (!it.isNullOrEmpty()) messages.add(it)
                    }
                }

                if(messages.size>0){// CHUNKS TO BE SHOWN ARE SEPARATED BY HTML BREAKS [<br><br>]
                    messages.joinToString("<br><br>").let {
                        // Saves today's UTC date both to prefs under
                        // POST_APP_MAINTENANCE_SHOWN_DATE and on the in-memory instance, so the
                        // check above suppresses repeat dialogs that day.
                        AppUtils.formatCurrentTime("UTC", AppUtils.US_DATE_PATTERN).run {
                            SessionPrefs.apply {  savePref(this@run, "POST_APP_MAINTENANCE_SHOWN_DATE");lock() }
                            SessionPrefs.getInstance().postMaintenanceShownDate = this
                        }
                        AppUtils.showHtmlDialog(
                            fragment.requireContext(),
                            fragment.resources.getString(R.string.announcement),
                            it,
                            fragment.resources.getString(R.string.ok),
                            HomeFragmentAction(fragment)
                        )
                    }
                }else{
                    // With no messages to show, the refresh runs immediately instead of being
                    // passed to a dialog.
                    fragment.checkDailyRefresh()
                }
            }
        }
    }
}
