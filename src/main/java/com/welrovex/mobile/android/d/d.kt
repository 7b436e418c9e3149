/*
 * Reports whether the calling or current process holds coarse location permission (a) or fine
 * location permission (b). Each returns true only when the check yields PERMISSION_GRANTED.
 */
package com.welrovex.mobile.android.d

import android.content.Context
import android.content.pm.PackageManager

object d {
  fun a(context: Context) =
    PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)

  fun b(context: Context) =
    PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
}
