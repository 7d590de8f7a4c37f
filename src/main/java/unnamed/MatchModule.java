package unnamed;

/**
 * The match parts of the composition root.
 */
public class MatchModule {
    private final MatchManager matchManager = new MatchManager();

    public MatchManager getMatchManager() {
        return matchManager;
    }
}
