/*
 * Abstract data-binding base for the settings screen. inflate builds the concrete binding from
 * settings_fragment, and the constructor keeps the settings list and the root layout. The bindable
 * mListModel field holds the SettingsData that the abstract setListModel supplies and that
 * getListModel returns. refreshList is also left to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

import settings.SettingsData;

/**
 * Base binding of settings_fragment: the settings list inside the root layout.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {
    @NonNull public final RecyclerView settingsList;
    @NonNull public final ConstraintLayout mRootLayout;
    /**
     * Public and not final, so code can assign it directly. getListModel returns it as it is, null
     * until it is assigned.
     */
    @Bindable public SettingsData mListModel;

    protected BaseSettingsBinding(Object bindingComponent, View root, RecyclerView settingsList, ConstraintLayout rootLayout) {
        // Zero local fields, so changes inside SettingsData are not observed through this
        // binding's field tracking.
        super(bindingComponent, root, 0);
        this.settingsList = settingsList;
        this.mRootLayout = rootLayout;
    }

    public abstract void setListModel(@Nullable SettingsData listModel);

    @Nullable
    public SettingsData getListModel() {
        return mListModel;
    }

    /**
     * A subclass hook that nothing in this class calls, so the owner of the binding decides when
     * the list is refreshed.
     */
    public abstract void refreshList();

    @NonNull
    public static BaseSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.settings_fragment, root, attachToRoot);
    }
}
