/*
 * Fetches a quarterly savings statement through the ViewModel's gateway repository and turns a
 * successful reply into one self-contained HTML document stored in the ViewModel's savingsSummary.
 * fetch sends the request, records the response codes in the shared errorList, and then takes one
 * of three paths: build the statement, hand a fixed message to BundleArgsChecker.sendEvent for one
 * specific code pair, or publish an error message. The HTML is built in order: a header string is
 * assigned first, then transaction rows are appended, then closing markup and a notice chosen by
 * account type. The English or Spanish text is picked from the session language. htmlText escapes
 * every free-text value placed in the markup. Only the statement path fires dismissEvent, and it
 * does so after savingsSummary is complete.
 */
package savings.viewmodel

import app.savings.model.Bank as AccountType2
import app.json.RetrofitServices
import app.session.SessionPrefs
import app.session.SessionState
import android.text.TextUtils
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsStatementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsStatementResponse

/**
 * Savings statement request of SavingsStatementViewModel.
 * Delegates back to the ViewModel for shared state (HTML summary, events, etc.).
 */
internal class SavingsStatementFetch(
    private val viewModel: SavingsStatementViewModel,
    private val request: SavingsStatementRequest
) {

    /**
     * Suspends for the network round trip, so it must run in a coroutine. All results reach the
     * caller through ViewModel state (savingsSummary, errorList, dismissEvent, errorMessage), not
     * a return value.
     */
    suspend fun fetch() {
        // Builds the call from the request plus the repository's headers (buildHeaders(false),
        // copied into a mutable map) and has processResponse parse the body as
        // SavingsStatementResponse.
        val response = viewModel.gatewayRepository.processResponse(
            RetrofitServices.RequestParams.createCall(request, viewModel.gatewayRepository.buildHeaders(false).toMutableMap()),
            SavingsStatementResponse::class.java
        )

        // isSuccessful covers only the transport or parse level. A successful reply can still
        // carry non-zero business codes, which the nested branches below sort out.
        if (response.isSuccessful) {
            // The !! throws NullPointerException when a successful reply has no responseCode,
            // before errorList or any event is touched.
            val code = response.responseCode!!
            // Same rule for the detail code: both codes must be present for the rest of fetch to
            // run.
            val detailCode = response.responseDetailCode!!
            val detailDesc = response.responseDetailDescription
            // The code pair is passed along with the ViewModel's errorList. This happens on every
            // successful reply, including the statement path, and before the codes are compared.
            BundleArgsChecker.addErrorCodes(viewModel.errorList, code, detailCode)
            // A non-empty detail description is appended to errorList. That list is the last
            // fallback for the message in the non-zero-code branch below.
            if (!detailDesc.isNullOrEmpty()) viewModel.errorList.add(detailDesc)

            // Only the pair 0/0 builds a statement. For example, 0/5 or 50000/0 falls to the
            // generic error branch, and 50000/80001 has its own branch.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // An exact match on "en" selects English. Any other value, including null or "es",
                // produces the Spanish statement in the else branch.
                if (SessionPrefs.instance.language == "en") {
                    // The history list may be null or empty. Both cases produce the single "no
                    // transactions" row further down.
                    val text = response.data?.history
                    // Keeps only the states whose code matches the profile's state code. The
                    // header later reads the first match, and leaves the state blank when there
                    // is none.
                    val states = SessionState.states?.filter {
                        // The profile's state code is read inside the lambda for each element. If
                        // the profile or address is null, the comparison is against null, so only
                        // states with a null code would match.
                        it.stateCode == SessionState.profile?.address?.stateCode
                    }
                    // Despite its name this is a plain String. It holds the head and style, the
                    // escaped name and address block, the title, the card line built from
                    // periodLabel, and the start and end balances. It also holds the interest
                    // table and the opening of the transaction table, whose tbody is left open for
                    // the rows appended later. The interest fields fall back to 0.0 when absent,
                    // but startingBalance and endingBalance use !! and throw when missing. The
                    // yield and rate are formatted with stripSymbols = true and then followed by a
                    // literal %.
                    val stringBuilder =
                        "<!DOCTYPE html><html>" +
                                "<head><title>Cardholder:Quarterly Savings Summary</title></head>" +
                                "<style>" +
                                "th,td {padding: 6px;}" +
                                "table td,table td * {vertical-align: top;}" +
                                "</style> " +
                                "<p style=\"margin: 40px; 0 0 60px\">${htmlText(SessionState.pendingEmail)} ${htmlText(SessionState.pendingToken)}<br/> " +
                                "${htmlText(SessionState.profile?.address?.line1)}, ${htmlText(viewModel.address)}<br/> " +
                                "${htmlText(SessionState.profile?.address?.city)},  ${htmlText(states?.firstOrNull()?.stateName)}  " +
                                "${htmlText(SessionState.profile?.address?.zipcode)}</p><br /><br /><br />" +
                                "<h3 style=\"text-align: center;\">Quarterly Savings Account Statement</h3>" +
                                "<div style=\"margin: 60px;\"><p style=\"margin-bottom: 60px; line-height: 24px;\">" +
                                "Card Number: ${htmlText(viewModel.periodLabel)}<br /><br />" +
                                "<strong>Beginning Balance on : </strong>" +
                                "${AppUtils.reformatDateOrDefault(response.data?.startDate)} " +
                                "${AppUtils.formatCurrency(response.data?.startingBalance!!)}<br />" +
                                "<strong>Ending Balance on : </strong>" +
                                "${AppUtils.reformatDateOrDefault(response.data?.endDate)} " +
                                "${AppUtils.formatCurrency(response.data?.endingBalance!!)}</p> " +

                                "<table style=\"width: 100%; border-bottom: 1px dashed black; padding-bottom: 10px; border-collapse: collapse;\"><thead style=\"text-align: left;\"><tr style=\"border-bottom: 1px solid black;\"><th>Interest Paid YTD</th>" +
                                "<th>Annual Percentage Yield Earned</th><th>Interest Rate</th></tr></thead><tbody><tr><td>" +
                                "${AppUtils.formatCurrency(response.data?.interestPaidYTD ?: 0.0)}" +
                                "</td><td>${AppUtils.formatCurrency(response.data?.apye ?: 0.0, stripSymbols = true)}%</td>" +
                                "<td>" + AppUtils.formatCurrency(response.data?.interestRate ?: 0.0, stripSymbols = true) +
                                "%</td>" +
                                "</tr></tbody></table>" +
                                "<table style=\"width: 100%; border-bottom: 1px dashed black; padding-bottom: 10px; margin-top: 36px; border-collapse: collapse;\"><thead style=\"text-align: left;\"><tr style=\"border-bottom: 1px solid black;\">" +
                                "<th>Date</th><th>Transaction Type</th>" +
                                "<th>Reference</th><th>Transaction Amount</th>" +
                                "<th>Running Balance</th>" +
                                "</tr></thead><tbody>"
                    // Assigning rather than appending replaces any summary left from an earlier
                    // fetch. From here on every step uses +=, so the order of the following blocks
                    // is the order of the document.
                    viewModel.savingsSummary = stringBuilder

                    // isNullOrEmpty treats a null history and an empty list the same way.
                    if (!text.isNullOrEmpty()) {
                        // Rows are appended in list order. The code does no sorting, so the table
                        // follows whatever order the gateway returned.
                        text.forEach {
                            // Each entry becomes one five-cell row: date, escaped type
                            // description, escaped reference, amount, running balance. Three
                            // history entries therefore give three rows. A null baseAmount or
                            // runningBalance throws here, which leaves savingsSummary holding a
                            // partial document and means dismissEvent is never fired.
                            viewModel.savingsSummary += "<tr><td>" +
                                "${AppUtils.reformatDateOrDefault(it.lastUpdate)}" +
                                "</td><td>${htmlText(it.details?.transactionTypeDescription)}</td><td>${htmlText(it.reference)}</td>" +
                                "<td>" + AppUtils.formatCurrency(it.baseAmount!!) + "</td>" +
                                "<td>" + AppUtils.formatCurrency(it.runningBalance!!) + "</td></tr>"

                        }
                    } else {
                        // colspan="5" spans all five header columns, so the placeholder row lines
                        // up with the table header.
                        viewModel.savingsSummary += "<tr><td colspan=\"5\" style=\"text-align: center;\"> No transactions available </td></tr>"

                    }
                    // Closes the transaction table, repeats the ending balance, and opens the
                    // information section. The trailing if/else is the last operand of the
                    // concatenation, so exactly one notice is appended. If accountType equals the
                    // id of AccountType2.GREEN_DOT_BANK, the first notice is used, followed by one
                    // of two issuer paragraphs chosen by viewModel.initialized (false gives the
                    // first one). Any other account type gets the three-step electronic-transfer
                    // notice. Every variant ends the document with the closing body and html tags.
                    viewModel.savingsSummary += "</tbody></table>" +
                    "<div style=\"margin-top: 20px; text-align: end; padding: 0 60px 30px 0;\">" +
                    "<strong>Ending Balance </strong> <span>" + AppUtils.formatCurrency(response.data?.endingBalance!!) + "</span>" +
                    "</div>" +
                    "<div style=\"padding-left: 16px;\"><p style=\"margin-top: 4px;\"><strong>Information about your Account Statement</strong></p>" +

                    if (viewModel.accountType == AccountType2.GREEN_DOT_BANK.id)
                        "<p><strong>In Case of Errors or Questions About Your Account: </strong>" +
                        "Telephone us at (555) 010-0100 or write to us at Customer Care, P.O. Box 1000, " +
                        "Sampleton, ZZ 00000 as soon as you can if you think your transaction history or" +
                        " receipt is wrong or if you need more information about a transfer on the transaction" +
                        " history or receipt. We must hear from you no later than 60 days after the earlier of: " +
                        "(i) the date you electronically accessed your account, provided the error could be viewed" +
                        " in the electronic transaction history; or (ii) the date we sent the FIRST written transaction" +
                        " history on which the error appeared." +
                        "When notifying us, you will need to tell us: (i) your name and card number; (ii) why you believe there is an error and the dollar amount involved; and (iii) approximately when the error took place." +
                        "We will investigate your complaint and will correct any error promptly. If we take more than 10 business days to do this, we will provisionally credit your account for the amount you think is in error, so that you will have the use of the money during the time it takes us to complete our investigation. However, if we ask you to put your complaint or question in writing and we do not receive it within 10 business days, we may not provisionally credit your account. For errors involving new accounts or point-of-sale or foreign-initiated transactions, we may take up to 90 days to investigate your complaint or question. For errors involving new accounts, we may take up to 20 business days to provisionally credit your account for the amount you think is in error.</p>" +

                        if (!viewModel.initialized) {
                            "<p>The Example! Card<sup><small>®</small></sup> Mastercard<sup><small>®</small></sup> is issued by Green Dot Bank, Member FDIC, pursuant to license by Mastercard International Incorporated. Prepaid card can be used wherever Debit Mastercard is accepted. Mastercard is a registered trademark and the circles design is a trademark of Mastercard International Incorporated.</p></div></body></html>"
                        } else {
                            "<p>The Example! Card<sup><small>®</small></sup> Visa<sup><small>®</small></sup> Payroll Card is issued by Green Dot Bank<sup><small>®</small></sup>, National Association, Member FDIC, pursuant to a license from Visa U.S.A. Inc. Card can be used everywhere Visa debit cards are accepted.</p></div></body></html>"
                        }
                    else "<p><strong>In Case of Errors or Questions About Your Electronic Transfers: </strong>Telephone us at 1-555-010-0100 or write us at P.O. Box 2000, Exampleburg, ZZ 00001 as soon as you can, if you think your statement" +
                            " or receipt is wrong or if you need more information about a transfer on the statement or " +
                            "receipt. We must hear from you no later than 60 days after we sent you the FIRST statement " +
                            "on which the error or problem appeared.</p>" +
                            "<p>(1) Tell us your name and account number (if any).</p>" +
                            "<p>(2) Describe the error or the transfer you are unsure about, and explain as clearly as you can " +
                            "why you believe it is an error or why you need more information.</p>" +
                            "<p>(3) Tell us the dollar amount of the suspected error.</p>" +
                            "<p>We will investigate your complaint and will correct any error promptly. If we take more than 10 business days to do this, we will credit your account for the amount you think is in error; so that you will have the use of the money during the time it takes us to complete our investigation.</p></div></div></body></html>"
                } else {
                    // The Spanish branch mirrors the English one step for step. Only the visible
                    // text changes, so a change to the layout or to the fields used must be made
                    // in both branches.
                    val text = response.data?.history
                    // Same state lookup as the English branch. The first match supplies the state
                    // name in the address block.
                    val states = SessionState.states?.filter {
                        // The comparison is again against the profile's possibly null state code.
                        it.stateCode == SessionState.profile?.address?.stateCode
                    }
                    // Same structure as the English header: escaped address block, card line from
                    // periodLabel, !! on both balances, 0.0 defaults for interest, and a
                    // transaction table whose tbody is left open.
                    val stringBuilder =
                        "<!DOCTYPE html><html>" +
                                "<head><title>Titular de la tarjeta: Resumen de ahorros trimestral</title></head>" +
                                "<style>" +
                                "th,td {padding: 6px;}" +
                                "table td,table td * {vertical-align: top;}" +
                                "</style> " +
                                "<p style=\"margin: 40px; 0 0 60px\">${htmlText(SessionState.pendingEmail)} ${htmlText(SessionState.pendingToken)}<br/> " +
                                "${htmlText(SessionState.profile?.address?.line1)}, ${htmlText(viewModel.address)}<br/> " +
                                "${htmlText(SessionState.profile?.address?.city)},  ${htmlText(states?.firstOrNull()?.stateName)}  " +
                                "${htmlText(SessionState.profile?.address?.zipcode)}</p><br /><br /><br />" +
                                "<h3 style=\"text-align: center;\">Estado de Cuenta Trimestral de Cuenta de Ahorros</h3>" +
                                "<div style=\"margin: 60px;\"><p style=\"margin-bottom: 60px; line-height: 24px;\">" +
                                "Número de la Tarjeta: ${htmlText(viewModel.periodLabel)}<br /><br />" +
                                "<strong>Saldo inicial en : </strong>" +
                                "${AppUtils.reformatDateOrDefault(response.data?.startDate)} " +
                                "${AppUtils.formatCurrency(response.data?.startingBalance!!)}<br />" +
                                "<strong>Saldo final en : </strong>" +
                                "${AppUtils.reformatDateOrDefault(response.data?.endDate)} " +
                                "${AppUtils.formatCurrency(response.data?.endingBalance!!)}</p> " +

                                "<table style=\"width: 100%; border-bottom: 1px dashed black; padding-bottom: 10px; border-collapse: collapse;\"><thead style=\"text-align: left;\"><tr style=\"border-bottom: 1px solid black;\"><th>Intereses desde principio de año a la fecha</th>" +
                                "<th>Porcentaje anual Rendimiento obtenido</th><th>Tasa de Interés</th></tr></thead><tbody><tr><td>" +
                                "${AppUtils.formatCurrency(response.data?.interestPaidYTD ?: 0.0)}" +
                                "</td><td>${AppUtils.formatCurrency(response.data?.apye ?: 0.0, stripSymbols = true)}%</td>" +
                                "<td>" + AppUtils.formatCurrency(response.data?.interestRate ?: 0.0, stripSymbols = true) +
                                "%</td>" +
                                "</tr></tbody></table>" +
                                "<table style=\"width: 100%; border-bottom: 1px dashed black; padding-bottom: 10px; margin-top: 36px; border-collapse: collapse;\"><thead style=\"text-align: left;\"><tr style=\"border-bottom: 1px solid black;\">" +
                                "<th>Fecha</th><th>Tipo de transacción</th>" +
                                "<th>Referencia</th><th>Importe de la transacción</th>" +
                                "<th>Saldo Corriente</th>" +
                                "</tr></thead><tbody>"
                    // Replaces any previous summary, exactly as in the English branch, before rows
                    // are appended.
                    viewModel.savingsSummary = stringBuilder

                    // A null or empty history leads to the Spanish placeholder row.
                    if (!text.isNullOrEmpty()) {
                        // Rows follow the list order returned in the response.
                        text.forEach {
                            // Same five-cell row, and the same NullPointerException when an amount
                            // or running balance is missing.
                            viewModel.savingsSummary += "<tr><td>" +
                                "${AppUtils.reformatDateOrDefault(it.lastUpdate)}" +
                                "</td><td>${htmlText(it.details?.transactionTypeDescription)}</td><td>${htmlText(it.reference)}</td>" +
                                "<td>" + AppUtils.formatCurrency(it.baseAmount!!) + "</td>" +
                                "<td>" + AppUtils.formatCurrency(it.runningBalance!!) + "</td></tr>"

                        }
                    } else {
                        // The Spanish placeholder also spans the five columns.
                        viewModel.savingsSummary += "<tr><td colspan=\"5\" style=\"text-align: center;\"> No hay transacciones disponibles </td></tr>"

                    }
                    // Same closing sequence as the English branch: ending balance, section
                    // heading, then one notice chosen by accountType and, for the matching type,
                    // by initialized.
                    viewModel.savingsSummary += "</tbody></table>" +
                            "<div style=\"margin-top: 20px; text-align: end; padding: 0 60px 30px 0;\">" +
                            "<strong>Saldo final </strong> <span>" + AppUtils.formatCurrency(response.data?.endingBalance!!) + "</span>" +
                            "</div>" +
                            "<div style=\"padding-left: 16px;\"><p style=\"margin-top: 4px;\"><strong>Información sobre su Estado de Cuenta</strong></p>" +

                            if (viewModel.accountType == AccountType2.GREEN_DOT_BANK.id)
                                "<p><strong>En caso de errores o preguntas sobre su cuenta: </strong>" +
                                        "Llámenos al (555) 010-0100 o escríbanos a Customer Care, P.O. Box 1000, " +
                                        "Sampleton, ZZ 00000 tan pronto como pueda si cree que su historial de transacciones o recibo es incorrecto o si necesita más información sobre una transferencia en el historial de transacciones o recibo. Debemos tener noticias suyas a más tardar 60 días después de lo que ocurra primero:" +
                                        "</p><p>(i) la fecha en que accedió electrónicamente a su cuenta, siempre que el error pueda verse en el historial de transacciones electrónicas; o (ii) la fecha en que enviamos el PRIMER historial de transacciones escrito en el que apareció el error.Al notificarnos, deberá informarnos: (i) su nombre y número de tarjeta; (ii) por qué cree que hay un error y el monto en dólares involucrado; y (iii) aproximadamente cuando se produjo el error.Investigaremos su queja y corregiremos cualquier error de inmediato. Si nos demoramos más de 10 días hábiles en hacer esto, acreditaremos provisionalmente en su cuenta la cantidad que cree que es errónea, para que pueda utilizar el dinero durante el tiempo que nos lleve completar nuestra investigación. Sin embargo, si le pedimos que presente su queja o pregunta por escrito y no la recibimos dentro de los 10 días hábiles, es posible que no acreditemos su cuenta de manera provisional. En el caso de errores relacionados con cuentas nuevas o transacciones iniciadas en el extranjero o en puntos de venta, es posible que nos tomemos hasta 90 días para investigar su queja o pregunta. En el caso de errores relacionados con cuentas nuevas, es posible que nos tomemos hasta 20 días hábiles para acreditar provisionalmente en su cuenta la cantidad que cree que es errónea.</p>" +

                                if (!viewModel.initialized) {
                                    "<p>¡El Example! Card<sup><small>®</small></sup> Mastercard<sup><small>®</small></sup> es emitida por Green Dot Bank<sup><small>®</small></sup>, Miembro de la FDIC, de conformidad con la licencia de Mastercard International Incorporated. La tarjeta prepaga se puede utilizar en todos los lugares en los que se acepte Debit Mastercard. Mastercard es una marca comercial registrada y el diseño de los círculos es una marca comercial de Mastercard International Incorporated.</p></div></body></html>"
                                } else {
                                    "<p>La Tarjeta Prepagada Example! Card<sup><small>®</small></sup> Visa<sup><small>®</small></sup> es emitida por Green Dot Bank<sup><small>®</small></sup>, Miembro FDIC, de acuerdo con una licencia de Visa U.S.A. Inc.</p></div></body></html>"
                                }
                            else "<p><strong>En caso de errores o preguntas sobre sus transferencias electrónicas: </strong>Llámenos al 1-555-010-0100 o escríbanos a P.O. Box 2000, Exampleburg, ZZ 00001 tan pronto como pueda, si cree que su estado de cuenta o recibo es incorrecto o si necesita más información sobre alguna transferencia en el estado de cuenta o recibo. Debemos tener noticias suyas a más tardar 60 días después de que le enviemos el PRIMER estado de cuenta en el que apareció el error o problema.</p>" +
                                    "<p>(1) Díganos su nombre y número de cuenta (si corresponde).</p>" +
                                    "<p>(2) Describa el error o la transferencia de la que no está seguro y explique lo más claramente posible " +
                                    "por qué cree que es un error o por qué necesita más información.</p>" +
                                    "<p>(3) Indíquenos el monto en dólares del supuesto error.</p>" +
                                    "<p>Investigaremos su queja y corregiremos cualquier error de inmediato. Si nos demoramos más de 10 días hábiles en hacer esto, acreditaremos en su cuenta la cantidad que cree que es un error; para que pueda utilizar el dinero durante el tiempo que nos lleve completar nuestra investigación.</p></div></div></body></html>"
                }

                // Reached from both language branches only after savingsSummary holds the complete
                // document. Observers of dismissEvent can therefore read the finished HTML.
                // Wrapping Unit in a new Event lets each statement fire a fresh one-time signal.
                viewModel.dismissEvent.value = Event(Unit)
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                // For this code pair the message is handed to sendEvent with the note string resource
                // id as text. No statement is built.
                BundleArgsChecker.sendEvent(
                    R.string.note.toString(), viewModel.errorMessage
                )
            } else {
                // Fallback order for the message: first the reason in the first detail of the
                // first error, then that error's message, then the fault string, and finally a
                // message built from errorList. Each lookup takes the first element when the list
                // has one.
                val errorMessage: String =
                    response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                        ?: response.data?.errors?.firstOrNull()?.message
                        ?: response.data?.fault?.faultstring
                        ?: AppUtils.buildErrorMessage(
                            viewModel.errorList
                        )
                // Wrapped in Event so the message is delivered as a one-time signal. Both the
                // success branch and the fallback branch here leave savingsSummary untouched and
                // do not fire dismissEvent.
                viewModel.errorMessage.value = Event(errorMessage)
            }
        } else {
            // Used when the call itself was not successful. It follows the same fallback order as
            // the non-zero-code branch, but then tries responseDetailDescription and finally
            // errorMessage with !!, so a reply carrying none of these fields throws instead of
            // publishing a message. errorList is not consulted on this path.
            val errorMessage: String =
                response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                    ?: response.data?.errors?.firstOrNull()?.message
                    ?: response.data?.fault?.faultstring
                    ?: response.responseDetailDescription
                    ?: response.errorMessage!!
            // On this path errorList and savingsSummary are left unchanged. Only the error message
            // event is published.
            viewModel.errorMessage.value = Event(errorMessage)
        }
    }

    /**
     * TextUtils.htmlEncode escapes characters such as <, >, & and quotes, so profile, address and
     * transaction text cannot break the markup. A null value appears as an empty string, not as
     * the literal text "null".
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value?.toString().orEmpty())

}
