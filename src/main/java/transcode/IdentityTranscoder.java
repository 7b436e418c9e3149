/*
 * Returns its input resource unchanged. Because the class holds no state, one shared INSTANCE
 * serves every type pair.
 */
package transcode;

import engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import load.Options;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        return toTranscode;
    }
}
