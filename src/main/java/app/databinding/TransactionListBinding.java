/*
 * Declares an abstract binding that exposes a RecyclerView and its ConstraintLayout container and
 * holds a bound SettingsData in listModel, leaving refreshList and setListModel to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import settings.SettingsData;

public abstract class TransactionListBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  public SettingsData listModel;

  static {
    NONE = 0;
  }

  public TransactionListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ConstraintLayout container) {
    // Passing 0 reserves no observable local field slots in ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.container = container;
  }

  public abstract void refreshList();

  public abstract void setListModel(@Nullable SettingsData listModel);
}
