/*
 * Sends form-encoded POST requests through one shared Volley queue and hands each outcome to a
 * Callback. Call_Api builds a StringRequest whose listeners log the url, params and reply, then
 * call back with the body when it parses as JSON, or otherwise with the exception or Volley error
 * text. In each case the error argument is empty and the bundle null, so callers must tell success
 * from failure by the text alone. queue() builds the queue lazily and is synchronized, so
 * concurrent first calls create only one.
 */
package com.calvirix.app.Interface;

import app.game.timer.AppUtils;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    /**
     * Also used by the payment screens; built on the application context so it holds no activity.
     */
    private static RequestQueue sharedQueue;

    /** The app's one request queue, started on the application context the first time it is asked for. */
    public static synchronized RequestQueue queue(Context c) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(c.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * mparams is sent as the body through getParams; a null mcallback means the result is only
     * logged.
     */
    public static void Call_Api(Context c, String url, HashMap mparams, Callback mcallback)
    {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logging comes before parsing, so every reply, valid JSON or not, is logged.
                AppUtils.logError("API", url + "\n \n" + mparams + "\n" + response);
                try {
                    // Only pass the response on when it parses as JSON
                    new JSONObject(response);

                    if (mcallback != null) {
                        // resp carries the raw body; the error argument stays empty even on
                        // success.
                        mcallback.Responce(response.toString(), "", null);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON reaches the callback as the error text, as a
                    // failed request does.
                    e.printStackTrace();
                    if (mcallback != null) {
                        mcallback.Responce(e.toString(), "", null);
                    }
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.logError("API", url + "\n \n" + mparams + "\n" + error.toString());
                        if (mcallback != null) {
                            mcallback.Responce(error.toString(), "", null);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                // Every request carries this one fixed header; singletonMap is immutable, so it
                // cannot be added to.
                Map<String, String> headers = java.util.Collections.singletonMap("token", "YOUR_API_TOKEN");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params = mparams;
                return params;
            }
        };
        RequestQueue queue = queue(c);
        // With Volley's default of one retry and backoff multiplier 1, the first try waits 60000
        // ms and the retry 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This empties the cache shared by every request on the queue, not just this one.
        queue.getCache().clear();
        queue.add(stringRequest);


    }


}
