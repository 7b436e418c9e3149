package androidx.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The app's R8 click-listener group (its one use: EmployerSearchFragment's icon, id 14): navigates up from the target fragment. */
class b_2(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (target is Fragment) NavHostFragment.findNavController(target).navigateUp()
    }
}
