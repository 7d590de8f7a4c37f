package unnamed;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * The logged-in user's long connection: connecting fetches the user's IM token through the
 * account API, which then has the IM client log in.
 */
public class LongConnectionManager {
    private volatile boolean connected;

    public String getStatus() {
        return connected ? "connected" : "disconnected";
    }

    /**
     * Emits whether the connection came up; the callback hears the IM token or the failure on the
     * main thread, where the screens that log in update their views.
     */
    public Flowable<Boolean> connect(ResponseCallback<String> callback) {
        return Flowable.create(emitter -> AppComponents.getInstance().getAccountApi().addLoginListener(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String itk) {
                connected = true;
                if (callback != null) {
                    ThreadRunner.mainThread().scheduleDirect(() -> callback.onSuccess(itk));
                }
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onFailure(int code, String message) {
                connected = false;
                if (callback != null) {
                    ThreadRunner.mainThread().scheduleDirect(() -> callback.onFailure(code, message));
                }
                emitter.onNext(false);
                emitter.onComplete();
            }

            @Override
            public void onCancel() {
                emitter.onComplete();
            }
        }), BackpressureStrategy.BUFFER);
    }

    public void clearMessages() {
        ImRepository.getMessageStore().clear();
    }

    public void clearSessions() {
        connected = false;
    }
}
