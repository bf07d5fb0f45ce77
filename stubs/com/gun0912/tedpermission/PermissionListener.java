// Stand-in for TedPermission (its core module is not served in the registry): the result callback of a permission check.
package com.gun0912.tedpermission;

import java.util.List;

/** Hears the outcome of {@code TedPermission.create()...check()}. */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
