/*
 * Holds the app's stored session in static fields and sends ACRA crash reports over HTTP(S). The
 * static getters read preferences lazily: the first call copies a value into a cache field, and
 * later calls return that cache, so prefs must be set before the first call. For each report, send
 * builds the body, picks the URL and opens the connection. On HTTPS it installs a socket factory
 * built from the stored key store bytes. It then applies ACRA's timeouts and basic auth, writes
 * the body and turns the status into success or a ReportSenderException.
 */
package com.cynetor.picsolve.api;

import android.content.SharedPreferences;
import android.util.Base64;

import com.cynetor.picsolve.model.AppState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ACRAConstants;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.HttpSender;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

/**
 * The stored session (static: preferences and what is cached from them) and the crash report
 * sender: each report goes by HTTP(S) with basic auth to the form URI, over TLS that trusts the
 * certificates of the given key store (a PUT goes to the form URI plus the report id).
 */
public class PrefsStore implements ReportSender {

	/**
	 * Both getters dereference prefs on their first call, so it must be assigned before either
	 * runs.
	 */
	public static SharedPreferences prefs;
	public static AppState session;
	public static String cachedLanguage;
	public static String cachedUser;
	public static String cachedProfile;
	public static Map<String, Object> sessionCache = new HashMap<>();
	public static boolean sessionActive;

	/**
	 * Preferences are read only while the cache is null, so later writes to the preference are not
	 * seen until cachedUser is set back to null.
	 */
	public static String getAuthToken() {
		if (cachedUser == null) {
			cachedUser = prefs.getString("prefs_user_auth_token", AppState.DEFAULT_PREF_VALUE);
		}
		return cachedUser;
	}

	public static String getPreferredLanguage() {
		if (cachedLanguage == null) {
			cachedLanguage = prefs.getString("prefs_locale", AppState.DEFAULT_PREF_VALUE);
		}
		return cachedLanguage;
	}

	/**
	 * Only the session's contents are cleared; the field keeps the same object, and a null session
	 * is ignored.
	 */
	public static void clearSession() {
		if (session != null) {
			session.clear();
		}
	}

	private final byte[] keyStore;
	private final String keyStorePassword;
	private final HttpSender.Method method;
	private final HttpSender.Type type;
	private final String formUri;

	public PrefsStore(InputStream keyStore, String keyStorePassword, HttpSender.Method method, HttpSender.Type type,
			String formUri) {
		// The stream is read to the end and closed here, so the key store can be loaded again from
		// these bytes on every send.
		this.keyStore = readAll(keyStore);
		this.keyStorePassword = keyStorePassword;
		this.method = method;
		this.type = type;
		this.formUri = formUri;
	}

	@Override
	public void send(CrashReportData report) throws ReportSenderException {
		try {
			String body;
			String contentType;
			// Every type other than JSON is sent as a form-encoded body.
			if (type == HttpSender.Type.JSON) {
				body = report.toJSON().toString();
				contentType = "application/json";
			} else {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<ReportField, String> field : report.entrySet()) {
					// Each field becomes NAME=value, with the value URL-encoded in UTF-8 and pairs
					// joined by '&'; values 1 and "a b" give K1=1&K2=a+b, and a null value becomes
					// the text null.
					form.append(form.length() > 0 ? "&" : "").append(field.getKey().toString()).append('=')
							.append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
				}
				body = form.toString();
				contentType = "application/x-www-form-urlencoded";
			}
			// The report id is appended with no separator, so formUri must already end where the
			// id belongs; POST uses formUri unchanged.
			String url = method == HttpSender.Method.PUT ? formUri + report.getProperty(ReportField.REPORT_ID) : formUri;
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Only HTTPS connections use the key store; a plain http URL never reads it.
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslContext().getSocketFactory());
			}
			ACRAConfiguration config = ACRA.getConfig();
			connection.setConnectTimeout(config.connectionTimeout());
			connection.setReadTimeout(config.socketTimeout());
			connection.setRequestMethod(method.name());
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			String login = config.formUriBasicAuthLogin();
			// ACRAConstants.NULL_VALUE marks an unset login, and then no Authorization header is
			// sent.
			if (login != null && !ACRAConstants.NULL_VALUE.equals(login)) {
				String credentials = login + ":" + config.formUriBasicAuthPassword();
				connection.setRequestProperty("Authorization",
						"Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
			}
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Reading the status waits for the server's answer; 2xx and 3xx count as sent, and 400
			// and above are refused.
			int status = connection.getResponseCode();
			connection.disconnect();
			if (status >= 400) {
				throw new ReportSenderException("Crash report refused: HTTP " + status);
			}
		} catch (ReportSenderException e) {
			throw e;
		} catch (Exception e) {
			throw new ReportSenderException("Crash report not sent", e);
		}
	}

	/**
	 * A new context is built on each call, loading the bytes as PKCS12 with keyStorePassword. The
	 * trust managers accept the certificates in that store, and the null key managers mean no
	 * client certificate is offered. Any failure, including a null password, surfaces in send as a
	 * ReportSenderException.
	 */
	private SSLContext sslContext() throws Exception {
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(new ByteArrayInputStream(keyStore), keyStorePassword.toCharArray());
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init(trusted);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, factory.getTrustManagers(), null);
		return context;
	}

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1. An IOException becomes
	 * IllegalStateException, so the constructor fails.
	 */
	private static byte[] readAll(InputStream in) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
