/*
 * Turns a payee search response into state and events on a ManagePayeeViewModel. An instance is
 * itself a function of (paperCheck, response), so it can be passed wherever such a callback is
 * expected. It stores paperCheck, refreshes errorDetails from the response codes and sets
 * hasPayeeResults. It then posts successEvent or an errorMessage, using the same code rules as the
 * add-payee calls. Because it posts with postValue, it may run off the main thread.
 */
package app.billpay.viewmodel

import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeResponse

class PayeeResponseHandler(private val viewModel: ManagePayeeViewModel) :

    (Boolean, SearchPayeeResponse) -> Unit {
    override fun invoke(paperCheck: Boolean, safePayeeResponse: SearchPayeeResponse) {
        viewModel.paperCheck = paperCheck
        when {
            safePayeeResponse.isSuccessful -> {
                viewModel.setErrorDetails(
                    safePayeeResponse.responseCode!!,
                    safePayeeResponse.responseDetailCode!!,
                    safePayeeResponse.responseDetailDescription
                )
                // This is true only when data and its payee list exist and the list has at least
                // one entry, and a null at any step gives false.
                viewModel.hasPayeeResults = safePayeeResponse.data?.payee?.isNotEmpty() == true

                when {
                    safePayeeResponse.responseCode == 0 && safePayeeResponse.responseDetailCode == 0 -> {
                        viewModel.successEvent.postValue(Event(Unit))
                    }
                    safePayeeResponse.responseCode == 50000 && safePayeeResponse.responseDetailCode == 80001 -> {
                        viewModel.errorMessage.postValue(
                            Event(com.belrarix.rapidpay.R.string.error_network.toString())
                        )
                    }
                    else -> {
                        // When neither a detail reason nor a message is present, the text is built
                        // from the errorDetails set just above.
                        val errorMsg = safePayeeResponse.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: safePayeeResponse.data?.errors?.get(0)?.message
                            ?: AppConstants.buildErrorMessage(viewModel.errorDetails)

                        viewModel.errorMessage.postValue(Event(errorMsg))
                    }
                }
            }
            else -> {
                // The failure order is detail reason, then error message, then
                // responseDetailDescription, then the response's own errorMessage, so errorDetails
                // plays no part here.
                val errorMessage =
                    when (val errorMessage = safePayeeResponse.data?.errors?.get(0)?.details?.get(0)?.reason) {
                        null -> {
                            val msg = safePayeeResponse.data?.errors?.get(0)?.message
                            when (msg) {
                                null -> when (safePayeeResponse.responseDetailDescription) {
                                    null -> safePayeeResponse.errorMessage!!
                                    else -> safePayeeResponse.responseDetailDescription!!
                                }
                                else -> msg
                            }
                        }
                        else -> errorMessage
                    }

                viewModel.errorMessage.postValue(Event(errorMessage))
            }
        }
    }
}
