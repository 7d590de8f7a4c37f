package unnamed;

/**
 * Told when a bottom tab is selected, or tapped again while selected.
 */
public interface TabSelectListener {
    void onSelected(int selected, int previous);

    void onRepeat(int tab);
}
