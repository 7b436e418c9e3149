/*
 * A shared instance is kept in the static instance field. Method b ignores the context, width and
 * height and returns the very resource object it received, and method a adds nothing to the digest
 * it is given.
 */
package app.glide.transform;

import a0.w_2;

import androidx.annotation.NonNull;

import com.bumptech.glide.e_2;

import java.security.MessageDigest;

import x.l;

/**
 * Transformation that hands the resource back unchanged.
 */
public final class IdentityTransformation<T> implements l<T> {
    public static final IdentityTransformation instance = new IdentityTransformation<>();

    @Override
    @NonNull
    public final w_2 b(@NonNull e_2 context, @NonNull w_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void a(@NonNull MessageDigest digest) {
    }
}
