package unnamed;

/**
 * Stands in for the analytics service: page views and events are logged, and the last page
 * reported is kept.
 */
public class Statistics {
    private volatile String currentPage;

    public void onPage(String pageId) {
        currentPage = pageId;
        Logger.log("Statistics", "page " + pageId);
    }

    public void onEvent(String eventId) {
        Logger.log("Statistics", "event " + eventId);
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
