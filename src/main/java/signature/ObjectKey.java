/*
 * A Glide cache key that wraps any non-null object: equality and hash follow the wrapped object,
 * and the disk cache digest gets the bytes of its toString in Key.CHARSET.
 */
package signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(@NonNull Object object) {
        // Rejecting null here means equals, hashCode and toString never meet a null key.
        Preconditions.checkNotNull(object);
        this.key = object;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) object).key);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Keys that are unequal in memory can share a disk entry: Integer 5 and String "5" both
        // write the bytes of "5".
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.key + '}';
    }
}
