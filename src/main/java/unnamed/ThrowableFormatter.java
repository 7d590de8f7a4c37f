package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats a throwable with its stack trace and causes, as printStackTrace would print it.
 */
public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    public static String format(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
