/*
 * A mutable builder whose setters return itself for chaining. AuthOptions reads the
 * package-private fields once, when it is constructed.
 */
package unnamed;

/**
 * What a login window shows: its text, its button and its progress.
 */
public class AuthOptionsBuilder {
    /**
     * By default the window can be cancelled while content, button and progress stay hidden.
     */
    boolean cancelable = true;
    String content = "";
    boolean showContent;
    /**
     * Left empty, the button keeps its label from the layout.
     */
    String buttonText = "";
    boolean showButton;
    boolean showProgress;

    public AuthOptionsBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AuthOptionsBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public AuthOptionsBuilder setShowContent(boolean showContent) {
        this.showContent = showContent;
        return this;
    }

    public AuthOptionsBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public AuthOptionsBuilder setShowButton(boolean showButton) {
        this.showButton = showButton;
        return this;
    }

    public AuthOptionsBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }
}
