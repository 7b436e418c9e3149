/*
 * Abstract binding for a list screen that nests three other bindings, two PasswordFormBinding and
 * one AutoCompleteInputBinding. Next to them it holds a RecyclerView, a NestedScrollView, a
 * content layout and an empty-state text. Subclasses implement onRefresh and showEmptyState, and
 * inflate loads the notification_preference_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

public abstract class ScrollListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  /**
   * topButton holds a whole binding, not a button view, so its views are reached through that
   * binding, for example its getRoot.
   */
  @NonNull
  public final PasswordFormBinding topButton;

  @NonNull
  public final PasswordFormBinding bottomButton;

  @NonNull
  public final AutoCompleteInputBinding headerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emptyText;

  public ScrollListBinding(Object _bindingComponent, View _root,
      PasswordFormBinding topButton, PasswordFormBinding bottomButton, AutoCompleteInputBinding headerView,
      ConstraintLayout contentLayout, RecyclerView listView, NestedScrollView scrollView,
      TextView emptyText) {
    // three included layouts are observed as local fields
    super(_bindingComponent, _root, 3);
    this.topButton = topButton;
    this.bottomButton = bottomButton;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
  }

  public abstract void onRefresh();

  public abstract void showEmptyState();

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The result is cast to this type, so notification_preference_fragment must bind to a
    // ScrollListBinding.
    return DataBindingUtil.inflate(inflater, R.layout.notification_preference_fragment, root, attachToRoot);
  }
}
