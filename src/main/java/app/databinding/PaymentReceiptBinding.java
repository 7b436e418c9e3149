/*
 * Abstract binding for the payment receipt layout. It holds the receipt screen's button, group,
 * two RecyclerViews, logo, scroll view, title, WebView and two included SingleTextBindings. The
 * bound BillPayReviewViewModel and PaymentReceiptFragment live in mReceiptData and mFragment, are
 * stored through the subclass's abstract setters and are read back by the getters. inflate builds
 * the layout through DataBindingUtil and returns the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.billpay.viewmodel.BillPayReviewViewModel;
import com.belrarix.rapidpay.screen.billpay.PaymentReceiptFragment;

public abstract class PaymentReceiptBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final com.google.android.material.button.MaterialButton continueButton;
    @NonNull
    public final androidx.constraintlayout.widget.Group detailsGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsRecycler;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final SingleTextBinding headerInclude;
    @NonNull
    public final SingleTextBinding footerInclude;
    @NonNull
    public final WebView webView;
    @Bindable
    public BillPayReviewViewModel mReceiptData;
    @Bindable
    public PaymentReceiptFragment mFragment;

    public PaymentReceiptBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton continueButton,
        androidx.constraintlayout.widget.Group detailsGroup,
        android.widget.ImageView logoImage,
        androidx.recyclerview.widget.RecyclerView itemsRecycler,
        androidx.recyclerview.widget.RecyclerView historyRecycler,
        android.widget.ScrollView scrollView,
        android.widget.TextView titleText, SingleTextBinding headerInclude, SingleTextBinding footerInclude, WebView webView) {
        // The 3 tells the base class to reserve three observable-field slots for the subclass to
        // register against.
        super(_bindingComponent, _root, 3);
        this.continueButton = continueButton;
        this.detailsGroup = detailsGroup;
        this.logoImage = logoImage;
        this.itemsRecycler = itemsRecycler;
        this.historyRecycler = historyRecycler;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.webView = webView;
    }

    /**
     * The getter below returns whatever the subclass stored in mReceiptData, which stays null
     * until a receipt model is set.
     */
    public abstract void setReceiptData(@Nullable BillPayReviewViewModel receiptData);

    public abstract void setFragment(@Nullable PaymentReceiptFragment fragment);

  @Nullable
  public BillPayReviewViewModel getReceiptData() {
    return mReceiptData;
  }

  @Nullable
  public PaymentReceiptFragment getFragment() {
    // mFragment is read back the same way and is null until setFragment has stored a fragment.
    return mFragment;
  }

  @NonNull
  public static PaymentReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.payment_receipt_fragment. A non-null root supplies layout params, and the
    // view is added to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.payment_receipt_fragment, root, attachToRoot);
  }
}
