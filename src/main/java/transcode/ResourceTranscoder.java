package transcode;

import engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import load.Options;

/**
 * An interface for converting one type of resource to another.
 *
 * @param <Z> The type of resource being transcoded from.
 * @param <R> The type of resource being transcoded resource to.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * May return null when the input cannot be converted, as DrawableTranscoder does for
     * unsupported drawables.
     */
    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
