package app.home.coroutines

import androidx.lifecycle.viewModelScope
import app.json.RetrofitServices
import com.belrarix.rapidpay.core.data.repository.gateway.constant.ConstantResponse
import app.home.coroutines.HomeViewModel
import kotlinx.coroutines.launch

// region internal suspend fun fetchProductConstant()
internal suspend fun HomeViewModel.fetchProductConstant() {
    val headers = repository.buildHeaders(false)
    val response = repository.processResponse(RetrofitServices.paymentApi.getConstants("productEnum", headers.toMutableMap()), ConstantResponse::class.java)
    // On failure the earlier constants are kept.
    if (response.isSuccessful) {
        constants = response.data?.enumKeyValuePairsList.orEmpty()
    }
    // on success or error, fetch the app announcement
    viewModelScope.launch { fetchAnnouncement() }
}
// endregion internal suspend fun fetchProductConstant()
