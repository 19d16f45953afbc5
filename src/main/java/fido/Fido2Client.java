package fido;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.fido.zzo;

/**
 * Client for the FIDO2 API.
 */

public final class Fido2Client extends GoogleApi {

    /**
     * Built once in static initialization under the name "Fido.FIDO2_API", with its own client
     * key.
     */
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        API =
                new Api(
                        "Fido.FIDO2_API",
                        new zzo(),
                        clientKey);
    }

    /**
     * Every client is bound to an Activity, the API, its options and its settings.
     */
    public Fido2Client(Activity activity, Api clientApi,
                Api.ApiOptions options, GoogleApi.Settings settings) {
        super(activity, clientApi, options, settings);
    }
}
