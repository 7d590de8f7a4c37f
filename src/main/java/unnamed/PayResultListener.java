/*
 * Receives payment results; PayManager treats only RESULT_OK from onResult as success and other
 * codes as failure.
 */
package unnamed;

public interface PayResultListener {
    public static final int RESULT_CANCEL = 3;
    public static final int RESULT_FAIL = 2;
    public static final int RESULT_OK = 1;

    void onCancel();

    void onError(int resultCode, String msg);

    void onResult(int resultCode, String resultMsg, int channelCode, String channelMsg);
}
