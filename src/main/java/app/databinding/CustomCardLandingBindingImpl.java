/*
 * Binds the custom-card landing screen: a button leads to the main screen and a title text opens
 * the card terms document in a browser. Both views use ClickHandler instances that carry ids 1 and
 * 2 and take this binding as their callback, and onClick switches on those same ids. setFragment
 * stores the fragment, but listeners are attached only when the full-invalidate bit 0x4 is set,
 * which happens through invalidateAll during construction. Each click reads the current fragment
 * at that moment and does nothing when no fragment is set.
 */
package app.databinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.screen.customcard.CustomCardLandingFragment;

import app.databinding.callback.ClickHandler;
import app.customcard.viewmodel.CustomCardPlaceholderViewModel;

public final class CustomCardLandingBindingImpl extends CustomCardLandingBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    /**
     * Carries id 1; it is attached to titleText and handled by the terms-link branch of onClick.
     */
    @Nullable
    public final ClickHandler linkCallback;

    /**
     * Carries id 2; it is attached to the button and handled by the navigation branch of onClick.
     */
    @Nullable
    public final ClickHandler homeCallback;

    public long dirtyFlags;

    static {
        idIndexMap.put(R.id.guideline_begin, 3);
        idIndexMap.put(R.id.guideline_end, 4);
        idIndexMap.put(R.id.custom_card_logo, 5);
        idIndexMap.put(R.id.txt_customize_card, 6);
        idIndexMap.put(R.id.txt_upload, 7);
        idIndexMap.put(R.id.custom_card_view, 8);
        idIndexMap.put(R.id.view_divider, 9);
    }

    public CustomCardLandingBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Ten slots: 0 is the ScrollView root, 1 the title text, 2 the button, and 3 to 9 come
        // from idIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idIndexMap));
    }

    private CustomCardLandingBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The button comes from slot 2, the title from slot 1 and txt_upload from slot 7.
        super(bindingComponent, root, (MaterialButton) bindings[2], (TextView) bindings[1], (TextView) bindings[7]);

        this.dirtyFlags = -1L;
        this.button.setTag((Object) null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        // Both callbacks exist before invalidateAll schedules the first pass, which is the pass
        // that attaches them.
        this.linkCallback = new ClickHandler(this, 1);
        this.homeCallback = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void setFragment(@Nullable final CustomCardLandingFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // No binding step tests bit 0x2; onClick reads mFragment directly, so a new fragment
            // takes effect on the next click.
            this.dirtyFlags |= 0x2;
        }
        // 94 matches the fragment id that setVariable accepts.
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Does nothing; mFragment keeps whatever setFragment last stored.
     */
    @Override
    public final void unbindFragment() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that executeBindings tests, and it gates the listener setup.
            this.dirtyFlags = 0x4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Id 95 is taken for the view model and 94 for the fragment; any other id returns false.
        if (95 == n) {
            // Accepted but not bound in this layout.
            final CustomCardPlaceholderViewModel viewModel = (CustomCardPlaceholderViewModel) o;
        } else if (94 == n) {
            this.setFragment((CustomCardLandingFragment) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only a full invalidate attaches listeners. A later setFragment sets 0x2 and skips this
        // step, which still works because the callbacks look up the fragment when clicked.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.button.setOnClickListener(this.homeCallback);
            this.titleText.setOnClickListener(this.linkCallback);
        }
    }

    @Override
    public final void onClick(final int n) {
        switch (n) {
            case 1: {
                // The fragment is resolved at click time, so with no fragment the click does
                // nothing.
                final Fragment fragment = this.mFragment;
                if (fragment != null) {
                    // Opens the terms document through the Google Docs viewer.
                    final String url = "https://docs.google.com/gview?embedded=true&url="
                            + fragment.getResources().getString(R.string.custom_card_terms_link);
                    // The VIEW action plus the BROWSABLE category limits handlers to apps that can
                    // open web links.
                    final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addCategory("android.intent.category.BROWSABLE");
                    try {
                        // Wrapped in a chooser titled with the browse_with string, so the user
                        // picks the app.
                        fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.browse_with)));
                    } catch (ActivityNotFoundException exception) {
                        // If no app can take the intent, a short toast is shown and the exception
                        // does not propagate.
                        Toast.makeText(fragment.requireContext(), "No application can handle the link", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 2: {
                final NavigationFragment fragment2 = this.mFragment;
                if (fragment2 != null) {
                    // ActionOnlyNavDirections carries only the action id and no arguments.
                    fragment2.navigateTo(new ActionOnlyNavDirections(R.id.action_custom_card_landing_to_main));
                }
            }
        }
    }
}
