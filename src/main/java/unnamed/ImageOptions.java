package unnamed;

/**
 * How ImageLoader shows an image; the default shows it as it comes.
 */
public class ImageOptions {

    public static ImageOptions build() {
        return new ImageOptions();
    }
}
