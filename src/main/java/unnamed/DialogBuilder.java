/*
 * Holds the settings of one dialog in plain package-private fields, which code in this package
 * reads directly, such as the builder DialogService passes to CommonDialog. Every setter stores
 * its value and returns the same builder, so calls chain. A later call to a setter overwrites the
 * earlier value, and nothing is checked.
 */
package unnamed;

/**
 * What a dialog of the dialog service shows: title, message and either one button or a left and a
 * right one. The positive button is the left one, the negative button the right one.
 */
public class DialogBuilder {
    /**
     * Fields left unset stay at their defaults: null for text, 0 for colours and sizes, and false
     * for center and showClose. What null or 0 means is decided where the fields are read.
     */
    String title;
    String message;
    String singleButtonText;
    String leftButtonText;
    String rightButtonText;
    int singleButtonColor;
    int leftButtonColor;
    int rightButtonColor;
    float messageTextSize;
    float buttonTextSize;
    /**
     * Only these two flags start true, and they stay so unless set false.
     */
    boolean cancelable = true;
    boolean outsideCancelable = true;
    boolean center;
    boolean showClose;

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setSingleButtonText(String text) {
        this.singleButtonText = text;
        return this;
    }

    public DialogBuilder setSingleButtonColor(int color) {
        this.singleButtonColor = color;
        return this;
    }

    public DialogBuilder setLeftButtonText(String text) {
        this.leftButtonText = text;
        return this;
    }

    public DialogBuilder setRightButtonText(String text) {
        this.rightButtonText = text;
        return this;
    }

    public DialogBuilder setLeftButtonColor(int color) {
        this.leftButtonColor = color;
        return this;
    }

    public DialogBuilder setRightButtonColor(int color) {
        this.rightButtonColor = color;
        return this;
    }

    /**
     * Shares leftButtonText with setLeftButtonText, so the last call of either wins:
     * setLeftButtonText("A").setPositiveText("B") leaves "B".
     */
    public DialogBuilder setPositiveText(String text) {
        return setLeftButtonText(text);
    }

    /**
     * Shares rightButtonText with setRightButtonText, so the last call of either wins.
     */
    public DialogBuilder setNegativeText(String text) {
        return setRightButtonText(text);
    }

    public DialogBuilder setMessageTextSize(float size) {
        this.messageTextSize = size;
        return this;
    }

    public DialogBuilder setButtonTextSize(float size) {
        this.buttonTextSize = size;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    /** Centres the message text. */
    public DialogBuilder setCenter(boolean center) {
        this.center = center;
        return this;
    }

    public DialogBuilder setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }
}
