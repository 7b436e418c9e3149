/*
 * Binds a terms screen whose message TextView both shows and writes back the text LiveData of a
 * TextViewModel, tracking pending work in a bit mask. Setting the view model, or a change in its
 * text LiveData, sets a bit and requests a rebind. executeBindings then snapshots and clears the
 * mask and does only the work those bits select. Edits in the message view flow back through
 * TermsTextListener into the same LiveData, so the view and the view model follow each other in
 * both directions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.biometricterms.BiometricTermsFragment;

import locator.viewmodel.TextViewModel;

public final class BiometricTermsBinding extends MessageBinding {

    /**
     * Maps layout view ids to slots in the array filled by mapBindings. Slots 0 and 1 are not
     * listed here, so the root ScrollView and the message TextView are found through their binding
     * tags instead.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * One inverse listener, reused each time the text watcher is attached, so no new listener is
     * created per pass.
     */
    public final TermsTextListener termsTextListener = new TermsTextListener();

    /**
     * Bit 0x1 marks a change inside viewModel.text, 0x4 a new view model and 0x8 a full
     * invalidation. The starting all-ones value is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    static
    {
        viewIds.put(R.id.guideline_begin, 2);
        viewIds.put(R.id.guideline_end, 3);
        viewIds.put(R.id.button_agree, 6);
        viewIds.put(R.id.txt_title, 4);
        viewIds.put(R.id.txt_terms_title, 5);
    }

    public BiometricTermsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots cover the tagged views 0 and 1 plus ids 2 through 6 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private BiometricTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[6], (ScrollView) bindings[0], (TextView) bindings[1]);
        Guideline guidelineBegin = (Guideline) bindings[2];
        Guideline guidelineEnd = (Guideline) bindings[3];
        TextView termsTitle = (TextView) bindings[5];
        TextView title = (TextView) bindings[4];
        this.scrollView.setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(root);
        // Marks a full invalidation, so the first pass both attaches the text watcher and reads
        // the view model's text.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable TextViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xd, so the next pass re-reads viewModel.text and moves its
            // observer to the new LiveData.
            dirtyFlags |= 0x4L;
        }
        // 57 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String termsText = null;
        TextViewModel viewModel = this.viewModel;
        // 0xd is 0x1 | 0x4 | 0x8. For example, a new view model alone gives 0x4 & 0xd = 0x4, so
        // its text is read. With no view model, termsText stays null and the view is cleared.
        if ((dirtyFlags & 0xdL) != 0) {
            // viewmodel.text
            MutableLiveData<String> viewmodelText = null;

            if (viewModel != null) {
                viewmodelText = viewModel.text;
            }
            // Observing under local id 0 switches the observer to the current LiveData, or drops
            // it when that is null. Later value changes arrive in onFieldChange with local id 0.
            updateLiveDataRegistration(0, viewmodelText);

            if (viewmodelText != null) {
                // read viewmodel.text.getValue()
                termsText = viewmodelText.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, termsText);
        }
        // Only a full invalidation (0x8) attaches the watcher, so it is not re-added on every text
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.messageText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, termsTextListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the viewModel.text LiveData registered in executeBindings, is handled;
        // other ids report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelText((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(MutableLiveData object, int fieldId) {
        // Only fieldId 0 counts. It sets 0x1, which the next executeBindings picks up through mask
        // 0xd.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object data) {
        switch(variableId) {
            case 56: {
                // The value is cast, so a wrong type throws ClassCastException, but it is not
                // kept.
                BiometricTermsFragment fragment = (BiometricTermsFragment) data;
                return true;
            }
            case 57: {
                setViewModel((TextViewModel) data);
                return true;
            }
        }
        return false;
    }

    /**
     * Called when the user edits messageText; copies the view's current string into
     * viewModel.text. With no view model or LiveData, the edit stays only in the view. The
     * LiveData change then sets 0x1 and rebinds the same text, which
     * TextViewBindingAdapter.setText leaves alone when it matches what the view shows.
     */
    public final class TermsTextListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.getValue()
            //         is viewModel.text.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(messageText);
            TextViewModel viewModel = BiometricTermsBinding.this.viewModel;
            // viewmodel.text
            MutableLiveData<String> viewModelText = null;

            if (viewModel != null) {
                viewModelText = viewModel.text;

                if (viewModelText != null) {
                    viewModelText.setValue(callbackArg_0);
                }
            }
        }
    }
}
