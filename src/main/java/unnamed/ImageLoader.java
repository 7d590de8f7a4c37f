/*
 * Downloads each image on a two-thread pool, decodes it into a Bitmap and posts it back to the
 * main thread. The URL stored in the view's tag decides whether a finished download still belongs
 * to that view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.midezo.lieyou.pwb.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images from their URLs through the app's HTTP client, off the main thread, and shows them
 * in ImageViews. A view shows only the image of the URL it was last given.
 */
public class ImageLoader {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(final String url, final ImageView imageView, ImageOptions options) {
        // Tagged before the empty check, so clearing a view also makes any download still running
        // for it be dropped.
        imageView.setTag(R.id.image_loader_url, url);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        executor.execute(() -> {
            final Bitmap bitmap = download(url);
            mainHandler.post(() -> {
                // A view reused for another URL, as in a scrolling list, ignores the older
                // download; a failed one leaves the image as it was.
                if (bitmap != null && url.equals(imageView.getTag(R.id.image_loader_url))) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private Bitmap download(String url) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = HttpClient.clientFor(AppComponents.get().getHttpConfig()).newCall(request).execute()) {
            // An unsuccessful status, a missing body or undecodable bytes give null;
            // try-with-resources closes the response.
            return response.isSuccessful() && response.body() != null ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            Logger.log("ImageLoader", "load failed: " + url + " " + e);
            return null;
        }
    }
}
