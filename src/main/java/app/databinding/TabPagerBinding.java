/*
 * Abstract binding that pairs a TabLayout with a ViewPager2 inside a root ConstraintLayout, with
 * no bindable variables. Subclasses implement setupTabs, and nothing in this class links the tabs
 * to the pager.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    // Zero observed local fields, since no variable is declared.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setupTabs();
}
