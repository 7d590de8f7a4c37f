package unnamed;

/**
 * The user's zone (personal page) state.
 */
public class ZoneService {
    /** Has the mine page load the zone again. */
    public void refreshZoneState() {
        AppComponents.getInstance().getRefreshStore().put("zone_mine_page_refresh_key", true);
    }
}
