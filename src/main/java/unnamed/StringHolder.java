/*
 * A mutable box around one public String, so a string can be shared or replaced through a
 * reference.
 */
package unnamed;

/**
 * String的包装类
 */

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
