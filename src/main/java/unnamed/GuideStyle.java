package unnamed;

/**
 * How a guide looks: the mask colour, and the guide content below its target.
 */
public class GuideStyle {
    final int maskColor = 0xB3000000;
}
