/*
 * An extension that reports whether the given runtime permission is currently granted to this
 * context.
 */
package info.myapp.allemailaccess.location_permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.isPermissionGranted(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
