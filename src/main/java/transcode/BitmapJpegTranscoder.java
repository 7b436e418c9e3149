/*
 * Encodes a Bitmap resource to JPEG at quality 100 into an in-memory stream, then returns the
 * bytes wrapped in a ByteArrayResource.
 */
package transcode;

import engine.Resource;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import resource.ByteArrayResource;

import load.Options;

public final class BitmapJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        // The source is recycled once its bytes are written, so callers must not use the input
        // resource after this call.
        toTranscode.recycle();

        return new ByteArrayResource(os.toByteArray());
    }
}
