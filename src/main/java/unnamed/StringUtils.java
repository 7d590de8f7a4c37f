/*
 * Declares text measuring and formatting helpers, plus two static checks.
 */
package unnamed;

public interface StringUtils {
    int countDigits(String s);
    int countLines(String s);
    int countWords(String s);
    boolean isWideChar(char c);
    String truncate(String s, int max, int flags);
    String padLeft(String s, int width);
    String formatDecimal(CharSequence num, double precision);
    int measureWidth(String s);

    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    static boolean isEmail(String text) {
        return text != null && text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
