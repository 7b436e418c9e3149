/*
 * Declares the views of the atm_fragment layout: a root ConstraintLayout, a RecyclerView and three
 * divider views. A generated subclass implements refreshLayout. inflate returns that subclass
 * through DataBindingUtil, and no observable fields are tracked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

public abstract class TransferLayoutBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final View endDivider;

  @NonNull public final View separator;

  @NonNull public final RecyclerView listView;

  @NonNull public final View startDivider;

  public TransferLayoutBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, View endDivider, View separator, RecyclerView listView,
      View startDivider) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.endDivider = endDivider;
    this.separator = separator;
    this.listView = listView;
    this.startDivider = startDivider;
  }

  public abstract void refreshLayout();

  @NonNull
  public static TransferLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout inflated here is atm_fragment, so renaming that layout file requires changing
    // this id as well.
    return DataBindingUtil.inflate(inflater, R.layout.atm_fragment, root, attachToRoot);
  }
}
