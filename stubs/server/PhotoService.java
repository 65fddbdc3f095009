// Stub server standing in for the photo service: its REST API and image URLs, working on seed.json data held in memory.
package com.cynetor.picsolve.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/** The photo service's state and endpoints. Requests are handled one at a time. */
final class PhotoService {

    record Reply(int status, String type, byte[] body, String signer) {
        Reply(int status, String type, byte[] body) {
            this(status, type, body, null);
        }
    }

    private static final String[] ASSETS = {"mobile-album-background", "mobile-badge-large", "mobile-feed-header", "mobile-badge-small"};
    private static final int[][] ASSET_DP = {{320, 200}, {120, 120}, {320, 80}, {40, 40}};
    private static final String[] DPIS = {"mdpi", "hdpi", "xhdpi"};
    private static final String[] USER_FIELDS = {"email", "firstName", "lastName", "address1", "address2", "address3", "city",
            "state", "country", "zip", "phone", "facebookId"};
    private static final Pattern IMAGE = Pattern.compile("/img/(\\w+)/([\\w.-]+)/(\\d+)x(\\d+)\\.(png|jpg)");

    /** Handshake user id -> api key; kept across load(). */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, JSONObject> parks = new HashMap<>();
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<Long, JSONObject> photos = new HashMap<>();
    private final Map<Long, BufferedImage> uploads = new HashMap<>();
    private final Map<Long, JSONObject> users = new HashMap<>();
    /** user id -> park id (= album id) -> image id -> date claimed; "userId/code" -> association date. */
    private final Map<Long, Map<Long, Map<Long, String>>> albums = new HashMap<>();
    private final Map<String, String> claimDates = new HashMap<>();
    private long nextId = 10000;

    PhotoService() {
        load();
    }

    synchronized void load() {
        try (InputStream in = PhotoService.class.getResourceAsStream("/seed.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Map<?, ?> map : List.of(tokens, parks, codes, photos, uploads, users, albums, claimDates)) {
                map.clear();
            }
            for (JSONObject park : list(seed.getJSONArray("parks"))) {
                parks.put(park.getLong("parkId"), park);
                for (JSONObject tweet : list(park.getJSONArray("tweets"))) {
                    tweet.put("parkId", park.getInt("parkId"))
                            .put("profileImageUrl", StubServer.HOST + "/img/avatar/" + tweet.getString("from") + "/48x48.png");
                }
            }
            for (JSONObject code : list(seed.getJSONArray("codes"))) {
                codes.put(code.getString("code"), code);
                for (int i = 0; i < code.optInt("morePhotos"); i++) {
                    code.getJSONArray("photos").put(new JSONObject().put("imageId", code.getLong("firstPhotoId") + i)
                            .put("orientation", "L").put("dateTaken", code.getString("dateTaken")).put("ride", code.getString("ride")));
                }
                for (JSONObject photo : list(code.getJSONArray("photos"))) {
                    photos.put(photo.getLong("imageId"), photo.put("parkId", code.getLong("parkId")));
                }
            }
            for (JSONObject user : list(seed.getJSONArray("users"))) {
                users.put(user.getLong("id"), user);
                for (int i = 0; i < user.getJSONArray("claims").length(); i++) {
                    claim(user.getLong("id"), codes.get(user.getJSONArray("claims").getString(i)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    synchronized JSONObject addTweet(int parkId, String body) {
        try {
            JSONArray tweets = parks.get((long) parkId).getJSONArray("tweets");
            JSONObject tweet = new JSONObject(tweets.getJSONObject(0).toString()).put("id", Long.toString(nextId++)).put("body", body);
            tweets.put(tweet);
            return tweet;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized List<JSONObject> tweets(long parkId) throws Exception {
        return parks.containsKey(parkId) ? list(parks.get(parkId).getJSONArray("tweets")) : List.of();
    }

    /** Recomputes the signature as PicsolveApi.buildSignature does; returns the signing user id, or null. */
    String signer(String method, String path, Function<String, String> header) throws java.security.NoSuchAlgorithmException {
        String userId = header.apply("x-psi-auth-user-id");
        String key = userId == null ? null : devices.get(userId);
        String signature = header.apply("x-psi-auth-signature");
        if (key == null || signature == null) {
            return null;
        }
        String text = method + ":" + path + ":x-psi-api-key:" + key + ":x-psi-auth-user-id:" + userId
                + ":x-timestamp:" + header.apply("x-timestamp") + ":x-psi-api-version:" + header.apply("x-psi-api-version");
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return signature.equals(Base64.getEncoder().encodeToString(hash)) ? userId : null;
    }

    Reply handle(String method, URI uri, Function<String, String> header, byte[] body) throws Exception {
        String path = uri.getPath();
        Matcher image = IMAGE.matcher(path);
        if (method.equals("GET") && image.matches()) {
            return image(image);
        }
        if (method.equals("GET") && path.matches("/[^/]+/picture")) {
            Map<String, String> query = query(uri);
            int w = Math.min(2000, Integer.parseInt(query.getOrDefault("width", "50")));
            int h = Math.min(2000, Integer.parseInt(query.getOrDefault("height", "50")));
            // The picture comes straight back as a 200 JPEG, drawn from the path's hash and capped
            // at 2000 pixels a side, whereas the Facebook Graph picture edge by default answers
            // with a 302 redirect to the image.
            return new Reply(200, "image/jpeg", Images.draw(path.hashCode(), w, h, null, false, "jpg"));
        }
        if (method.equals("GET") && path.equals("/handshake")) {
            String id = Long.toString(nextId());
            devices.put(id, UUID.randomUUID().toString().replace("-", ""));
            return json(200, new JSONObject().put("id", id).put("auth", new JSONObject().put("key", devices.get(id))));
        }
        String signer = signer(method, uri.getRawPath(), header);
        if (signer == null) {
            return error(403, "Invalid signature");
        }
        synchronized (this) {
            Reply reply = route(method, path.split("/"), uri, header, body);
            return new Reply(reply.status, reply.type, reply.body, signer);
        }
    }

    private synchronized long nextId() {
        return nextId++;
    }

    private Reply route(String method, String[] p, URI uri, Function<String, String> header, byte[] body) throws Exception {
        String route = method + " " + String.join("/", p).replaceAll("/\\d+(?=/|$)", "/N");
        JSONObject in = body.length > 0 && orDefault(header.apply("Content-Type"), "").contains("json")
                ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        String token = header.apply("x-psi-user-auth-token");
        Long tokenUser = tokens.get(token);
        JSONObject user = byEmail(in.optString("email"));
        JSONObject code;
        switch (route) {
            case "POST /user/login":
                if (user == null) {
                    return error(404, "No account with this e-mail address");
                }
                return user.getString("password").equals(in.optString("password"))
                        ? json(200, userJson(user, newToken(user))) : error(403, "Wrong password");
            case "POST /user":
                if (user != null && in.has("facebookId") && String.valueOf(in.get("facebookId")).equals(user.optString("facebookId"))) {
                    return json(201, userJson(user, newToken(user)));
                }
                if (user != null) {
                    return error(409, "This e-mail address is already registered");
                }
                user = new JSONObject().put("id", nextId++).put("password", in.optString("password"));
                for (String field : new String[]{"email", "firstName", "lastName", "facebookId", "marketing", "sharePictures"}) {
                    user.put(field, in.opt(field));
                }
                users.put(user.getLong("id"), user);
                return json(201, userJson(user, newToken(user)));
            case "GET /user/me":
                return tokenUser == null ? error(403, "Not signed in") : json(200, userJson(users.get(tokenUser), token));
            case "POST /user/logout":
                return tokens.remove(token) == null ? error(403, "Not signed in") : json(200, new JSONObject());
            case "GET /media-sets":
                code = codes.get(query(uri).get("redemptionCode"));
                return code == null ? error(404, "Unknown code") : json(200, mediaSet(code, null, null));
            default:
                break;
        }
        if (method.equals("POST") && p.length == 4 && p[1].equals("user") && p[3].equals("user-password-reset-initiate")) {
            return byEmail(p[2]) == null ? error(404, "No account with this e-mail address") : json(200, new JSONObject());
        }
        if (p.length < 3 || !p[1].equals("users") || !p[2].matches("\\d+")) {
            return error(404, "Not found");
        }
        long userId = Long.parseLong(p[2]);
        if (tokenUser == null || tokenUser != userId) {
            return error(403, "Not signed in as this user");
        }
        Map<Long, Map<Long, String>> userAlbums = albums.computeIfAbsent(userId, k -> new TreeMap<>());
        Map<Long, String> album = p.length > 4 && p[4].matches("\\d{1,18}") ? userAlbums.get(Long.parseLong(p[4])) : null;
        switch (route) {
            case "PUT /users/N":
                JSONObject me = users.get(userId);
                if (user != null && user != me) {
                    return error(409, "This e-mail address is already registered");
                }
                for (String field : new String[]{"password", "firstName", "lastName", "email", "marketing", "sharePictures"}) {
                    me.put(field, in.has(field) ? in.get(field) : me.opt(field));
                }
                return json(200, userJson(me, token));
            case "POST /users/N/media-sets/N":
                code = codes.get(p[4]);
                return code == null ? error(404, "Unknown code")
                        : json(200, mediaSet(code, claim(userId, code), claimDates.get(userId + "/" + p[4])));
            case "GET /users/N/albums":
                JSONArray list = new JSONArray();
                for (Map.Entry<Long, Map<Long, String>> entry : userAlbums.entrySet()) {
                    list.put(albumJson(entry.getKey(), entry.getValue()).put("parkData", parkData(entry.getKey())));
                }
                return json(200, list);
            case "GET /users/N/albums/N/photos":
                if (album == null) {
                    return error(404, "Unknown album");
                }
                int page = Math.max(1, Integer.parseInt(orDefault(header.apply("x-page"), "1")));
                int size = Integer.parseInt(orDefault(header.apply("x-page-size"), "1000"));
                list = new JSONArray();
                for (long imageId : new ArrayList<>(album.keySet()).subList(Math.min(album.size(), (page - 1) * size),
                        Math.min(album.size(), page * size))) {
                    list.put(photoJson(imageId, album.get(imageId)));
                }
                return json(200, new JSONObject().put("album", albumJson(Long.parseLong(p[4]), album)).put("photos", list));
            case "POST /users/N/albums/N/photos":
                Map<String, byte[]> parts = multipart(header.apply("Content-Type"), body);
                BufferedImage picture = parts.containsKey("image") ? ImageIO.read(new ByteArrayInputStream(parts.get("image"))) : null;
                if (album == null || picture == null) {
                    return error(album == null ? 404 : 400, album == null ? "Unknown album" : "No image");
                }
                long imageId = nextId++;
                photos.put(imageId, new JSONObject().put("imageId", imageId).put("parkId", Long.parseLong(p[4])).put("ride", "My photo")
                        .put("orientation", text(parts, "orientation", "L")).put("dateTaken", text(parts, "date_taken", now())));
                uploads.put(imageId, picture);
                album.put(imageId, now());
                return json(201, photoJson(imageId, album.get(imageId)));
            case "GET /users/N/photos/N":
            case "DELETE /users/N/photos/N":
                imageId = Long.parseLong(p[4]);
                for (Map<Long, String> owned : userAlbums.values()) {
                    if (owned.containsKey(imageId)) {
                        return json(200, method.equals("GET") ? photoJson(imageId, owned.get(imageId))
                                : new JSONObject().put("imageId", imageId).put("dateClaimed", owned.remove(imageId)));
                    }
                }
                return error(404, "Unknown photo");
            default:
                return error(404, "Not found");
        }
    }

    private Reply image(Matcher m) throws Exception {
        String kind = m.group(1);
        long id = m.group(2).matches("\\d+") ? Long.parseLong(m.group(2)) : m.group(2).hashCode();
        long colour = id;
        BufferedImage upload;
        synchronized (this) {
            JSONObject park = kind.equals("asset") ? parks.get(id) : photos.containsKey(id) ? parks.get(photos.get(id).getLong("parkId")) : null;
            if (park == null && !kind.equals("avatar")) {
                return error(404, "Unknown image");
            }
            colour = park == null ? colour : Long.parseLong(park.getString("color"), 16) ^ (kind.equals("asset") ? 0 : id * 7919);
            upload = uploads.get(id);
        }
        String format = m.group(5);
        return new Reply(200, format.equals("jpg") ? "image/jpeg" : "image/png", Images.draw(colour, Math.min(2000, Integer.parseInt(m.group(3))),
                Math.min(2000, Integer.parseInt(m.group(4))), upload, kind.equals("watermark"), format));
    }

    /** Watermarked preview when claimed is null, else the claimed set with its photos' claim dates. */
    private JSONObject mediaSet(JSONObject code, Map<Long, String> claimed, String associationDate) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject photo : list(code.getJSONArray("photos"))) {
            long imageId = photo.getLong("imageId");
            list.put(claimed != null ? photoJson(imageId, claimed.get(imageId)) : new JSONObject()
                    .put("orientation", photo.getString("orientation")).put("watermarkThumbUrl", photoUrl("watermark", imageId, 160))
                    .put("watermarkPreviewUrl", photoUrl("watermark", imageId, 640)).put("dateTaken", photo.getString("dateTaken")));
        }
        long parkId = code.getLong("parkId");
        JSONObject set = new JSONObject().put("mediaSetId", code.getString("code")).put("mediaCount", list.length()).put("photos", list);
        return claimed == null ? set.put("parkData", new JSONObject().put("parkId", parkId).put("name", parks.get(parkId).getString("name")))
                : set.put("parkData", parkData(parkId)).put("associationDate", associationDate);
    }

    /** Puts the code's photos into the user's album of its park (once each) and answers that album. */
    private Map<Long, String> claim(long userId, JSONObject code) throws Exception {
        Map<Long, String> album = albums.computeIfAbsent(userId, k -> new TreeMap<>())
                .computeIfAbsent(code.getLong("parkId"), k -> new LinkedHashMap<>());
        claimDates.putIfAbsent(userId + "/" + code.getString("code"), now());
        for (JSONObject photo : list(code.getJSONArray("photos"))) {
            album.putIfAbsent(photo.getLong("imageId"), now());
        }
        return album;
    }

    private JSONObject albumJson(long parkId, Map<Long, String> album) throws Exception {
        return new JSONObject().put("albumId", parkId).put("albumName", parks.get(parkId).getString("name")).put("mediaCount", album.size());
    }

    private JSONObject parkData(long parkId) throws Exception {
        JSONArray assets = new JSONArray();
        for (int a = 0; a < ASSETS.length; a++) {
            JSONArray attributes = new JSONArray();
            for (int d = 0; d < DPIS.length; d++) {
                attributes.put(new JSONObject().put("attributeCode", DPIS[d]).put("url", StubServer.HOST + "/img/asset/" + parkId
                        + "/" + ASSET_DP[a][0] * (d + 2) / 2 + "x" + ASSET_DP[a][1] * (d + 2) / 2 + ".png"));
            }
            assets.put(new JSONObject().put("assetCode", ASSETS[a]).put("attributes", attributes));
        }
        return new JSONObject().put("parkId", parkId).put("name", parks.get(parkId).getString("name")).put("assets", assets);
    }

    private String photoUrl(String kind, long imageId, int longSide) throws Exception {
        String size = "P".equals(photos.get(imageId).getString("orientation")) ? longSide * 3 / 4 + "x" + longSide : longSide + "x" + longSide * 3 / 4;
        return StubServer.HOST + "/img/" + kind + "/" + imageId + "/" + size + ".jpg";
    }

    private JSONObject photoJson(long imageId, String dateClaimed) throws Exception {
        JSONObject photo = photos.get(imageId);
        String ride = photo.getString("ride");
        return new JSONObject().put("imageId", imageId).put("orientation", photo.getString("orientation"))
                .put("thumbnailUrl", photoUrl("photo", imageId, 160)).put("mediumUrl", photoUrl("photo", imageId, 640))
                .put("fullsizeUrl", photoUrl("photo", imageId, 1280)).put("dateTaken", photo.getString("dateTaken"))
                .put("dateClaimed", dateClaimed).put("publicShareUrl", photoUrl("photo", imageId, 640))
                .put("rideData", new JSONObject().put("name", ride)
                        .put("shareName", ride + " at " + parks.get(photo.getLong("parkId")).getString("name")));
    }

    private JSONObject userJson(JSONObject user, String token) throws Exception {
        JSONObject json = new JSONObject().put("id", user.getLong("id"));
        for (String field : USER_FIELDS) {
            json.put(field, user.optString(field));
        }
        return json.put("marketing", user.optBoolean("marketing")).put("sharePictures", user.optBoolean("sharePictures")).put("authToken", token);
    }

    private String newToken(JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getLong("id"));
        return token;
    }

    private JSONObject byEmail(String email) {
        return users.values().stream().filter(u -> u.optString("email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String orDefault(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static String text(Map<String, byte[]> parts, String name, String otherwise) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8).trim() : otherwise;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        for (String pair : orDefault(uri.getRawQuery(), "").split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        return query;
    }

    /** multipart/form-data parts by name; each value without the line end before the next boundary. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(orDefault(contentType, ""));
        for (String part : boundary.find() ? new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1))) : new String[0]) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                String value = part.substring(head + 4);
                parts.put(name.group(1), (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    static Reply json(int status, Object json) {
        return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The error body PicsolveApi.parseSettings reads. */
    static Reply error(int status, String message) {
        return json(status, "{\"locale\":\"en\",\"error\":{\"header\":\"Error\",\"description\":\"" + message
                + "\",\"button_affirm\":\"OK\",\"button_negative\":\"Cancel\"},\"debug\":{\"verbose\":\"" + status + "\"}}");
    }
}
