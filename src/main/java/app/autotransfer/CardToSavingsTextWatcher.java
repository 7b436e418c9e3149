/*
 * Runs the card-to-savings fragment's CVV check on each edit of a field, passing that field's
 * layout along with the text; only onTextChanged acts.
 */
package app.autotransfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment;

public final class CardToSavingsTextWatcher implements TextWatcher {
    public final CardToSavingsFragment fragment;
    public final TextInputLayout layout;

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // String.valueOf copies the current text into a String, so the check gets a snapshot that
        // later edits to the live buffer cannot change.
        this.fragment.validateCvv(this.layout, String.valueOf(s));
    }

    public CardToSavingsTextWatcher(final CardToSavingsFragment fragment, final TextInputLayout layout) {
        super();
        this.fragment = fragment;
        this.layout = layout;
    }
}
