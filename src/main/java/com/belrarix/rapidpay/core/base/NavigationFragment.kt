/*
 * Fragment base that caches its NavController once the activity exists and navigates only along
 * actions defined on the current destination.
 */
package com.belrarix.rapidpay.core.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.util2.AppUtils

abstract class NavigationFragment : Fragment() {
    private lateinit var navController: NavController

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Calling navigateTo before this point throws, since the lateinit field is still unset.
        navController = findNavController()
    }

    fun navigateTo(directions: NavDirections) {
        AppUtils.dismissSnackbar()
        val navDestination = navController.currentDestination
        val navAction = navDestination?.getAction(directions.actionId)
        // An action missing from the current destination, as after a repeated tap once navigation
        // already happened, is ignored instead of making navigate throw.
        if (navAction != null) {
            navController.navigate(directions)
        }
    }
}
