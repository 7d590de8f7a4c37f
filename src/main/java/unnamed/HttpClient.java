package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valnetec.base.http.utils.HttpConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client: an HttpConfig that also holds the OkHttp client built from it (cache, cookie
 * jar), so what HttpClientManager stores serves every BaseApi.
 *
 * Host setting: each request whose host has an address in the config's host address map goes to
 * that address over plain HTTP instead ("host" or "host:port"); the key "*" stands for every host.
 * build() fills the map from the system property {@value #HOSTS_PROPERTY} or else the environment
 * variable {@value #HOSTS_ENV}: comma-separated "host=address" pairs, e.g. "*=127.0.0.1:8080"
 * points every base URL (ApiUrls2, ApiUrls3, SdkConstants...) at a local server. Without it the
 * named hosts are called.
 */
public class HttpClient extends HttpConfig {
    public static final String HOSTS_PROPERTY = "backend.hosts";
    public static final String HOSTS_ENV = "BACKEND_HOSTS";
    public static final String ANY_HOST = "*";

    private final OkHttpClient okHttpClient;

    private HttpClient(OkHttpClient.Builder builder) {
        setHostAddressMap(readHostSetting());
        okHttpClient = newOkHttpClient(builder, this);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * The client for a config: its own when it is an HttpClient, else a plain one that follows the
     * config's host address map.
     */
    static OkHttpClient clientFor(HttpConfig config) {
        if (config instanceof HttpClient) {
            return ((HttpClient) config).okHttpClient;
        }
        return newOkHttpClient(new OkHttpClient.Builder(), config);
    }

    private static OkHttpClient newOkHttpClient(OkHttpClient.Builder builder, HttpConfig config) {
        return builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HostInterceptor(config))
                .build();
    }

    static ConcurrentHashMap<String, List<String>> readHostSetting() {
        String setting = System.getProperty(HOSTS_PROPERTY);
        if (TextUtils.isEmpty(setting)) {
            setting = System.getenv(HOSTS_ENV);
        }
        ConcurrentHashMap<String, List<String>> map = new ConcurrentHashMap<>();
        if (!TextUtils.isEmpty(setting)) {
            for (String pair : setting.split(",")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    map.put(pair.substring(0, equals).trim(), Collections.singletonList(pair.substring(equals + 1).trim()));
                }
            }
        }
        return map;
    }

    /**
     * Sends a request to the address the config gives for its host, keeping the path and query.
     */
    static class HostInterceptor implements Interceptor {
        private final HttpConfig config;

        HostInterceptor(HttpConfig config) {
            this.config = config;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            String address = config.getIP(url.host(), 0);
            if (address == null) {
                address = config.getIP(ANY_HOST, 0);
            }
            if (address != null) {
                HttpUrl.Builder target = url.newBuilder().scheme("http");
                int colon = address.lastIndexOf(':');
                if (colon > 0) {
                    target.host(address.substring(0, colon)).port(Integer.parseInt(address.substring(colon + 1)));
                } else {
                    target.host(address);
                }
                request = request.newBuilder().url(target.build()).header("X-Forwarded-Host", url.host()).build();
            }
            return chain.proceed(request);
        }
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** The client keeps nothing of the context: the cache and cookie jar come ready made. */
        public Builder context(Context context) {
            return this;
        }

        public Builder cache(HttpCache cache) {
            builder.cache(cache.getCache());
            return this;
        }

        public Builder cookieJar(CookieJar cookieJar) {
            builder.cookieJar(cookieJar);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder);
        }
    }
}
