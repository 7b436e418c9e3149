/*
 * Shows the screen for loading a check. It inflates a data-bound layout with a view model from the
 * injected factory and renders an HTML message once the activity exists. On each resume it checks
 * whether a specific app package is installed and enabled, stores that on the view model and
 * switches the submit button label to match.
 */
package com.belrarix.rapidpay.screen.ingo

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.IngoBinding
import viewmodel.factory2.IngoStateViewModel
import app.transfer.viewmodel.DefaultViewModelFactory as IngoViewModelFactory
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class IngoFragment : BaseFragment() {
    val drawerEnabled = true

    override val navigationVisibility: NavVisibilityMode get() = NavVisibilityMode.ShowBothBottomNavAndDrawer

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true only when the package exists and its application is enabled. getPackageInfo is
     * called just for its exception: an absent package throws NameNotFoundException, which becomes
     * false. With no attached activity the manager is null and the safe calls fall through to
     * false.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = activity?.packageManager
        return try {
            packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            packageManager?.getApplicationInfo(packageName, 0)?.enabled ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(resources.getString(R.string.load_a_check), false)

        // The resource text is parsed as HTML, so its tags show as styling rather than raw markup.
        val str_label = HtmlCompat.fromHtml(resources.getString(R.string.ingo_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        ingoFragmentBinding.messageText.setText(str_label)
    }

    private lateinit var ingoFragmentBinding: IngoBinding
    lateinit var ingoViewModel: IngoStateViewModel
    private var submitButtonDefaultText: CharSequence? = null

    override val kodein by kodein()
    private val ingoViewModelFactory: IngoViewModelFactory by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ingoViewModel = ViewModelProvider(this, ingoViewModelFactory).get(IngoStateViewModel::class.java)

        ingoFragmentBinding = DataBindingUtil.inflate<IngoBinding>(inflater, R.layout.ingo_fragment, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@IngoFragment
        }
        // Captured right after inflation, before onResume can overwrite it, so the layout's own
        // label can be put back later.
        submitButtonDefaultText = ingoFragmentBinding.submitButton.text
        return ingoFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("INGO Landing", IngoFragment::class.simpleName.toString())
        // Checked again on every resume because the package can be installed or removed while this
        // screen is in the background; both branches set the label, so a stale one never stays.
        ingoViewModel.ingoInstalled = isPackageInstalled("com.chexar.ingo.android")
        if (ingoViewModel.ingoInstalled) {
            ingoFragmentBinding.submitButton.setText(resources.getString(R.string.get_ingo))
        } else {
            ingoFragmentBinding.submitButton.setText(submitButtonDefaultText)
        }
    }


}
