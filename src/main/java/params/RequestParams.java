/*
 * Pairs a name with a map of parameters. Both fields are public, start unset and may be null.
 */
package params;

import java.util.Map;

public final class RequestParams {

    public String name;

    public Map params;

}
