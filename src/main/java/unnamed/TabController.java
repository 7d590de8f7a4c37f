package unnamed;

/**
 * Drives the bottom bar: selects a tab and sets its badge.
 */
public interface TabController {
    void setSelect(int index);

    /** A positive number shows it on the tab; -1 hides the number. */
    void setMessageNumber(int index, int number);

    /** Shows or hides the tab's dot. */
    void setHasMessage(int index, boolean hasMessage);
}
