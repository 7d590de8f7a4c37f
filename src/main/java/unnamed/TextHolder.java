/*
 * Holds one public, mutable text field, null until assigned.
 */
package unnamed;

public class TextHolder {
    public String text;
}
