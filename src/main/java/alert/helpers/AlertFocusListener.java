package alert.helpers;

import android.view.View;

import com.belrarix.rapidpay.screen.alert.AlertFragment;

import kotlin.reflect.KProperty;

public final class AlertFocusListener implements View.OnFocusChangeListener {
    // Only reads the fragment's delegated properties; focus changes are not otherwise handled.
    @Override public void onFocusChange(View view, boolean hasFocus) { KProperty<Object>[] properties = AlertFragment.delegatedProperties;
    }
}
