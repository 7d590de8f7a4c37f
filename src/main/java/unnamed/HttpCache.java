package unnamed;

import java.io.File;

import okhttp3.Cache;

/**
 * The HTTP response cache: a directory and its size limit in bytes.
 */
public class HttpCache {
    private final Cache cache;

    public HttpCache(File directory, long maxSize) {
        this.cache = new Cache(directory, maxSize);
    }

    Cache getCache() {
        return cache;
    }
}
