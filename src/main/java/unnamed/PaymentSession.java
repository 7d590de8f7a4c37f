/*
 * Holds payment result listeners and Context attachment; PayManager clears state before detaching.
 */
package unnamed;

import android.content.Context;

public interface PaymentSession {
    void addResultListener(PayResultListener payResultListener);

    void attach(Context context);

    void clearState();

    void detach(Context context);
}
