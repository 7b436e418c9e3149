/*
 * Wraps a Bitmap resource as a BitmapDrawable resource by passing it, together with the Resources
 * given at construction, to a new BitmapResource. A null input returns null instead of a wrapper.
 */
package transcode;

import engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bitmap.BitmapResource;

import load.Options;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
                                              @NonNull Options options) {
        return toTranscode == null ? null : new BitmapResource(resources, toTranscode);
    }
}
