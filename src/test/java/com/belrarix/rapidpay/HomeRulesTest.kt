package com.belrarix.rapidpay

import ach.FragmentItemClickListener
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.screen.atm.AtmFragment
import androidx.paging.PageKeyedDataSource
import app.history.callbacks.HandleResponseFunction
import app.history.callbacks.TransactionsPagingViewModel
import app.history.callbacks.TransactionsPagingViewModelFactory
import app.history.model.RecipientTransaction
import app.session.SessionState
import atm.viewmodel.AtmViewModel
import atm.viewmodel.AtmViewModelFactory
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.history.datasource.HistoryDataSourceFactory
import java.util.Calendar
import java.util.Collections

/**
 * Home, history and locators: the payout history pages of the default date range, the
 * ATM locator's search form and how its search answers reach the map list. View models come from
 * RpApp's container as the screens get them; the stand-in serves the payouts of a division in a
 * date range and the ATMs within its radius of the searched place.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest : DemoUserSignedIn() {

    @Test
    fun atmSearchTakesAFiveCharacterZipAloneOrStreetAndCity() {
        val vm = atmViewModel()
        vm.validateOnSearch = true
        assertFalse(vm.validateSearch())
        assertEquals(R.string.locator_search_required, vm.generalError.value)

        vm.city = "Chicago"
        vm.zipCode = "60601"
        assertFalse(vm.validateSearch())
        assertEquals(R.string.locator_search_error, vm.generalError.value)

        vm.city = null
        vm.zipCode = "6060"
        assertFalse(vm.validateSearch())
        assertEquals(R.string.error_zip_code, vm.zipCodeError.value)
        assertNull(vm.generalError.value)

        vm.zipCode = null
        vm.street = "200 S Wacker Dr"
        assertFalse(vm.validateSearch())
        assertEquals(R.string.required, vm.cityError.value)
        assertNull(vm.streetError.value)

        vm.street = null
        vm.zipCode = "60601"
        assertTrue(vm.validateSearch())
        assertNull(vm.zipCodeError.value)
        assertNull(vm.cityError.value)
    }

    /** The state picked in the search dialog is the search's state (street) beside the typed city. */
    @Test
    fun atmSearchTakesThePickedStateWithTheTypedCity() {
        val vm = atmViewModel()
        vm.states.value = listOf(State().apply { stateCode = "IL"; stateName = "Illinois" })
        FragmentItemClickListener(AtmFragment().apply { atmViewModel = vm }, 2).onItemClick(null, null, 0, 0)
        vm.city = "Chicago" // as Search takes the typed city
        vm.validateOnSearch = true
        assertTrue(vm.validateSearch())
        assertEquals("IL", vm.street)
    }

    @Test
    fun atmSearchListsNearestFirstWithTwoDecimalMilesAndMapsFailures() {
        SessionState.submitting = false
        val vm = atmViewModel()
        vm.searchAtmLocations(Location().apply { zipcode = "60601" })
        assertEquals(Unit, vm.locationsEvent.nextEvent())
        // the stand-in answers in seed order and leaves out the one 34.5 miles away
        assertEquals(listOf("Harbor Pharmacy", "Lakeside Market", "North Fuel Stop"), vm.locations.map { it.locationName })
        assertEquals(listOf("0.43", "1.03", "3.64"), vm.locations.map { it.miles })

        // a place the server does not know has no ATMs near it
        vm.searchAtmLocations(Location().apply { zipcode = "99999" })
        assertEquals(Unit, vm.locationsEvent.nextEvent())
        assertTrue(vm.locations.isEmpty())

        // a refused request shows the server's description
        vm.searchAtmLocations(Location())
        assertEquals("Give coordinates, a zip code, or a city and state.", vm.errorEvent.nextEvent())
    }

    @Test
    fun historyPagesShowTheLastMonthNewestFirstUnderOneHeaderPerDayAndARefusedRangeShowsTheError() {
        val vm = ViewModelProvider(store, containerFactory<TransactionsPagingViewModelFactory>() as ViewModelProvider.Factory)[TransactionsPagingViewModel::class.java]
        // as RecentTransactionsFragment builds it, with two payouts a page
        val calendar = Calendar.getInstance()
        val today = vm.formatDate(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, -3)
        val threeDaysAgo = vm.formatDate(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, 3)
        calendar.add(Calendar.MONTH, -1)
        vm.transactionsRequest = TransactionsRequest().apply {
            organizationKey = 300
            divisionKey = 310
            columnName = vm.defaultSortField
            pageSize = 2
            searchFrom = vm.formatDate(calendar.time)
            searchTo = today
            sortOrder = 2
            userDetailsKey = SessionState.userDetailsKey
        }
        val factory = HistoryDataSourceFactory(vm.transactionsRequest, vm.gatewayRepository, "Today", HandleResponseFunction(vm))
        val source = factory.create() as PageKeyedDataSource<Int, RecipientTransaction>
        val pages = Collections.synchronizedList(ArrayList<List<RecipientTransaction>>())
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(2, false), object : PageKeyedDataSource.LoadInitialCallback<Int, RecipientTransaction>() {
            override fun onResult(data: List<RecipientTransaction>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) { pages += data }
            override fun onResult(data: List<RecipientTransaction>, previousPageKey: Int?, nextPageKey: Int?) { pages += data }
        })
        awaitMain { pages.size == 1 }
        source.loadAfter(PageKeyedDataSource.LoadParams(1, 2), object : PageKeyedDataSource.LoadCallback<Int, RecipientTransaction>() {
            override fun onResult(data: List<RecipientTransaction>, adjacentPageKey: Int?) { pages += data }
        })
        awaitMain { pages.size == 2 }
        // the payout of 40 days ago is outside the range; the day split over both pages keeps one header
        fun row(r: RecipientTransaction) = if (r.isHeader) "# ${r.headerText}" else r.transactionData!!.amount!!
        assertEquals(listOf("# Today", "40.00", "# $threeDaysAgo", "310.20"), pages[0].map(::row))
        assertEquals(listOf("55.00"), pages[1].map(::row))
        assertEquals(Unit, vm.transactionsLoaded.awaitValue()?.getContentIfNotHandled())

        // a range whose start is after its end is refused and its reason reaches the screen
        vm.transactionsRequest.searchFrom = today
        vm.transactionsRequest.searchTo = threeDaysAgo
        val refused = factory.create() as PageKeyedDataSource<Int, RecipientTransaction>
        refused.loadInitial(PageKeyedDataSource.LoadInitialParams(2, false), object : PageKeyedDataSource.LoadInitialCallback<Int, RecipientTransaction>() {
            override fun onResult(data: List<RecipientTransaction>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) { pages += data }
            override fun onResult(data: List<RecipientTransaction>, previousPageKey: Int?, nextPageKey: Int?) { pages += data }
        })
        assertEquals("searchFrom must not be after searchTo.", vm.errorMessage.awaitValue())
    }

    private fun atmViewModel(): AtmViewModel =
        ViewModelProvider(store, containerFactory<AtmViewModelFactory>() as ViewModelProvider.Factory)[AtmViewModel::class.java]
}
