/*
 * Turns view-model updates for the card validation screen into screen changes, with one observer
 * per update kind. Each CardValidationObserver gets a fixed eventType, and each onChanged call
 * sends the new value into one branch. A branch may build the identity form, show errors,
 * snackbars or progress, start view-model requests in viewModelScope, or navigate. Case 0 fills
 * fragment.container with one row per fieldTypes entry, and the final map branch finds those rows
 * again by the same index. SessionState and the fragment's cardValidationViewModel hold the shared
 * state, and the view model's dataLoaded flag decides whether rows are read-only and prefilled and
 * where a success leads.
 */
package app.paycard.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.model2.IdentityField
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import app.paycard.viewmodel.getAccountDetails
import app.paycard.viewmodel.setPrimaryAccount
import app.paycard.viewmodel.updateRapidCardAccountDetails
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * eventType is fixed at construction and picks the branch. onChanged casts the incoming value to
 * the type that branch expects, so register an observer only on a LiveData whose payload matches
 * its eventType, or the cast throws ClassCastException. The fragment supplies the binding, the
 * view model, resources and navigation.
 */
class CardValidationObserver(val fragment: CardValidationFragment, val eventType: Int) : Observer<Any?> {

    /**
     * Dispatches only on eventType, never on the runtime type of data. Values 0 to 13 have their
     * own branch, and any other number falls to the field-error map branch at the end.
     */
    override fun onChanged(data: Any?) {
        when (eventType) {

            // Builds the identity-check form. It resets formValid, decides whether the details
            // group is shown, builds and attaches a fresh container, then makes a second pass that
            // wires watchers and prefilled values row by row.
            0 -> {
                // the questions came: the Loading that onActivityCreated showed for them closes
                fragment.dismissProgressDialog()
                // builds one input field per field type requested by the view model
                val viewModel = fragment.cardValidationViewModel
                // The form starts invalid on every rebuild, so a submit state left from an earlier
                // form does not carry over to the new rows.
                viewModel.formValid.value = false

                val zipCode = viewModel.zipCode
                // When zipCode is null, the details group keeps the visibility it already had;
                // only a non-null value drives the choice below.
                if (zipCode != null) {
                    val binding = fragment.cardValidationFragmentBinding
                    // isCardEntered is true when a replacement card of the dashboard card is stored in the session
                    var isCardEntered = false
                    // Only the exact value "AC" runs the replacement-card lookup. For any other
                    // non-null value, isCardEntered stays false and is not read.
                    if (zipCode == "AC") {
                        // Returns true when a card in the dashboard card's replacement chain,
                        // other than the dashboard card itself, also appears in
                        // SessionState.cardInfos, matched by cardExternalID. Example: chain ids A,
                        // B and C with own cardId A leave B and C; if cardInfos holds a card whose
                        // cardExternalID is C, the list gets that card and the result is true.
                        fun Data.fetchCardInDb(): Boolean {
                            var cardInDb = false
                            val result = this.cardReplacementChain?.filter { cardReplacementChain ->
                                cardReplacementChain.cardId != this.cardId
                            }
                            // A null or empty filtered chain, or no stored cards, returns false
                            // without scanning. The !! below relies on this check having just seen
                            // cardInfos as non-null.
                            if (!result.isNullOrEmpty() && !SessionState.cardInfos.isNullOrEmpty()) {
                                val list: ArrayList<RecipientCardInfo> = ArrayList<RecipientCardInfo>()
                                // Scans every chain entry against every stored card. A card
                                // matching several entries is added once per match, which changes
                                // the list size but not the emptiness test at the end.
                                result.map { replacementChain ->
                                    SessionState.cardInfos!!.map { cardInfo ->
                                        if (cardInfo.cardExternalID == replacementChain.cardId) {
                                            list.add(cardInfo)
                                        }
                                    }
                                }
                                cardInDb = list.isEmpty().not()
                            }
                            return cardInDb
                        }

                        // A null dashboardData makes the safe call yield null, and comparing that
                        // with true gives false.
                        isCardEntered = viewModel.dashboardData?.fetchCardInDb() == true
                    }

                    // Three outcomes: "AC" with a stored replacement card shows the group; "AC"
                    // without one hides it with GONE, so it takes no space; any other zip value
                    // shows it.
                    binding.detailsGroup.visibility = if (zipCode == "AC" && isCardEntered) {
                        View.VISIBLE
                    } else if (zipCode == "AC") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                // A new container replaces the fragment's previous one each time this branch runs.
                // The map branch reads rows through fragment.container, so it addresses the rows
                // built by the latest run.
                fragment.container = LinearLayout(fragment.requireContext())
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                fragment.container.layoutParams = layoutParams
                fragment.container.orientation = LinearLayout.VERTICAL

                // A null fieldTypes list counts as zero fields, which sends the flow to the dialog
                // branch.
                val fieldCount = viewModel.fieldTypes?.size ?: 0
                if (fragment.container.childCount > 0) {
                    fragment.container.removeAllViews()
                }

                // A list made only of null entries also goes to the dialog branch, even though its
                // size is above zero.
                if (viewModel.fieldTypes?.any { it != null } == true && fieldCount > 0) {
                    // at least one field type is present
                    fragment.setButtonState(R.color.brand_primary, true)

                    // The loop index equals the row's position in the container, because each pass
                    // adds exactly one row, at the end of the loop body. The second pass, the
                    // CardFieldTextWatcher index and the map branch all rely on this match.
                    for (index in 0 until fieldCount) {

                        // Inflating with a null parent and attachToRoot false gives a detached
                        // row, which the container receives only after its branch below has set it
                        // up.
                        val myListItemView =
                            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.validate_field_layout, null, false)

                        val fieldTypeCollection = myListItemView.findViewById<TextInputLayout>(R.id.textLayout)
                        // Maps the raw field type to its hint string resource. A type not in this
                        // list, or a null entry, falls back to place_holder, so getString always
                        // gets an id.
                        val hintResourceCollection = when (viewModel.fieldTypes?.get(index)) {
                            IdentityField.SSN.fieldType -> IdentityField.SSN.hintText
                            IdentityField.DOB.fieldType -> IdentityField.DOB.hintText
                            IdentityField.CV2.fieldType -> IdentityField.CV2.hintText
                            IdentityField.PASS_CODE.fieldType -> IdentityField.PASS_CODE.hintText
                            IdentityField.ZIP_CODE.fieldType -> IdentityField.ZIP_CODE.hintText
                            IdentityField.TRACKING_NUMBER.fieldType -> IdentityField.TRACKING_NUMBER.hintText
                            IdentityField.HOME_PHONE.fieldType -> IdentityField.HOME_PHONE.hintText
                            IdentityField.MOBILE_PHONE.fieldType -> IdentityField.MOBILE_PHONE.hintText
                            IdentityField.EMPLOYEE_ID.fieldType -> IdentityField.EMPLOYEE_ID.hintText
                            IdentityField.REFERENCE_NUMBER.fieldType -> IdentityField.REFERENCE_NUMBER.hintText
                            else -> null
                        } ?: R.string.place_holder

                        fieldTypeCollection.hint = fragment.resources.getString(hintResourceCollection)
                        // SSN row. With dataLoaded, the row is greyed, non-focusable and
                        // TYPE_NULL, so it only shows the value the second pass fills in.
                        // Otherwise it gets a numeric keyboard, live dash grouping and an
                        // 11-character limit.
                        if (viewModel.fieldTypes?.get(index).equals(IdentityField.SSN.fieldType)) {
                            if (viewModel.dataLoaded) {
                                myListItemView.findViewById<TextInputLayout>(R.id.textLayout).boxBackgroundColor =
                                    ContextCompat.getColor(fragment.requireContext(), R.color.grey_100)
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isCursorVisible = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isFocusable = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_NULL
                            } else {
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_CLASS_NUMBER
                                val editField = myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                                // The watcher's callbacks share isFormatting. It is cleared while
                                // the watcher rewrites the text, so the setText call, which fires
                                // this watcher again, returns at the guard instead of recursing.
                                var isFormatting = true
                                var previousText = ""
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                                    .addTextChangedListener(object : TextWatcher {
                                        override fun beforeTextChanged(
                                            s: CharSequence, start: Int, count: Int, after: Int
                                        ) {
                                            previousText = s.toString()
                                        }

                                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                            if (!isFormatting) return

                                            isFormatting = false
                                            // Strips the existing separators, so the digits are
                                            // regrouped from scratch on every change, whether
                                            // typed, deleted or pasted.
                                            val input = s.toString().replace(" ", "").replace("-", "")
                                            // Groups the digits as 3-2-4 with dashes. 1234 gives
                                            // 123-4, 123456 gives 123-45-6 and 123456789 gives
                                            // 123-45-6789. Past 9 digits, coerceAtMost(9) drops
                                            // the extra ones, and 11 characters is exactly the
                                            // full pattern's length.
                                            val newPopString = when {
                                                input.length > 6 -> {
                                                    "${input.substring(0, 3)}-${input.substring(3, 5)}-${
                                                        input.substring(
                                                            5,
                                                            input.length.coerceAtMost(9)
                                                        )
                                                    }"
                                                }

                                                // Reached only with exactly 6 digits, since longer
                                                // input took the branch above, so substring(5) takes
                                                // the single last digit.
                                                input.length > 5 -> {
                                                    "${input.substring(0, 3)}-${input.substring(3, 5)}-${input.substring(5)}"
                                                }

                                                input.length > 3 -> {
                                                    "${input.substring(0, 3)}-${input.substring(3)}"
                                                }

                                                else -> {
                                                    input
                                                }
                                            }
                                            // The whole text is replaced and the cursor moved to
                                            // its end, so after an edit in the middle of the
                                            // number the cursor sits at the end.
                                            editField.setText(newPopString)
                                            editField.setSelection(newPopString.length)
                                            isFormatting = true
                                        }

                                        override fun afterTextChanged(s: Editable) {}
                                    })
                                // Applies the 11-character limit again each time the field gains
                                // focus, in addition to the call just below, which applies it when
                                // the row is built.
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                                    .setOnFocusChangeListener { _, hasFocus ->
                                        if (hasFocus) {
                                            fragment.setMaxLength(11, myListItemView)
                                        }
                                    }
                                fragment.setMaxLength(11, myListItemView)
                            }
                        } else if (viewModel.fieldTypes?.get(index).equals(IdentityField.DOB.fieldType)) {
                            // DOB row. With dataLoaded it is read-only like SSN. Otherwise the
                            // soft keyboard is suppressed and a tap calls the fragment's
                            // dateOfBirth with this row.
                            if (viewModel.dataLoaded) {
                                myListItemView.findViewById<TextInputLayout>(R.id.textLayout).boxBackgroundColor =
                                    ContextCompat.getColor(fragment.requireContext(), R.color.grey_100)
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isCursorVisible = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isFocusable = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_NULL
                            } else {
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).showSoftInputOnFocus = false
                                // TYPE_CLASS_DATETIME is also the marker the second pass uses to
                                // find this row and attach its date check.
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_CLASS_DATETIME
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).showSoftInputOnFocus = false

                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                                    .setOnClickListener { fragment.dateOfBirth(myListItemView) }

                                // The 10-character limit applies only to the editable DOB row; the
                                // read-only form sets no limit.
                                fragment.setMaxLength(10, myListItemView)
                            }
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.CV2.fieldType)
                        ) {
                            // CV2 row: numeric input of at most 3 characters, or read-only when
                            // dataLoaded.
                            if (viewModel.dataLoaded) {
                                myListItemView.findViewById<TextInputLayout>(R.id.textLayout).boxBackgroundColor =
                                    ContextCompat.getColor(fragment.requireContext(), R.color.grey_100)
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isCursorVisible = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isFocusable = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_NULL
                            } else {
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_CLASS_NUMBER

                                fragment.setMaxLength(3, myListItemView)
                            }
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.PASS_CODE.fieldType)
                        ) {
                            // PASS_CODE has no dataLoaded check, so it stays editable, numeric and
                            // limited to 5 characters even when the other rows are read-only.
                            myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                InputType.TYPE_CLASS_NUMBER
                            fragment.setMaxLength(5, myListItemView)
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.ZIP_CODE.fieldType)
                        ) {
                            // ZIP_CODE row: the same read-only rule as SSN and CV2, and a
                            // 5-character numeric limit otherwise.
                            if (viewModel.dataLoaded) {
                                myListItemView.findViewById<TextInputLayout>(R.id.textLayout).boxBackgroundColor =
                                    ContextCompat.getColor(fragment.requireContext(), R.color.grey_100)
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isCursorVisible = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).isFocusable = false
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_NULL
                            } else {
                                myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                    InputType.TYPE_CLASS_NUMBER
                                fragment.setMaxLength(5, myListItemView)
                            }
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.TRACKING_NUMBER.fieldType)
                        ) {
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.HOME_PHONE.fieldType)
                        ) {
                            // HOME_PHONE and MOBILE_PHONE rows share the same formatter and
                            // 14-character limit. Neither checks dataLoaded, so both stay
                            // editable.
                            myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                InputType.TYPE_CLASS_NUMBER
                            val editField = myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                            var isFormatting = true
                            var previousText = ""
                            myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                                .addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(
                                        s: CharSequence, start: Int, count: Int, after: Int
                                    ) {
                                        previousText = s.toString()
                                    }

                                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                        if (!isFormatting) return
                                        isFormatting = false
                                        // Removes spaces, dashes and opening parentheses before
                                        // regrouping. The " - " separator is removed along with
                                        // them, so the watcher's own output formats to itself
                                        // again.
                                        val input = s.toString().replace(" ", "").replace("-", "").replace("(", "")
                                        // Traces: 55 gives (55, 555 gives (555, 5551 gives 555 - 1
                                        // and 5551234567 gives 555123 - 4567. From 7 digits on,
                                        // the split moves from after 3 digits to after 6, and
                                        // coerceAtMost(10) keeps at most 10 digits.
                                        val newPopString = when {
                                            input.length > 6 -> {
                                                "${
                                                    input.substring(
                                                        0,
                                                        6.coerceAtMost(9)
                                                    )
                                                } - ${
                                                    input.substring(
                                                        6,
                                                        input.length.coerceAtMost(10)
                                                    )
                                                }"
                                            }

                                            input.length > 3 -> {
                                                "${
                                                    input.substring(
                                                        0,
                                                        3.coerceAtMost(6)
                                                    )
                                                } - ${
                                                    input.substring(
                                                        3,
                                                        input.length.coerceAtMost(10)
                                                    )
                                                }"
                                            }

                                            else -> {
                                                // An empty input stays empty, so deleting the last
                                                // digit leaves no lone parenthesis.
                                                if (input.isEmpty()) "" else "($input"
                                            }
                                        }
                                        // setText runs while isFormatting is false, so the call
                                        // this change triggers returns at the guard.
                                        editField.setText(newPopString)
                                        editField.setSelection(newPopString.length)
                                        isFormatting = true
                                    }

                                    override fun afterTextChanged(s: Editable) {}
                                })
                            // 14 characters covers the longest output: 6 digits, the 3-character
                            // separator and 4 digits make 13.
                            fragment.setMaxLength(14, myListItemView)
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.MOBILE_PHONE.fieldType)
                        ) {
                            myListItemView.findViewById<TextInputEditText>(R.id.edt_field).inputType =
                                InputType.TYPE_CLASS_NUMBER
                            val editField = myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                            var isFormatting = true
                            var previousText = ""
                            myListItemView.findViewById<TextInputEditText>(R.id.edt_field)
                                .addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(
                                        s: CharSequence, start: Int, count: Int, after: Int
                                    ) {
                                        previousText = s.toString()
                                    }

                                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                        if (!isFormatting) return

                                        isFormatting = false
                                        // Same grouping as the HOME_PHONE watcher; the traces
                                        // there apply here unchanged.
                                        val input = s.toString().replace(" ", "").replace("-", "").replace("(", "")
                                        val newPopString = when {
                                            input.length > 6 -> {
                                                "${
                                                    input.substring(
                                                        0,
                                                        6.coerceAtMost(9)
                                                    )
                                                } - ${
                                                    input.substring(
                                                        6,
                                                        input.length.coerceAtMost(10)
                                                    )
                                                }"
                                            }

                                            input.length > 3 -> {
                                                "${
                                                    input.substring(
                                                        0,
                                                        3.coerceAtMost(6)
                                                    )
                                                } - ${
                                                    input.substring(
                                                        3,
                                                        input.length.coerceAtMost(10)
                                                    )
                                                }"
                                            }

                                            else -> {
                                                if (input.isEmpty()) "" else "($input"
                                            }
                                        }
                                        editField.setText(newPopString)
                                        editField.setSelection(newPopString.length)

                                        isFormatting = true
                                    }

                                    override fun afterTextChanged(s: Editable) {}
                                })
                            // Same 14-character limit as HOME_PHONE, which fits the 13-character
                            // longest output.
                            fragment.setMaxLength(14, myListItemView)
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.EMPLOYEE_ID.fieldType)
                        ) {
                        } else if (viewModel.fieldTypes?.get(index)
                                .equals(IdentityField.REFERENCE_NUMBER.fieldType)
                        ) {
                        }

                        // Rows of TRACKING_NUMBER, EMPLOYEE_ID, REFERENCE_NUMBER or an unmatched
                        // type get only their hint and the layout's defaults before being added.
                        fragment.container.addView(myListItemView)
                    }

                    // The container is attached only after all its rows exist; the second pass
                    // then reads them back by index.
                    fragment.cardValidationFragmentBinding.formLayout.addView(fragment.container)
                    fragment.cardValidationFragmentBinding.formLayout.requestFocus()
                    // The !! holds because the enclosing check passes only with a non-null list.
                    val count = viewModel.fieldTypes!!.size
                    for (j in 0 until count) {
                        val linearView = fragment.container.getChildAt(j)
                        // The date check is added only to editable forms. Read-only rows use
                        // TYPE_NULL, so they would not match the datetime test anyway.
                        if (!viewModel.dataLoaded) {
                            val editText =
                                linearView.findViewById<TextInputLayout>(R.id.textLayout).editText
                            if (editText?.inputType == InputType.TYPE_CLASS_DATETIME) {
                                val dateField = linearView.findViewById<TextInputLayout>(R.id.textLayout).editText!!
                                // Assigning onFocusChangeListener replaces any listener set
                                // earlier on this field. When focus leaves, the text is cleared if
                                // it is empty, cannot be parsed with US_DATE_PATTERN, or names a
                                // moment after now.
                                dateField.onFocusChangeListener =
                                    View.OnFocusChangeListener { _, hasFocus ->
                                        if (!hasFocus) {
                                            val cdate = dateField.text.toString()
                                            val mDate = AppUtils.parseDate(AppUtils.US_DATE_PATTERN, cdate)
                                            if (mDate == null || mDate.after(Calendar.getInstance().time) || cdate.isEmpty()) {
                                                dateField.setText("")
                                            }
                                        }
                                    }
                            }
                        }
                        // Every row, read-only or not, gets a CardFieldTextWatcher keyed by its
                        // index j. It is added before the prefill below, so the prefill's setText
                        // calls reach it too, as do the formatters' rewrites.
                        val tv = linearView.findViewById<TextInputEditText>(R.id.edt_field)
                        tv.addTextChangedListener(
                            CardFieldTextWatcher(
                                fragment,
                                j
                            )
                        )
                        // Prefills read-only rows from fieldLabels, keyed by the raw field type
                        // string. A type with no label leaves its row empty.
                        if (viewModel.dataLoaded) {
                            val info = viewModel.fieldTypes?.get(j)
                            val fieldLabelMap = viewModel.fieldLabels
                            if (fieldLabelMap.containsKey(info)) {
                                // Reorders the label's slash-separated parts with the last part
                                // first and dashes between, so 04/15/1990 becomes 1990-04-15 in
                                // dateOfBirth. A label with fewer than three parts makes labels[2]
                                // throw IndexOutOfBoundsException. The row itself still shows the
                                // original label through the else branch below.
                                if (info == "dob") {
                                    val labels = fieldLabelMap[info].toString().split('/')
                                    viewModel.dateOfBirth =
                                        labels[2] + "-" + labels[0] + "-" + labels[1]
                                }
                                // The SSN label is stored raw in the ssn LiveData, and the row
                                // shows formatSsn(false) of it instead of the label text.
                                if (info == "ssn") {
                                    viewModel.ssn.value = fieldLabelMap[info]

                                    val tv1 = linearView.findViewById<TextInputLayout>(R.id.textLayout)
                                    tv1.editText?.setText(viewModel.formatSsn(false))
                                } else {
                                    linearView.findViewById<TextInputLayout>(R.id.textLayout).editText?.setText(
                                        fieldLabelMap[info]
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // With no usable field type, a dialog is shown, and its OK action goes back
                    // through the activity's back-press dispatcher.
                    AppUtils.showHtmlDialog(
                        fragment.requireContext(), "",
                        fragment.resources.getString(R.string.txt_validate_card),
                        fragment.resources.getString(R.string.ok)
                    ) {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    // no field type is present
                    fragment.setButtonState(R.color.brand_primary_disabled, false)
                }
            }

            // Saves the account that matches the session's card number. recipientAccountKey and
            // cardId come from separate filters with the same condition, each taking its first
            // match. With no match, or a null cardInfosOld, both are null.
            1 -> {
                val viewModel = fragment.cardValidationViewModel
                // pick the stored card whose last 4 digits match the card number
                val accountSaveRequest = AccountSaveRequest()
                accountSaveRequest.recipientAccountKey =
                    SessionState.cardInfosOld?.filter {
                        // Compares accountLast4 with the card number's text from index 12 on,
                        // which for a 16-digit number is its last four digits. Text shorter than
                        // 12 characters makes substring throw.
                        it.accountLast4 == SessionState.cardNumber.toString().substring(12)
                    }?.firstOrNull()?.recipientAccountKey
                // The brand comes from the view model's dashboardResponse, not from the matched
                // session card.
                accountSaveRequest.cardBrandName =
                    viewModel.dashboardResponse?.data?.brandName
                accountSaveRequest.cardId =
                    SessionState.cardInfosOld?.filter {
                        it.accountLast4 == SessionState.cardNumber.toString().substring(12)
                    }?.firstOrNull()?.cardExternalID
                accountSaveRequest.resetAccountSourceKey()
                // Runs in viewModelScope, so the request is cancelled with the view model, not
                // with this observer or the fragment's view.
                viewModel.viewModelScope.launch {
                    viewModel.updateRapidCardAccountDetails(
                        accountSaveRequest
                    )
                }
            }

            2 -> {
                // A non-null but empty cardInfos sends the matching old cards to
                // setPrimaryAccount. A null cardInfos, or one with entries, reloads account and
                // dashboard details instead.
                if (SessionState.cardInfos != null && SessionState.cardInfos?.isEmpty() == true) {
                    // no card from us
                    val viewModel = fragment.cardValidationViewModel
                    val primaryCards = SessionState.cardInfosOld?.filter {
                        // Unlike case 1, this keeps every match, not just the first. The list is
                        // null when cardInfosOld is null.
                        it.accountLast4 == SessionState.cardNumber.toString().substring(12)
                    }
                    viewModel.viewModelScope.launch {
                        viewModel.setPrimaryAccount(primaryCards)
                    }
                } else {
                    // has accounts from us
                    val viewModel = fragment.cardValidationViewModel
                    // launch returns without waiting for getAccountDetails, so
                    // loadDashboardDetailsById starts right after and nothing here orders their
                    // results.
                    viewModel.viewModelScope.launch {
                        viewModel.getAccountDetails()
                    }
                    fragment.cardValidationViewModel.loadDashboardDetailsById()
                }
            }

            // The same reload as the second path of case 2, done on every value.
            3 -> {
                val viewModel = fragment.cardValidationViewModel
                viewModel.viewModelScope.launch {
                    viewModel.getAccountDetails()
                }
                fragment.cardValidationViewModel.loadDashboardDetailsById()
            }

            4 -> {
                val eventData = data as Event<String>
                // contentIfNotHandled hands the content out once per Event, so a value delivered
                // again to a new observer shows no second snackbar.
                eventData.contentIfNotHandled?.let { message ->
                    fragment.cardValidationViewModel.formValid.value = false
                    // The long snackbar's action is the only place in this branch that re-enables
                    // the submit button.
                    AppUtils.showSnackbar(fragment.requireView(), message, onAction = {
                        fragment.setButtonState(R.color.brand_primary, true)
                    }, longDuration = true)
                }
            }

            5 -> {
                val eventData = data as Event<Unit>
                // A one-time signal to refresh dashboard details.
                eventData.contentIfNotHandled?.let {
                    fragment.cardValidationViewModel.fetchDashBoardDetails()
                }
            }

            6 -> {
                val eventData = data as Event<Unit>
                // formValid is reset before the handled check, so even an Event already handled
                // marks the form invalid again.
                fragment.cardValidationViewModel.formValid.value = false
                eventData.contentIfNotHandled?.let {
                    val viewModel = fragment.cardValidationViewModel
                    // With prefilled read-only data, success goes to fetchDashBoardDetails when
                    // any session company has isPayCardAssociated, and to registerFsvPayCard
                    // otherwise. A null companies list counts as none.
                    if (viewModel.dataLoaded) {
                        val length =
                            SessionState.companies?.any { it.isPayCardAssociated }
                                ?: false
                        if (length) {
                            viewModel.fetchDashBoardDetails()
                        } else {
                            viewModel.registerFsvPayCard()
                        }

                    } else {

                        // The dashboard data goes into a Bundle nested under the key bundle1 and
                        // is posted as fragment result request1 before navigateTo runs.
                        val bundle1 = Bundle()
                        bundle1.putSerializable(
                            "dashBoardResponse",
                            viewModel.dashboardData
                        )
                        fragment.setFragmentResult("request1", bundleOf("bundle1" to bundle1))
                        val info = viewModel.ssn.value
                        // The profile step receives the SSN, CVV, card token and confirmPin values
                        // the view model holds at this moment.
                        val action =
                            ActionCardvalidationToPaycardprofile(
                                info, viewModel.cvv,
                                viewModel.cardToken,
                                viewModel.confirmPin.value
                            )
                        fragment.navigateTo(action)

                    }
                }
            }

            7 -> {
                val eventData = data as Event<String>
                // Error path that closes the progress dialog and resets formValid before the
                // handled check, so both happen even for an Event already handled.
                fragment.dismissProgressDialog()
                fragment.cardValidationViewModel.formValid.value = false
                eventData.contentIfNotHandled?.let { message ->
                    AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }

            8 -> {
                // Same as case 7, except that an open progress dialog stays open.
                val eventData = data as Event<String>
                fragment.cardValidationViewModel.formValid.value = false
                eventData.contentIfNotHandled?.let { message ->
                    AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }

            9 -> {
                val data = data as Int?
                if (data == null) {
                    // A null resource id clears the card number error and turns error display off,
                    // so the error area collapses. Any other value must name a string resource, or
                    // getString throws.
                    fragment.cardValidationFragmentBinding.cardNumberLayout.error = null
                    fragment.cardValidationFragmentBinding.cardNumberLayout.isErrorEnabled = false
                } else {
                    val error = fragment.resources.getString(data)
                    fragment.cardValidationFragmentBinding.cardNumberLayout.error = error
                }
            }

            10 -> {
                val data = data as Int?
                if (data == null) {
                    // Same clear-or-show rule as case 9, for the expiry field.
                    fragment.cardValidationFragmentBinding.expiryLayout.error = null
                    fragment.cardValidationFragmentBinding.expiryLayout.isErrorEnabled = false
                } else {
                    val error = fragment.resources.getString(data)
                    fragment.cardValidationFragmentBinding.expiryLayout.error = error
                }
            }

            11 -> {
                val eventData = data as Event<Unit>
                // Like case 6, with two differences. formValid is reset only on the navigation
                // path, after the Event is accepted. The last navigation argument is the
                // four-character text "null", not confirmPin.
                eventData.contentIfNotHandled?.let {
                    val viewModel = fragment.cardValidationViewModel
                    if (viewModel.dataLoaded) {
                        val length = SessionState.companies?.any { it.isPayCardAssociated }
                            ?: false
                        if (length) {
                            viewModel.fetchDashBoardDetails()
                        } else {
                            viewModel.registerFsvPayCard()
                        }

                    } else {
                        viewModel.formValid.value = false
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "dashBoardResponse",
                            viewModel.dashboardData
                        )

                        // Posted under the same request key and outer bundle key as case 6, so one
                        // listener reads both.
                        fragment.setFragmentResult("request1", bundleOf("bundle1" to bundle))

                        val info = viewModel.ssn.value
                        val action =
                            ActionCardvalidationToPaycardprofile(
                                info, viewModel.cvv,
                                viewModel.cardToken, "null"
                            )
                        fragment.navigateTo(action)
                    }
                }
            }

            12 -> {
                val eventData = data as Event<String>
                fragment.cardValidationViewModel.formValid.value = false
                // When data is loaded, the message is not shown; the screen moves to the add-card
                // destination with the arguments false and true instead.
                eventData.contentIfNotHandled?.let { message ->
                    if (fragment.cardValidationViewModel.dataLoaded) {
                        fragment.navigateTo(
                            CardValidationToAddRapidPayCardDirections(
                                false,
                                true
                            )
                        )
                    } else {
                        // Editable forms get the message as a short snackbar and stay on this
                        // screen.
                        AppUtils.showSnackbar(fragment.requireView(), message)
                    }
                }
            }

            13 -> {
                val data = data as Boolean
                // true shows the loading dialog and false closes it; case 0 also closes it when
                // the form arrives.
                if (data) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            else -> {
                // Per-row validation results: each key is a row index into both fragment.container
                // and fieldTypes, and each value is a string resource id or null. The index must
                // be below the container's child count, since getChildAt gives null for other
                // positions and the lookup then throws.
                val data = data as Map<Int, Int?>
                data.forEach { (index, messageId) ->
                    if (messageId == null) {
                        val textInputLayout =
                            fragment.container.getChildAt(index)
                                .findViewById<TextInputLayout>(R.id.textLayout)
                        textInputLayout.error = null
                        textInputLayout.isErrorEnabled = false
                        // A valid row stores its field type mapped to null at the same index of
                        // formFields, so formFields follows the error state of each row.
                        fragment.cardValidationViewModel.formFields[index] =
                            mapOf(Pair(fragment.cardValidationViewModel.fieldTypes!![index], null))

                    } else {
                        val textInputLayout =
                            fragment.container.getChildAt(index)
                                .findViewById<TextInputLayout>(R.id.textLayout)
                        textInputLayout.error =
                            messageId.let { textInputLayout.resources.getString(it) }
                        // The resolved text is stored, not the id. For example, index 2 with an id
                        // resolving to some text stores that text under fieldTypes[2] at
                        // formFields[2].
                        val message = messageId.let { fragment.resources.getString(it) }
                        fragment.cardValidationViewModel.formFields[index] = mapOf(
                            Pair(fragment.cardValidationViewModel.fieldTypes!![index], message)
                        )
                    }
                }
            }
        }
    }
}
