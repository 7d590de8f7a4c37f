package unnamed;

import io.reactivex.annotations.NonNull;

public class ErrorConsumer implements ConsumerCallback{
    @Override
    public void accept(@NonNull Object o) throws Exception {
        printError((Throwable) o);
    }
    public void printError(@NonNull Throwable e) throws Exception {
        e.printStackTrace();
    }
}
