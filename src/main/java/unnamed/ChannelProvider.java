package unnamed;

import android.content.Context;

/**
 * The channel the app was published on.
 */
public class ChannelProvider {
    public String getChannel(Context context) {
        return BuildConfigFlags.INSTANCE.getChannel();
    }
}
