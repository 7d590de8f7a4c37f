package unnamed;

import com.privetix.ui.smartrefresh.LieYouSmartRefreshLayout;

/**
 * Load-more listener of LieYouSmartRefreshLayout: called when the list is pulled up past its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore(LieYouSmartRefreshLayout layout);
}
