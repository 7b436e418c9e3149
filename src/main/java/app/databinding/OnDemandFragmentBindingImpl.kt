/*
 * Binds the on-demand transfer screen's views to an OnDemandViewModel, an AccountInfo and an
 * OnDemandFragment, and sends five click sources back into the fragment and view model. The three
 * setters and the LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the sources whose
 * bits are set, and writes the text, slider bounds and listeners they feed. Five text views are
 * two-way: their inverse listeners copy edited text back into the matching view model LiveData.
 * Click objects created in init carry ids 1 to 5, and _internalCallbackOnClick switches on that id
 * to navigate, open the amount or fee dialog, request a fee prediction, or confirm the account.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.BR
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment
import account.AccountInfo
import app.ondemand2.OnDemandViewModel
import app.ondemand.ActionOnDemandToOnDemandDetail
import app.ondemand.AmountTextWatcher
import app.ondemand.PlainTextTransformation
import app.accounts.listeners.FocusChangeListener
import app.click.DialogClickListener
import app.autotransfer.DialogDismissClickListener
import app.feature.PaymentMethodType
import app.feature.TimeZoneOption
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.databinding.callback.OnClickListener
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Implements OnClickListener.Listener so that each click object built in init reports back here
 * with the integer id it was created with.
 */
class OnDemandFragmentBindingImpl
/**
 * Each cast picks one slot of the view array and passes it to the superclass in the order its
 * constructor expects. A slot holding a view of another type makes the cast throw when the binding
 * is built.
 */
private constructor(view: android.view.View, component: androidx.databinding.DataBindingComponent?,
        os: Array<out Any?>) : app.databinding.OnDemandBinding(component, view, os[14] as com.google.android.material.button.MaterialButton,
        os[19] as androidx.constraintlayout.widget.ConstraintLayout, os[20] as androidx.constraintlayout.widget.ConstraintLayout,
        os[11] as androidx.cardview.widget.CardView, os[33] as androidx.constraintlayout.widget.Group,
        os[9] as android.widget.ImageView, os[2] as android.widget.ImageView, os[32] as android.widget.ImageView,
        os[0] as android.widget.ScrollView, os[7] as com.google.android.material.slider.Slider,
        os[35] as androidx.appcompat.widget.SwitchCompat, os[13] as android.widget.TextView,
        os[8] as android.widget.TextView, os[3] as android.widget.TextView, os[6] as android.widget.TextView,
        os[5] as android.widget.TextView, os[4] as android.widget.TextView, os[17] as android.widget.TextView,
        os[1] as android.widget.TextView, os[12] as android.widget.TextView, os[22] as android.widget.TextView,
        os[36] as android.widget.TextView, os[10] as android.widget.TextView, os[34] as android.widget.TextView,
        os[30] as android.widget.TextView), OnClickListener.Listener {

    // The static table is shared by every instance and is filled once, when the class is first
    // used.
    companion object {

        /**
         * Maps a layout view id to the slot index that mapBindings uses for that view. The indexes
         * run from 15 to 36, above the slots taken by the bound views.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            // Every index must stay below the 37 slots requested in the public constructor, or the
            // lookup for that view falls outside the array.
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.guideline_begin, 15)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.guideline_end, 16)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_on_demand_title, 17)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.view_hr1, 18)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.constraint_layout_cash_out, 19)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.constraint_layout_detail, 20)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.guideline_center, 21)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_slider_desc, 22)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.slider_layout, 23)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_transfer_amount, 24)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.cv_transfer_amount, 25)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_dollar, 26)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.view_hr2, 27)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_transfer_method, 28)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.constraint_layout, 29)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_transfer_selection, 30)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.dropdown_menu, 31)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.img_payment_card, 32)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.group_transfer, 33)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_transfer_error, 34)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.switch_same_day_ach, 35)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_terms_pending_acceptance, 36)
        }
    }

    // Views bound by expressions, under their generated names
    private val cardOnDemand get() = saveButton
    private val coLayoutCashOut get() = rootLayout
    private val imgEdit get() = iconView
    private val imgReset get() = leftIcon
    private val sliderAmount get() = slider
    private val txtError get() = label12
    private val txtFeeInfo get() = label8
    private val mboundView2 get() = label3
    private val mboundView3 get() = label2
    private val mboundView4 get() = label5
    private val mboundView5 get() = label4
    private val mboundView7 get() = titleText
    private val mboundView8 get() = label1
    private val mboundView10 get() = label11

    // Builds the 37-slot view array from the inflated root and delegates to the private
    // constructor, which picks the views out of it by index.
    constructor(view: View, component: DataBindingComponent?) : this(view, component,
            ViewDataBinding.mapBindings(component, view, 37, null, sViewsWithIds))

    // Inverse Binding Event Handlers
    val mboundView10handlerLabel1androidTextAttrChanged = object : androidx.databinding.InverseBindingListener {
        // Runs when the user edits the amount field. The text is pushed into viewModel.amountText
        // only when both the view model and that LiveData are non-null; otherwise the edit stays
        // on screen only.
        override fun onChange() {
            // Inverse of viewModel.amountText.getValue()
            val amount = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10)
            // viewModel != null
            val androidxDatabindingViewDataBindingNullCheck = viewModel
            // Reads the property once into a local so the null check and the later use see the
            // same object, even if setViewModel runs in between.
            if (androidxDatabindingViewDataBindingNullCheck != null) {
                val viewModelAmountText = androidxDatabindingViewDataBindingNullCheck.amountText
                if (viewModelAmountText != null) {
                    viewModelAmountText.setValue(amount)
                }
            }
        }
    }
    // Reverse path for the fee amount field. It has the same null guards as the amount listener
    // and writes into viewModel.feeAmountText.
    val mboundView2handlerLabel2androidTextAttrChanged = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.feeAmountText.getValue()
            val feeAmount = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2)
            // viewModel != null
            val androidxDatabindingViewDataBindingNullCheck = viewModel
            if (androidxDatabindingViewDataBindingNullCheck != null) {
                val viewModelFeeAmountText = androidxDatabindingViewDataBindingNullCheck.feeAmountText
                if (viewModelFeeAmountText != null) {
                    viewModelFeeAmountText.setValue(feeAmount)
                }
            }
        }
    }
    // Reverse path for the view bound to periodLabel. The on-screen text becomes the new
    // periodLabel value whenever the text changes.
    val mboundView3handlerLabel3androidTextAttrChanged = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.periodLabel.getValue()
            val periodLabel = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3)
            // viewModel != null
            val androidxDatabindingViewDataBindingNullCheck = viewModel
            if (androidxDatabindingViewDataBindingNullCheck != null) {
                val viewModelPeriodLabel = androidxDatabindingViewDataBindingNullCheck.periodLabel
                if (viewModelPeriodLabel != null) {
                    viewModelPeriodLabel.setValue(periodLabel)
                }
            }
        }
    }
    // Reverse path for the end date view, writing into viewModel.endDate. The forward path sets
    // this text again on the next rebind once the LiveData reports the change.
    val mboundView4handlerLabel4androidTextAttrChanged = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.endDate.getValue()
            val endDate = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4)
            // viewModel != null
            val androidxDatabindingViewDataBindingNullCheck = viewModel
            if (androidxDatabindingViewDataBindingNullCheck != null) {
                val viewModelEndDate = androidxDatabindingViewDataBindingNullCheck.endDate
                if (viewModelEndDate != null) {
                    viewModelEndDate.setValue(endDate)
                }
            }
        }
    }
    // Reverse path for the start date view, writing into viewModel.startDate under the same two
    // null checks.
    val mboundView5handlerLabel5androidTextAttrChanged = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.startDate.getValue()
            val startDate = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5)
            // viewModel != null
            val androidxDatabindingViewDataBindingNullCheck = viewModel
            if (androidxDatabindingViewDataBindingNullCheck != null) {
                val viewModelStartDate = androidxDatabindingViewDataBindingNullCheck.startDate
                if (viewModelStartDate != null) {
                    viewModelStartDate.setValue(startDate)
                }
            }
        }
    }

    // dirty flag
    var mDirtyFlags: Long = -1L

    // Held for the life of the binding so that each rebind with the 0x1000 bit attaches the same
    // listener object instead of building a new one.
    val mCallback14: OnClickListener?
    val mCallback11: OnClickListener?
    val mCallback12: OnClickListener?
    val mCallback15: OnClickListener?
    val mCallback13: OnClickListener?

    init {

        // Clearing the tags of the bound views keeps later tag lookups from mistaking these views
        // for unbound ones.
        this.cardOnDemand.tag = null
        this.coLayoutCashOut.tag = null
        this.imgEdit.tag = null
        this.imgReset.tag = null
        this.scrollView.tag = null
        this.sliderAmount.tag = null
        this.mboundView7.tag = null
        this.mboundView10.tag = null
        this.mboundView2.tag = null
        this.mboundView3.tag = null
        this.mboundView4.tag = null
        this.mboundView5.tag = null
        this.txtError.tag = null
        this.mboundView8.tag = null
        this.txtFeeInfo.tag = null
        // Marks the root view as belonging to this binding.
        setRootTag(view)
        // listeners
        mCallback14 = OnClickListener(this, 5)
        // The id given here is the sourceId that _internalCallbackOnClick later receives. For
        // example, mCallback11 is built with 1, is attached to imgReset, and a tap on imgReset
        // therefore runs case 1.
        mCallback11 = OnClickListener(this, 1)
        mCallback12 = OnClickListener(this, 2)
        mCallback15 = OnClickListener(this, 3)
        mCallback13 = OnClickListener(this, 4)
        // Runs after every field above is set, so the first rebind finds the listeners and inverse
        // handlers ready.
        invalidateAll()
    }

    // Replaces every pending bit with the single 0x1000 bit. Every test in executeBindings
    // includes 0x1000 in its mask, so the next pass rewrites all views and attaches the listeners
    // again.
    override fun invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bits set earlier are dropped, but 0x1000 already covers
                // them.
                mDirtyFlags = 0x1000L
        }
        requestRebind()
    }

    // Reports true while any bit is still set, meaning a change has been recorded but
    // executeBindings has not yet consumed it.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // Routes a generic variable assignment by id to the typed setter. It returns false for an
    // unknown id so the caller can tell that the variable does not belong to this layout.
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // Each cast throws if the value has the wrong type for its id; null passes through as
            // a cleared variable.
            if (168 == variableId) {
                setViewModel(variable as OnDemandViewModel?)
            }
            else if (264 == variableId) {
                setOptions(variable as AccountInfo?)
            }
            else if (158 == variableId) {
                setFragment(variable as OnDemandFragment?)
            }
            else {
                variableSet = false
            }
            return variableSet
    }

    // Stores the view model and ORs in 0x200. Every LiveData mask in executeBindings (0x1201
    // through 0x1300) contains 0x200, so a new view model makes the next pass re-read and
    // re-register all nine LiveData fields.
    override fun setViewModel(viewModel: OnDemandViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // OR keeps bits set by other changes. For example, 0x8 | 0x200 gives 0x208, so both
            // the amount field and the full view model refresh happen on the next pass.
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        // Notifies observers of this binding itself that the variable with id 168 has changed,
        // then schedules a rebind.
        notifyPropertyChanged(168)
        super.requestRebind()
    }

    // Sets bit 0x400, which only the 0x1400 tests match, so a new options object refreshes only
    // the title and description views.
    override fun setOptions(options: AccountInfo?) {
        this.mOptions = options
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(264)
        super.requestRebind()
    }

    // Sets bit 0x800. No test in executeBindings checks that bit, so the fragment takes effect
    // only when a click handler reads it.
    override fun setFragment(fragment: OnDemandFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(158)
        super.requestRebind()
    }

    // Maps the slot number given to updateLiveDataRegistration back to the handler for that
    // LiveData. Slot 0 is feeAmountText, slot 1 grossAmount, and so on up to slot 8, startDate.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelFeeAmountText(fieldId)
            }
            1 -> {
                return onChangeViewModelGrossAmount(fieldId)
            }
            2 -> {
                return onChangeViewModelEndDate(fieldId)
            }
            3 -> {
                return onChangeViewModelAmountText(fieldId)
            }
            4 -> {
                return onChangeViewModelNetAmount(fieldId)
            }
            5 -> {
                return onChangeViewModelErrorText(fieldId)
            }
            6 -> {
                return onChangeViewModelPeriodLabel(fieldId)
            }
            7 -> {
                return onChangeViewModelNetAmountText(fieldId)
            }
            8 -> {
                return onChangeViewModelStartDate(fieldId)
            }
        }
        // Any other slot is not one of the nine registered here, so nothing is marked and false
        // tells the caller that no rebind is needed.
        return false
    }
    // Only a whole-object change (BR._all) sets the bit. Any other fieldId returns false and
    // leaves the flags as they were.
    private fun onChangeViewModelFeeAmountText(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelGrossAmount(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelEndDate(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelAmountText(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelNetAmount(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelErrorText(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelPeriodLabel(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelNetAmountText(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelStartDate(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    // Applies every change recorded since the last pass. Each source is read only when its bit or
    // 0x1000 (full invalidation) is set, and each view is written only under the same mask, so
    // unrelated views are left untouched.
    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copying and then zeroing the flags in one locked step means a change that arrives while
        // this method runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // localize variables for thread safety
        val viewModel = viewModel
        // Local copies keep one pass consistent even if setViewModel or setOptions is called on
        // another thread halfway through.
        val options = options
        var viewModelFeeAmountText: LiveData<String>? = null
        var viewModelGrossAmount: LiveData<Float>? = null
        val androidxDatabindingViewDataBindingSafeUnboxViewModelGrossAmountGetValue: Float
        var viewModelEndDate: LiveData<String>? = null
        var viewModelAmountText: LiveData<String>? = null
        var viewModelNetAmount: LiveData<Float>? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelNetAmountGetValue = 0f
        val viewModelFeeAmountTextValue: String?
        var viewModelErrorText: LiveData<String>? = null
        val viewModelErrorTextValue: String?
        var viewModelPeriodLabel: LiveData<String>? = null
        var viewModelPeriodLabelValue: String? = null
        var viewModelNetAmountText: LiveData<String>? = null
        var viewModelEndDateValue: String? = null
        val viewModelAmountTextValue: String?
        val feeDetailJavaLangObjectNullViewModelNetAmountTextGetValue: String?
        var viewModelStartDate: LiveData<String>? = null
        var viewModelStartDateValue: String? = null
        var optionsTitle: String? = null
        var optionsDescription: String? = null

        // For example, after only feeAmountText changes, dirtyFlags is 0x1; 0x1 & 0x1201 is
        // non-zero, so this block runs, while the grossAmount test (0x1202) gives 0 and skips its
        // block.
        if ((dirtyFlags and 0x1201L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.feeAmountText
                    viewModelFeeAmountText = viewModel.feeAmountText
                }
                // Re-points observation slot 0 at the current LiveData, so a changed view model
                // stops feeding updates from its predecessor's LiveData.
                updateLiveDataRegistration(0, viewModelFeeAmountText)


                // read viewModel.feeAmountText.getValue()
                viewModelFeeAmountTextValue = viewModelFeeAmountText?.getValue()
        } else {
            viewModelFeeAmountTextValue = null
        }
        if ((dirtyFlags and 0x1202L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.grossAmount
                    viewModelGrossAmount = viewModel.grossAmount
                }
                updateLiveDataRegistration(1, viewModelGrossAmount)


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.grossAmount.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelGrossAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(if (viewModelGrossAmount != null) viewModelGrossAmount.getValue() else null)
        } else {
            // When its bits are clear, the value is never used, because the slider write below is
            // guarded by the same mask.
            androidxDatabindingViewDataBindingSafeUnboxViewModelGrossAmountGetValue = 0f
        }
        if ((dirtyFlags and 0x1204L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.endDate
                    viewModelEndDate = viewModel.endDate
                }
                updateLiveDataRegistration(2, viewModelEndDate)


                // read viewModel.endDate.getValue()
                viewModelEndDateValue = viewModelEndDate?.getValue()
        } else {
            viewModelEndDateValue = null
        }
        if ((dirtyFlags and 0x1208L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.amountText
                    viewModelAmountText = viewModel.amountText
                }
                updateLiveDataRegistration(3, viewModelAmountText)


                // read viewModel.amountText.getValue()
                viewModelAmountTextValue = viewModelAmountText?.getValue()
        } else {
            viewModelAmountTextValue = null
        }
        // This block has no else branch. When it is skipped, the net amount keeps its initial 0f,
        // which is never written because the valueTo update uses the same mask.
        if ((dirtyFlags and 0x1210L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.netAmount
                    viewModelNetAmount = viewModel.netAmount
                }
                updateLiveDataRegistration(4, viewModelNetAmount)


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.netAmount.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNetAmountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(if (viewModelNetAmount != null) viewModelNetAmount.getValue() else null)
        }
        if ((dirtyFlags and 0x1220L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = viewModel.errorText
                }
                updateLiveDataRegistration(5, viewModelErrorText)


                // read viewModel.errorText.getValue()
                viewModelErrorTextValue = viewModelErrorText?.getValue()
        } else {
            viewModelErrorTextValue = null
        }
        // Like the net amount block, this has no else branch; the period label value stays null,
        // and the matching write is skipped under the same mask.
        if ((dirtyFlags and 0x1240L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.periodLabel
                    viewModelPeriodLabel = viewModel.periodLabel
                }
                updateLiveDataRegistration(6, viewModelPeriodLabel)


                // read viewModel.periodLabel.getValue()
                viewModelPeriodLabelValue = viewModelPeriodLabel?.getValue()
        }
        // The net amount text is not shown raw. It is inserted into the fee_detail string
        // resource, and the result becomes the fee info text.
        if ((dirtyFlags and 0x1280L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.netAmountText
                    viewModelNetAmountText = viewModel.netAmountText
                }
                updateLiveDataRegistration(7, viewModelNetAmountText)


                // read viewModel.netAmountText.getValue()
                val viewModelNetAmountTextGetValue = viewModelNetAmountText?.getValue()


                // read @string/fee_detail formatted with viewModel.netAmountText.getValue()
                feeDetailJavaLangObjectNullViewModelNetAmountTextGetValue = this.txtFeeInfo.resources.getString(com.belrarix.rapidpay.R.string.fee_detail, viewModelNetAmountTextGetValue)
        } else {
            feeDetailJavaLangObjectNullViewModelNetAmountTextGetValue = null
        }
        // The mask 0x1300 is 0x100 (startDate) plus 0x200 (view model) plus 0x1000 (full
        // invalidation), which matches the bit order of the other blocks.
        if ((dirtyFlags and 0x1300L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.startDate
                }
                updateLiveDataRegistration(8, viewModelStartDate)


                // read viewModel.startDate.getValue()
                viewModelStartDateValue = viewModelStartDate?.getValue()
        }
        // The title and description are read only here, under bit 0x400 or a full invalidation. If
        // options is null, both stay null and the two texts are set from null.
        if ((dirtyFlags and 0x1400L) != 0L) {

                if (options != null) {
                    // read options.title
                    optionsTitle = options.title
                    // read options.description
                    optionsDescription = options.description
                }
        }
        // Uses the same mask as the read above, so the two text views change only when options
        // change or everything is invalidated.
        if ((dirtyFlags and 0x1400L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, optionsTitle)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, optionsDescription)
        }
        // Runs only on a full invalidation, such as the first pass after init. Listeners and text
        // watchers therefore are not attached again after every data change.
        if ((dirtyFlags and 0x1000L) != 0L) {

            // Each view gets the click object whose id selects its case: card to 5, cash-out
            // layout to 4, edit icon to 2, reset icon to 1, and fee info to 3.
            this.cardOnDemand.setOnClickListener(mCallback14)
            this.coLayoutCashOut.setOnClickListener(mCallback13)
            this.imgEdit.setOnClickListener(mCallback12)
            this.imgReset.setOnClickListener(mCallback11)
            // Only the after-change callback is given, so each edit of these five views runs the
            // matching inverse handler and copies the text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, null, null, null, mboundView10handlerLabel1androidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2handlerLabel2androidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3handlerLabel3androidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4handlerLabel4androidTextAttrChanged)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5handlerLabel5androidTextAttrChanged)
            this.txtFeeInfo.setOnClickListener(mCallback15)
        }
        // A text write here can fire the watcher attached above, which pushes the same text back
        // into the LiveData.
        if ((dirtyFlags and 0x1201L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFeeAmountTextValue)
        }
        if ((dirtyFlags and 0x1208L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelAmountTextValue)
        }
        // The lower bound is set before the current value. Both come from grossAmount, so the
        // slider's value always equals its lower bound after this write.
        if ((dirtyFlags and 0x1202L) != 0L) {

            this.sliderAmount.valueFrom = androidxDatabindingViewDataBindingSafeUnboxViewModelGrossAmountGetValue
            // The slider starts at the minimum, the amount that amountText shows.
            this.sliderAmount.value = androidxDatabindingViewDataBindingSafeUnboxViewModelGrossAmountGetValue
        }
        if ((dirtyFlags and 0x1240L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPeriodLabelValue)
        }
        if ((dirtyFlags and 0x1204L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEndDateValue)
        }
        if ((dirtyFlags and 0x1300L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStartDateValue)
        }
        if ((dirtyFlags and 0x1220L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtError, viewModelErrorTextValue)
        }
        // Sets the upper bound from netAmount. It is written separately from the lower bound, so
        // the two ends change on different bits.
        if ((dirtyFlags and 0x1210L) != 0L) {

            this.sliderAmount.valueTo = androidxDatabindingViewDataBindingSafeUnboxViewModelNetAmountGetValue
        }
        // Shows the formatted fee_detail string built in the 0x1280 block above.
        if ((dirtyFlags and 0x1280L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFeeInfo, feeDetailJavaLangObjectNullViewModelNetAmountTextGetValue)
        }
    }

    // sourceId is the id each ClickHandler was created with in init
    override fun _internalCallbackOnClick(sourceId: Int) {
        // Only ids 1 to 5 are created in init. Any other id matches no branch and does nothing.
        when (sourceId) {
            // Reset icon: clears the fragment's refresh flag, marks the details as shown, and
            // navigates to the detail screen with the view model's isWages flag.
            1 -> {
                // localize variables for thread safety
                val fragment = fragment
                if (fragment != null) {
                    // Reads the view model from the fragment, not from this binding's variable, so
                    // this case works even when setViewModel was never called.
                    val onDemandViewModel = fragment.onDemandViewModel
                    fragment.needsRefresh = false
                    onDemandViewModel.isDetailsShown = true
                    val isFeeMode = onDemandViewModel.isWages
                    fragment.navigateTo(ActionOnDemandToOnDemandDetail(isFeeMode))
                }
            }
            // Edit icon: builds a non-cancelable dialog for entering an amount. Its input is
            // prefilled from the on-screen amount and validated by AmountTextWatcher.
            2 -> {
                // localize variables for thread safety
                val fragment = fragment
                if (fragment != null) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    val inputBinding = DataBindingUtil.inflate<AmountInputBindingBase>(
                            LayoutInflater.from(fragment.requireContext()),
                            com.belrarix.rapidpay.R.layout.rp_input_dialog, null, false)
                    builder.setCancelable(false)
                    builder.setView(inputBinding.root)
                    val isFeeMode = fragment.onDemandViewModel.isWages
                    val edtAmount = inputBinding.amountEdit
                    // The two modes configure the field differently. One sets only a
                    // transformation method, and the other sets only the input type.
                    if (isFeeMode) {
                        edtAmount.transformationMethod = PlainTextTransformation()
                    } else {
                        // In non-fee mode, inputType 8194 replaces the default input type. In fee
                        // mode only a transformation method is set.
                        edtAmount.inputType = 8194
                    }
                    edtAmount.onFocusChangeListener = FocusChangeListener(1, fragment, inputBinding)
                    // Prefills the dialog with whatever label11 currently shows on the main
                    // screen, so an amount typed there carries over.
                    edtAmount.setText(fragment.onDemandFragmentBinding.label11.text.toString())
                    val txtInputAmt = inputBinding.amountLayout
                    val amountError = fragment.resources.getString(com.belrarix.rapidpay.R.string.r4_ondemand_amount_error)
                    edtAmount.addTextChangedListener(AmountTextWatcher(fragment, txtInputAmt, amountError))
                    // Both !! reads throw if totalAmount or taxAmountText has no value yet, and
                    // the tap then ends in a crash.
                    val availableAmount = fragment.onDemandViewModel.totalAmount.value!!.toDouble()
                    var minimumAmountText = AppUtils.formatCurrency(
                            fragment.onDemandViewModel.taxAmountText.value!!.toDouble())
                    // slice(0..lastIndex - 3) keeps all but the last three characters. A
                    // 7-character text keeps indexes 0..3, which is 4 characters. A text of 3 or
                    // fewer characters gives an empty range and becomes empty.
                    if (fragment.onDemandViewModel.isWages) {
                        // drop the last three characters
                        minimumAmountText = minimumAmountText.slice(0..minimumAmountText.lastIndex - 3)
                    }
                    // Formatting with a fixed locale keeps the note's number layout the same
                    // whatever the device locale is.
                    val locale = Locale.ENGLISH
                    val noteFormat = fragment.resources.getString(com.belrarix.rapidpay.R.string.transfer_amt_note)
                    // In wages mode the amount is truncated toward zero before display. For
                    // example, 125.99 becomes "$125"; otherwise the full value goes through
                    // formatCurrency.
                    val availableAmountText = if (fragment.onDemandViewModel.isWages) {
                        "\$" + availableAmount.toInt()
                    } else {
                        AppUtils.formatCurrency(availableAmount)
                    }
                    inputBinding.subtitleText.text =
                            String.format(locale, noteFormat, availableAmountText, minimumAmountText)
                    val dialog = builder.create()
                    // The dialog is created before these listeners are attached so both handlers
                    // hold the dialog they must act on.
                    inputBinding.positiveButton.setOnClickListener(DialogClickListener(6, inputBinding, fragment, dialog))
                    inputBinding.negativeButton.setOnClickListener(DialogDismissClickListener(dialog, 4))
                    dialog.show()
                }
            }
            // Fee info: builds a non-cancelable dialog that breaks the current transfer into gross
            // amount, fee and net amount, using the labels for the current mode.
            3 -> {
                // localize variables for thread safety
                val fragment = fragment
                if (fragment != null) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    val feeBinding = DataBindingUtil.inflate<TransferFeesBindingBase>(
                            LayoutInflater.from(fragment.requireContext()),
                            com.belrarix.rapidpay.R.layout.fee_dialog, null, false)
                    builder.setCancelable(false)
                    builder.setView(feeBinding.root)
                    val onDemandViewModel = fragment.onDemandViewModel
                    val sameDayAchSwitch = fragment.onDemandFragmentBinding.switchControl
                    // The same-day ACH label is used only when the switch is both checked and
                    // visible. A checked but hidden switch falls back to the fee details title,
                    // and the !! there throws if feeDetails has no value.
                    val transferType = if (sameDayAchSwitch.isChecked &&
                            fragment.onDemandFragmentBinding.switchControl.visibility == View.VISIBLE) {
                        fragment.resources.getString(com.belrarix.rapidpay.R.string.account_same_day_ach)
                    } else {
                        fragment.onDemandViewModel.feeDetails.value!!.title.toString()
                    }
                    // The numbers come from the view model's feeBreakdown object, not from the
                    // LiveData the main screen binds.
                    val feeData = app.model3.CardItemModel(null, onDemandViewModel.feeBreakdown.grossAmount,
                            onDemandViewModel.feeBreakdown.feeAmount, onDemandViewModel.feeBreakdown.netAmount, 0)
                    feeData.label = transferType
                    feeBinding.setSummary(feeData)
                    val dialog = builder.create()
                    feeBinding.closeButton.setOnClickListener(DialogDismissClickListener(dialog, 3))
                    feeBinding.disbursementLabel.text = if (fragment.onDemandViewModel.isWages) {
                        fragment.resources.getString(com.belrarix.rapidpay.R.string.on_demand_disbursement_fee)
                    } else {
                        fragment.resources.getString(com.belrarix.rapidpay.R.string.on_demand_disbursement_tip_fee)
                    }
                    feeBinding.feeLabel.text = if (fragment.onDemandViewModel.isWages) {
                        fragment.resources.getString(com.belrarix.rapidpay.R.string.on_demand_fee)
                    } else {
                        fragment.resources.getString(com.belrarix.rapidpay.R.string.onDemand_tip_fee)
                    }
                    val currentViewModel = fragment.onDemandViewModel
                    // Without an account number on the selected account, the dialog is built but
                    // never shown, so the tap has no visible effect.
                    if (currentViewModel.selectedAccount.value?.accountNumber != null) {
                        dialog.show()
                        val txtFeeCap = feeBinding.feeCapText
                        // Each cap text is shown only for its own mode: wages with hasFeeCap, or
                        // non-wages with hasTipsFeeCap. In every other case the cap line is
                        // hidden.
                        if (currentViewModel.hasFeeCap && currentViewModel.isWages) {
                            txtFeeCap.visibility = View.VISIBLE
                            val capFormat = fragment.resources.getString(com.belrarix.rapidpay.R.string.on_demand_fee_cap)
                            txtFeeCap.text = String.format(capFormat, currentViewModel.feeCapDescription)
                        } else if (currentViewModel.hasTipsFeeCap && !currentViewModel.isWages) {
                            txtFeeCap.visibility = View.VISIBLE
                            val capFormat = fragment.resources.getString(com.belrarix.rapidpay.R.string.on_demand_tip_fee_cap)
                            txtFeeCap.text = String.format(capFormat, currentViewModel.tipsFeeCapDescription)
                        } else {
                            txtFeeCap.visibility = View.GONE
                        }
                    }
                }
            }
            // Cash-out layout: requests a fee prediction. In non-wages mode, an amount that parses
            // to zero resets the selection instead.
            4 -> {
                // localize variables for thread safety
                val fragment = fragment
                if (fragment != null) {
                    val onDemandViewModel = fragment.onDemandViewModel
                    if (!onDemandViewModel.isWages) {
                        val amount = onDemandViewModel.amountText.value
                        // A null amountText is treated as "0", so a missing amount takes the reset
                        // path instead of reaching parseAmount as null.
                        if (AppUtils.parseAmount(amount ?: "0") == 0.0) {
                            // Clearing the shared selection, disabling the screen, and resetting
                            // the breakdown happen together so no stale fee stays shown. The
                            // return skips the processing state below.
                            SessionState.selectedAmount = null
                            onDemandViewModel.enabled.value = false
                            fragment.onDemandViewModel.resetFeeBreakdown()
                            return
                        }
                    }
                    // The processing state is set before the coroutine starts, so it is already on
                    // when predictFee runs.
                    fragment.setProcessing(true)
                    val currentViewModel = fragment.onDemandViewModel
                    // Launched in viewModelScope, the prediction is cancelled if the view model is
                    // cleared, and outlives the fragment otherwise.
                    currentViewModel.viewModelScope.launch { currentViewModel.predictFee() }
                }
            }
            // Card: checks the transfer-time window before confirming. Unlike the other cases,
            // this one reads this binding's viewModel variable, so it does nothing until
            // setViewModel has given a non-null value.
            5 -> {
                // localize variables for thread safety
                val viewModel = viewModel
                if (viewModel != null) {
                    // The current time is formatted in the PST zone with the ISO pattern, and the
                    // same pattern is given to isBeforeTenAm so the text can be parsed back.
                    val zone = TimeZoneOption.PST.value
                    val timeFormat = app.util2.AppConstants.ISO_DATE_TIME_Z_PATTERN
                    val isWithinTransferWindow =
                            AppUtils.isBeforeTenAm(AppUtils.formatCurrentTime(zone, timeFormat), timeFormat)
                    val recipientAccount = viewModel.selectedAccount
                    // A null selected account counts as not ACH. The same holds for the same-day
                    // check below, so with no account the flow goes straight to confirmAccount.
                    val isAch = recipientAccount.value?.let {
                        it.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey
                    } ?: false
                    val transferTimeEvent = viewModel.dismissEvent
                    // Outside the window, an ACH account with same-day ACH turned on posts a fresh
                    // Event to dismissEvent instead of confirming. A new Event each time lets
                    // observers handle every tap.
                    if (isAch && viewModel.isSameDayAch && !isWithinTransferWindow) {
                        transferTimeEvent.value = Event(Unit)
                    } else {
                        val isSameDayAch = recipientAccount.value?.let {
                            it.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey
                        } ?: false
                        // A same-day ACH account is blocked outside the window whatever
                        // isSameDayAch says.
                        if (isSameDayAch && !isWithinTransferWindow) {
                            transferTimeEvent.value = Event(Unit)
                        } else {
                            // Reached only when neither time check blocks the transfer.
                            viewModel.confirmAccount()
                        }
                    }
                }
            }
        }
    }
}
