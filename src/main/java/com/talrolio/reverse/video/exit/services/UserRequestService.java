/*
 * Fetches pending notification messages from a remote endpoint each time the service is started
 * and posts each one as a system notification. onStartCommand creates the request queue on first
 * use and calls getData, which posts the package name and telephony device id as JSON. A status of
 * 200 hands the payload's Response array to a DecodeLatestData task. That task builds one
 * notification per item off the main thread and then stops the service. Each message is a
 * $-separated string, which GenerateNotification splits into a link flag, a title, a text and a
 * URL.
 */
package com.talrolio.reverse.video.exit.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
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
import com.talrolio.reverse.video.Activity.SplashActivity;
import com.talrolio.reverse.video.R;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequestService extends Service {

    private static final String TAG = UserRequestService.class.getSimpleName();
    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * Incremented only for messages that open the app rather than a link. It is static, so it
     * keeps counting across service instances while the process lives.
     */
    public static int notification_count = 0;
    JSONArray notificationArray;
    String requestBody;
    JsonObjectRequest notificationRequest;
    private RequestQueue mVolleyQueue;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void GenerateNotification(Context context, String message, int count) {
        try {
            StringTokenizer stringTokenizer = new StringTokenizer(message, "$");
            String isURL = stringTokenizer.nextToken();
            String title = stringTokenizer.nextToken();
            String content = stringTokenizer.nextToken();
            String url = stringTokenizer.nextToken();
            Intent intent;
            // Only the exact lowercase text true selects the view intent; anything else opens
            // SplashActivity.
            if (isURL.equals("true")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else {
                notification_count++;
                Log.e("CNT : ", notification_count + "");
                intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // setFlags replaces every flag set before it, including NEW_TASK, so both kinds of
            // intent end up with only CLEAR_TOP and SINGLE_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Non-link messages build equal intents, so with request code 0 and no flags they
            // resolve to the same PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            Bitmap ic_launcher = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

            // Create the notification object.
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(ic_launcher)
                    .setContentIntent(pendingIntent).build();

            // An ongoing notification can't be swiped away by the user.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // count is the item's index in the array, so a later fetch posts over the earlier
            // notification that used the same index.
            notificationManager.notify(count, notification);
        } catch (Exception exception) {
        }
    }

    @SuppressLint("MissingPermission")
    private void getData() {

        try {
            JSONObject jsonValues = new JSONObject();
            TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));

            jsonValues.put("aId", getApplicationContext().getPackageName());
            assert telephonyManager != null;
            // Appending "" turns a null device id into the text null instead of leaving the key
            // out.
            jsonValues.put("deviceId", telephonyManager.getDeviceId() + "");
            requestBody = jsonValues.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String mainURL = "http://apps.example/appAdmin/index.php/api/getnotification";
        Uri.Builder builder = Uri.parse(mainURL).buildUpon();
        String postURL = builder.toString();
        notificationRequest = new JsonObjectRequest(Request.Method.POST, postURL, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String status = response.getString("status");
                    // Android's JSONObject.getString converts a numeric status to text, so both
                    // 200 and "200" match. Any other status does nothing, and the service keeps
                    // running.
                    if (status.equals("200")) {
                        JSONObject payloadObj = response.getJSONObject("payload");
                        notificationArray = payloadObj.getJSONArray("Response");
                        // Response is the only category that showNotifications and handleResult
                        // act on.
                        new DecodeLatestData(notificationArray, "Response").execute();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse response = error.networkResponse;
                // The server's error body is decoded and parsed as JSON; non-JSON bodies land in
                // the JSONException catch.
                if (error instanceof ServerError && response != null) {

                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        JSONObject obj = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                }

                // In Volley, NoConnectionError extends NetworkError, so it always takes the first
                // branch.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {

                }
            }
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                byte[] body = null;
                try {
                    // Encodes the body as UTF-8 each time the queue asks; a null requestBody gives
                    // a null body.
                    body = requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                }
                return body;
            }
        };

        // add retry policy to request
        notificationRequest.setRetryPolicy(new DefaultRetryPolicy
                (30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        notificationRequest.setTag(TAG_REQUEST);
        // Queued only after the 30000 ms retry policy and the tag are set.
        mVolleyQueue.add(notificationRequest);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        // The queue is created in onStartCommand rather than onCreate, so it can still be null
        // here.
        if (mVolleyQueue != null) {
            mVolleyQueue.stop();
        }
        super.onDestroy();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("Service", "Created");
        if (mVolleyQueue == null) {
            mVolleyQueue = Volley.newRequestQueue(this);
        }

        getData();

        return START_NOT_STICKY;
    }

    /**
     * Raw AsyncTask that posts the fetched messages off the main thread; the execute() arguments
     * are not used, and the result is always null.
     */
    public class DecodeLatestData extends AsyncTask {
        JSONArray items;
        String category;

        public DecodeLatestData(JSONArray attributesObj, String category) {
            items = attributesObj;
            this.category = category;
        }

        /**
         * Posts the items in array order, using each item's index as the notification id: 0, 1, 2
         * for a three-item array. A missing Notification key ends the loop at that item, and the
         * items after it are not shown.
         */
        protected String showNotifications(Object... args) {
            try {
                if (category.equalsIgnoreCase("Response")) {
                    try {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject jsonObject = items.getJSONObject(i);
                            Log.e("Message : ", "" + i);
                            GenerateNotification(getApplicationContext(), jsonObject.getString("Notification"), i);
                        }
                        // On an empty array this lookup throws; the catch beside it absorbs that,
                        // and the service still stops afterwards.
                        Log.e("Response ", " :: " + items.getJSONObject(items.length() - 1).getString("Notification"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Data Success");
            }
            return null;
        }

        /**
         * Stops the service on the main thread once every message has been handled.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (category.equalsIgnoreCase("Response")) {
                stopSelf();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return showNotifications(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
