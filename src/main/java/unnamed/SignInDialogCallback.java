/*
 * A one-method listener for the closing of a dialog.
 */
package unnamed;

public interface SignInDialogCallback {
    void onDialogClosed();
}
