package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.privetix.skeleton.modules.app.entity.RedeemCodeEvent;

/**
 * On each return to the main screen, a text newly copied to the clipboard is offered as a redeem
 * code (RedeemCodeEvent). The same text is offered once.
 */
public final class ResumeChecker {
    private ResumeChecker() {
    }

    public static void check(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString().trim();
        Preferences preferences = AppComponents.get().getPreferences();
        if (!TextUtils.isEmpty(text) && !text.equals(preferences.get("last_redeem_code", ""))) {
            preferences.put("last_redeem_code", text);
            EventPoster.post(new RedeemCodeEvent(text));
        }
    }
}
