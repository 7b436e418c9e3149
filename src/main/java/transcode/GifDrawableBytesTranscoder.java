/*
 * Returns the raw GIF data behind a GifDrawable as a byte array. It reaches through the drawable's
 * state, frame loader and decoder to the decoder's data buffer, then copies the buffer's contents
 * into a ByteArrayResource.
 */
package transcode;

import engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import gif.GifDrawable;

import resource.ByteArrayResource;

import load.Options;

import util.ByteBufferUtil;

public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        // asReadOnlyBuffer shares content but has its own position and limit, so reading here
        // never moves the decoder's buffer position.
        ByteBuffer byteBuffer = toTranscode.get().state.frameLoader.decoder.getData().asReadOnlyBuffer();
        int bufferSize = ByteBufferUtil.bufferSize;
        ByteBufferUtil.BackingArray backingArray;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byte[] array = byteBuffer.array();
            int arrayOffset = byteBuffer.arrayOffset();
            int limit = byteBuffer.limit();
            backingArray = new ByteBufferUtil.BackingArray(array, arrayOffset, limit);
        } else {
            backingArray = null;
        }
        // Reuse the backing array when it covers the whole buffer, otherwise copy the bytes.
        byte[] bytes;
        copy: {
            if (backingArray != null && backingArray.offset == 0) {
                int length = backingArray.data.length;
                if (backingArray.limit == length) {
                    bytes = byteBuffer.array();
                    break copy;
                }
            }
            ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            // The array is sized by limit and the position is reset to 0, so all bytes up to the
            // limit are copied whatever the position was; for example, limit 512 gives a 512-byte
            // array.
            bytes = new byte[readOnlyBuffer.limit()];
            ((Buffer) readOnlyBuffer).position(0);
            readOnlyBuffer.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }
}
