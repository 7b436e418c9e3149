/*
 * Runs the fragment's CVV check on every edit of a text field, handing over the field's layout
 * along with the text; the before and after hooks do nothing.
 */
package app.autotransfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment;

public final class AutomaticTransferTextWatcher implements TextWatcher {
    public final AutomaticTransferFragment fragment;
    public final TextInputLayout layout;

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The sequence holds the whole current text, not just the changed span from start, so each
        // keystroke rechecks the full entry.
        this.fragment.validateCvv(this.layout, String.valueOf(s));
    }

    public AutomaticTransferTextWatcher(final AutomaticTransferFragment fragment, final TextInputLayout layout) {
        super();
        this.fragment = fragment;
        this.layout = layout;
    }
}
