/*
 * Caches a ConfirmDialogListener per triple of classes under a ClassTripleKey. put writes under
 * the map's lock and swaps a null listener for the shared NO_PATH_MARKER, so a cached empty result
 * is kept distinct from a key that was never stored.
 */
package app.registry;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

import listeners.CardSpinnerListener;

import load.ConfirmDialogListener;
import load.NoTransferAccountListener;

public final class LoadPathCache {
    // Stored in place of a null value
    public static final ConfirmDialogListener<?, ?, ?> NO_PATH_MARKER = new ConfirmDialogListener<>(Object.class, Object.class, Object.class, Collections.singletonList(new NoTransferAccountListener(Object.class, Object.class, Object.class, Collections.emptyList(), new CardSpinnerListener(), null)), null);
    public final ArrayMap<ClassTripleKey, ConfirmDialogListener<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<ClassTripleKey> keyRef = new AtomicReference<>();

    public final void put(Class<?> first, Class<?> second, Class<?> third, @Nullable ConfirmDialogListener<?, ?, ?> confirmDialogListener) {
        // ArrayMap is not thread-safe, so any reader must lock the same map object.
        synchronized (this.cache) {
            this.cache.put(new ClassTripleKey(first, second, third), confirmDialogListener == null ? NO_PATH_MARKER : confirmDialogListener);
        }
    }
}
