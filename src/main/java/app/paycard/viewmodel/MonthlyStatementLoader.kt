/*
 * Fetches one monthly card statement through the view model's gateway repository and turns the
 * reply into either an HTML statement or a user-facing message. load builds headers, sends the
 * request, and on a transport-level success first records the result codes and detail description
 * in viewModel.monthNames. The code pair 0/0 leads to rendering: the language "en" goes to
 * buildStatementHtml, and any other language is assembled here into viewModel.monthlySummary; then
 * navigationEvent fires. Any other code pair, and any unsuccessful response, posts text on
 * messageEvent, taking the most specific message the response carries.
 */
package app.paycard.viewmodel

import app.json.RetrofitServices.RequestParams
import viewmodel.MonthlyStatementViewModel
import app.session.SessionPrefs
import app.session.SessionState
import android.text.TextUtils
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementRequest
import com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement.MonthlyStatementResponse

/**
 * Keeps one view model and one request for its whole life, so each call to load sends the same
 * request again. Results reach the caller only through view model fields and events, never as a
 * return value.
 */
class MonthlyStatementLoader(
    private val viewModel: MonthlyStatementViewModel,
    private val request: MonthlyStatementRequest
) {
    /**
     * Suspends while the repository processes the request, so it must be called from a coroutine.
     * Of the outputs it sets, only monthlySummary is reassigned outright; monthNames is appended
     * to on every successful response and is never cleared here.
     */
    suspend fun load() {
        // Header building and request processing both go through this one repository instance.
        val repo = viewModel.gatewayRepository

        // The cast works because the Kotlin standard library's toMutableMap returns a
        // LinkedHashMap. The header map travels with the request through RequestParams.create.
        val middlewareHeaders = repo.buildHeaders(
            false
        ).toMutableMap() as LinkedHashMap<String, String>?

        val response = repo.processResponse(
            RequestParams.create(request, middlewareHeaders),
            MonthlyStatementResponse::class.java
        )

        // isSuccessful decides how error text is picked. Inside this branch, the text falls back
        // from the first error detail reason, to the first error message, to the fault string, to
        // buildErrorMessage over monthNames. Outside it, the last two steps are
        // responseDetailDescription and then errorMessage, and the !! on errorMessage throws if
        // both are null.
        if (response.isSuccessful) {
            // The !! makes a successful response without responseCode or responseDetailCode throw
            // NullPointerException before any event is posted.
            val responseCode = response.responseCode!!
            val responseDetailCode = response.responseDetailCode!!
            // Unlike the two codes, the description may be null; it is only added to monthNames
            // when it has text.
            val responseDetailDescription = response.responseDetailDescription
            // Runs before the description is added, so monthNames holds whatever addErrorCodes adds first
            // and the description after it. Later AppUtils.buildErrorMessage(viewModel.monthNames)
            // reads this same list.
            BundleArgsChecker.addErrorCodes(viewModel.monthNames, responseCode, responseDetailCode)
            // A null or empty description adds nothing, so monthNames then holds only what
            // addErrorCodes put there.
            if (!responseDetailDescription.isNullOrEmpty()) {
                viewModel.monthNames.add(responseDetailDescription)
            }

            // Only the pair 0/0 counts as a loaded statement. For example, 0/5 is not 50000/80001
            // either, so it skips rendering and falls through to the generic message chain at the
            // end.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // waits until no other thread holds the preferences lock
                synchronized(SessionPrefs.prefsStore) {}
                // Only the exact value "en" uses buildStatementHtml. Every other value, including
                // "EN", builds the Spanish markup below, and navigationEvent fires after either
                // path.
                SessionPrefs.instance.language.let { language ->
                    if (language == "en") {
                        viewModel.buildStatementHtml(response)
                    } else {
                        // If profile, address or stateCode is null, the filter compares against
                        // null. The lookup then yields null, and htmlText renders it as empty text.
                        val stateCode = SessionState.profile?.address?.stateCode
                        // The first state whose code matches wins, and any later duplicates are
                        // ignored. A null or empty states list, or no match, leaves stateName
                        // null.
                        val stateName = SessionState.states
                            ?.filter { it.getStateCode() == stateCode }
                            ?.firstOrNull()
                            ?.getStateName()

                        // This seeds the document with the service address block, the cardholder's
                        // name and address, the card identifiers, and the opening and closing
                        // balances dated by startDate and endDate. A missing beginningBalance or
                        // endingBalance is formatted as 0.0, so it prints as a zero amount rather
                        // than a blank. Profile and response text passes through htmlText, while
                        // the view model's serviceName, poBox, cityStateZip and dates are inserted
                        // as they are.
                        val header = "<!DOCTYPE html><html>" +
                                "<head><title>Titular de la tarjeta: Estado de cuenta mensual</title></head>" +
                                "<style>" +
                                "th,td {padding: 6px;}" +
                                "table td,table td * {vertical-align: top;}" +
                                "hr {height: 2px;border: none;background: black;}" +
                                "</style>" +
                                "<body>" +
                                "<pre style=\"margin-top: 40px;margin-left: 60px;\">" +
                                viewModel.serviceName + "</br>" +
                                viewModel.poBox + "</br>" +
                                viewModel.cityStateZip +
                                "</pre>" +
                                "<pre style=\"margin-top: 40px;margin-left: 60px;\">" +
                                htmlText(SessionState.profile?.firstName) + " " +
                                htmlText(SessionState.profile?.lastName) + "</br>" +
                                htmlText(SessionState.profile?.address?.city) + ", " +
                                htmlText(SessionState.profile?.address?.zipcode) + "</br>" +
                                htmlText(SessionState.profile?.address?.line1) + ", " +
                                htmlText(stateName) + " " +
                                htmlText(SessionState.profile?.address?.country) + "</pre>" +
                                "<br /><br /><br />" +
                                "<h3 style=\"text-align: center;margin-left: -60px;\">Estado de Cuenta Mensual</h3>" +
                                "<div style=\"margin: 60px;\">" +
                                "<p style=\"margin-bottom: 60px; line-height: 24px;\">Tarjeta de identificacion: " +
                                htmlText(response.data?.cardid) +
                                "<br />Número de tarjeta: " +
                                htmlText(response.data?.cardNumber) +
                                "<br /><br />Saldo Inicial <strong style=\"padding-left: 16px; padding-right: 16px;\">" +
                                viewModel.startDate + "</strong>" +
                                AppUtils.formatCurrency(response.data?.beginningBalance ?: 0.0) +
                                "<br /><br />Saldo Final <strong style=\"padding-left: 24px; padding-right: 16px;\">" +
                                viewModel.endDate + "</strong>" +
                                AppUtils.formatCurrency(response.data?.endingBalance ?: 0.0) +
                                "</p>"
                        // Assigning here, not appending, resets monthlySummary, so markup from an
                        // earlier load never carries over; every later section appends with +=.
                        viewModel.monthlySummary = header

                        // Payments, debits, fees and holds each follow the same pattern: an
                        // underlined heading, then a table if the list has entries, otherwise a
                        // fixed sentence. A null list and an empty list both take the sentence
                        // path.
                        viewModel.monthlySummary += "<p style=\"text-decoration: underline;\"><strong>Pagos y Créditos</strong></p>"
                        // isNullOrEmpty().not() is true only when the list exists and holds at
                        // least one entry.
                        if (response.data?.paymentsAndCreditsPosted.isNullOrEmpty().not()) {
                            viewModel.monthlySummary += "<table style=\"width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;\">" +
                                    "<thead style=\"text-align: left;\"><tr style=\"border-bottom: 2px solid black;\"><th>Fecha</th><th>Descripción</th>" +
                                    "<th>Referencia</th><th style=\"text-align: end;\">Importe</th></tr></thead><tbody>"

                            // Rows follow the list order. Dates are converted in UTC by
                            // convertDateOrDefault, and a null amount formats as 0.0. The
                            // reference first has every "~" turned into a space, then every
                            // literal "null" removed, so "ABC~null~7" becomes "ABC null 7" and
                            // then "ABC  7"; a null reference gives an empty cell.
                            response.data?.paymentsAndCreditsPosted?.forEach { s ->
                                viewModel.monthlySummary += "<tr><td>" +
                                        htmlText(s.date?.let { AppUtils.convertDateOrDefault(it, timezone = "UTC") }) +
                                        "</td><td>" +
                                        htmlText(s.transactionType) +
                                        "</td><td>" +
                                        htmlText(s.reference?.replace(oldValue = "~", newValue = " ")?.replace(
                                            oldValue = "null",
                                            newValue = ""
                                        )) +
                                        "</td><td style=\"text-align: end;\">" +
                                        AppUtils.formatCurrency(s.amount ?: 0.0) +
                                        "</td></tr>"
                            }
                            // The footer row spans the first three columns and shows the server's
                            // totalPaymentsAndCreditsPosted, not a sum of the rows above. A
                            // missing total prints as a formatted 0.0.
                            viewModel.monthlySummary += "<tr style=\"border-top: 2px solid black;\"><td colspan=\"3\"><strong>Pagos y créditos totales</strong></td>" +
                                    "<td style=\"text-align: end;\"><strong>" +
                                    AppUtils.formatCurrency(response.data?.totalPaymentsAndCreditsPosted
                                        ?: 0.0) + "</strong></td></tr></tbody></table>"
                        } else
                            viewModel.monthlySummary += "<p>No hubo pagos ni créditos durante el intervalo de fechas especificado.</p>"

                        // The debits section repeats the payments layout, with its own heading and
                        // empty-list sentence.
                        viewModel.monthlySummary += "<p style=\"text-decoration: underline;\"><strong>Compras y retiros</strong></p>"
                        if (response.data?.debitsPosted.isNullOrEmpty().not()) {
                            viewModel.monthlySummary += "<table style=\"width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;\">" +
                                    "<thead style=\"text-align: left;\"><tr style=\"border-bottom: 2px solid black;\"><th>Fecha</th><th>Descripción</th>" +
                                    "<th>Referencia</th><th style=\"text-align: end;\">Importe</th></tr></thead><tbody>"

                            // Each debit row is built exactly like a payment row, including the
                            // "~" and "null" cleanup of the reference.
                            response.data?.debitsPosted?.forEach { s ->
                                viewModel.monthlySummary += "<tr><td>" +
                                        htmlText(s.date?.let { AppUtils.convertDateOrDefault(it, timezone = "UTC") }) +
                                        "</td><td>" +
                                        htmlText(s.transactionType) +
                                        "</td><td>" +
                                        htmlText(s.reference?.replace(oldValue = "~", newValue = " ")?.replace(
                                            oldValue = "null",
                                            newValue = ""
                                        )) +
                                        "</td><td style=\"text-align: end;\">" +
                                        AppUtils.formatCurrency(s.amount ?: 0.0) +
                                        "</td></tr>"
                            }
                            // The debits footer uses totalDebitsPosted from the response, with 0.0
                            // when it is missing.
                            viewModel.monthlySummary += "<tr style=\"border-top: 2px solid black;\"><td colspan=\"3\"><strong>Total de compras y retiros</strong></td>" +
                                    "<td style=\"text-align: end;\"><strong>" +
                                    AppUtils.formatCurrency(response.data?.totalDebitsPosted ?: 0.0) +
                                    "</strong></td></tr></tbody></table>"
                        } else
                            viewModel.monthlySummary += "<p>No hubo compras ni retiros durante el intervalo de fechas especificado.</p>"

                        // Unlike the other section headings, this one is in English.
                        viewModel.monthlySummary += "<p style=\"text-decoration: underline;\"><strong>Fees</strong></p>"
                        // The fees section uses the same table header as the other sections, but
                        // it gets no total row of its own.
                        if (response.data?.feesPosted.isNullOrEmpty().not()) {
                            viewModel.monthlySummary += "<table style=\"width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;\">" +
                                    "<thead style=\"text-align: left;\"><tr style=\"border-bottom: 2px solid black;\"><th>Fecha</th><th>Descripción</th>" +
                                    "<th>Referencia</th><th style=\"text-align: end;\">Importe</th></tr></thead><tbody>"

                            // Fee rows use the same cell layout and reference cleanup as the other
                            // sections.
                            response.data?.feesPosted?.forEach { s ->
                                viewModel.monthlySummary += "<tr><td>" +
                                        htmlText(s.date?.let { AppUtils.convertDateOrDefault(it, timezone = "UTC") }) +
                                        "</td><td>" +
                                        htmlText(s.transactionType) +
                                        "</td><td>" +
                                        htmlText(s.reference?.replace(oldValue = "~", newValue = " ")?.replace(
                                            oldValue = "null",
                                            newValue = ""
                                        )) +
                                        "</td><td style=\"text-align: end;\">" +
                                        AppUtils.formatCurrency(s.amount ?: 0.0) +
                                        "</td></tr>"
                            }
                            // The table closes straight after the rows, because fee totals appear
                            // in the separate summary table that follows.
                            viewModel.monthlySummary += "</tbody></table>"
                        } else
                            viewModel.monthlySummary += "<p>No se cobraron tarifas durante el intervalo de fechas especificado.</p>"

                        // This summary is always added, even when feesPosted is empty. It shows
                        // current-month, previous-month and year-to-date fees, and each missing
                        // value prints as a formatted 0.0.
                        viewModel.monthlySummary += "<hr>" +
                                "<table style=\"width: 100%\">" +
                                "<tr><td><strong>Tasas totales Periodo actual</strong></td><td style=\"text-align: end;\"><strong>" +
                                AppUtils.formatCurrency(response.data?.currentMonthFees ?: 0.0) +
                                "</strong></td></tr>" +
                                "<tr><td><strong>Tarifas totales del mes anterior</strong></td><td style=\"text-align: end;\"><strong>" +
                                AppUtils.formatCurrency(response.data?.previousMonthFees ?: 0.0) + "</strong></td></tr>" +
                                "<tr><td><strong>Tarifas totales del año hasta la fecha</strong></td><td style=\"text-align: end;\"><strong>" +
                                AppUtils.formatCurrency(response.data?.yearToDateFees ?: 0.0) + "</strong></td></tr></table>"

                        // The holds-and-releases section comes last of the four transaction
                        // sections, after the fee summary.
                        viewModel.monthlySummary += "<p style=\"text-decoration: underline;\"><strong>Retenciones y liberaciones</strong></p>"
                        // As with the other lists, a null or empty holdsAndReleasesOnFunds gives
                        // only the sentence, with no table.
                        if (response.data?.holdsAndReleasesOnFunds.isNullOrEmpty().not()) {
                            viewModel.monthlySummary += "<table style=\"width: 100%; padding-bottom: 10px; margin-top: 12px; border-collapse: collapse;\">" +
                                    "<thead style=\"text-align: left;\"><tr style=\"border-bottom: 2px solid black;\"><th>Fecha</th><th>Descripción</th>" +
                                    "<th>Referencia</th><th style=\"text-align: end;\">Importe</th></tr></thead><tbody>"

                            // Hold and release rows share the row layout used by the other three
                            // sections.
                            response.data?.holdsAndReleasesOnFunds?.forEach { s ->
                                viewModel.monthlySummary += "<tr><td>" +
                                        htmlText(s.date?.let { AppUtils.convertDateOrDefault(it, timezone = "UTC") }) +
                                        "</td><td>" +
                                        htmlText(s.transactionType) +
                                        "</td><td>" +
                                        htmlText(s.reference?.replace(oldValue = "~", newValue = " ")?.replace(
                                            oldValue = "null",
                                            newValue = ""
                                        )) +
                                        "</td><td style=\"text-align: end;\">" +
                                        AppUtils.formatCurrency(s.amount ?: 0.0) +
                                        "</td></tr>"
                            }
                            // The footer label here is English text inside otherwise Spanish
                            // markup. Its amount comes from totalHoldsAndReleasesOnFunds, with 0.0
                            // when missing.
                            viewModel.monthlySummary += "<tr style=\"border-top: 2px solid black;\"><td colspan=\"3\"><strong>Total Holds and Releases</strong></td>" +
                                    "<td style=\"text-align: end;\"><strong>" +
                                    AppUtils.formatCurrency(response.data?.totalHoldsAndReleasesOnFunds
                                        ?: 0.0) +
                                    "</strong></td></tr></tbody></table>"
                        } else
                            viewModel.monthlySummary += "<p>No hubo retenciones ni lanzamientos durante el intervalo de fechas especificado.</p>"

                        // This disclosure text is fixed; the only value inserted is
                        // viewModel.endDate, placed without htmlText.
                        viewModel.monthlySummary += "<p><strong>Información sobre su estado de cuenta</strong></p>" +
                                "\n" +
                                "<p><strong>Resumen de los cargos: </strong>Los cargos completos son en base a la fecha de cierre del período de informe seleccionado e incluyen cargos adquiridos por el uso de su tarjeta actual y todas las demás tarjetas relacionadas. Los cargos anuales completos a la fecha por el presente mes incluyen los cargos procesados antes de medianoche, hora del Centro (CT) " +
                                viewModel.endDate + ".</p>\n" +
                                "<p><strong>En caso de errores o preguntas sobre sus transferencias electrónicas: </strong>Llámenos al +1(800)-555-0100 o escríbanos a la dirección [address] lo más pronto posible si cree que ha habido un error en su cuenta prepagada o si necesita más información sobre sus transacciones. Debemos permitirle reportar errores hasta 60 días después de la fecha en que usted acceda electrónicamente a su cuenta, si el error fuera visible en su historial electrónico, o después de la fecha en que le enviemos el PRIMER historial por escrito donde aparezca dicho error, lo que suceda primero. Alternativamente, podríamos pedirle reportar cualquier transacción no autorizada dentro de los 120 días después de debitada o acreditada a su cuenta la transferencia o transacción presuntamente errónea. Usted deberá decirnos:</P>\n" +
                                "<p><ul style=\"padding-left: 18px;\"><li>Su nombre y el número de identificación de la tarjeta o demás información que identifique a su cuenta.</li><li>La razón por la que cree que existe un error y el monto en dólares correspondiente.</li><li>La fecha aproximada cuando el error ocurrió.</li></ul></p>\n" +
                                "<p>Si nos lo comunica verbalmente, podríamos pedirle que nos envíe por escrito su queja o preguntas en un plazo de 10 días hábiles. Investigaremos la queja y corregiremos cualquier error sin demora. Si nos tomara más de 10 días hábiles completar nuestra investigación, acreditaremos su cuenta con el monto que usted considera es erróneo, para que pueda hacer uso de ese dinero durante el tiempo que nos tome llevar a cabo la investigación. Si le pidiéramos que nos envíe su queja o pregunta por escrito y no la recibimos dentro de los 10 días hábiles, podríamos no acreditar su cuenta hasta finalizar la investigación.</p>"

                        // Both branches close the div, body and html opened in the header, so
                        // exactly one of them must end the document. visaCard selects which card
                        // disclaimer is appended.
                        if (!viewModel.visaCard) {
                            viewModel.monthlySummary += "<p>¡El Northwind Card<sup><small>®</small></sup> Mastercard<sup><small>®</small></sup> es emitida por MetaBank<sup><small>®</small></sup>, Asociación Nacional, Miembro de la FDIC, de conformidad con la licencia de Mastercard International Incorporated. La tarjeta prepaga se puede utilizar en todos los lugares en los que se acepte Debit Mastercard. Mastercard es una marca comercial registrada y el diseño de los círculos es una marca comercial de Mastercard International Incorporated.</p></div></body></html>"
                        } else
                            viewModel.monthlySummary += "<p>La Tarjeta Prepagada Northwind Card<sup><small>®</small></sup> Visa<sup><small>®</small></sup> es emitida por MetaBank<sup><small>®</small></sup>, Miembro FDIC, de acuerdo con una licencia de Visa U.S.A. Inc.</p></div></body></html>"
                    }
                    // This is reached only for the 0/0 pair, after either renderer has run. The
                    // message branches never set navigationEvent, so navigation and an error
                    // message do not both come from one call.
                    viewModel.navigationEvent.value = Event(Unit)
                }
            } else if (response.responseCode == 50000 &&
                response.responseDetailCode == 80001
            ) {
                // This code pair is routed to sendEvent with messageEvent, not to the generic message
                // chain below.
                BundleArgsChecker.sendEvent(
                    "2131952658",
                    viewModel.messageEvent
                )
            } else
                viewModel.messageEvent.value = Event(
                    response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                        ?: (response.data?.errors?.firstOrNull()?.message
                            ?: (response.data?.fault?.faultstring
                                ?: AppUtils.buildErrorMessage(viewModel.monthNames)))
                )
        } else
            viewModel.messageEvent.value = Event(
                response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                    ?: (response.data?.errors?.firstOrNull()?.message
                        ?: (response.data?.fault?.faultstring
                            ?: (response.responseDetailDescription
                                ?: response.errorMessage!!)))
            )
    }

    /**
     * A null field renders as an empty cell, not as the literal text "null".
     * TextUtils.htmlEncode escapes <, >, &, quotes and apostrophes, so profile
     * and response text cannot inject markup into the statement.
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value?.toString().orEmpty())
}
