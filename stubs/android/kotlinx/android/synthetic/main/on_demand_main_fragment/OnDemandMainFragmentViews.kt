package kotlinx.android.synthetic.main.on_demand_main_fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.belrarix.rapidpay.R

/**
 * Stand-in for the view properties that the removed kotlin-android-extensions plugin generated
 * for layout on_demand_main_fragment: lookups by id in the fragment's view.
 */
val Fragment.loading: View
    get() = requireView().requireViewById(R.id.loading)

val Fragment.history_loading: View
    get() = requireView().requireViewById(R.id.history_loading)
