/*
 * Watches URL loads in the card design page. When a URL carries a CardImageId query parameter, it
 * stores that as the view model's designCode, turns on loading and launches OrderCustomCardAction
 * in viewModelScope.
 */
package app.customcard.ui

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.customcard.viewmodel.OrderCustomCardAction
import com.belrarix.rapidpay.screen.customcard.OrderCustomCardFragment
import kotlinx.coroutines.launch

class OrderCustomCardWebViewClient(val f: OrderCustomCardFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url: Uri? = request?.url
        f.orderCustomCardViewModel.apply {
            // This runs for every intercepted URL, so a URL without CardImageId resets designCode
            // to null or empty.
            this@OrderCustomCardWebViewClient.f.orderCustomCardViewModel.designCode = Uri.parse(url.toString())
                ?.getQueryParameter("CardImageId")
        }
        if (f.orderCustomCardViewModel.designCode.isNullOrEmpty()) {
            // Returning false lets the WebView load ordinary pages itself.
            return false
        }
        f.orderCustomCardViewModel.apply {
            loading.value = true
            viewModelScope.launch {
                OrderCustomCardAction(this@apply)()
            }
        }
        // the page load is taken over once a card image has been picked
        return !f.orderCustomCardViewModel.designCode.isNullOrEmpty()
    }
}
