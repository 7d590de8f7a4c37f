/*
 * Casts each received object to Throwable and prints its stack trace. A value that is not a
 * Throwable makes accept throw ClassCastException.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Object>{
    @Override
    public void accept(@NonNull Object error) throws Exception {
        printError((Throwable) error);
    }
    public void printError(@NonNull Throwable e) throws Exception {
        e.printStackTrace();
    }
}
