package unnamed;

import com.privetix.ui.smartrefresh.LieYouSmartRefreshLayout;

/**
 * Refresh listener of LieYouSmartRefreshLayout: called when the list is pulled down past its top,
 * or refreshed by k().
 */
public interface jeo {
    void a(LieYouSmartRefreshLayout layout);
}
