/*
 * Binds the custom card main screen's views to a CustomCardMainViewModel item and a
 * CustomCardMainFragment, and routes two clicks back to the fragment. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. Bit 0x1 tracks
 * the balance LiveData, 0x2 the included status binding, 0x4 and 0x8 the primary and secondary
 * text LiveData, 0x10 the item, 0x20 the fragment and 0x40 a full invalidation. Edits to txt1 and
 * txtAvailableCredit flow back into the item's LiveData through two inverse listeners, and two
 * ClickHandler instances with ids 1 and 2 call onClick.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.DotPageIndicator
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment
import app.customcard.ui.ActionCustomCardMainToOrderCustomCard
import app.customcard.ui.EmptyAction
import app.customcard.ui.EmptyUnitAction
import app.customcard.ui.StartCardLoadAction
import app.customcard.viewmodel.CustomCardMainViewModel
import app.databinding.callback.ClickHandler
import app.session.SessionState
import app.util2.AppConstants

/**
 * Each view is taken from the array that mapBindings fills, at the slot numbers set up in
 * sViewsWithIds and sIncludes; slots 0 and 1 are the two ConstraintLayouts whose tags init clears.
 */
class CustomCardMainFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    CustomCardMainBinding(
        bindingComponent, root,
        bindings[7] as MaterialButton,
        bindings[2] as ImageView,
        bindings[14] as ConstraintLayout,
        bindings[8] as IncludedImgStatusBinding,
        bindings[13] as DotPageIndicator,
        bindings[18] as RelativeLayout,
        bindings[12] as RecyclerView,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[16] as TextView,
        bindings[5] as TextView,
        bindings[6] as TextView,
        bindings[19] as TextView
    ),
    ClickHandler.ClickCallback {
    /**
     * Two-way path for txt1. Edits typed into the view are written back into primaryTextLiveData.
     * Nothing is written when the item or that LiveData is null.
     */
    val text1androidTextAttrChanged =
        InverseBindingListener {
            val textString: String = TextViewBindingAdapter.getTextString(txt1)
            val item: CustomCardMainViewModel? = mItem
            if (item != null) {
                val primaryTextView: MutableLiveData<String>? = item.primaryTextLiveData
                if (primaryTextView != null) {
                    primaryTextView.setValue(textString)
                }
            }
        }
    /**
     * Same two-way path as the listener above, but from txtAvailableCredit into
     * secondaryTextLiveData; a null item or null LiveData drops the edit.
     */
    val text2androidTextAttrChanged =
        InverseBindingListener {
            val textString: String = TextViewBindingAdapter.getTextString(txtAvailableCredit)
            val item: CustomCardMainViewModel? = mItem
            if (item != null) {
                val secondaryTextLiveData: MutableLiveData<String>? = item.secondaryTextLiveData
                if (secondaryTextLiveData != null) {
                    secondaryTextLiveData.setValue(textString)
                }
            }
        }
    /**
     * Starts with every bit set, but init's invalidateAll replaces it with 0x40 before the first
     * rebind; the masks tested in executeBindings give each bit its meaning.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Built once in init with source ids 1 and 2. executeBindings attaches mCallback2 to button
     * and mCallback1 to imageView, so those ids select the branches in onClick.
     */
    val mCallback1: ClickHandler?
    val mCallback2: ClickHandler?

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds)
    )

    /**
     * Tags are cleared on the bound views before setRootTag. invalidateAll comes last so that the
     * first executeBindings sees bit 0x40 and installs the listeners and the static text.
     */
    init {
        button.setTag(null)
        imageView.setTag(null)
        setContainedBinding(includedStatus)
        (bindings[0] as ConstraintLayout).setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        txt1.setTag(null)
        txtAvailableCredit.setTag(null)
        txtBalance.setTag(null)
        txtCurrentBalanceValue.setTag(null)
        setRootTag(root)
        mCallback1 = ClickHandler(this, 1)
        mCallback2 = ClickHandler(this, 2)
        invalidateAll()
    }

    override fun onClick(sourceId: Int) {
        when (sourceId) {
            // Address info icon
            1 -> {
                // Does nothing if no fragment has been set; the dialog's single button runs
                // EmptyUnitAction.
                val customUIFragment: CustomCardMainFragment? = mFragment
                if (customUIFragment != null) {
                    AppConstants.AppUtils.showHtmlDialog(
                        customUIFragment.requireContext(),
                        customUIFragment.resources.getString(R.string.title_address),
                        customUIFragment.resources.getString(R.string.card_address_confirmation),
                        customUIFragment.resources.getString(R.string.ok),
                        EmptyUnitAction
                    )
                }
            }
            // Main button: order the designed card or ask to cancel
            2 -> {
                val customUIFragment: CustomCardMainFragment? = mFragment
                if (customUIFragment != null) {
                    val viewmodel: CustomCardMainViewModel = customUIFragment.customCardMainViewModel
                    // selectedCardId is recomputed from defaultState on every press, before either
                    // branch, so the cancel path also leaves it updated.
                    viewmodel.selectedCardId = viewmodel.getFsvActivatedCard(viewmodel.defaultState)
                    val cardText = customUIFragment.customCardMainFragmentBinding.button.text
                    // The button's current label picks the branch: when it equals the
                    // design_your_card string the user is sent to order; otherwise a cancel
                    // confirmation is shown.
                    if (cardText == customUIFragment.resources.getString(R.string.design_your_card)) {
                        val cardsViewModel: CustomCardMainViewModel = customUIFragment.customCardMainViewModel
                        // Any cardType other than exactly "VISA", compared case-sensitively and
                        // including null, is sent as "MASTER".
                        val cardType =
                            if (cardsViewModel.cards[cardsViewModel.defaultState].cardType == "VISA") "VISA"
                            else "MASTER"
                        val selectedCardId: String =
                            customUIFragment.customCardMainViewModel.selectedCardId.toString()
                        val positionViewModel: CustomCardMainViewModel = customUIFragment.customCardMainViewModel
                        // Recipient info is read from SessionState at the same defaultState index
                        // as the card. If cardInfo is null or holds null there, no navigation
                        // happens and the press changes only selectedCardId.
                        val cardInfo = SessionState.cardInfo
                        var recipientCardInfo: RecipientCardInfo? = null
                        if (cardInfo != null) {
                            recipientCardInfo = cardInfo[positionViewModel.defaultState]
                        }
                        if (recipientCardInfo != null) {
                            customUIFragment.navigateTo(
                                ActionCustomCardMainToOrderCustomCard(cardType, selectedCardId, recipientCardInfo)
                            )
                        }
                    } else {
                        // Yes runs StartCardLoadAction with the fragment; No runs EmptyAction.
                        AppConstants.AppUtils.showMessageDialog(
                            customUIFragment.requireContext(),
                            customUIFragment.resources.getString(R.string.budget_financial_header_txt),
                            customUIFragment.resources.getString(R.string.custom_card_cancel_alert),
                            customUIFragment.resources.getString(R.string.txt_yes),
                            StartCardLoadAction(customUIFragment),
                            customUIFragment.resources.getString(R.string.txt_no),
                            EmptyAction
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets bit 0x20, which no mask in executeBindings tests, so a new fragment changes no view;
     * onClick reads mFragment when the click happens.
     */
    override fun setFragment(fragment: CustomCardMainFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(96)
        super.requestRebind()
    }

    /**
     * Bit 0x10 is part of masks 0x51, 0x54 and 0x58, so a new item makes the next rebind re-read
     * and re-register all three LiveData.
     */
    override fun setItem(item: CustomCardMainViewModel?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(97)
        super.requestRebind()
    }

    /**
     * Reached through onFieldChange for local id 2. Only a BR._all change marks bit 0x4; any other
     * field id returns false and leaves the flags alone.
     */
    fun onChangeItemPrimaryTextLiveData(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var itemSecondaryTextLiveDataValue: String? = null
        var itemPrimaryTextLiveDataValue: String? = null
        var itemBalanceLiveDataValue: String? = null
        var dirtyFlags: Long
        // Flags are copied and cleared in one locked step, so changes that arrive during the
        // update set fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        // 0x5d is the union of the three masks below, so all LiveData work is skipped when only
        // the fragment (0x20) or status (0x2) bit is set. Example: after setItem the flags are
        // 0x10, and 0x10 ANDed with 0x51, 0x54 and 0x58 is nonzero each time, so every text is
        // refreshed.
        if ((dirtyFlags and 0x5dL) != 0L) {
            if ((dirtyFlags and 0x51L) != 0L) {
                var itemBalanceLiveData: LiveData<String>? = null
                if (item != null) {
                    itemBalanceLiveData = item.balanceLiveData
                }
                // Registering under local id 0 replaces any earlier observation with the new
                // LiveData, so its later changes reach onFieldChange case 0 and set bit 0x1;
                // passing null stops observing.
                updateLiveDataRegistration(0, itemBalanceLiveData)
                if (itemBalanceLiveData != null) {
                    itemBalanceLiveDataValue = itemBalanceLiveData.getValue()
                }
            }
            if ((dirtyFlags and 0x54L) != 0L) {
                var itemPrimaryTextLiveData: LiveData<String>? = null
                if (item != null) {
                    itemPrimaryTextLiveData = item.primaryTextLiveData
                }
                updateLiveDataRegistration(2, itemPrimaryTextLiveData)
                if (itemPrimaryTextLiveData != null) {
                    itemPrimaryTextLiveDataValue = itemPrimaryTextLiveData.getValue()
                }
            }
            if ((dirtyFlags and 0x58L) != 0L) {
                var itemSecondaryTextLiveData: LiveData<String>? = null
                if (item != null) {
                    itemSecondaryTextLiveData = item.secondaryTextLiveData
                }
                updateLiveDataRegistration(3, itemSecondaryTextLiveData)
                if (itemSecondaryTextLiveData != null) {
                    itemSecondaryTextLiveDataValue = itemSecondaryTextLiveData.getValue()
                }
            }
        }
        // Only a full invalidation (0x40) attaches the click listeners, the text watchers and the
        // fee label, since none of them depend on the item or the fragment.
        if ((dirtyFlags and 0x40L) != 0L) {
            button.setOnClickListener(mCallback2)
            imageView.setOnClickListener(mCallback1)
            // The watchers call the inverse listeners after each edit, and those write into the
            // same LiveData that the setText calls below read from. TextViewBindingAdapter.setText
            // skips text that equals what the view already shows, which keeps that round trip from
            // looping.
            TextViewBindingAdapter.setTextWatcher(txt1, null, null, null, text1androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(txtAvailableCredit, null, null, null, text2androidTextAttrChanged)
            TextViewBindingAdapter.setText(
                txtBalance,
                txtBalance.resources.getString(R.string.customization_fee) + ":"
            )
        }
        if ((dirtyFlags and 0x54L) != 0L) {
            TextViewBindingAdapter.setText(txt1, itemPrimaryTextLiveDataValue)
        }
        if ((dirtyFlags and 0x58L) != 0L) {
            TextViewBindingAdapter.setText(txtAvailableCredit, itemSecondaryTextLiveDataValue)
        }
        if ((dirtyFlags and 0x51L) != 0L) {
            TextViewBindingAdapter.setText(txtCurrentBalanceValue, itemBalanceLiveDataValue)
        }
        // The included status layout is brought up to date at the end of every pass, whatever bits
        // were set.
        ViewDataBinding.executeBindingsOn(includedStatus)
    }

    fun onChangeItemSecondaryTextLiveData(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 0x2 for local id 1. Only hasPendingBindings reads that bit, because no view update
     * in executeBindings tests it.
     */
    fun onChangeStatusLayout(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Reports pending work if any local bit is set or the included status binding has work of its
     * own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includedStatus.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the flags rather than ORing them, since 0x40 alone matches every mask in
     * executeBindings; the included binding is invalidated too so both refresh together.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        includedStatus.invalidateAll()
        requestRebind()
    }

    /**
     * Local ids match the registration slots: 0 balance, 1 status binding, 2 primary text, 3
     * secondary text. Unknown ids return false, and each cast throws if a slot holds an object of
     * another type.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<String>
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as IncludedImgStatusBinding
                return onChangeStatusLayout(fieldId)
            }
            2 -> {
                `object` as MutableLiveData<String>
                return onChangeItemPrimaryTextLiveData(fieldId)
            }
            3 -> {
                `object` as MutableLiveData<String>
                return onChangeItemSecondaryTextLiveData(fieldId)
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passed on to the included binding so that its own LiveData observers follow the same
        // lifecycle.
        includedStatus.lifecycleOwner = lifecycleOwner
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable ids 97 and 96 go to setItem and setFragment; any other id returns false, so the
        // caller knows the value was not applied.
        if (97 == variableId) {
            setItem(variable as CustomCardMainViewModel?)
        } else if (96 == variableId) {
            setFragment(variable as CustomCardMainFragment?)
        } else {
            variableSet = false
        }

        return variableSet
    }

    companion object {
        private val sIncludes: IncludedLayouts?
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // Slot 1 holds the img_status_view include, and its binding goes into slot 8, the same
            // index the constructor casts to IncludedImgStatusBinding.
            sIncludes = IncludedLayouts(20)
            sIncludes.setIncludes(
                1, arrayOf("img_status_view"),
                intArrayOf(8),
                intArrayOf(R.layout.img_status_view)
            )
            // Maps layout ids to binding slots 9 to 19 for views that have ids but no expressions.
            // The constructor casts slots 12, 13, 14, 16, 18 and 19; the others are only located.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(androidx.biometric.R.id.scrollView, 9)
            sViewsWithIds.put(R.id.guideline_begin, 10)
            sViewsWithIds.put(R.id.guideline_end, 11)
            sViewsWithIds.put(R.id.rv_rapid_cards, 12)
            sViewsWithIds.put(R.id.layout_slider_indicator, 13)
            sViewsWithIds.put(R.id.layout_address, 14)
            sViewsWithIds.put(R.id.txt_info, 15)
            sViewsWithIds.put(R.id.txt_address_change, 16)
            sViewsWithIds.put(R.id.layout_fee, 17)
            sViewsWithIds.put(R.id.loadingPanel, 18)
            sViewsWithIds.put(R.id.txt_note, 19)
        }
    }
}
