/*
 * Client for the photo service API: builds signed Volley requests, runs cache-first fetches on a
 * two-thread executor and turns JSON replies into model objects. Instance fields apiKey, userId,
 * authToken, acceptLanguage and deviceDpi are shared state, read whenever headers are built or
 * asset URLs chosen; parseUser can replace authToken. A fetch method hands a task to the executor,
 * the task calls loadFromCache, which may deliver a stored copy on the main thread, and then
 * queues a request that buildHeaders signs. Each parse method catches JSONException and returns
 * what it filled before the failure.
 */
package com.cynetor.picsolve.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.cynetor.picsolve.cache.CacheDatabase;
import com.cynetor.picsolve.model.Account;
import com.cynetor.picsolve.model.MediaSet;
import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.model.AlbumDetail;
import com.cynetor.picsolve.model.DebugInfo;
import com.cynetor.picsolve.model.ErrorMessage;
import com.cynetor.picsolve.model.LocaleSettings;
import com.cynetor.picsolve.model.Photo;
import com.cynetor.picsolve.model.UserProfile;

public final class PicsolveApi {

    /**
     * Path templates whose {0} and {1} MessageFormat fills; they also serve as request tags and,
     * once formatted, as cache keys.
     */
    public static String userPath = "/user/me";
    public static String mediaSetsPath = "/users/{0}/media-sets/{1}";
    public static String albumsPath = "/users/{0}/albums";
    public static String albumPhotosPath = "/users/{0}/albums/{1}/photos";

    /**
     * Sent in its own header and also the last field of every signature string.
     */
    private static String apiVersion = "1.0.0";
    /**
     * Prefixed to each path to form the request URL; the path alone is what gets signed.
     */
    public static String baseUrl = "https://api.photo-service.example";
    private static String handshakePath = "/handshake";
    private static String verifySignaturePath = "/verify-signature";

    /**
     * The api key, user id, timestamp and version header names are written into the signature
     * string, and the last three are also sent as headers, so renaming any of them changes every
     * signature.
     */
    private static String signatureHeader = "x-psi-auth-signature";
    private static String apiKeyHeader = "x-psi-api-key";
    private static String userIdHeader = "x-psi-auth-user-id";
    private static String timestampHeader = "x-timestamp";
    private static String apiVersionHeader = "x-psi-api-version";

    /**
     * The token header is sent only when authToken is non-empty; the language and dpi headers are
     * always sent but are not signed.
     */
    private static String userTokenHeader = "x-psi-user-auth-token";
    private static String languageHeader = "Accept-Language";
    private static String dpiHeader = "x-psi-device-dpi";

    /**
     * Per-instance values read by buildHeaders on every request; apiKey appears only inside the
     * signature hash, never as a header, while userId is both signed and sent.
     */
    public String apiKey = "";
    public String userId = "";
    public String authToken = "";
    public String acceptLanguage = "";
    /**
     * Also the exact attribute code that asset URLs are picked by in applyAssetUrls and
     * parseMediaSet.
     */
    public String deviceDpi = "";

    public static String loginPath = "/user/login";
    public static String userBasePath = "/user";

    private static String userByIdPath = "/users/{0}";
    public static String logoutPath = "/user/logout";
    public static String passwordResetPath = "/user/{0}/user-password-reset-initiate";
    private static String userDetailPath = "/users/{0}";

    /**
     * If used, its query part would be cut from the signed path by buildHeaders:
     * "/media-sets?redemptionCode=AB" signs as "/media-sets".
     */
    public static String redeemPath = "/media-sets?redemptionCode={0}";
    public static String photoPath = "/users/{0}/photos/{1}";
    static String photoDetailPath = "/users/{0}/photos/{1}";
    public static String photoCaptionPath = "/users/{0}/photos/{1}/caption";

    /**
     * 24-hour times with no zone field; parseDate builds its formatter from this on every call,
     * using the device's default time zone.
     */
    public static String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * Main-thread handler that loadFromCache posts cached values to when it runs off the main
     * thread.
     */
    private Handler mainHandler;
    /**
     * Two threads, so at most two queued tasks (fetches and user-cache writes) run at the same
     * time and later ones wait.
     */
    public ExecutorService executor;

    public CacheDatabase cache;
    Context context;

    /**
     * The cache singleton is looked up with the given context, but only the application context is
     * kept, so no activity passed in is retained here.
     */
    public PicsolveApi(Context context) {
        cache = CacheDatabase.getInstance(context);
        this.context = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newFixedThreadPool(2);
    }

    /**
     * Takes the user id from "id" and the key from the nested "auth.key"; if either is missing,
     * the Account keeps whatever was set before it. Being static, it leaves this class's apiKey
     * and userId unchanged.
     */
    public static Account parseAccount(JSONObject response) {

        Account account = new Account();

        try {

            account.userId = response.getString("id");

            JSONObject auth = response.getJSONObject("auth");
            account.apiKey = auth.getString("key");

        } catch (JSONException e) {
            e.getMessage();
        }

        return account;

    }

    <E> E loadFromCache(String apiPath, Class<E> type,
                        com.android.volley.Response.Listener<E> responseListener, boolean ignorePreviousData) {

        // The caller's type must match what was stored under apiPath.
        E cachedValue = cache.getResponse(apiPath, type);

        // Delivery happens only on a cache hit with ignorePreviousData false; either way the
        // stored value, or null on a miss, is returned for the task to hand to its listeners.
        // Anything thrown while delivering is caught here, so the caller still goes on to send its
        // request.
        try {

            if (cachedValue != null && !ignorePreviousData) {

                // On the main thread the listener runs at once; from an executor thread the value
                // is wrapped and posted, so in both cases the listener runs on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper())
                    responseListener.onResponse(cachedValue);

                else
                    mainHandler.post(new CachedResponseDelivery(this, responseListener, cachedValue));
            }

        } catch (final Exception e) {

        }

        return cachedValue;

    }

    /**
     * Hashes a colon-joined string with SHA-256 and returns it as one-line Base64. A GET of
     * "/user/me" hashes
     * "GET:/user/me:x-psi-api-key:K:x-psi-auth-user-id:U:x-timestamp:T:x-psi-api-version:1.0.0",
     * where K, U and T are the current key, user id and timestamp; any change to order or
     * separators changes the result.
     */
    private String buildSignature(String timestamp, int method, String url) {
        MessageDigest digest = null;

        StringBuilder signatureString = new StringBuilder();

        String methodType = "";

        switch (method) {
            case Request.Method.GET:
                methodType = "GET";
                break;
            case Request.Method.POST:
                methodType = "POST";
                break;
            case Request.Method.PUT:
                methodType = "PUT";
                break;

            case Request.Method.DELETE:
                methodType = "DELETE";

                break;
            // Any other method code, such as Volley's PATCH or HEAD, leaves the name empty, so the
            // string starts with a colon.
            default:
                break;
        }

        //Collecting Signature String
        signatureString.append(methodType).append(":");

        signatureString.append(url).append(":");

        signatureString.append(apiKeyHeader).append(":").append(apiKey).append(":");
        signatureString.append(userIdHeader).append(":").append(userId).append(":");
        signatureString.append(timestampHeader).append(":").append(timestamp).append(":");
        signatureString.append(apiVersionHeader).append(":").append(apiVersion);

        //Hashing Signature String to Encoded SHA-256
        try {
            digest = MessageDigest.getInstance("SHA-256");

        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
        }

        byte[] digestBytes = null;

        try {

            // UTF-8 makes non-ASCII characters in the path, key or user id hash to the same bytes
            // on every device.
            digestBytes = signatureString.toString().getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }

        byte[] signature;

        if (digest != null) {

            signature = digest.digest(digestBytes);

        } else {

            signature = new byte[0];
        }

        // NO_WRAP keeps the Base64 on one line; a line break inside a header value would split the
        // header.
        return Base64.encodeToString(signature, Base64.NO_WRAP);

    }

    /**
     * Uses the plain request class rather than SignedJsonRequest, so buildHeaders is not involved.
     */
    public static void requestHandshake(com.android.volley.Response.Listener<JSONObject> handshakeResponseListener,
                                        com.android.volley.Response.ErrorListener handshakeFailListener) {

        // Sent with no body and without apiKey, userId or authToken, so it does not depend on any
        // instance state.
        String url = PicsolveApi.baseUrl + PicsolveApi.handshakePath;

        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest
                = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET,
                url, (JSONObject) null, handshakeResponseListener, handshakeFailListener);

        // add the request object to the queue to be executed

        RequestManager.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Sets at most one album URL field per call: only if the asset's assetCode equals code, and
     * then from each attribute whose attributeCode equals deviceDpi, a later match overwriting an
     * earlier one. code picks the field, e.g. smallBadgeAssetCode sets smallBadgeUrl. A
     * JSONException ends only this call, so parseAlbums goes on with the next asset.
     */
    private void applyAssetUrls(JSONObject mediaSetAsset, String code, Album album) {

        try {

            String assetCode = mediaSetAsset.getString("assetCode");

            if (assetCode.equals(code)) {

                JSONArray attributes
                        = mediaSetAsset.getJSONArray("attributes");

                for (int j = 0; j < attributes.length(); j++) {

                    JSONObject asset
                            = attributes.getJSONObject(j);

                    String attributeCode = asset.getString("attributeCode");

                    if (matchesDeviceDpi(attributeCode)) {

                        String url = asset.getString("url");

                        if (code.equals(backgroundAssetCode)) {

                            album.backgroundUrl = url;

                        } else if (code.equals(largeBadgeAssetCode)) {

                            album.largeBadgeUrl = url;

                        } else if (code.equals(feedHeaderAssetCode)) {

                            album.feedHeaderUrl = url;

                        } else if (code.equals(smallBadgeAssetCode)) {

                            album.smallBadgeUrl = url;

                        }
                    }
                }

            }
        } catch (JSONException e) {

            e.getMessage();
        }

    }

    /**
     * The four asset codes recognised; each maps to one Album URL field in applyAssetUrls, and the
     * feed-header and small-badge codes are also read by parseMediaSet.
     */
    private static String backgroundAssetCode = "mobile-album-background";
    private static String largeBadgeAssetCode = "mobile-badge-large";
    private static String feedHeaderAssetCode = "mobile-feed-header";
    private static String smallBadgeAssetCode = "mobile-badge-small";

    /**
     * Returns null when the text does not match dateFormatPattern. A new SimpleDateFormat per call
     * means no formatter is shared between threads, which matters because that class is not
     * thread-safe.
     */
    private static Date parseDate(String date) {

        Date parsedDate = null;
        SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern);
        try {

            parsedDate = format.parse(date);

        } catch (ParseException e) {
            e.getMessage();
        }

        return parsedDate;
    }

    /**
     * Reads "locale", then the "error" object's four strings, then "debug.verbose"; a missing
     * field stops parsing, so without "debug" the settings keep locale and error but get no debug
     * info.
     */
    public static LocaleSettings parseSettings(JSONObject response) {

        LocaleSettings settings = new LocaleSettings();

        try {

            settings.locale = response.getString("locale");

            JSONObject error = response.getJSONObject("error");

            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.header = error.getString("header");
            errorMessage.description = error.getString("description");
            errorMessage.buttonAffirm = error.getString("button_affirm");
            errorMessage.buttonNegative = error.getString("button_negative");

            settings.error = errorMessage;

            JSONObject debug = response.getJSONObject("debug");

            DebugInfo debugInfo = new DebugInfo();
            debugInfo.verbose = debug.getString("verbose");

            settings.debug = debugInfo;

        } catch (JSONException e) {
            e.getMessage();
        }

        return settings;

    }

    /**
     * Exact, case-sensitive comparison with deviceDpi as it stands at parse time.
     */
    private boolean matchesDeviceDpi(String attrDpi) {

        return attrDpi.equals(deviceDpi);
    }

    /**
     * Fields are read in order and the first missing one ends parsing, leaving later fields at
     * their defaults; either date may come back null from parseDate. rideData supplies rideName
     * and shareName. rotation is not set here; parseAlbumWithPhotos fills it.
     */
    public static Photo parsePhoto(JSONObject jsonPhoto) {

        Photo photo = new Photo();

        try {

            photo.imageId = jsonPhoto.getLong("imageId");
            photo.orientation = jsonPhoto.getString("orientation");
            photo.thumbnailUrl = jsonPhoto.getString("thumbnailUrl");
            photo.mediumUrl = jsonPhoto.getString("mediumUrl");
            photo.fullsizeUrl = jsonPhoto.getString("fullsizeUrl");
            photo.dateTaken = PicsolveApi.parseDate(jsonPhoto.getString("dateTaken"));
            photo.dateClaimed = PicsolveApi.parseDate(jsonPhoto.getString("dateClaimed"));
            photo.publicShareUrl = jsonPhoto.getString("publicShareUrl");

            JSONObject rideData
                    = jsonPhoto.getJSONObject("rideData");

            photo.rideName = rideData.getString("name");
            photo.shareName = rideData.getString("shareName");

        } catch (JSONException e) {

            e.getMessage();
        }

        return photo;

    }

    /**
     * Reads only id, count and name; unlike parseAlbums it sets no asset URLs.
     */
    private static Album parseAlbum(JSONObject jsonAlbum) {

        Album album = new Album();

        try {

            album.albumId = jsonAlbum.getLong("albumId");
            album.mediaCount = jsonAlbum.getInt("mediaCount");
            album.albumName = jsonAlbum.getString("albumName");

        } catch (JSONException e) {

            e.getMessage();
        }

        return album;

    }

    /**
     * Returns an unqueued request; the caller must add it to the request queue. method is passed
     * twice, once for Volley and once for signing, and path travels apart from the full URL
     * because only the path is signed: "/user/me" is sent to baseUrl + "/user/me" but signed as
     * "/user/me".
     */
    public final com.android.volley.toolbox.JsonObjectRequest newJsonRequest(int method, String path, final JSONObject body,
                                            com.android.volley.Response.Listener<JSONObject> responseListener,
                                            com.android.volley.Response.ErrorListener errorListener) {

        String url = baseUrl + path;

        return new SignedJsonRequest(this, method, url, body, responseListener, errorListener, method, path, url);
    }

    /**
     * Sends a PUT to /users/{id}. The returned request has already been queued.
     */
    public final com.android.volley.toolbox.JsonObjectRequest changePassword(Long userId, String password,
                                            com.android.volley.Response.Listener<JSONObject> responseListener,
                                            com.android.volley.Response.ErrorListener errorListener) {

        // Long.toString avoids MessageFormat's digit grouping in the path; a null userId throws on
        // unboxing.
        String path = MessageFormat.format(userByIdPath, Long.toString(userId));

        JSONObject body = new JSONObject();

        try {

            body.put("password", password);

        } catch (JSONException e) {
            e.getMessage();
        }

        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest
                = newJsonRequest(Request.Method.PUT, path, body,
                responseListener, errorListener);

        // add the request object to the queue to be executed
        RequestManager.getInstance().addToRequestQueue(jsonObjectRequest);

        return jsonObjectRequest;

    }

    /**
     * Sends all five fields in one PUT every time, marketing and sharePictures as JSON booleans,
     * to the same path as changePassword.
     */
    public final com.android.volley.toolbox.JsonObjectRequest updateProfile(Long userId,
                                           String firstName, String lastName,
                                           String email,
                                           boolean sharePictures, boolean marketing,
                                           com.android.volley.Response.Listener<JSONObject> responseListener,
                                           com.android.volley.Response.ErrorListener errorListener) {

        String path = MessageFormat.format(userByIdPath, Long.toString(userId));

        JSONObject body = new JSONObject();

        try {

            body.put("firstName", firstName);
            body.put("lastName", lastName);
            body.put("email", email);
            body.put("marketing", marketing);
            body.put("sharePictures", sharePictures);

        } catch (JSONException e) {

            e.getMessage();

        }

        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest
                = newJsonRequest(Request.Method.PUT, path, body,
                responseListener, errorListener);

        // add the request object to the queue to be executed
        RequestManager.getInstance().addToRequestQueue(jsonObjectRequest);

        return jsonObjectRequest;

    }

    /**
     * Same contract as newJsonRequest for string replies: not queued, and the path is signed apart
     * from the full URL.
     */
    public final com.android.volley.toolbox.StringRequest newStringRequest(int method, String path,
                                              com.android.volley.Response.Listener<String> responseListener,
                                              com.android.volley.Response.ErrorListener errorListener) {

        String url = baseUrl + path;

        return new SignedStringRequest(this, method, url, responseListener,
                errorListener, method, path, url);
    }

    /**
     * Reads this user's stored rotations from the cache on the calling thread, then parses an
     * object holding "album" and "photos". Each photo gets its stored rotation by imageId, or 0:
     * with rotations {42: 90}, photo 42 gets 90 and photo 43 gets 0.
     */
    public final AlbumDetail parseAlbumWithPhotos(Long userId, String response) {

        Map<Long, Integer> rotations = cache.getRotations(userId);

        AlbumDetail albumWithPhotos = new AlbumDetail();

        try {
            JSONObject objAlbum = new JSONObject(response);

            albumWithPhotos.album = parseAlbum(objAlbum.getJSONObject("album"));

            JSONArray objPhotos
                    = objAlbum.getJSONArray("photos");

            List<Photo> photos
                    = new ArrayList<>();

            Photo photo;

            // A bad photo entry does not stop the loop, since parsePhoto catches its own errors;
            // only invalid JSON, a missing "album" or "photos", or a non-object entry aborts, and
            // then photos stays unassigned because it is set after the loop.
            for (int i = 0; i < objPhotos.length(); i++) {

                photo
                        = parsePhoto(objPhotos.getJSONObject(i));

                Integer rotation = rotations.get(photo.imageId);

                photo.rotation
                        = rotation == null ? 0 : rotation;

                photos.add(photo);

            }

            albumWithPhotos.photos = photos;

        } catch (JSONException e) {

            e.getMessage();
        }

        return albumWithPhotos;

    }

    /**
     * detailed picks the richer form: associationDate plus the feed-header and small-badge URLs
     * matching deviceDpi, and for each photo its id, three sized URLs and both dates. Otherwise
     * each photo gets only the watermarked thumb and preview URLs and dateTaken. Every photo gets
     * orientation.
     */
    public final MediaSet parseMediaSet(JSONObject jsonMediaSet, boolean detailed) {

        MediaSet mediaSet = new MediaSet();

        try {

            mediaSet.mediaSetId = jsonMediaSet.getString("mediaSetId");
            mediaSet.mediaCount = jsonMediaSet.getInt("mediaCount");
            mediaSet.parkId = jsonMediaSet.getJSONObject("parkData").getLong("parkId");
            mediaSet.parkName = jsonMediaSet.getJSONObject("parkData").getString("name");

            if (detailed) {
                mediaSet.associationDate = parseDate(jsonMediaSet.getString("associationDate"));
                JSONArray assets = jsonMediaSet.getJSONObject("parkData").getJSONArray("assets");
                for (int j = 0; j < assets.length(); j++) {
                    JSONObject asset = assets.getJSONObject(j);

                    if (asset.getString("assetCode").equals(feedHeaderAssetCode)) {
                        JSONArray attributes = asset.getJSONArray("attributes");

                        for (int k = 0; k < attributes.length(); k++) {
                            JSONObject attribute = attributes.getJSONObject(k);

                            // A later attribute matching deviceDpi overwrites an earlier one.
                            if (matchesDeviceDpi(attribute.getString("attributeCode")))
                                mediaSet.feedHeaderUrl = attribute.getString("url");
                        }
                    }

                    if (asset.getString("assetCode").equals(smallBadgeAssetCode)) {
                        JSONArray attributes = asset.getJSONArray("attributes");

                        for (int k = 0; k < attributes.length(); k++) {
                            JSONObject attribute = attributes.getJSONObject(k);

                            if (matchesDeviceDpi(attribute.getString("attributeCode")))
                                mediaSet.smallBadgeUrl = attribute.getString("url");
                        }
                    }

                }
            }

            // Nothing in this method catches per asset or per photo, so any missing field here or
            // above ends the parse before photos is assigned.
            JSONArray photos = jsonMediaSet.getJSONArray("photos");
            List<Photo> mediaSetPhotos = new ArrayList<Photo>(photos.length());
            for (int j = 0; j < photos.length(); j++) {
                JSONObject photo = photos.getJSONObject(j);
                Photo mediaSetPhoto = new Photo();
                mediaSetPhoto.orientation = photo.getString("orientation");
                if (detailed) {
                    mediaSetPhoto.imageId = photo.getLong("imageId");
                    mediaSetPhoto.thumbnailUrl = photo.getString("thumbnailUrl");
                    mediaSetPhoto.mediumUrl = photo.getString("mediumUrl");
                    mediaSetPhoto.fullsizeUrl = photo.getString("fullsizeUrl");
                    mediaSetPhoto.dateTaken = parseDate(photo.getString("dateTaken"));
                    mediaSetPhoto.dateClaimed = parseDate(photo.getString("dateClaimed"));
                } else {
                    mediaSetPhoto.watermarkThumbUrl = photo.getString("watermarkThumbUrl");
                    mediaSetPhoto.watermarkPreviewUrl = photo.getString("watermarkPreviewUrl");
                    mediaSetPhoto.dateTaken = parseDate(photo.getString("dateTaken"));
                }

                mediaSetPhotos.add(mediaSetPhoto);

            }

            mediaSet.photos = mediaSetPhotos;

        } catch (JSONException e) {

            e.getMessage();
        }

        return mediaSet;

    }

    /**
     * Returns null for a null response or text that is not a JSON array. An album is added only
     * after all its fields parse, so an entry without parkData, for example, is dropped and ends
     * the loop, and the list holds only the albums before it.
     */
    public final List<Album> parseAlbums(String response) {

        List<Album> albums = null;



        if (response != null) {

            try {

                JSONArray jsonAlbums = new JSONArray(response);

                albums = new ArrayList<Album>(jsonAlbums.length());

                for (int i = 0; i < jsonAlbums.length(); i++) {

                    JSONObject jsonAlbum
                            = jsonAlbums.getJSONObject(i);

                    Album album = new Album();
                    album.albumId = jsonAlbum.getLong("albumId");
                    album.albumName = jsonAlbum.getString("albumName");
                    album.mediaCount = jsonAlbum.getInt("mediaCount");

                    JSONArray assets = jsonAlbum.getJSONObject("parkData").getJSONArray("assets");

                    // Each asset is offered all four codes; as it has one assetCode, at most one
                    // call changes the album, and a later asset with the same code and a dpi match
                    // replaces the URL.
                    for (int j = 0; j < assets.length(); j++) {

                        JSONObject asset = assets.getJSONObject(j);

                        applyAssetUrls(asset, backgroundAssetCode, album);

                        applyAssetUrls(asset, largeBadgeAssetCode, album);

                        applyAssetUrls(asset, feedHeaderAssetCode, album);

                        applyAssetUrls(asset, smallBadgeAssetCode, album);

                    }

                    albums.add(album);

                }

            } catch (JSONException e) {

                e.getMessage();
            }
        }

        return albums;

    }

    /**
     * Builds a fresh map on each call with a new millisecond timestamp, so every send carries its
     * own signature. url is the path the signed request classes pass in; a query string is cut off
     * before signing, while the full path still goes to the server.
     */
    public final Map<String, String> buildHeaders(int method, String url) {

        Map<String, String> headers = new HashMap<String, String>();

        //Building Request Timestamp from system date/time
        Long timestamp = System.currentTimeMillis();
        String strTimestamp = timestamp.toString();

        String requestPath = url;

        // Greater than zero, not at least zero, so a path that starts with "?" is signed whole.
        if (url.indexOf("?") > 0)
            requestPath = TextUtils.substring(requestPath, 0, url.indexOf("?"));

        String signature = buildSignature(strTimestamp, method, requestPath);

        headers.put(signatureHeader, signature);
        headers.put(userIdHeader, userId);
        headers.put(timestampHeader, strTimestamp);
        headers.put(apiVersionHeader, apiVersion);

        headers.put(languageHeader, acceptLanguage);
        headers.put(dpiHeader, deviceDpi);

        // A null or empty token leaves the header out rather than sending it blank.
        if (!TextUtils.isEmpty(authToken))
            headers.put(userTokenHeader, authToken);

        return headers;

    }

    /**
     * Returns at once; FetchAlbumsTask runs on the executor, and the listener may get the cached
     * copy through loadFromCache before the request is answered.
     */
    public final void fetchAlbums(final Long userId,
                                  com.android.volley.Response.Listener<String> responseListener,
                                  com.android.volley.Response.ErrorListener errorListener,
                                  boolean ignorePreviousData) {

        Runnable runnable = new FetchAlbumsTask(this, userId,
                responseListener, ignorePreviousData, errorListener);

        executor.execute(runnable);

    }

    /**
     * page is both appended to the cache key and sent as the x-page header; with
     * ignorePreviousData true the cached page is not delivered first.
     */
    public final void fetchAlbumPhotos(final Long userId,
                                       final Long albumId, final String page,
                                       com.android.volley.Response.Listener<String> responseListener,
                                       com.android.volley.Response.ErrorListener errorListener,
                                       boolean ignorePreviousData) {

        Runnable runnable = new FetchAlbumPhotosTask(this, userId, albumId,
                page, responseListener, ignorePreviousData, errorListener);

        executor.execute(runnable);

    }

    /**
     * Queues CacheUserTask before parsing, so the raw object is saved even if a field is missing.
     * Fields are read in order and the first missing one ends parsing; only marketing and
     * sharePictures are optional. A non-empty authToken in the reply replaces this instance's
     * token, so every header built afterwards carries it.
     */
    public final UserProfile parseUser(JSONObject response) {

        Runnable task = new CacheUserTask(this, response);

        executor.execute(task);

        UserProfile user = new UserProfile();

        try {

            user.userId = response.getLong("id");
            user.email = response.getString("email");
            user.firstName = response.getString("firstName");
            user.lastName = response.getString("lastName");

            user.address1 = response.getString("address1");
            user.address2 = response.getString("address2");
            user.address3 = response.getString("address3");

            user.city = response.getString("city");
            user.state = response.getString("state");
            user.country = response.getString("country");
            user.zip = response.getString("zip");

            user.phone = response.getString("phone");

            user.facebookId = response.getString("facebookId");

            if (response.has("marketing"))
                user.marketing = response.getBoolean("marketing");

            if (response.has("sharePictures"))
                user.sharePictures = response.getBoolean("sharePictures");

            // If "authToken" is absent, getString throws and the current token is kept.
            if (!TextUtils.isEmpty(response.getString("authToken"))) {

                authToken = response.getString("authToken");

                user.authToken = authToken;

            }

        } catch (JSONException e) {

            e.getMessage();
        }

        return user;

    }

    /**
     * Returns at once; FetchUserTask runs on the executor and offers any stored user to the
     * listener before the request is answered.
     */
    public final void fetchUser(com.android.volley.Response.Listener<JSONObject> responseListener,
                                com.android.volley.Response.ErrorListener errorListener) {

        Runnable runnable = new FetchUserTask(this, responseListener, errorListener);

        executor.execute(runnable);

    }

    public final void redeemMediaSet(final Long userId, final String code,
                                     com.android.volley.Response.Listener<JSONObject> responseListener,
                                     com.android.volley.Response.ErrorListener errorListener) {

        // Sends a POST with no body; the redemption code becomes a path segment.
        String path = MessageFormat.format(mediaSetsPath, Long.toString(userId), code);

        // Built and queued on the caller's thread with no cache step, unlike the fetch methods;
        // code is inserted into the path as given, without URL encoding.
        com.android.volley.Request jsonObjectRequest
                = newJsonRequest(Request.Method.POST, path, null,
                responseListener, errorListener);

        // Tagged with the template, shared by every redeem request whatever the user or code.
        jsonObjectRequest.setTag(mediaSetsPath);

        // add the request object to the queue to be executed
        RequestManager.getInstance().addToRequestQueue(jsonObjectRequest);

    }


}
