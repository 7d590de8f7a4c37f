package unnamed;

/**
 * The user's hunter state changed (a new hunter got their diamonds, or the hunter info was
 * fetched again); the mine page reloads the user.
 */
public class NewHunterDiamondEvent {
}
