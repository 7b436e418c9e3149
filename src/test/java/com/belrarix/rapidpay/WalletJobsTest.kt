package com.belrarix.rapidpay

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import app.mobilewallet2.CardCheckOnComplete
import app.mobilewallet2.TokenListListener
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.GatewayServer
import kotlin.jvm.internal.Ref

/** The mobile wallet on a device that has Google Pay, as MainActivity hosts the screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {

    private lateinit var server: GatewayServer

    @Before fun startServer() {
        server = PayoutTestSupport.startGateway()
    }

    @After fun stopServer() {
        server.stop()
    }

    private fun openWallet(main: MainActivity): MobileWalletFragment {
        main.findNavController(R.id.main_nav_host).navigate(R.id.mobileWalletFragment)
        ShadowLooper.idleMainLooper()
        return main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.filterIsInstance<MobileWalletFragment>().single()
    }

    /** The demo user's wallet screen on a device with Google Pay, once the wallet's check of the card has run and it offers Add to Google Pay. */
    private fun walletOfferingGooglePay(): Pair<MainActivity, MobileWalletFragment> {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.apps.nbu.paisa.user" })
        PayoutTestSupport.signInDemoUser()
        SessionState.cardInfos = runBlocking { GatewayRepository().getAccountDetail(1001, 300, 310) }.recipientCardInfo // as log-in leaves it
        val main = PayoutTestSupport.launchMain()
        val wallet = openWallet(main)
        // the card's network comes with its card art: the wallet's check of the card has run
        awaitMain { wallet.mobileWalletViewModel.cardFlags[0]?.second == false && main.findViewById<View>(R.id.add_to_googlepay_btn)?.isShown == true }
        return main to wallet
    }

    /** Add to Google Pay sends the card's data to the wallet, saves the wallet's token, and the card then shows as added. */
    @Test
    fun addToGooglePaySavesTheTokenAndTheCardShowsAsAdded() {
        val (main, first) = walletOfferingGooglePay()
        main.findViewById<View>(R.id.gpay_btn).performClick()
        awaitMain { main.findViewById<View>(R.id.layout_card_already_added)?.isShown == true }
        assertEquals(main.getString(R.string.card_already_added), main.findViewById<TextView>(R.id.txt_card_already_added).text.toString())

        // reopened, the screen finds the saved token on the server for this device's wallet
        main.onBackPressedDispatcher.onBackPressed()
        val again = openWallet(main)
        awaitMain { again.mobileWalletViewModel.cardFlags[0]?.first != null && main.findViewById<View>(R.id.layout_card_already_added)?.isShown == true }
        assertEquals(true, again.mobileWalletViewModel.cardFlags[0]?.first)
        assertNotEquals(0, again.mobileWalletViewModel.cards[0].recipientAccountTokenKey)
        assertFalse(main.findViewById<View>(R.id.add_to_googlepay_btn).isShown)
    }

    /** A card whose wallet token is still to be verified (state 3) offers Add to Google Pay again when its page is picked. */
    @Test
    fun cardWhoseTokenIsStillToBeVerifiedOffersAddAgainWhenItsPageIsPicked() {
        val (main, wallet) = walletOfferingGooglePay()
        // the wallet lists the card's token in state 3 and finds the card tokenized
        val last4 = wallet.mobileWalletViewModel.cards[0].accountLast4!!
        TokenListListener(wallet, Ref.IntRef(), null).onComplete(Tasks.forResult(listOf(TokenInfo(last4, "token-3", 3))))
        CardCheckOnComplete(wallet, last4, 0).onComplete(Tasks.forResult(true))
        wallet.mobileWalletFragmentBinding.pageIndicator.listener.onPageSelected(0)
        assertTrue(main.findViewById<View>(R.id.add_to_googlepay_btn).isShown)
        assertFalse(main.findViewById<View>(R.id.layout_card_already_added).isShown)
    }
}
