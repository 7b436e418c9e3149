/*
 * Builds the contact screen with bottom navigation and drawer hidden. onCreateView creates a
 * fragment-scoped ContactViewModel from the injected factory and binds it, with the fragment, into
 * the inflated layout. onActivityCreated runs after onCreateView and overwrites nameText with an
 * HTML-rendered string resource, so it depends on the binding already being assigned. onResume
 * calls showAlert each time the screen returns to the foreground.
 */
package com.belrarix.rapidpay.screen.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.ContactFragmentBinding
import viewmodel.ContactViewModel
import com.belrarix.rapidpay.screen.contact.viewmodel.ContactViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ContactFragment : BaseFragment() {
    override val navigationVisibility get(): NavVisibilityMode {
        return NavVisibilityMode.HideBothBottomNavAndDrawer
    }

    override val kodein: Kodein by closestKodein()
    private val contactViewModelFactory: ContactViewModelFactory by instance()
    /**
     * Not private, so other code can reach it, but it is assigned only in onCreateView and throws
     * UninitializedPropertyAccessException if read before that.
     */
    lateinit var contactViewModel: ContactViewModel
    private lateinit var contactFragmentBinding: ContactFragmentBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contactViewModel = ViewModelProvider(this, contactViewModelFactory).get(ContactViewModel::class.java)
        contactFragmentBinding = ContactFragmentBinding.inflate(inflater, container, false)
        contactFragmentBinding.setLifecycleOwner(viewLifecycleOwner)
        contactFragmentBinding.viewModel = contactViewModel
        contactFragmentBinding.setFragment(this)
        return contactFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Legacy mode parses the markup in contact_para2 into styled spans, so its tags show as
        // formatting rather than as literal text.
        val htmlAsSpanned = HtmlCompat.fromHtml(resources.getString(R.string.contact_para2), HtmlCompat.FROM_HTML_MODE_LEGACY)
        contactFragmentBinding.nameText.text = htmlAsSpanned
    }

    override fun onResume() {
        super.onResume()
        showAlert("Contact Screen",ContactFragment::class.simpleName.toString())

    }

}
