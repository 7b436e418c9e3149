/*
 * Forwards a checkbox change to the adapter's onCheckChanged with the row position fixed at
 * construction, after copying the new state onto the bound checkbox.
 */
package app.talredor

import android.widget.CompoundButton
import app.databinding.CheckableItemBinding

internal class DocumentCheckListener(
    private val binding: CheckableItemBinding, private val adapter: ApplicationDocumentsAdapter,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.checkBox.isChecked = isChecked
        adapter.onCheckChanged(position)
    }
}
