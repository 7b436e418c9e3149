package resource;

import engine.Resource;

import androidx.annotation.NonNull;

import util.Preconditions;

/**
 * A {@link Resource} wrapping a byte array.
 */
public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    /**
     * Constructor.
     *
     * @param bytes the bytes to wrap
     */
    public ByteArrayResource(@NonNull byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        this.bytes = bytes;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        // Returns the wrapped array itself, so changes by the caller show in this resource.
        return bytes;
    }

    @Override
    public int getSize() {
        // Size is the array length in bytes; an empty array gives 0.
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Nothing to recycle.
    }
}
