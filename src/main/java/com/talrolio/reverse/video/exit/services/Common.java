package com.talrolio.reverse.video.exit.services;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Common {
    /**
     * Static lists shared by the whole process, so any change to them is seen everywhere.
     */
    public static ArrayList<AllApp> allAppsArrayList = new ArrayList<>();
    public static ArrayList<WithBanner> withBannersArrayList = new ArrayList<>();
    public static ArrayList<WithoutBanner> withoutBannersArrayList = new ArrayList<>();

    public static ArrayList<CommonAllApp> commonAllAppsArrayList = new ArrayList<>();


    /**
     * Overwritten by each getDataSetView call. The request reads its own local copy instead.
     */
    static  String requestBody;
    private static RequestQueue mVolleyQueue;
    /**
     * Holds only the most recently built request.
     */
    static JsonObjectRequest request;

    public static String devidId = "44";

    /**
     * Adapters append image paths to this base with no separator.
     */
    public static String PreviewURL = "http://backend.example/appAdmin";

    public static void getApp(Context context,String packName){
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packName));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a POST whose body comes from the getBody override rather than from
     * JsonObjectRequest's own JSON argument. The request is queued asynchronously and the method
     * returns at once.
     */
    public static void getDataSetView(final Context context, String packName){
        // One request queue, on the application context, serves every call.
        if (mVolleyQueue == null) {
            mVolleyQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        try{

            JSONObject jsonBody = new JSONObject();

            // org.json's put removes the key when the value is null, so a null package name sends
            // "{}".
            jsonBody.put("packName", packName);

            requestBody = jsonBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBody sends the body captured here, so a later call can't change what this request
        // sends.
        final String body = requestBody;

        Uri.Builder builder = Uri.parse("http://backend.example/appAdmin/index.php/api/setview").buildUpon();

        // The request JSON argument is null, so the body comes only from getBody below.
        request = new JsonObjectRequest(
                Request.Method.POST,
                builder.toString(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For a ServerError that carries a response, the body is decoded with the
                        // charset named in its headers and parsed as JSON. Decode and parse
                        // failures are printed.
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers));
                                JSONObject obj = new JSONObject(res);
                                Log.e("","");
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }

                        if(error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError || !(error instanceof TimeoutError)) {

                        }
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    // Sends the body as UTF-8, or no payload when body is null.
                    return body == null ? null : body.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                    return null;
                }
            }
        };

        // The first attempt times out after 30000 ms. Retries and the backoff multiplier use
        // Volley's defaults, and each retry stretches the timeout by that multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Every request gets the same tag, so cancelAll with "MY_TAG" on the queue drops all
        // pending view posts together.
        request.setTag("MY_TAG");
        mVolleyQueue.add(request);
    }
}
