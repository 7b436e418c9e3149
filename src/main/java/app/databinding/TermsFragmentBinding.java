/*
 * Abstract binding for the terms_fragment layout, holding its image, scroll and body text views
 * and two bindable variables, a TermsFragment and a TermsViewModel. A concrete subclass implements
 * their setters. The static inflate passes the layout id to DataBindingUtil, which builds the
 * concrete binding, and the result is typed to this class by generic inference.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.terms.TermsFragment;

import terms.TermsViewModel;

public abstract class TermsFragmentBinding extends ViewDataBinding {
    public static final int sLayoutFlag = 0;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ScrollView scrollView;
    @Bindable
    public TermsFragment fragment;
    @Bindable
    public TermsViewModel viewModel;
    public TermsFragmentBinding(Object bindingComponent, View root, ImageView imageView, ScrollView scrollView, TextView bodyText) {
        // Reserves one observer slot for the subclass to register a LiveData or observable in.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
    }
    public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.terms_fragment, root, attachToRoot);
    }
    public abstract void setFragment(@Nullable TermsFragment fragment);
    public abstract void setViewModel(@Nullable TermsViewModel viewModel);
}
