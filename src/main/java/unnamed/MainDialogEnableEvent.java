package unnamed;

/**
 * Blocks (false) or allows (true) the main screen's dialogs, e.g. while a full-screen page is on
 * top.
 */
public class MainDialogEnableEvent {
    public final boolean enabled;

    public MainDialogEnableEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
