package unnamed;

import android.support.v4.app.FragmentManager;

/**
 * The search parts the main screen uses: the dialog of a coupon found by its password.
 */
public class SearchModule {
    private final CouponDialogs couponDialogs = new CouponDialogs();

    public CouponDialogs getCouponDialogs() {
        return couponDialogs;
    }

    public static class CouponDialogs {
        public void showWordCouponDialog(FragmentManager fragmentManager, String id, String cover, String openValue) {
            CouponPasswordDialog.newInstance(id, cover, openValue).show(fragmentManager, "word_coupon");
        }
    }
}
