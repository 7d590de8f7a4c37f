/*
 * Holds a redeem code until start() runs, then asks the hunter API for its coupon. The result, or
 * an ApiError message, goes to the attached MainView. attach() registers the presenter with the
 * PresenterManager, which can call detach() to drop the view; answers that arrive after that are
 * ignored, because each callback checks view for null.
 */
package unnamed;

import com.privetix.base.view.PresenterManager;

/**
 * The main screen's presenter: exchanges a redeem code for its coupon. A code that comes before
 * start() waits for it.
 */
public class MainPresenter implements PresenterManager.Detachable {
    private MainView view;
    private boolean started;
    private String pendingCode;

    public void attach(PresenterManager presenterManager, MainView view) {
        this.view = view;
        presenterManager.add(this);
    }

    public void start() {
        started = true;
        if (pendingCode != null) {
            String code = pendingCode;
            pendingCode = null;
            exchangeRedeemCode(code);
        }
    }

    public void exchangeRedeemCode(String code) {
        if (!started) {
            // Only one code waits: a second call before start() replaces the first.
            pendingCode = code;
            return;
        }
        AppComponents.get().getAccountModule().getHunterApi().requestPasswordCoupon(code)
                .subscribe(entity -> {
                    if (view != null) {
                        view.showCouponPasswordDialog(entity);
                    }
                }, throwable -> {
                    // Errors other than ApiError are dropped without telling the view.
                    if (view != null && throwable instanceof ApiError) {
                        view.showMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public void detach() {
        view = null;
    }
}
