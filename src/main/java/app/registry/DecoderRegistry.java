/*
 * Keeps an ordered list of data-class-to-listener entries and, under the instance lock, hands back
 * the listener of the first entry whose class equals the requested class or is one of its
 * supertypes.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import handlers.NoTransferAccountListener;

public final class DecoderRegistry {

    public final ArrayList entries = new ArrayList();

    public static final class DecoderEntry<T> {

        public final Class<T> dataClass;

        public final NoTransferAccountListener<T> listener;

        public DecoderEntry(@NonNull Class<T> cls, @NonNull NoTransferAccountListener<T> noTransferAccountListener) {
            this.dataClass = cls;
            this.listener = noTransferAccountListener;
        }
    }

    @Nullable
    public final synchronized <Z> NoTransferAccountListener<Z> findDecoder(@NonNull Class<Z> cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            DecoderEntry decoderEntry = (DecoderEntry) this.entries.get(i);
            if (decoderEntry.dataClass.isAssignableFrom(cls)) {
                return decoderEntry.listener;
            }
        }
        return null;
    }
}
