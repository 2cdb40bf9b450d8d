/*
 * Splash screen that prepares shared state and, after a fixed two-second delay, opens
 * MainActivity. onCreate stores the application context for the ad helper, resets the shared app
 * lists in Common, starts SettingService, and then branches on connectivity. When offline it goes
 * straight to the delayed hand-off; when online it checks a stored first-load flag. On first load
 * it also starts UserRequestService1, posts a JSON body holding the package name and the telephony
 * device id through Volley, and sets the flag to "false". Responses are ignored, and errors are at
 * most printed.
 */
package com.talrolio.reverse.video.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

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
import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.AddOptimization;
import com.talrolio.reverse.video.exit.Utils.AppPrefs;
import com.talrolio.reverse.video.exit.services.Common;
import com.talrolio.reverse.video.exit.services.ConnectionDetector;
import com.talrolio.reverse.video.exit.services.SettingService;
import com.talrolio.reverse.video.exit.services.UserRequestService1;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public static String name = "";
    JsonObjectRequest dataRequest;
    /**
     * Tag set on the download request, so Volley can cancel queued requests by this tag as a
     * group.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    AppPrefs appPrefs;
    ConnectionDetector connectionDetector;
    private RequestQueue mVolleyQueue;
    /**
     * The flag is stored as a string: empty, a single space and "true" all count as a first load.
     * It becomes "false" right after the request is queued, not after it succeeds, so a failed
     * post is not sent again on later launches. callHome runs in both branches, so navigation
     * never waits for the network.
     */
    private void checkFirstTimeLoading() {
        if (appPrefs.getIsFirstTimeLoading().equals("") || appPrefs.getIsFirstTimeLoading().equals(" ") || (appPrefs.getIsFirstTimeLoading().equals("true"))) {
            startService(new Intent(this, UserRequestService1.class));
            getDataSetDown();
            appPrefs.setIsFirstTimeLoading("false");
            callHome();
        } else {
            callHome();
        }
    }
    /**
     * Written by getDataSetDown and read later by getBody when Volley sends the request. If
     * building the JSON throws, it stays null and the request goes out without a body.
     */
    String requestBody;
    @SuppressLint("MissingPermission")
    private void getDataSetDown() {
        try {
            JSONObject msg = new JSONObject();
            // getDeviceId requires the phone-state permission, which is why the lint check is
            // suppressed. The "" + concatenation turns a null id into the text "null".
            TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            msg.put("aId", this.getApplicationContext().getPackageName());
            assert mngr != null;
            msg.put("deviceId", "" + mngr.getDeviceId());
            requestBody = msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The builder adds nothing, so its string is the parsed address unchanged.
        Uri.Builder builder = Uri.parse("http://api.example/appAdmin/index.php/api/setdownload").buildUpon();
        // A null JSON argument leaves the body entirely to the getBody override below.
        dataRequest = new JsonObjectRequest(
                Request.Method.POST
                , builder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String json = null;
                NetworkResponse response = error.networkResponse;
                // Only server errors that carry a response get their body decoded. The parsed
                // object is not used afterwards.
                if (error instanceof ServerError && response != null) {
                    try {
                        json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(json);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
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
            public byte[] getBody() {
                // Encodes requestBody as UTF-8 each time Volley asks for the body. A null body or
                // an encoding failure yields null, and the request is then sent with no body.
                try {
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }

            }

            @Override
            public String getBodyContentType() {
                // Declares JSON with UTF-8 to match the bytes returned by getBody.
                return "application/json; charset=utf-8";
            }

        };
        // Each attempt times out after 30 seconds, with Volley's default retry count and backoff
        // multiplier.
        dataRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        dataRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(dataRequest);
    }
    /**
     * The Handler is bound to the calling thread's looper, which is the main thread when called
     * from onCreate. After 2000 ms it starts MainActivity, finishes the splash, and applies the
     * slide animation, which has to follow startActivity and finish to take effect.
     */
    public void callHome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                SplashActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 2000);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The constructor stores the application context in a static field that the static ad
        // loaders use later, so the finished splash screen isn't held.
        new AddOptimization(getApplicationContext());
         // Both helpers must exist before checkFirstTimeLoading uses them.
         appPrefs = new AppPrefs(this);
         connectionDetector = new ConnectionDetector(this);
        // The queue must exist before getDataSetDown adds its request.
        mVolleyQueue = Volley.newRequestQueue(SplashActivity.this);
        try {
            // Replaces the static lists in Common on each launch, so later code starts from empty
            // lists.
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
        } catch (Exception e) {
        }
        startService(new Intent(this, SettingService.class));
        try {
            if (connectionDetector.isConnectingToInternet()) {
                checkFirstTimeLoading();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
