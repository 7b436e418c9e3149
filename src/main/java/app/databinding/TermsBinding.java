/*
 * Binds a terms screen. The body text view is two-way bound to the text LiveData of
 * TermsViewModel, and tapping the image view sends the hosting activity a back press. The setters
 * set dirty bits and request a rebind. executeBindings snapshots and clears the bits, re-registers
 * the LiveData observer, installs the listeners on a full invalidation and pushes the current
 * text. Edits travel back through BodyTextListener into the same LiveData, whose change arrives in
 * onFieldChange and marks the text dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.terms.TermsFragment;

import app.databinding.callback.ClickHandler;
import terms.TermsViewModel;

public final class TermsBinding extends TermsFragmentBinding implements ClickHandler.ClickCallback {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public final InverseBindingListener textListener;
    /**
     * Bit 1 is the text LiveData changing, bit 2 the view model, bit 4 the fragment and bit 8 a
     * full invalidation.
     */
    public long dirtyFlags;
    @Nullable
    public final ClickHandler clickListener;

    public class BodyTextListener implements InverseBindingListener {
        public BodyTextListener() {
        }

        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            MutableLiveData<String> mutableLiveData = null;
            TermsBinding termsBinding = TermsBinding.this;
            String textString = TextViewBindingAdapter.getTextString(termsBinding.bodyText);
            TermsViewModel termsViewModel = termsBinding.viewModel;
            boolean z = true;
            // Stops when there is no view model or its text LiveData is null, so an edit made
            // before setViewModel is not stored anywhere.
            if ((termsViewModel != null ? 1 : 0) == 0 || (mutableLiveData = termsViewModel.text) == null) {
                z = false;
            }
            if (!z) {
                return;
            }
            mutableLiveData.setValue(textString);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_terms_title, 3);
        sViewsWithIds.put(R.id.guideline_begin, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
        sViewsWithIds.put(R.id.web_view, 6);
    }

    public TermsBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    // The views are looked up before the super call can receive them
    private TermsBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Slot 0 is the root ScrollView, slot 1 the image view and slot 2 the body text; slots 3
        // to 6 come from the id map above.
        super(dataBindingComponent, view, (ImageView) bindings[1], (ScrollView) bindings[0], (TextView) bindings[2]);
        Guideline guideline = (Guideline) bindings[4];
        Guideline guideline2 = (Guideline) bindings[5];
        TextView textView = (TextView) bindings[3];
        WebView webView = (WebView) bindings[6];
        this.textListener = new BodyTextListener();
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.scrollView.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // app.databinding.callback.ClickHandler.ClickCallback
    public final void onClick(int i) {
        // The view id from ClickHandler is not used. A tap with no fragment set does nothing, and
        // requireActivity throws if the fragment is not attached to an activity.
        Fragment fragment = this.fragment;
        if ((fragment != null ? 1 : 0) != 0) {
            fragment.requireActivity().onBackPressed();
        }
    }

    @Override // app.databinding.TermsFragmentBinding
    public final void setFragment(@Nullable TermsFragment termsFragment) {
        this.fragment = termsFragment;
        synchronized (this) {
            // Bit 4 lies outside mask 11, which executeBindings uses for text, so a new fragment
            // rebinds nothing; onClick reads the field at tap time.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override // app.databinding.TermsFragmentBinding
    public final void setViewModel(@Nullable TermsViewModel termsViewModel) {
        this.viewModel = termsViewModel;
        synchronized (this) {
            // Bit 2 lies inside mask 11, so the next pass re-registers the observer on the new
            // model's LiveData and reloads the text.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(260);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String str;
        MutableLiveData<String> mutableLiveData;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TermsViewModel termsViewModel = this.viewModel;
        // 11 is bits 1, 2 and 8. For example, after setViewModel alone j is 2: 2 & 11 = 2, so the
        // text is rebound, while 2 & 8 = 0 leaves the listeners alone.
        long j2 = 11 & j;
        if (j2 != 0) {
            if (termsViewModel != null) {
                mutableLiveData = termsViewModel.text;
            } else {
                mutableLiveData = null;
            }
            // Registering in slot 0 replaces any earlier LiveData in that slot, so the observer
            // follows the current view model; null clears the slot.
            updateLiveDataRegistration(0, mutableLiveData);
            if (mutableLiveData != null) {
                str = mutableLiveData.getValue();
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        if ((j & 8) != 0) {
            // Listeners are attached only on a full invalidation because they do not depend on any
            // variable.
            this.imageView.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.bodyText, null, null, null, this.textListener);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.bodyText, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the text LiveData, is observed. A change with field id 0 sets bit 1 and
        // returns true, so a rebind is scheduled.
        if (i != 0) {
            return false;
        }
        MutableLiveData<?> mutableLiveData = (MutableLiveData<?>) obj;
        boolean z = false;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                z = true;
            }
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        // 260 selects the view model and 259 the fragment, the same ids the two setters notify.
        // Any other id returns false.
        if (260 == i) {
            setViewModel((TermsViewModel) obj);
        } else if (259 != i) {
            return false;
        } else {
            setFragment((TermsFragment) obj);
        }
        return true;
    }
}
