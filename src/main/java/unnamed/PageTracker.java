/*
 * Sends an analytics event, "page_" plus the page name, when the user moves to a different main
 * page. The single instance remembers the last page, so repeated calls for the same page send
 * nothing.
 */
package unnamed;

/**
 * Which main page the user is on, for the analytics service.
 */
public class PageTracker {
    private static final PageTracker instance = new PageTracker();
    private String currentPage;

    public static PageTracker getInstance() {
        return instance;
    }

    public void onHomePage() {
        enter("home");
    }

    public void onVoiceRoomPage() {
        enter("voice_room");
    }

    public void onMessagePage() {
        enter("message");
    }

    public void onMinePage() {
        enter("mine");
    }

    private void enter(String page) {
        if (!page.equals(currentPage)) {
            currentPage = page;
            AppComponents.get().getStatistics().onEvent("page_" + page);
        }
    }
}
