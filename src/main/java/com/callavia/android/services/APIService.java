/*
 * A static network layer for the app's backend. Each call builds a new client through getClient,
 * puts a URL together on the configured base host, and sends a GET or POST. Most calls pass the
 * library's callbacks straight on to the caller's handler. Some calls first store the response in
 * Prefs or update shared state: Configuration, SharedData's weather maps, notification topics,
 * AccessControl or the alert banner. getConfigurationFile starts a chain. Once the configuration
 * is stored, it reads the home-page blocks and fires the continue-watching and weather requests,
 * so those depend on the configuration being set first. The weather callbacks share one flag that
 * decides when a "weather_loaded" event is sent. loadRecentlyPublished reschedules itself every
 * hour on the main looper.
 */
package com.callavia.android.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.callavia.android.db.Prefs;
import com.callavia.android.models.AlertBanner;
import com.callavia.android.models.Article;
import com.callavia.android.models.Block;
import com.callavia.android.models.DailyWeather;
import com.callavia.android.models.HourlyWeather;
import com.callavia.android.models.Topic;
import com.callavia.android.utilities.AccessControl;
import com.callavia.android.utilities.AnalyticsCollector;
import com.callavia.android.utilities.Configuration;
import com.callavia.android.utilities.Event;
import com.callavia.android.utilities.SharedData;
import com.callavia.android.utilities.Utility;

import cz.msebera.android.httpclient.Header;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state apart from the static weather flag. Every method is static and returns
 * before its request completes, so all results arrive through callbacks or through state updated
 * inside them.
 */
public class APIService {
    /**
     * Shared by every daily and hourly weather callback. The first callback to finish after a
     * reset only sets this to true, and every later one sends "weather_loaded". It starts false
     * when the class loads, and loadWeather sets it back to false. Example: loadWeather issues a
     * daily and an hourly request; whichever returns first is silent and the second sends the
     * event, so one event goes out per pair when nothing else is in flight.
     */
    private static boolean firstWeatherLoaded;

    /**
     * A new client is built for every request, so headers, timeouts and cookies set here never
     * carry over from one call to the next. Every request in this class gets the same API version
     * header and user agent from this method.
     */
    private static AsyncHttpClient getClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("X-Callavia-Now-API-Version", "3.0");
        client.setUserAgent(String.format("BLOXNX/%s (%s); Android)", "9.5.1",
                "com.doapps.android.mln.MLN_5d08090c86951dfd24dde0668df17d10"));
        return client;
    }

    public static void getConfigurationFile(final AsyncHttpResponseHandler responseHandler) {
        // The path is the configuration host, then "native" or "nowapp" depending on the
        // customization flag, then "/index.json". getSectionView uses the same prefix.
        getClient().get(new StringBuilder(Utility.getConfigurationHost())
                        .append(Configuration.getCustomization().useNativeEndPoint() ? "native" : "nowapp")
                        .append("/index.json").toString(), null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        // Store Configuration and configuration on disk
                        Configuration.setConfiguration(String.valueOf(responseBody));
                        // The raw JSON text is also saved through Prefs, alongside the in-memory
                        // copy set on the line above.
                        Prefs.setMainConfig(String.valueOf(responseBody));
                        // getHomePageBlocks reads the configuration that was just set, so this
                        // line has to stay after setConfiguration, or the blocks would come from
                        // stale or missing data.
                        List<Block> blocks = Configuration.getHomePageBlocks();
                        // Both calls only start their own asynchronous requests. The caller is
                        // told of success on the next lines while those requests may still be in
                        // flight.
                        loadContinueWatching(blocks);
                        loadWeatherIfNeeded(blocks);
                        // The caller gets only the status code: headers and body are passed as
                        // null. The configuration itself must be read back from Configuration or
                        // Prefs.
                        responseHandler.onSuccess(statusCode, null, null);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // This is the path for a failure with a JSON body. The error body is
                        // dropped and the caller's byte-array failure callback gets null.
                        responseHandler.onFailure(statusCode, headers, null, throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // This failure path handles responses that could not be parsed as JSON. It
                        // prints the stack trace and logs the raw text before the caller is told.
                        throwable.printStackTrace();
                        Log.e("error", responseString);
                        responseHandler.onFailure(statusCode, headers, null, throwable);
                    }

                    @Override
                    public boolean getUseSynchronousMode() {
                        // Returning false keeps the library in asynchronous mode. Callbacks are
                        // delivered through a Handler rather than called directly on the thread
                        // that ran the request.
                        return false;
                    }
                });
    }

    /**
     * Scans the blocks in order and stops at the first one whose style is "continue_watching".
     * However many such blocks there are, at most one markers request is made. An empty list makes
     * no request.
     */
    public static void loadContinueWatching(List<Block> blocks) {
        for (Block block : blocks) {
            if (block.style != null && block.style.equals("continue_watching")) {
                getRecentMarkers(Prefs.getUserId());
                break;
            }
        }
    }

    /**
     * Fires the weather requests the home page needs and also rewrites each block's zip_code as it
     * goes. Daily and hourly zip codes are collected in sets, so blocks that share a zip code
     * cause only one request of each kind.
     */
    public static void loadWeatherIfNeeded(List<Block> blocks) {

        if (Configuration.getWeatherBug()) {
            // This hourly request uses the saved zip code and runs on the configuration flag
            // alone, before the blocks are looked at. It is outside the sets below, so it is not
            // counted against them.
            getHourlyWeather(Prefs.getZipcode());
        }

        Set<String> dailyWeatherZipcode = new HashSet<>();
        Set<String> hourlyWeatherZipcode = new HashSet<>();
        for (Block block : blocks) {
            // The default zip code only fills a block whose own value is null or blank.
            if (block.zip_code == null || block.zip_code.isEmpty()) {
                block.zip_code = Configuration.getDefaultZipcode();
            }
            // A saved zip code overrides both the block's own value and the default. Example: a
            // block with "" and a default of "A" becomes "A", and with a saved "B" it becomes "B".
            // Prefs.getZipcode must not return null here, because isEmpty is called on it.
            if (!Prefs.getZipcode().isEmpty()) {
                block.zip_code = Prefs.getZipcode();
            }

            // All three weather styles need daily data.
            if (block.style != null && (block.style.equals("weather_week") ||
                    block.style.equals("weather_hourly") || block.style.equals("weather_glimpse"))) {
                dailyWeatherZipcode.add(block.zip_code);
            }
            // Only the hourly and glimpse styles also need hourly data. A "weather_week" block
            // causes a daily request alone.
            if (block.style != null && (block.style.equals("weather_hourly") ||
                    block.style.equals("weather_glimpse"))) {
                hourlyWeatherZipcode.add(block.zip_code);
            }
        }

        // Every daily request is issued before any hourly one. Responses can still come back in
        // any order, and each one updates the firstWeatherLoaded flag.
        for (String zip_code : dailyWeatherZipcode) {
            getDailyWeather(zip_code);
        }

        for (String zip_code : hourlyWeatherZipcode) {
            getHourlyWeather(zip_code);
        }

    }

    /**
     * Fetches the sections index from the same host and prefix as the main configuration.
     */
    public static void getSectionView(final JsonHttpResponseHandler responseHandler) {
        getClient().get(new StringBuilder(Utility.getConfigurationHost())
                        .append(Configuration.getCustomization().useNativeEndPoint() ? "native" : "nowapp")
                        .append("/sections/index.json").toString(), null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        // Saves the sections JSON through Prefs before the caller sees it, so the
                        // stored copy is already updated inside the caller's onSuccess.
                        Prefs.setSectionsConfig(String.valueOf(responseBody));
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Both failure overloads log one fixed message and pass the error on in
                        // its own form: a parsed JSON body or raw text.
                        Log.e("error", "section");
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.e("error", "section");
                        responseHandler.onFailure(statusCode, headers, responseString, throwable);
                    }

                });
    }

    public static void getArticle(String articleID, final JsonHttpResponseHandler responseHandler) {
        // The article id goes straight into the query string. The URL carries user info before the
        // '@', which the log line below cuts off by keeping only what follows the first '@'.
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/editorial/get?id=" + articleID + "&app_content=true";
        // Log the address without the credentials
        Log.i("URL-->", url.substring(url.indexOf('@') + 1));
        // A pure pass-through. Only the JSON-object success callback and the JSON failure callback
        // are overridden and forwarded to the caller.
        getClient().get(url, null,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }

    /**
     * Builds the related-content query from the article's keywords. Any keyword that contains a
     * space is skipped, and the rest are joined with commas. Example: ["fire", "city council",
     * "police"] gives "fire,police". If every keyword is skipped, k is sent as an empty string.
     * article.tags.keyword must not be null, because the loop walks it directly.
     */
    public static void getRelatedContent(Article article, final JsonHttpResponseHandler responseHandler) {
        StringBuilder tagsString=new StringBuilder();
        for (String keyword:article.tags.keyword) {
           if (!keyword.contains(" "))
                tagsString.append(keyword).append(",");
           }

        String noEncodeTags = tagsString.toString();

        // The loop puts a comma after every kept tag, so a non-empty string always ends in exactly
        // one comma. Removing up to the last comma drops only that one.
        if (noEncodeTags.endsWith(","))
            noEncodeTags = noEncodeTags.substring(0,noEncodeTags.lastIndexOf(","));

        // The result limit of 5 and the type list are fixed in the URL, with the type comma
        // already written as %2C. The keyword list goes through RequestParams instead.
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/editorial/search?l=5&t=article%2Cvideo";
        // As a parameter the tags are encoded, so a tag with &, # or + stays one tag.
        RequestParams params = new RequestParams();
        params.put("k", noEncodeTags);

        getClient().get(url, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }


    /**
     * The URL is used exactly as given, with no base host added. Callers pass a full section file
     * address.
     */
    public static void getSectionFile(String url, final JsonHttpResponseHandler responseHandler) {
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }

    /**
     * Full-text search capped at 25 results of the article and video types. The search text goes
     * through RequestParams, so the library encodes it.
     */
    public static void search(String searchString, final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/editorial/search?l=25&t=article%2Cvideo";
        RequestParams params = new RequestParams();
        params.put("q", searchString);
        getClient().get(url, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }

    /**
     * Fetches the app profile, logs it, and saves it through Prefs before the caller's onSuccess
     * runs. Only JSON-object responses are handled.
     */
    public static void getAppManProfile(final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/app/profile/?id=APPMAN_PROFILE_ID";
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        Log.d("response", responseBody.toString());
                        Prefs.setProfileConfig(String.valueOf(responseBody));
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public boolean getUseSynchronousMode() {
                        return false;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        Log.e("error", "profile");
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }

    /**
     * Registers the push token for the app profile. The token is concatenated into the query
     * string as given.
     */
    public static void registerADeviceToFirebase(String token, final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/app/notification?action=register&token=" + token + "&profile=APPMAN_PROFILE_ID";
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                        // The analytics events are sent after the caller's callback returns. If
                        // that callback throws, neither the Google nor the Firebase event is sent.
                        // The same order holds on failure.
                        AnalyticsCollector.sendGoogleEvent("appman_push","success", "APPMAN_PROFILE_ID");
                        Bundle bundle = new Bundle();
                        bundle.putString("appman_status", "success");
                        bundle.putString("appman_value", "APPMAN_PROFILE_ID");
                        AnalyticsCollector.sendFirebaseEvent("appman_push", bundle);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                        AnalyticsCollector.sendGoogleEvent("appman_push","failure", "APPMAN_PROFILE_ID");
                        Bundle bundle = new Bundle();
                        bundle.putString("appman_status", "failure");
                        bundle.putString("appman_value", "APPMAN_PROFILE_ID");
                        AnalyticsCollector.sendFirebaseEvent("appman_push", bundle);
                    }

                    @Override
                    public boolean getUseSynchronousMode() {
                        return false;
                    }

                });
    }

    /**
     * Replaces the device's old push token with the new one on the server, in a single request
     * that carries both tokens.
     */
    public static void updateADeviceToFirebase(String oldToken, String token, final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/app/notification?action=token_refresh&old_token=" + oldToken + "&new_token=" + token + "&profile=APPMAN_PROFILE_ID";
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public boolean getUseSynchronousMode() {
                        return false;
                    }

                });
    }

    /**
     * The action string chooses what the server does with the topic for this token. The action,
     * token and topic id are all concatenated into the URL as given.
     */
    public static void subscribeUnSubscribeTopics(String action, String token, String topicId, final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/app/notification?action=" + action + "&token=" + token + "&profile=APPMAN_PROFILE_ID&topic=" + topicId;
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        Log.d("response", responseBody.toString());
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public boolean getUseSynchronousMode() {
                        return false;
                    }

                });
    }

    public static void getSubscribedTopics(String action, String token, final JsonHttpResponseHandler responseHandler) {
        // Adding the current time in milliseconds makes every request URL different, even when the
        // action and token repeat.
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/app/notification?action=" + action + "&token=" + token + "&profile=APPMAN_PROFILE_ID&timestamp=" + System.currentTimeMillis();
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        try {
                            // Reads the server's list of subscribed topics. The nested loops then
                            // compare each configured topic with every returned id.
                            JSONArray jsonArray = (JSONArray) responseBody.get("topics");
                            List<Topic> topics = Configuration.getNotificationTopics();
                            for (int i = 0; i < topics.size(); i++) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // The ids are compared without regard to case, and a match
                                    // only ever sets isChecked to true. Example: configured ids
                                    // "news" and "Sports" with a server entry of "sports" mark
                                    // only Sports.
                                    if (((JSONObject) jsonArray.get(j)).get("id").toString().equalsIgnoreCase(topics.get(i).id))
                                        topics.get(i).isChecked = true;
                                }
                            }
                            // The caller is told only after the topics are marked, so it sees the
                            // updated isChecked values. If a JSONException is thrown first, it is
                            // printed and this line is skipped.
                            responseHandler.onSuccess(statusCode, headers, responseBody);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public boolean getUseSynchronousMode() {
                        return false;
                    }

                });
    }

    /**
     * Requests a 10-period daily forecast for one zip code. A new, empty LiveData is put into the
     * shared map before the request is sent, so anything that looks up this zip code afterwards
     * gets that holder. On failure, it stays without a value.
     */
    public static void getDailyWeather(String zipcode) {
        SharedData.sDailyWeatherMap.put(zipcode, new MutableLiveData<>());
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/weather/forecast?vendor=noaa" +
                "&type=daily" +
                "&period=10" +
                "&zipcode=" + zipcode;
        // Only the JSON-array success callback is overridden, so the forecast is expected as a
        // top-level array.
        getClient().get(url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray responseBody) {
                Gson gson = new Gson();
                // The TypeToken keeps the element type at run time, which lets Gson build
                // DailyWeather objects rather than generic maps.
                ArrayList<DailyWeather> weatherList = gson.fromJson(String.valueOf(responseBody), new TypeToken<ArrayList<DailyWeather>>() {
                }.getType());
                // postValue can be called from any thread and hands the list to observers on the
                // main thread. The map entry looked up here is the one stored at the start of this
                // method, unless a later call for the same zip code has replaced it.
                SharedData.sDailyWeatherMap.get(zipcode).postValue(weatherList);
                // The first weather callback after a reset only sets the flag, and every later one
                // sends "weather_loaded" with its zip code.
                if (firstWeatherLoaded)
                    Event.sendStringEvent("weather_loaded",zipcode);
                else
                    firstWeatherLoaded=true;

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                throwable.printStackTrace();
                // A failed request counts as a completion in the same way as a success, so the
                // event count does not depend on whether the forecast loaded.
                if (firstWeatherLoaded)
                    Event.sendStringEvent("weather_loaded",zipcode);
                else
                    firstWeatherLoaded=true;
            }
        });
    }

    /**
     * Requests a 48-period hourly forecast. It has no vendor parameter, unlike the daily request,
     * and otherwise works the same: a new LiveData per call, a Gson list posted on success, and
     * the same handling of the shared flag.
     */
    public static void getHourlyWeather(String zipcode) {
        SharedData.sHourlyWeatherMap.put(zipcode, new MutableLiveData<>());
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/weather/forecast?type=hourly" +
                "&period=48" +
                "&zipcode=" + zipcode;
        getClient().get(url, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray responseBody) {
                Gson gson = new Gson();
                ArrayList<HourlyWeather> weatherList = gson.fromJson(String.valueOf(responseBody), new TypeToken<ArrayList<HourlyWeather>>() {
                }.getType());
                // Posts to the hourly map, which is separate from the daily map, so the same zip
                // code can have both kinds of data.
                SharedData.sHourlyWeatherMap.get(zipcode).postValue(weatherList);
                if (firstWeatherLoaded)
                    Event.sendStringEvent("weather_loaded",zipcode);
                else
                    firstWeatherLoaded=true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                throwable.printStackTrace();
                if (firstWeatherLoaded)
                    Event.sendStringEvent("weather_loaded",zipcode);
                else
                    firstWeatherLoaded=true;
            }
        });
    }

    /**
     * Resetting the flag first makes the first of the two replies below stay silent and the second
     * send the event. One refresh gives one "weather_loaded" event, unless other weather requests
     * are in flight.
     */
    public static void loadWeather(String zipcode) {
        firstWeatherLoaded = false;
        getDailyWeather(zipcode);
        getHourlyWeather(zipcode);
    }

    /**
     * Signs in with email and password as a form POST. The caller's handler receives the response
     * directly, and nothing is stored here.
     */
    public static void authenticateUser(String email, String password, JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/authenticate";
        RequestParams params = new RequestParams();
        params.put("user", email);
        params.put("password", password);
        getClient().post(url, params, responseHandler);
    }

    /**
     * Checks the saved auth token. A response without "screen_name" counts as failure, the same as
     * an HTTP error. In both cases Prefs.logout runs before the caller hears, and responseHandler
     * may be null.
     */
    public static void verifyUser(JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/check";
        RequestParams params = new RequestParams();
        params.put("authtoken", Prefs.getAuthToken());
        getClient().get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("check", response.toString());
                try {
                    // getString throws when "screen_name" is missing, which sends control to the
                    // catch block. So reading the name also decides whether the session is kept.
                    Prefs.setScreenName(response.getString("screen_name"));
                    if (responseHandler != null)
                        responseHandler.onSuccess(statusCode, headers, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    Prefs.logout();
                    if (responseHandler != null)
                        responseHandler.onFailure(statusCode, headers, e, response);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                throwable.printStackTrace();
                Prefs.logout();
                if (responseHandler != null)
                    responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    public static void logout(JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/logout";
        RequestParams params = new RequestParams();
        params.put("authtoken", Prefs.getAuthToken());
        // Only the String-typed callbacks are overridden, so the server's reply is handled as raw
        // text.
        getClient().get(url, params, new JsonHttpResponseHandler(false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("logout", response);
                // The local session is cleared before the caller is told, so its callback already
                // sees the user as logged out. On failure, nothing local is cleared.
                Prefs.logout();
                if (responseHandler != null) {
                    responseHandler.onSuccess(statusCode, headers, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                if (responseHandler != null) {
                    responseHandler.onFailure(statusCode, headers, responseString, throwable);
                }
            }
        });
    }

    /**
     * Uses the same endpoint as authenticateUser, but sends a single "key" value instead of a user
     * and password.
     */
    public static void authenticateByCode(String code, JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/authenticate";
        RequestParams params = new RequestParams();
        params.put("key", code);
        getClient().post(url, params, responseHandler);
    }

    /**
     * Fetches the signed-in user's record with the saved auth token. The result is passed on
     * without changes.
     */
    public static void getUser(JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/get";
        RequestParams params = new RequestParams();
        params.put("authtoken", Prefs.getAuthToken());
        getClient().post(url, params, responseHandler);
    }

    /**
     * The new screen name is sent to the server only. Prefs is not updated here; verifyUser is the
     * method that stores a screen name.
     */
    public static void changeScreenName(String name, JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/change_screen_name";
        RequestParams params = new RequestParams();
        params.put("authtoken", Prefs.getAuthToken());
        params.put("screen_name", name);
        getClient().post(url, params, responseHandler);
    }

    /**
     * Sends the new password with the saved auth token. The caller handles the result.
     */
    public static void changePassword(String new_password, JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/change_password";
        RequestParams params = new RequestParams();
        params.put("authtoken", Prefs.getAuthToken());
        params.put("password", new_password);
        getClient().post(url, params, responseHandler);
    }

    /**
     * "return_auth" asks for auth data in the create response. Storing it is left to the caller's
     * handler.
     */
    public static void createUser(String email, String password, JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/user/create";
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        params.put("return_auth", "true");
        getClient().post(url, params, responseHandler);
    }

    /**
     * Sends the purchase receipt as the payload to be verified, together with the product id and
     * the email from Prefs.getUserName. The caller's handler gets the verdict.
     */
    public static void validatePurchase(String productID, String receipt, JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/app/purchase";
        RequestParams params = new RequestParams();
        params.put("action", "verify");
        params.put("profile_id", "APPMAN_PROFILE_ID");
        params.put("platform", "google");
        params.put("payload", receipt);
        params.put("product_id", productID);
        params.put("user_email", Prefs.getUserName());
        getClient().post(url, params, responseHandler);
    }

    /**
     * Fetches the access rules for the app type. The caller applies them.
     */
    public static void getRules(JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/access/rules";
        RequestParams params = new RequestParams();
        params.put("type", "app");
        getClient().get(url, params, responseHandler);
    }

    /**
     * Hands the entitlement response to AccessControl before the caller's onSuccess runs, so
     * access checks inside that callback already reflect it.
     */
    public static void getUserEntitlements(JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/access/user";
        RequestParams params = new RequestParams();
        params.put("authtoken", Prefs.getAuthToken());
        getClient().post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                AccessControl.setUserAccess(response);
                responseHandler.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    //t=article,video&l=10&o=0&c[]=grease,this,that
    public static void getForYouItem(String sectionsParam, int start, int count, JsonHttpResponseHandler responseHandler) {
        // The special value "recommended", matched in any case, is replaced by the user's saved
        // sections joined with commas. Example: ["news", "sports"] becomes "news,sports", and no
        // saved sections gives "". Any other value is sent unchanged.
        if (sectionsParam.equalsIgnoreCase("recommended")) {
            StringBuilder sectionsStr = new StringBuilder();
            for (String section : Prefs.getForYouSections()) {
                sectionsStr.append(section).append(",");
            }
            sectionsParam = sectionsStr.toString();
            if (sectionsParam.endsWith(","))
                sectionsParam = sectionsParam.substring(0, sectionsParam.length() - 1);
        }
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/editorial/search/";
        RequestParams params = new RequestParams();
        // All sections go as one comma-joined "c[]" value. "o" is the start offset and "l" the
        // page size. Example: start 20 with count 10 asks for items 21 to 30.
        params.put("c[]", sectionsParam);
        params.put("l", count);
        params.put("o", start);
        params.put("t", "article,video");
        getClient().get(url, params, responseHandler);
    }

    /**
     * Lists e-edition publications. The response is expected as a top-level JSON array, is logged,
     * and is then forwarded.
     */
    public static void getListPublications(final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/eedition/list_publications/?app=true";

        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray responseBody) {
                        Log.d("response", responseBody.toString());
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }


                });
    }

    public static void getListEditions(String pubId, final JsonHttpResponseHandler responseHandler) {
        // Every "&" and space is removed from the id before it goes into the query string.
        // Example: "A & B" becomes "AB".
        pubId = pubId.replace("&","");
        pubId = pubId.replace(" ","");
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/eedition/list_editions/?pub_id=" + pubId + "";
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray responseBody) {
                        Log.d("response", responseBody.toString());
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    // The JSON-array failure overload is the one that forwards here. Failures with
                    // other body forms get the library's default handling.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }

    /**
     * Each call clears the recently published data in Configuration and fetches fresh results.
     * Whether the request succeeds or fails, the method schedules itself again one hour later, so
     * one call starts a chain that runs for the life of the process. Each extra outside call
     * starts one more chain.
     */
    public static void loadRecentlyPublished() {
        Configuration.resetRecentlyPublished();
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/editorial/search?t=article%2Cvideo";

        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        Prefs.setRecentlyPublishedConfig(responseBody.toString());
                        // The Handler is tied to the main looper, so the delayed call runs on the
                        // main thread, whichever thread delivered this callback.
                        new Handler(Looper.getMainLooper()).postDelayed(APIService::loadRecentlyPublished, DateUtils.HOUR_IN_MILLIS);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        throwable.printStackTrace();
                        new Handler(Looper.getMainLooper()).postDelayed(APIService::loadRecentlyPublished, DateUtils.HOUR_IN_MILLIS);
                    }

                });
    }

    /**
     * The timeStamp argument is sent as the "seconds" parameter, next to the user and asset ids.
     */
    public static void setVideoMarker(String userId, String assetId, long timeStamp, JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/video/set_marker/";
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("asset_id", assetId);
        params.put("seconds", timeStamp);
        getClient().post(url, params, responseHandler);
    }

    /**
     * Only loadContinueWatching calls this. The markers response is saved through Prefs for the
     * continue-watching block. A failure only reaches the library's default handling, and nothing
     * is stored.
     */
    private static void getRecentMarkers(String userId) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() +
                "tncms/webservice/v1/video/get_recent_markers";
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        getClient().post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Prefs.setContinueWatchingConfig(response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    public static void loadLiveVideoSchedule(JsonHttpResponseHandler responseHandler) {
        // Without an alert banner in the configuration, the method returns at once. No request is
        // made, and the caller's handler is never called, not even onFinish.
        AlertBanner banner = Configuration.getAlertBanner();
        if (banner == null)
            return;
        // The banner's feed is XML, so parseResponse is overridden. It turns the body into a
        // schedule list on the banner object instead of relying on the library's JSON parsing.
        getClient().get(banner.feed, new JsonHttpResponseHandler() {
            @Override
            protected Object parseResponse(byte[] responseBody) {
                try {
                    String xml = new String(responseBody);
                    // The XML is turned into JSON text, then into a Gson tree, so the schedule
                    // entries can be mapped with Gson.
                    XmlToJson xmlToJson = new XmlToJson.Builder(xml).build();
                    String json = xmlToJson.toJson().toString();
                    Log.d("videoSchedule", json);
                    JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
                    // Walks channel, then schedule, then instance. Any missing level or wrong
                    // shape throws, and the catch below only prints it, so banner.scheduleList
                    // keeps whatever value it had.
                    JsonArray instance = jsonObject.getAsJsonObject("channel").getAsJsonObject("schedule").getAsJsonArray("instance");
                    Type listType = new TypeToken<ArrayList<AlertBanner.Schedule>>() {
                    }.getType();
                    // The result is written onto the banner object that Configuration returned, so
                    // other code holding that banner sees the new schedule.
                    banner.scheduleList = new Gson().fromJson(instance, listType);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // parseResponse runs on the client's parser thread: the caller hears of it on the main thread.
                if (responseHandler != null)
                    new Handler(Looper.getMainLooper()).post(responseHandler::onFinish);
                // The empty string is what the library gets back as the parsed result. The
                // schedule itself reaches the app only through banner.scheduleList, and the caller
                // learns of it only through onFinish.
                return "";
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads call the caller's onFinish, so the caller gets one signal
                // when the request fails, whether or not the error body was JSON.
                throwable.printStackTrace();
                if (responseHandler != null)
                    responseHandler.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                throwable.printStackTrace();
                if (responseHandler != null)
                    responseHandler.onFinish();
            }
        });
    }

    /**
     * Lists the pages of one e-edition. The edition id is concatenated into the query.
     */
    public static void getPageList(String editionId, final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/eedition/list_pages/?edition_id=" + editionId;
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        responseHandler.onSuccess(statusCode, headers, response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }

    /**
     * Fetches the data for one page by id and forwards the JSON object unchanged.
     */
    public static void getPageData(String pageId, final JsonHttpResponseHandler responseHandler) {
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/webservice/v1/eedition/get_page/?page_id=" + pageId;
        getClient().get(url, null,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                });
    }

    public static void getPDFData(String pubId, final JsonHttpResponseHandler responseHandler) {
        // This request uses the "eedition/mergepdf" path directly on the base host, not the
        // versioned webservice path. The id goes in as "uuid", and the response is expected as a
        // JSON object.
        String url = "https://API_KEY:API_SECRET@" + Utility.getBaseUrlWithoutPrefix() + "tncms/eedition/mergepdf/?uuid=" + pubId;
        getClient().get(url, null,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                        responseHandler.onSuccess(statusCode, headers, responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        responseHandler.onFailure(statusCode, headers, throwable, errorResponse);
                    }
                });
    }

}
