package com.belrarix.rapidpay

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.paycard.viewmodel.ActivateCardViewModelFactory
import app.paycard.viewmodel.CardFormViewModel
import app.paycard.viewmodel.FetchOauthTokenCoroutine
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.GatewayServer

/** Card activation screens as the app starts them (RpApp, MainActivity, its nav graph) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardScreensTest {

    private lateinit var server: GatewayServer

    @Before fun startServer() {
        server = PayoutTestSupport.startGateway()
        SessionState.accessToken = ""
        SessionState.defaultToken = ""
    }

    @After fun stopServer() {
        SessionState.preLogin = false
        SessionState.isOwnCard = false
        server.stop()
    }

    /** J35: the card validation screen shows the card's questions and closes the Loading it showed for them. */
    @Test
    fun cardValidationScreenShowsTheQuestionsAndClosesItsLoading() {
        val main = PayoutTestSupport.launchMain()
        SessionState.preLogin = true
        val form = ActivateCardViewModelFactory(GatewayRepository()).create(CardFormViewModel::class.java)
        form.viewModelScope.launch { FetchOauthTokenCoroutine(form)() }
        form.successEvent.awaitValue()
        SessionState.isOwnCard = true
        main.findNavController(R.id.main_nav_host).navigate(R.id.cardValidationFragment,
            bundleOf("cardNumber" to "4417120000005511", "expMonth" to "11", "expYear" to "2029"))
        awaitMain { main.findViewById<View>(R.id.edt_field) != null }
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.first() as CardValidationFragment
        assertNull(screen.childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG"))
    }
}
