/* Stand-in for a play-services-fido internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.api.Api;

/** Builds the FIDO2 client for the API. */
public final class zzo extends Api.AbstractClientBuilder {
}
