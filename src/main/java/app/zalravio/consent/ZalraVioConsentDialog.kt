/*
 * Hosts the document consent dialog: the view is inflated and the view model is obtained from a
 * Kodein-injected factory, then the full-width window is set up, four observers hand loading,
 * saved, loaded and error events to the small handler classes, and the document load starts.
 * onCreateView has to run before onActivityCreated because the lateinit binding and view model are
 * assigned there. The action button stays disabled until every document is confirmed.
 */
package app.zalravio.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.databinding.RecyclerButtonBinding
import app.zalravio.consent2.GetApplicationDocumentCoroutine
import app.zalravio.consent2.ZalraVioConsentDialogViewModel
import app.zalravio.consent2.ZalraVioConsentDialogViewModelFactory as ZalraVioConsentVMFactory
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseDialogFragment
import org.kodein.di.Instance
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.closestKodein

class ZalraVioConsentDialog : BaseDialogFragment(),
    KodeinAware {

    /**
     * Resolves the nearest Kodein container lazily; the kodein property reads it on first use.
     */
    private val kodeinLazy = closestKodein().provideDelegate(this, null)


    lateinit var zalraVioConsentDialogBinding: RecyclerButtonBinding


    lateinit var zalraVioConsentDialogViewModel: ZalraVioConsentDialogViewModel

    /** Runs once the consent is saved and the dialog is dismissed. */
    var onConsentSaved: (() -> Unit)? = null

    /**
     * Stores the callback that DismissHandler runs after dismissing; without a call, nothing runs
     * after the consent is saved.
     */
    fun setListener(listener: () -> Unit) {
        this.onConsentSaved = listener
    }

    //    Injecting dependencies
    private val viewModelFactoryLazy =
        Instance(
            TT(object :
                TypeReference<ZalraVioConsentVMFactory>() {})).provideDelegate(this,
            ZalraVioConsentDialog::zalraVioConsentVMFactory)

    /**
     * The factory is looked up through Kodein on first read, which happens in onCreateView.
     */
    private val zalraVioConsentVMFactory: ZalraVioConsentVMFactory
        get() = viewModelFactoryLazy.value

    /**
     * Enabled, clickable and the background tint all follow the flag: brand_primary when every
     * document is confirmed, the disabled shade otherwise.
     */
    fun updateOkButton(actionButton: Button, isAllDocumentsConfirmed: Boolean) {
        val actionButtonColor =
            if (isAllDocumentsConfirmed) R.color.brand_primary else R.color.brand_primary_disabled

        actionButton.isEnabled = isAllDocumentsConfirmed
        actionButton.isClickable = isAllDocumentsConfirmed
        actionButton.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                actionButtonColor
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Make this dialog fragment take the entire screen width
        dialog!!.window!!.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT

            dialog!!.window!!.attributes = params
        }

        // Starts disabled; AgreementConsentChangeHandler re-enables it once no document is left
        // unconfirmed.
        updateOkButton(zalraVioConsentDialogBinding.actionButton, isAllDocumentsConfirmed = false)

        zalraVioConsentDialogViewModel.isLoading.observe(
            viewLifecycleOwner,
            LoadingStateHandler(this)
        )


        zalraVioConsentDialogViewModel.consentSaved.observe(
            viewLifecycleOwner,
            DismissHandler(this)
        )

        zalraVioConsentDialogViewModel.documentsLoaded.observe(
            viewLifecycleOwner,
            DocumentsListHandler(this)
        )

        zalraVioConsentDialogViewModel.errorMessage.observe(
            viewLifecycleOwner,
            ErrorMessageHandler(this)
        )

        // Setting the flag makes LoadingStateHandler show the progress dialog; the load runs in
        // the view model's scope, so it is tied to the view model's lifetime rather than the
        // view's.
        zalraVioConsentDialogViewModel.isLoading.value = true
        zalraVioConsentDialogViewModel.viewModelScope.launch {
            GetApplicationDocumentCoroutine(zalraVioConsentDialogViewModel)()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        zalraVioConsentDialogBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_web_bundle_consent_dialog, container, false
        )


        zalraVioConsentDialogViewModel =
            ViewModelProvider(this, zalraVioConsentVMFactory).get(
                ZalraVioConsentDialogViewModel::class.java
            )

        // Lets the layout's bindings follow LiveData values from the view model.
        zalraVioConsentDialogBinding.lifecycleOwner = this
        // Giving the binding access to the view model
        zalraVioConsentDialogBinding.setViewModel(zalraVioConsentDialogViewModel)

        // Applies the bindings at once so the returned view already reflects the view model.
        zalraVioConsentDialogBinding.executePendingBindings()

        return zalraVioConsentDialogBinding.root

    }


    override val kodein: Kodein get() = kodeinLazy.value
}
