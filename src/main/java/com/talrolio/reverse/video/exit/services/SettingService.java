/*
 * Downloads a catalog of promoted apps from a remote endpoint when the service is created and
 * stores it in a local database. onCreate creates the database, empties it and calls getData.
 * getData posts the device id and package name as JSON and keeps the response's three arrays in
 * fields. Each array goes to its own DecodeLatestData task, which writes it on a background thread
 * and then starts the next category from onPostExecute. The categories therefore run strictly in
 * the order WithBanner, AllApp, WithoutBanner. After the last one, the result of
 * databaseAdapter.getAllData() is appended to Common.commonAllAppsArrayList and the service stops
 * itself.
 */
package com.talrolio.reverse.video.exit.services;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingService extends Service {

    /**
     * Tag set on the catalog request; Volley's queue can cancel all requests carrying it, though
     * here only stop() is called on the queue.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    public static String name = "";
    public static String email = "";
    public String CurveMastersuccess = "1";
    /**
     * JSON text built by getData and read again by the request's getBody each time the body is
     * needed; it stays null if building it failed on the first run.
     */
    String requestBody;
    /**
     * Filled from the response payload before the first DecodeLatestData starts, so each task's
     * handleResult can pass the next array along.
     */
    JSONArray allAppArray, withBannerArray, withoutBannerArray;
    /**
     * Opened anew by each insertRecords call and closed in that call's finally block, so no handle
     * lasts between categories.
     */
    SQLiteDatabase database;
    JsonObjectRequest dataRequest;
    /**
     * Created and emptied in onCreate, then queried once after the final category.
     */
    SettingDatabaseAdapter databaseAdapter;
    private RequestQueue mVolleyQueue;

    /**
     * Builds the body first, because getBody reads requestBody when the queue sends the request.
     * Volley delivers both callbacks below on the main thread.
     */
    private void getData() {
        try {
            JSONObject jsonValues = new JSONObject();

            jsonValues.put("devid", Common.devidId);
            jsonValues.put("packname", getApplicationContext().getPackageName());

            requestBody = jsonValues.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String mainUrl = "http://apps.example/appAdmin/index.php/api/getappdata";
        // Building the URI without changes gives back the same string as mainUrl.
        Uri.Builder builder = Uri.parse(mainUrl).buildUpon();
        String postURL = builder.toString();
        // The null JSON argument leaves the body to the getBody override below, which sends
        // requestBody instead.
        dataRequest = new JsonObjectRequest(Request.Method.POST, postURL, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing payload key or array throws JSONException, which the catch below
                    // absorbs; no task is started and nothing stops the service.
                    JSONObject payloadObj = response.getJSONObject("payload");
                    allAppArray = payloadObj.getJSONArray("AllApp");
                    withBannerArray = payloadObj.getJSONArray("WithBanner");
                    withoutBannerArray = payloadObj.getJSONArray("WithoutBanner");

                    // Only the first category starts here; handleResult carries the chain on from
                    // there.
                    new DecodeLatestData(withBannerArray, "WithBanner").execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse response = error.networkResponse;
                // Reads the server's error body with the charset from its headers and parses it as
                // JSON; a body that isn't JSON ends in the JSONException catch.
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

                // Only a NetworkError prints a stack trace. NoConnectionError is a subclass of
                // NetworkError in Volley, so it also takes this first branch.
                if (error instanceof NetworkError) {
                    error.printStackTrace();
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
                    // Encodes the text as UTF-8 on every call. A null requestBody gives a null
                    // body.
                    body = requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                }
                return body;
            }
        };

        // add retry policy to request
        dataRequest.setRetryPolicy(new DefaultRetryPolicy
                (30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        dataRequest.setTag(TAG_REQUEST);
        // Queued only after the retry policy and tag are set, since the queue may dispatch the
        // request at once. Each attempt waits up to 30000 ms.
        mVolleyQueue.add(dataRequest);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns no interface.
        Log.e("Service", "Bind");
        return null;
    }

    /**
     * Runs once per instance, so the catalog is fetched only when a stopped service starts again;
     * further startService calls on a running instance don't refetch.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");

        mVolleyQueue = Volley.newRequestQueue(this);
        databaseAdapter = new SettingDatabaseAdapter(SettingService.this);
        databaseAdapter.createDatabase();
        // Empties the stored catalog first, so this run's inserts don't add to rows left from an
        // earlier run.
        databaseAdapter.deleteAllRecords();
        // Must come after the queue and adapter exist: getData queues on mVolleyQueue, and the
        // last task reads databaseAdapter.
        getData();

    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        // Stops dispatching, so a response that arrives later is not delivered to this instance.
        mVolleyQueue.stop();
        super.onDestroy();
        stopSelf();
    }

    /**
     * Raw AsyncTask handling one category. The execute() arguments are not used, and the
     * background result is always null.
     */
    public class DecodeLatestData extends AsyncTask {
        JSONArray items;
        String category;

        public DecodeLatestData(JSONArray attributesObj, String category) {
            items = attributesObj;
            this.category = category;
        }

        /**
         * Opens the database, runs the branch for category inside a transaction and commits. Each
         * branch catches its own errors, so the commit and close still run after a bad item.
         */
        protected String insertRecords(Object... args) {
            try {
                database = openOrCreateDatabase(SettingDatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);

                // AllApp rows are inserted from last to first; a 3-item array binds indexes 2, 1,
                // 0. The one compiled statement is reused, and each bindString replaces the
                // previous row's value.
                if (category.equalsIgnoreCase("AllApp")) {
                    try {

                        SQLiteStatement statement = database.compileStatement("INSERT INTO CommonAllAppsMaster(Id, AppName,PackageName,PromoBanner, Logo, Icon, ShortDesc) VALUES (?,?,?,?,?,?,?);");
                        database.beginTransaction();
                        for (int i = items.length() - 1; i >= 0; i--) {
                            JSONObject jsonObject = items.getJSONObject(i);
                            statement.bindString(1, jsonObject.getString("Id"));
                            statement.bindString(2, jsonObject.getString("AppName"));
                            statement.bindString(3, jsonObject.getString("PackageName"));
                            statement.bindString(4, jsonObject.getString("PromoBanner"));
                            statement.bindString(5, jsonObject.getString("Logo"));
                            statement.bindString(6, jsonObject.getString("Icon"));
                            // The JSON key is spelled ShortDiscription; its value goes into the
                            // ShortDesc column.
                            statement.bindString(7, jsonObject.getString("ShortDiscription"));
                            statement.execute();
                        }
                        Log.e("AllApp ", " :: " + items.getJSONObject(items.length() - 1).getString("Id"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This check follows the AllApp one instead of chaining with else, but category
                // holds one value, so at most one branch runs.
                if (category.equalsIgnoreCase("WithBanner")) {
                    try {

                        SQLiteStatement statement = database.compileStatement("INSERT INTO CommonAllAppsMaster(Id, AppName,PackageName,PromoBanner, Logo, Icon, ShortDesc) VALUES (?,?,?,?,?,?,?);");
                        database.beginTransaction();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject jsonObject = items.getJSONObject(i);
                            statement.bindString(1, jsonObject.getString("Id"));
                            statement.bindString(2, jsonObject.getString("AppName"));
                            statement.bindString(3, jsonObject.getString("PackageName"));
                            statement.bindString(4, jsonObject.getString("PromoBanner"));
                            statement.bindString(5, jsonObject.getString("Logo"));
                            statement.bindString(6, jsonObject.getString("Icon"));
                            statement.bindString(7, jsonObject.getString("ShortDiscription"));
                            statement.execute();

                            // Each item is also added to the shared Common.withBannersArrayList,
                            // which needs the extra keys AcName, Views and Downloads. A missing
                            // key ends the loop at that item, and rows inserted before it are
                            // still committed below.
                            Common.withBannersArrayList.add(new WithBanner(jsonObject.getString("Id"), jsonObject.getString("AcName"), jsonObject.getString("AppName"), jsonObject.getString("PackageName"), jsonObject.getString("ShortDiscription"), jsonObject.getString("Logo"), jsonObject.getString("Icon"), jsonObject.getString("PromoBanner"), jsonObject.getString("Views"), jsonObject.getString("Downloads")));
                        }
                        // On an empty array this lookup throws after the loop has done nothing;
                        // the catch below absorbs it.
                        Log.e("WithBanner ", " :: " + items.getJSONObject(items.length() - 1).getString("Id"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (category.equals("WithoutBanner")) {
                    try {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject jsonObject = items.getJSONObject(i);

                        }
                        Log.e("WithoutBanner ", " :: " + items.getJSONObject(items.length() - 1).getString("Id"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Commits whatever the chosen branch inserted. It is reached even when that branch
                // threw, because every branch catches its own exceptions.
                database.setTransactionSuccessful();
                database.endTransaction();


            } catch (Exception e) {

                e.printStackTrace();
                System.gc();
            } finally {
                // Logged whether or not the inserts succeeded.
                Log.e("Insert ", "Data Success");
                database.close();
            }
            return null;
        }

        /**
         * Runs on the main thread after the background insert, so each category starts only after
         * the previous one's writes are committed and closed. An unrecognised category stops the
         * service without chaining.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);

            // categories are processed in turn: WithBanner, then AllApp, then WithoutBanner
            if (category.equalsIgnoreCase("WithBanner")) {
                new DecodeLatestData(allAppArray, "AllApp").execute();
            } else if (category.equalsIgnoreCase("AllApp")) {
                new DecodeLatestData(withoutBannerArray, "WithoutBanner").execute();
            } else if (category.equalsIgnoreCase("WithoutBanner")) {
                // Only after all three categories does the database's content reach the shared
                // list; the service then stops itself.
                Common.commonAllAppsArrayList.addAll(databaseAdapter.getAllData());
                stopSelf();
            } else {
                stopSelf();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Delegates to insertRecords; its null result reaches onPostExecute.
            return insertRecords(params);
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
