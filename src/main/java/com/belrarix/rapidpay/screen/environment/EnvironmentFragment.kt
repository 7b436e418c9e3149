/*
 * Shows an environment screen with the bottom navigation and drawer hidden, inflating a data-bound
 * layout whose variables are the view model and this fragment. The view model comes from a factory
 * resolved through Kodein. A companion function can be called without an instance. It clears the
 * saved access token only when the requested environment differs from the current
 * EnvironmentConfig mode.
 */
package com.belrarix.rapidpay.screen.environment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.EnvironmentBinding as EnvironmentFragmentBinding
import empty.EmptyViewModel as EnvironmentViewModel
import empty.StoreViewModelFactory as EnvironmentViewModelFactory
import app.config.Environment
import app.config.EnvironmentConfig
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import app.session.SessionPrefs

class EnvironmentFragment : BaseFragment() {

    private lateinit var environmentViewModel: EnvironmentViewModel
    private lateinit var environmentFragmentBinding: EnvironmentFragmentBinding

    override val kodein by kodein()
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    private val environmentViewModelFactory by instance<EnvironmentViewModelFactory>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Scoping the provider to this fragment returns the same view model instance while the
        // fragment lives, so state survives view recreation such as a rotation.
        environmentViewModel = ViewModelProvider(this, environmentViewModelFactory).get(EnvironmentViewModel::class.java)
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        environmentFragmentBinding = DataBindingUtil.inflate<EnvironmentFragmentBinding>(inflater, R.layout.environment_fragment, container, false).also {
            // Using the view lifecycle owner ties bound LiveData to the view, so updates stop when
            // the view is destroyed even if the fragment instance lives on.
            it.lifecycleOwner = viewLifecycleOwner
            // Binding variable 110 receives the view model; setVariable returns false rather than
            // throwing if the layout declares no such variable.
            it.setVariable(110, environmentViewModel)
            it.setFragment(this)
        }

        return environmentFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // simpleName is nullable, and toString turns a null into the text "null" instead of
        // failing.
        showAlert("Environment", EnvironmentFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * JvmStatic with JvmName lets Java code call this as EnvironmentFragment.applyEnvironment.
     */
    companion object {
        /**
         * Clears the saved access token when switching to a different environment.
         */
        @JvmStatic @JvmName("applyEnvironment")
        fun clearAccessTokenIfChanged(environment: Environment) {
            // Passing the mode already in use leaves the token untouched.
            if (EnvironmentConfig.getMode() != environment) {
                synchronized(SessionPrefs.prefsStore) {}
                // Both the in-memory session field and savePref under "ACCESS_TOKEN" are given an
                // empty token.
                SessionPrefs.data.accessToken = ""
                SessionPrefs.savePref("", "ACCESS_TOKEN")
            }
        }
    }
}
