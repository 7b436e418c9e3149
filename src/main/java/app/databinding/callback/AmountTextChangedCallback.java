/*
 * Adapts the data-binding text-change callback to a one-argument listener. It forwards the new
 * text unchanged and drops the start, before and count positions.
 */
package app.databinding.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AmountTextChangedCallback implements TextViewBindingAdapter.OnTextChanged {
    public interface AmountTextChangedListener {
        void onTextChange(CharSequence charSequence);
    }

    public final AmountTextChangedListener callback;

    public AmountTextChangedCallback(AmountTextChangedListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        callback.onTextChange(text);
    }
}
