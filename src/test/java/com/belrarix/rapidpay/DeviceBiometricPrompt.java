package com.belrarix.rapidpay;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's biometric prompt: Robolectric's prompt answers a success without the crypto
 * object the app asked with, where a device hands that object back (its cipher then works). This one
 * keeps the crypto object of the prompt that is showing, and {@link #succeed()} answers with it.
 */
@Implements(className = "android.hardware.biometrics.BiometricPrompt", minSdk = 28, isInAndroidSdk = false)
public class DeviceBiometricPrompt extends ShadowBiometricPrompt {
    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    @Implementation
    @Override
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        DeviceBiometricPrompt.crypto = crypto;
        DeviceBiometricPrompt.executor = executor;
        DeviceBiometricPrompt.callback = callback;
        super.authenticate(crypto, cancel, executor, callback);
    }

    @Implementation
    @Override
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        crypto = null;
        super.authenticate(cancel, executor, callback);
    }

    /** The enrolled finger on the showing prompt: success, with the prompt's crypto object when it had one. */
    public static void succeed() {
        if (getCurrentPrompt() == null || crypto == null) {
            authenticateCurrentSessionSuccessfully();
            return;
        }
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto), ClassParameter.from(int.class, 2));
        BiometricPrompt.AuthenticationCallback answer = callback;
        crypto = null;
        reset();
        executor.execute(() -> answer.onAuthenticationSucceeded(result));
    }
}
