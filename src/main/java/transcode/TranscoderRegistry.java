/*
 * Picks a transcoder for a from/to class pair. When the source type is already assignable to the
 * target, the shared identity transcoder is used; otherwise the first Entry whose fromClass
 * accepts the source and whose toClass fits the target is used. Both lookups synchronize on the
 * registry.
 */
package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList entries = new ArrayList();

    @NonNull
    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass) {
        // The source type already fits the target type, so the identity transcoder is used.
        if (toClass.isAssignableFrom(fromClass)) {
            @SuppressWarnings("unchecked")
            ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) IdentityTranscoder.INSTANCE;
            return result;
        }
        // Entry order decides which transcoder is chosen when several match; for example, an
        // Object-to-byte[] entry listed first would serve a Bitmap-to-byte[] request.
        for (Entry entry : (ArrayList<Entry>) entries) {
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                @SuppressWarnings("unchecked")
                ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) entry.transcoder;
                return result;
            }
        }

        // Throws rather than returning null, which keeps the NonNull return contract.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to "
                + toClass);
    }

    @NonNull
    public final synchronized ArrayList getTranscodeClasses(@NonNull Class fromClass, @NonNull Class toClass) {
        ArrayList transcodeClasses = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            transcodeClasses.add(toClass);
            return transcodeClasses;
        }
        for (Entry entry : (ArrayList<Entry>) entries) {
            if (entry.fromClass.isAssignableFrom(fromClass) &&
              toClass.isAssignableFrom(entry.toClass)) {
                // Adds toClass, not entry.toClass, once per matching entry; for example, two
                // matching entries give [toClass, toClass].
                transcodeClasses.add(toClass);
            }
        }
        return transcodeClasses;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }
    }
}
