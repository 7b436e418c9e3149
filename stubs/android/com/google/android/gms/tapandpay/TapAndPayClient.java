package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Google's TapAndPay SDK (a private SDK that no registry serves), written from the app's
 * calls: the wallet of the device's Google Pay app. The device has a wallet while that app is installed
 * (the package the app asks the package manager for; the start command's {@code install} step puts it
 * there): an active wallet id, a stable hardware id and the tokens the wallet holds, kept per device (the
 * app's Application) for the process. Without the app every call fails with the "no active wallet"
 * status. The tasks are already complete when returned. pushTokenize and tokenize do what the wallet
 * app does once its holder confirms: the wallet holds the card's token, and the calling activity gets
 * the wallet's result (RESULT_OK with the issuer token id, in extra_issuer_token_id) in onActivityResult.
 */
public final class TapAndPayClient {
    /** Status code for "no active wallet"; the app checks this value (15002). */
    public static final int NO_ACTIVE_WALLET = 15002;
    /** The Google Pay app whose wallet this is (the package the app looks up). */
    static final String WALLET_APP = "com.google.android.apps.nbu.paisa.user";
    /** The state of a token that is ready to pay; the app reads 3 as a token still to be verified (tokenize again), any other as added. */
    static final int TOKEN_ACTIVE = 5;
    /** The extra of the wallet's result that names the token it holds (read by the app's TokenListListener). */
    static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

    /** A token the wallet holds: the card's last four digits, its network and provider, the issuer's token id and its state. */
    private static final class Token {
        final String lastFour;
        final int network;
        final int tokenServiceProvider;
        final String issuerTokenId;
        int state;

        Token(String lastFour, int network, int tokenServiceProvider, String issuerTokenId, int state) {
            this.lastFour = lastFour;
            this.network = network;
            this.tokenServiceProvider = tokenServiceProvider;
            this.issuerTokenId = issuerTokenId;
            this.state = state;
        }
    }

    /** A device's wallet. */
    private static final class Wallet {
        final Context device;
        final String walletId;
        final String hardwareId;
        final List<Token> tokens = new ArrayList<>();

        Wallet(Context device) {
            this.device = device;
            String androidId = Settings.Secure.getString(device.getContentResolver(), Settings.Secure.ANDROID_ID);
            hardwareId = nameId("hardware:" + androidId);
            walletId = nameId("wallet:" + hardwareId).replace("-", "").substring(0, 24).toUpperCase(java.util.Locale.ROOT);
        }
    }

    /** The wallet of the device this process runs (one device, the app's Application, at a time). */
    private static Wallet wallet;

    private final Context context;

    TapAndPayClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The device's wallet, or null while the Google Pay app is not installed. */
    private Wallet wallet() {
        try {
            context.getPackageManager().getPackageInfo(WALLET_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        synchronized (TapAndPayClient.class) {
            if (wallet == null || wallet.device != context) wallet = new Wallet(context);
            return wallet;
        }
    }

    public Task<String> getActiveWalletId() {
        Wallet w = wallet();
        return w == null ? Tasks.forException(noWallet()) : Tasks.forResult(w.walletId);
    }

    public Task<String> getStableHardwareId() {
        Wallet w = wallet();
        return w == null ? Tasks.forException(noWallet()) : Tasks.forResult(w.hardwareId);
    }

    public Task<List<TokenInfo>> listTokens() {
        Wallet w = wallet();
        if (w == null) return Tasks.forException(noWallet());
        List<TokenInfo> infos = new ArrayList<>();
        synchronized (w) {
            for (Token t : w.tokens) infos.add(new TokenInfo(t.lastFour, t.issuerTokenId, t.state));
        }
        return Tasks.forResult(infos);
    }

    /** Whether the wallet holds a token of the card with these last four digits, network and provider. */
    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        Wallet w = wallet();
        if (w == null) return Tasks.forException(noWallet());
        synchronized (w) {
            for (Token t : w.tokens) {
                if (t.lastFour.equals(request.getIdentifier()) && t.network == request.getNetwork()
                        && t.tokenServiceProvider == request.getTokenServiceProvider()) {
                    return Tasks.forResult(true);
                }
            }
        }
        return Tasks.forResult(false);
    }

    /**
     * Adds the card of the issuer's opaque payment card to the wallet: the wallet holds a new token of the
     * request's card (its last digits, network and provider), and the activity gets RESULT_OK with the
     * token's issuer id. Without a wallet, or without card data, the activity gets RESULT_CANCELED.
     */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        Wallet w = wallet();
        byte[] card = request.getOpaquePaymentCard();
        if (w == null || card == null || card.length == 0 || request.getLastDigits() == null) {
            answer(activity, requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        String issuerTokenId;
        synchronized (w) {
            issuerTokenId = nameId(w.walletId + ":" + new String(card, StandardCharsets.UTF_8) + ":" + w.tokens.size());
            w.tokens.add(new Token(request.getLastDigits(), request.getNetwork(), request.getTokenServiceProvider(), issuerTokenId, TOKEN_ACTIVE));
        }
        answer(activity, requestCode, Activity.RESULT_OK, issuerTokenId);
    }

    /**
     * Finishes a token the wallet holds (one still to be verified): it becomes ready to pay and the activity
     * gets RESULT_OK with its issuer id; a token the wallet does not hold gives RESULT_CANCELED.
     */
    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider,
            String displayName, int network, int requestCode) {
        Wallet w = wallet();
        Token found = null;
        if (w != null) {
            synchronized (w) {
                for (Token t : w.tokens) if (t.issuerTokenId.equals(issuerTokenId)) found = t;
                if (found != null) found.state = TOKEN_ACTIVE;
            }
        }
        answer(activity, requestCode, found == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                found == null ? null : issuerTokenId);
    }

    /** The wallet app's result, handed to the activity that asked once its screen closes (on the main thread). */
    private static void answer(Activity activity, int requestCode, int resultCode, String issuerTokenId) {
        Intent data = issuerTokenId == null ? null : new Intent().putExtra(EXTRA_ISSUER_TOKEN_ID, issuerTokenId);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, requestCode, resultCode, data);
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot hand the wallet's result to " + activity, e);
            }
        });
    }

    private static String nameId(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static ApiException noWallet() {
        return new ApiException(new Status(NO_ACTIVE_WALLET, "No active wallet"));
    }
}
