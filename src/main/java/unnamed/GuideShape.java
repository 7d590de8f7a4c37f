package unnamed;

/**
 * The hole a guide cuts around its target view: a rectangle with this corner radius (0 for
 * square corners).
 */
public class GuideShape {
    final float cornerRadius;

    public GuideShape(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
