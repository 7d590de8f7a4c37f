/*
 * Keeps one process-wide holder for the HTTP configuration and the Context it was built with. The
 * holder is created lazily by getInstance and stays empty until one of the init methods runs, so
 * getConfig returns null before that. init builds its own config: a 10 MB disk cache in the app
 * cache directory and a cookie jar kept in shared preferences. The other two init methods store a
 * config the caller supplies.
 */
package unnamed;

import android.content.Context;
import com.valnetec.base.http.utils.HttpConfig;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;

/**
 * HttpClient配置
 */

public class HttpClientManager {

    /**
     * Null until an init method runs; each later init call replaces it.
     */
    private HttpConfig config;
    private Context context;
    private static HttpClientManager instance;

    private HttpClientManager() {
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static HttpClientManager getInstance(){
        if(instance == null) {
            synchronized (HttpClientManager.class) {
                if(instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * 配置HttpConfig
     */
    public void init(Context context){
        File cacheDirectory = context.getCacheDir();
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        // The cache limit is 10 * 1024 * 1024 = 10,485,760 bytes; the cookie jar keeps cookies in
        // memory (SetCookieCache) and in shared preferences, so they survive a restart.
        config = new HttpClient.Builder()
                .context(context)
                .cache(new HttpCache(cacheDirectory, 10 * 1024 * 1024))
                .cookieJar(cookieJar)
                .build();
        this.context=context;
    }

    public void initWithConfig(Context context, HttpConfig config){
        this.config=config;
        this.context=context;
    }

    /**
     * Behaves like initWithConfig: the caller's config and context replace whatever is stored.
     */
    public void initWithCacheDir(Context context, HttpConfig config,String cacheDirPath){
        this.config=config;
        this.context=context;
    }

    public HttpConfig getConfig() {
        return config;
    }


}
