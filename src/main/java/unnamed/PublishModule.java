/*
 * Builds a chooser for sending several images at once, turning each media path into a file URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privetix.skeleton.modules.medialibrary.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing picked media: hands them to the app that posts them.
 */
public class PublishModule {
    public Intent createPublishIntent(Context context, List<LocalMedia> medias) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (LocalMedia media : medias) {
            uris.add(Uri.fromFile(new File(media.getPath())));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // A null title leaves the chooser's heading to the system; the caller must start the
        // returned intent.
        return Intent.createChooser(intent, null);
    }
}
