package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a scrolling list screen built with included layouts for the buttons and header.
 */
public abstract class ScrollListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final ActionButton topButton;

  @NonNull
  public final ActionButton bottomButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The list lives inside scrollView, so its scrolling is coordinated with the outer
   * NestedScrollView.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emptyText;

  public ScrollListBinding(Object _bindingComponent, View _root,
      ActionButton topButton, ActionButton bottomButton, HeaderView headerView,
      ConstraintLayout contentLayout, RecyclerView listView, NestedScrollView scrollView,
      TextView emptyText) {
    // three included layouts are observed as local fields
    super(_bindingComponent, _root, 3);
    // Included layout bindings are kept as fields so their views stay reachable from this binding.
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
}
