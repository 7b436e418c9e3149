/*
 * Shows a full-width dialog for entering a verification code, backed by a
 * TwoFactorAuthDialogViewModel built from a Kodein-injected factory. onCreateView inflates the
 * data-binding layout, creates the view model, and binds both it and the fragment into the layout.
 * onActivityCreated then widens the window, fills in the email option text, registers observers on
 * the view model's LiveData and starts the notification-type request. The binding and view model
 * are lateinit and assigned in onCreateView, so any code touching them must run after that call.
 * Dismissal clears the entered code and its error.
 */
package app.twofactor

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding.VerifyCodeBindingBase
import app.session.SessionState
import authviewmodel.TwoFactorAuthDialogViewModel
import authviewmodel.ViewModelFactory as TwoFactorAuthDialogViewModelFactory
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseDialogFragment
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class TwoFactorAuthDialogFragment : BaseDialogFragment(), KodeinAware {

    lateinit var twoFactorAuthDialogBinding: VerifyCodeBindingBase
    lateinit var twoFactorAuthDialogViewModel: TwoFactorAuthDialogViewModel
    /**
     * Read once in onActivityCreated to choose between VISIBLE and INVISIBLE for iconView, so it
     * must be set before then. INVISIBLE still reserves the icon's space.
     */
    var showEmailHint = true
    override val kodein by closestKodein()
    /**
     * Resolved lazily through the closest Kodein container, so it is only usable once the fragment
     * is attached to a context.
     */
    private val twoFactorAuthDialogViewModelFactory by instance<TwoFactorAuthDialogViewModelFactory>()
    var pendingRetry = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window must exist here. The attributes are changed and then assigned
        // back so the window applies the full-width setting, while the height stays as it was.
        dialog!!.window!!.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }

        // Fills the session value into the email_to format string, then parses the result as HTML
        // so that markup in the resource renders on the radio button.
        val spanned =
            HtmlCompat.fromHtml(
                String.format(
                    resources.getString(
                        R.string.email_to
                    ), SessionState.normalizedValue
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        twoFactorAuthDialogBinding.emailRadio.setText(spanned)
        twoFactorAuthDialogBinding.iconView.visibility = if (showEmailHint) View.VISIBLE else View.INVISIBLE

        // Every observer is bound to viewLifecycleOwner, so it stops receiving updates once the
        // dialog's view is destroyed.
        twoFactorAuthDialogViewModel.loading.observe(viewLifecycleOwner, TwoFactorFormObserver(this, 0))
        twoFactorAuthDialogViewModel.navigateEvent.observe(
            viewLifecycleOwner,
            ScreenUpdateObserver(this.twoFactorAuthDialogViewModel, 0)
        )
        twoFactorAuthDialogViewModel.verifySuccess.observe(
            viewLifecycleOwner,
            TwoFactorCodeObserver(this.twoFactorAuthDialogViewModel, this, 0)
        )
        twoFactorAuthDialogViewModel.errorMessage.observe(
            viewLifecycleOwner,
            TwoFactorCodeObserver(this, this.twoFactorAuthDialogViewModel)
        )
        twoFactorAuthDialogViewModel.codeSentEvent.observe(
            viewLifecycleOwner,
            TwoFactorCodeObserver(this.twoFactorAuthDialogViewModel, this, 2)
        )
        twoFactorAuthDialogViewModel.sendCodeError.observe(
            viewLifecycleOwner,
            TwoFactorCodeObserver(this.twoFactorAuthDialogViewModel, this, 3)
        )
        twoFactorAuthDialogViewModel.codeError.observe(viewLifecycleOwner, TwoFactorFormObserver(this, 1))
        twoFactorAuthDialogViewModel.codeLocked.observe(viewLifecycleOwner, TwoFactorFormObserver(this, 2))

        // Loading is raised before the request starts. The coroutine runs in viewModelScope, so it
        // outlives the dialog's view and is cancelled only when the view model is cleared.
        this.twoFactorAuthDialogViewModel.loading.value = true
        this.twoFactorAuthDialogViewModel.viewModelScope.launch {
            this@TwoFactorAuthDialogFragment.twoFactorAuthDialogViewModel.getNotificationType()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        twoFactorAuthDialogBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_two_factor_auth_dialog,
            container,
            false
        )
        // Scoped to this fragment, so the same instance is returned for as long as the fragment's
        // view model store lives, including across view recreation.
        twoFactorAuthDialogViewModel =
            ViewModelProvider(this, twoFactorAuthDialogViewModelFactory).get(TwoFactorAuthDialogViewModel::class.java)
        twoFactorAuthDialogBinding.lifecycleOwner = this
        // Exposes the view model and the fragment to the layout's binding expressions. Setting
        // lifecycleOwner just before lets bound LiveData refresh the views automatically.
        twoFactorAuthDialogBinding.setViewState(twoFactorAuthDialogViewModel)
        twoFactorAuthDialogBinding.setSelectedOption(this)
        return twoFactorAuthDialogBinding.root
    }

    fun onResendCode() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the entered code and its error are reset, so a reopened dialog starts with an empty
        // field. codeLocked and the loading state keep their values.
        twoFactorAuthDialogViewModel.code.value = ""
        twoFactorAuthDialogViewModel.codeError.value = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
