package unnamed;

import com.privetix.skeleton.modules.search.entity.CouponPasswordEntity;

/**
 * The main screen as MainPresenter sees it.
 */
public interface MainView {
    void showCouponPasswordDialog(CouponPasswordEntity couponPasswordEntity);

    void showMessage(String message);
}
