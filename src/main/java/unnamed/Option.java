/*
 * Holds a public label and int code; the no-argument constructor leaves label null and code 0.
 */
package unnamed;

public class Option {
    public static final int KIND_FIRST = 1;
    public static final int KIND_NONE = 0;
    public static final int KIND_SECOND = 2;
    public int code;
    public String label;

    public Option() {
    }

    public Option(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
