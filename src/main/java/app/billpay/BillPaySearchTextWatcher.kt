/*
 * Debounces search input. Each text change cancels the pending search runnable. Non-empty text
 * then shows the results panel, records the time in the shared holder and reposts the runnable, so
 * a search runs 1000 ms after the last keystroke. Clearing the text brings back the other panel
 * and posts nothing.
 */
package app.billpay

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.belrarix.rapidpay.screen.billpay.BillPaySearchFragment
import app.billpay.datasource.BillerDataSource
import kotlin.jvm.internal.Ref

class BillPaySearchTextWatcher(
    private val fragment: BillPaySearchFragment,
    private val handler: Handler,
    private val searchRunnable: Runnable,
    private val timestampHolder: Ref.LongRef
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.billPaySearchViewModel.lastQuery = s.toString()
        val name = fragment.billPaySearchViewModel.lastQuery
        // The search name is only handed over once the data source has been loaded
        if (fragment.billPaySearchViewModel.searchSource?.dataSourceLiveData?.value != null) {
            BillerDataSource.searchQuery = name
        }
        // onTextChanged runs before afterTextChanged for the same edit, so the earlier post is
        // removed before a new one may be queued.
        handler.removeCallbacks(searchRunnable)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s.toString()
        if (query.isNotEmpty()) {
            fragment.setPanelVisibility(View.GONE, View.VISIBLE)
            timestampHolder.element = System.currentTimeMillis()
            // Typing "ab" quickly posts at "a", removes it at "b", then posts again, so only one
            // search runs, 1000 ms after "b".
            handler.postDelayed(searchRunnable, 1000L)
        } else {
            fragment.setPanelVisibility(View.VISIBLE, View.GONE)
        }
    }
}
