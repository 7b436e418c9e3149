package com.belrarix.rapidpay;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.belrarix.rapidpay.app.RpApp;
import org.robolectric.Robolectric;

/**
 * RpApp as Robolectric hosts it (robolectric.properties). A device creates the manifest's content
 * providers, Firebase's init provider among them, before Application.onCreate; Robolectric does
 * not (robolectric issue 8461), so this does that first and then runs RpApp's own onCreate. The
 * device's key store is the in-memory stand-in of stubs/device.
 */
public class HostedRpApp extends RpApp {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        stubdevice.AndroidKeyStoreStandIn.install();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
