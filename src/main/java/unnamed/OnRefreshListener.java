package unnamed;

import com.privetix.ui.smartrefresh.LieYouSmartRefreshLayout;

/**
 * Refresh listener of LieYouSmartRefreshLayout: called when the list is pulled down past its top,
 * or refreshed by autoRefresh().
 */
public interface OnRefreshListener {
    void onRefresh(LieYouSmartRefreshLayout layout);
}
