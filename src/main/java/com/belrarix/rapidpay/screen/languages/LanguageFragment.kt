package com.belrarix.rapidpay.screen.languages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.dashboard.viewmodel.DashboardViewModel
import app.dashboard.viewmodel.PagerAdapterFactory
import app.databinding.LanguageBinding
import app.session.SessionPrefs
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import common.updateLocale
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Lets the user pick English or Spanish. The binding handles the card taps and calls back into
 * setLocale, updateLanguageViews and refreshLanguage; the choice is kept in the "RP_LANGUAGE" pref
 * that MainActivity reads when it starts.
 */
class LanguageFragment : BaseFragment() {

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    override val kodein: Kodein by closestKodein()

    private val pagerAdapterFactory: PagerAdapterFactory by instance()

    val englishLanguageCode = "en"
    val spanishLanguageCode = "es"

    lateinit var languageFragmentBinding: LanguageBinding
    lateinit var dashboardViewModel: DashboardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dashboardViewModel = ViewModelProvider(this, pagerAdapterFactory).get(DashboardViewModel::class.java)
        languageFragmentBinding = LanguageBinding.inflate(inflater, container, false)
        languageFragmentBinding.lifecycleOwner = viewLifecycleOwner
        languageFragmentBinding.setVariable(132, dashboardViewModel)
        languageFragmentBinding.setFragment(this)
        languageFragmentBinding.executePendingBindings()

        return languageFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(resources.getString(R.string.languagesettings), false)
        // The stored language is shown as selected; the binding only swaps the marks on a tap,
        // so they must start out matching the pref.
        val isEnglish = SessionPrefs.instance.language != spanishLanguageCode
        TextViewCompat.setTextAppearance(findCachedViewById(R.id.english) as TextView,
            if (isEnglish) R.style.RpTxtMediumDark else R.style.RpTxtMediumLight)
        TextViewCompat.setTextAppearance(findCachedViewById(R.id.spanish) as TextView,
            if (isEnglish) R.style.RpTxtMediumLight else R.style.RpTxtMediumDark)
        (findCachedViewById(R.id.en_check) as ImageView).visibility = if (isEnglish) View.VISIBLE else View.GONE
        (findCachedViewById(R.id.es_check) as ImageView).visibility = if (isEnglish) View.GONE else View.VISIBLE
    }

    /**
     * Stores [languageCode] under "RP_LANGUAGE", also in the loaded SessionPrefs copy, and applies
     * it to the resources of [context].
     */
    fun setLocale(context: Context, languageCode: String) {
        SessionPrefs.savePref(languageCode, "RP_LANGUAGE")
        SessionPrefs.instance.language = languageCode
        updateLocale(context)
    }

    /** Sets this screen's title, its rows and the drawer and bottom menu titles again in the new language. */
    fun updateLanguageViews() {
        setToolbarTitle(resources.getString(R.string.languagesettings), false)
        (findCachedViewById(R.id.english) as TextView).text = resources.getString(R.string.language_english)
        (findCachedViewById(R.id.spanish) as TextView).text = resources.getString(R.string.language_spanish)
        updateMenuTitles()
    }

    /** Reloads the drawer header so its texts follow the new language. */
    fun refreshLanguage() {
        updateNavigationHeader()
    }

    override fun onResume() {
        super.onResume()
        showAlert("Language", LanguageFragment::class.simpleName.toString())
    }
}
