// Stand-in for TedPermission (its core module is not served in the registry): checks the permissions already granted and reports granted or the denied list.
package com.gun0912.tedpermission.normal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@code TedPermission.create().setPermissionListener(l).setPermissions(...).check()}: each
 * permission is checked with ContextCompat.checkSelfPermission against the application context
 * kept by {@link TedPermissionProvider}. All granted: onPermissionGranted(); otherwise
 * onPermissionDenied(the denied ones), after showing the denied message. The user is not asked.
 * The listener is called on the main thread after check() returns.
 */
public final class TedPermission {

    private TedPermission() {
    }

    public static Builder create() {
        return new Builder(TedPermissionProvider.applicationContext());
    }

    public static final class Builder {
        private final Context context;
        private PermissionListener listener;
        private List<String> permissions = Collections.emptyList();
        private CharSequence deniedMessage;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence message) {
            this.deniedMessage = message;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            List<String> list = new ArrayList<>();
            if (permissions != null) {
                for (String p : permissions) {
                    if (!TextUtils.isEmpty(p)) {
                        list.add(p);
                    }
                }
            }
            this.permissions = list;
            return this;
        }

        public void check() {
            if (listener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            }
            if (context == null) {
                throw new IllegalStateException(
                        "TedPermissionProvider is not registered in the manifest (no application context)");
            }
            final List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            final PermissionListener target = listener;
            final CharSequence message = deniedMessage;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (denied.isEmpty()) {
                    target.onPermissionGranted();
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                    target.onPermissionDenied(denied);
                }
            });
        }
    }
}
