package support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Lets the app itself read a picked content Uri before it opens it. */
public final class UriPermissions {
    private UriPermissions() {
    }

    public static void grantUriPermission(Context context, Uri uri) throws Exception {
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
