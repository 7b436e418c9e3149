/*
 * Binds the contact screen, where one view goes back and two buttons open the phone dialer. The
 * public constructor maps 9 view slots, and init creates three ClickHandlers and calls
 * invalidateAll. That rebind attaches the handlers: the cancel button gets id 1, the confirm
 * button id 2 and the avatar image id 3. In onClick, id 3 triggers the activity's back press. Ids
 * 1 and 2 read a string resource id from the fragment's ContactViewModel, turn it into a tel: URI
 * and start an ACTION_DIAL intent, showing a toast if that throws. The fragment is set through
 * variable 89 and the view model through variable 90.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.callback.ClickHandler
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.contact.ContactFragment
import viewmodel.ContactViewModel

/**
 * The primary constructor receives the mapped view array. Slots 1, 2, 3 and 8 go to the base
 * class, and slot 0 is the root ConstraintLayout.
 */
@Suppress("UNCHECKED_CAST")
class ContactFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : ContactBinding(
    bindingComponent,
    root,
    os[1] as Button,
    os[2] as Button,
    os[3] as ImageView,
    os[8] as TextView
), ClickHandler.ClickCallback {
    /**
     * Pending-change mask: 0x2 means the fragment was set and 0x4 means a full rebind. It is read
     * and cleared under the instance lock.
     */
    var mDirtyFlags: Long = -1
    /**
     * Holds the view model passed to setVariable. Neither executeBindings nor onClick reads it;
     * the dial branches go through the fragment's contactViewModel.
     */
    var viewModel: ContactViewModel? = null

    /**
     * The handler ids 3, 1 and 2 are the viewIds that onClick dispatches on.
     */
    val mCallback3: ClickHandler
    val mCallback1: ClickHandler
    val mCallback2: ClickHandler

    constructor(root: View, component: DataBindingComponent?) : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            9,
            null,
            sViewsWithIds
        )
    ) {
    }

    init {
        mDirtyFlags = -1
        cancelButton?.tag = null
        confirmButton?.tag = null
        avatarImage?.tag = null
        (os[0] as ConstraintLayout).tag = null
        setRootTag(root)
        mCallback3 = ClickHandler(this, 3)
        mCallback1 = ClickHandler(this, 1)
        mCallback2 = ClickHandler(this, 2)
        // This runs after all three callbacks exist, because the scheduled rebind attaches them.
        invalidateAll()
    }

    override fun setFragment(fragment: ContactFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // 89 matches the fragment id that setVariable checks.
        notifyPropertyChanged(89)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The mask is overwritten with 0x4, so a pending 0x2 is dropped; executeBindings reads
            // only 0x4.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun setVariable(
        variableId: Int,
        variable: Any?
    ): Boolean {
        var variableSet = true
        // Variable id 90 is the view model and 89 is the fragment. Any other id returns false.
        if (90 == variableId) {
            // The view model variable is accepted but not bound by this layout
            viewModel = variable as ContactViewModel?
        } else if (89 == variableId) {
            setFragment(variable as ContactFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var agreeListener: ClickHandler? = null
        var fragmentAgree: ClickHandler? = null
        var backListener: ClickHandler? = null
        var dirtyFlags: Long
        synchronized(this) {
            // The mask is snapshotted and reset under the lock, so concurrent setters mark bits
            // for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x4L != 0L) {
            agreeListener = mCallback3
            fragmentAgree = mCallback1
            backListener = mCallback2
        }
        if (dirtyFlags and 0x4L != 0L) {
            // The onClick ids decide the behaviour, not the local names. The cancel button (id 1)
            // dials the pay card number, the confirm button (id 2) dials the disbursement number,
            // and the avatar (id 3) goes back.
            cancelButton.setOnClickListener(fragmentAgree)
            confirmButton.setOnClickListener(backListener)
            avatarImage.setOnClickListener(agreeListener)
        }
    }

    /**
     * Every branch does nothing when mFragment is null.
     */
    override fun onClick(viewId: Int) {
        when (viewId) {
            3 -> {
                val fragmentImgProfile = mFragment
                if (fragmentImgProfile != null) {
                    fragmentImgProfile.requireActivity().onBackPressed()
                }
            }
            1 -> {
                /* Dial the pay card contact number */
                val contactFragment = mFragment
                if (contactFragment != null) {
                    // payCardContactNo holds a string resource id, which is resolved to the number
                    // and wrapped as a tel: URI by Uri.fromParts. ACTION_DIAL opens the dialer
                    // with the number filled in but does not place the call. Any exception thrown
                    // inside the try, including one from the !! on a null LiveData value, ends in
                    // the no_app_support toast.
                    try {
                        contactFragment.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts(
                                    "tel",
                                    contactFragment.resources.getString(contactFragment.contactViewModel.payCardContactNo.value!!),
                                    null
                                )
                            )
                        )
                    } catch (e: Exception) {
                        Toast.makeText(
                            contactFragment.requireContext(),
                            contactFragment.resources?.getString(R.string.no_app_support)!!,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            2 -> {
                /* Dial the disbursement contact number */
                val contactFragment = mFragment
                if (contactFragment != null) {
                    // Works the same as branch 1 but reads disbursementContactNo.
                    try {
                        contactFragment.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts(
                                    "tel",
                                    contactFragment.resources.getString(contactFragment.contactViewModel.disbursementContactNo.value!!),
                                    null
                                )
                            )
                        )
                    } catch (e: Exception) {
                        Toast.makeText(
                            contactFragment.requireContext(),
                            contactFragment.resources?.getString(R.string.no_app_support)!!,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Empty; the buttons act through onClick instead.
     */
    override fun onConfirmClick() {
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ContactFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.contact_fragment, root, attachToRoot)

        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.text_contact_heading, 4)
            put(R.id.guideline_begin, 5)
            put(R.id.guideline_end, 6)
            put(R.id.text_contact_para1, 7)
            put(R.id.text_contact_para2, 8)
        }
    }
}
