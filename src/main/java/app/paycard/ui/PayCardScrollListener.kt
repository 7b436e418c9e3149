package app.paycard.ui

import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.screen.paycard.PayCardFragment

//▸
//▸ Scroll listener that requests a new layout while the last card is selected.
//▸
class PayCardScrollListener(private val fragment: PayCardFragment): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only the last card triggers relayout; with no items the index is compared with -1.
        if (fragment.selectedPosition == fragment.payCardViewModel.items.size - 1) {
            fragment.layoutManager.requestLayout()
        }
    }

}
