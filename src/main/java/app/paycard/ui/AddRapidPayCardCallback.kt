/*
 * Forwards a Boolean callback to the fragment, ignoring the value and refreshing its submit
 * button.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment

class AddRapidPayCardCallback(
    val addRapidPayCardFragment: AddRapidPayCardFragment
) : Function1<Boolean, Unit>
{
    override fun invoke(bool: Boolean)
    {
        addRapidPayCardFragment.updateSubmitButton()
    }
}
