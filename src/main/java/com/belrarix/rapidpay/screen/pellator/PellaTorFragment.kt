/*
 * Displays and saves a single on/off user setting through PellaTorViewModel. onCreateView creates
 * the view model and binding first. onActivityCreated then marks loading, asks the view model to
 * fetch settings and attaches observers: saving, save and load results and errors go to
 * PellaTorObserver, and loading goes to LoadingVisibilityAction. Tapping save shows a progress
 * dialog and sends a UserSettingsRequest built from pellaTorEnabled. onPrepareOptionsMenu enables
 * and tints the save item from the current saving value.
 */
package com.belrarix.rapidpay.screen.pellator

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSetting
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.UserSettingsRequest

import app.databinding.SwitchOnlyBinding as BalanceSneakPeakFragmentBinding
import screen.pellator.LoadingVisibilityAction
import screen.pellator.PellaTorObserver
import app.feature.UserFeature
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.pellator.viewmodel.PellaTorViewModel
import app.pellator.viewmodel.PellaTorViewModelFactory

class PellaTorFragment : BaseFragment() {

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer

    override val isShowBackArrow: Boolean = true

    override val kodein: Kodein by closestKodein()
    private val pellaTorViewModelFactory: PellaTorViewModelFactory by instance()

    lateinit var pellaTorViewModel: PellaTorViewModel
    lateinit var pellaTorFragmentBinding: BalanceSneakPeakFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)

        setToolbarTitle(resources.getString(R.string.balance_sneak), false)

        // Load the user settings
        pellaTorViewModel.apply {
            // Loading is set before any observer is attached. LiveData hands its latest value to a
            // newly active observer, so the loading action still receives true.
            loading.value = true
            fetchUserSettings()
        }

        // Set the observers
        pellaTorViewModel.apply {
            saving.observe(viewLifecycleOwner, PellaTorObserver(this@PellaTorFragment, 0))

            loading.observe(viewLifecycleOwner) {
                LoadingVisibilityAction(this@PellaTorFragment)(it)
            }

            saveSuccess.observe(viewLifecycleOwner, PellaTorObserver(this@PellaTorFragment, 1))

            settingsLoaded.observe(viewLifecycleOwner, PellaTorObserver(this@PellaTorFragment, 2))

            errorMessage.observe(viewLifecycleOwner, PellaTorObserver(this@PellaTorFragment, 3))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model survives configuration changes while the
        // fragment lives.
        pellaTorViewModel = ViewModelProvider(
            this,
            pellaTorViewModelFactory
        ).get(PellaTorViewModel::class.java)

        pellaTorFragmentBinding = BalanceSneakPeakFragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel()
            setFragment()
        }
        return pellaTorFragmentBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {

            // The dialog is shown before the request is built and sent, covering the whole save.
            showProgressDialog(R.string.loading)

            val payload = UserSettingsRequest()
            val settings = arrayListOf<UserSetting>()

            val setting = UserSetting()
            // The search compares against BALANCE_SNEAK_PEAK's own key, so it always matches at
            // least that entry. The stored key therefore equals BALANCE_SNEAK_PEAK.userFeatureKey.
            setting.userFeatureKey = UserFeature.values().find {
                it.userFeatureKey == UserFeature.BALANCE_SNEAK_PEAK.userFeatureKey
            }?.userFeatureKey
            // Reads the flag at the moment save is tapped; later changes are not included in this
            // payload.
            setting.isEnabled = pellaTorViewModel.pellaTorEnabled
            settings.add(setting)

            payload.settings = settings

            pellaTorViewModel.apply {
                saveUserSettings(payload)
            }
        }

        // super runs for every item, including save, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.save)
        val status: Boolean
        val color: Int

        // "!= true" treats null and false alike. Before saving ever emits, its value is null, so
        // the item is disabled and tinted brand_primary_disabled.
        if (pellaTorViewModel.saving.value != true) {
            status = false
            color = R.color.brand_primary_disabled
        } else {
            status = true
            color = R.color.brand_primary
        }

        item.isEnabled = status

        // The title is rebuilt from its plain text each time, so spans from earlier calls are
        // dropped rather than stacked, and one colour span covers the whole length.
        val s = SpannableString(item.title.toString())
        s.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)),
            0,
            s.length,
            0
        )
        item.title = s
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing a fixed title and this class's simple name.
        showAlert("Balance Sneak Setting", PellaTorFragment::class.simpleName.toString())
    }
}
