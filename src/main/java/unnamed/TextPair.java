/*
 * Both constructors overwrite text's empty default, so passing null leaves text null.
 */
package unnamed;

public class TextPair {
    public String text = "";
    public String method;

    public TextPair(String text) {
        this.text = text;
    }

    public TextPair(String text, String method) {
        this.text = text;
        this.method = method;
    }
}
