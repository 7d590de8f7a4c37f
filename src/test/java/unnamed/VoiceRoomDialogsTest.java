/*
 * Shows the voice room's dialogs on a plain FragmentActivity's FragmentManager, against a local
 * Backend that each test gets fresh. The operate-dialog test builds the dialog from three titles,
 * reads the titles of its visible rows, and records the codes its callback gets. The rocket tests
 * set a room's rocket counts on the backend, make that room current, open StartRocketDialog, and
 * wait until it has loaded those counts. They then check the toasts, the counts left on the
 * backend and whether the dialog stays shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.hunter.voicerecptionhall.R;
import com.privetix.hunter.voicerecptionhall.view.dialog.VoiceRoomClickOperateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.VoiceRoomRoutes;
import static unnamed.Waits.waitFor;

/**
 * The voice room's dialogs, shown from an activity's FragmentManager as the voice room shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomDialogsTest {
    private Backend backend;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(0);
        backend.pointAppHere();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void tap(View view) {
        // Idling after the click runs any work the click handler posted to the main looper before
        // the test checks the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void operateDialogShowsTheTitledRowsAndReportsTheTappedOne() {
        List<Integer> codes = new ArrayList<>();
        VoiceRoomClickOperateDialog dialog = new VoiceRoomClickOperateDialog.Companion.Builder()
                .setChangeMicTitle("换座位")
                .setReportTitle("举报")
                .setLockSeatTitle("锁座位")
                .show(activity.getSupportFragmentManager(), code -> {
                    codes.add(code);
                    return kotlin.Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog's root is the row container. A row counts as shown when it is visible and is
        // a ViewGroup, and its title is its first child.
        ViewGroup rows = (ViewGroup) dialog.getView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE && row instanceof ViewGroup) {
                shown.add(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
            }
        }
        // Only the three titled rows are visible, in this order.
        assertEquals(List.of("换座位", "举报", "锁座位"), shown);

        tap(rows.findViewById(R.id.fl_report));
        assertEquals(List.of(VoiceRoomClickOperateDialog.CLICK_REPORT), codes);
        // Tapping a row reports exactly one code, and the dialog is no longer added.
        assertFalse(dialog.isAdded());
    }

    private StartRocketDialog openRocketDialog(String roomId, int waitNumber, int useDouble) {
        VoiceRoomRoutes.Rockets rockets = backend.voiceRooms.room(roomId);
        rockets.waitNumber = waitNumber;
        rockets.useDouble = useDouble;
        // The dialog loads the counts of the current room, so the room id must be set before it is
        // shown.
        RoomManager.instance().setCurrentRoomId(roomId);
        StartRocketDialog dialog = new StartRocketDialog();
        dialog.show(activity.getSupportFragmentManager(), "rocket");
        shadowOf(Looper.getMainLooper()).idle();
        TextView rest = dialog.getView().findViewById(R.id.iv_rest_time);
        // The counts come from the backend on a worker thread, so the test waits for the text to
        // be filled.
        waitFor("the rocket numbers", () -> rest.getText().length() > 0);
        return dialog;
    }

    @Test
    public void startingARocketWithTheDoubleCardTakesOneOfEach() {
        StartRocketDialog dialog = openRocketDialog("room-2", 2, 1);
        // The text is formatted with "3" and "2", where "2" is the waitNumber set for this room.
        assertEquals(activity.getString(R.string.tv_rocket_rest_time, "3", "2"),
                ((TextView) dialog.getView().findViewById(R.id.iv_rest_time)).getText().toString());

        tap(dialog.getView().findViewById(R.id.ll_rocket_check));
        tap(dialog.getView().findViewById(R.id.tv_rocket_start));
        waitFor("the success toast", () -> activity.getString(R.string.tv_start_rocket_success).equals(ShadowToast.getTextOfLatestToast()));
        // Starting with the double card checked lowers both counts on the backend by one:
        // waitNumber from 2 to 1 and useDouble from 1 to 0.
        assertEquals(1, backend.voiceRooms.room("room-2").waitNumber);
        assertEquals(0, backend.voiceRooms.room("room-2").useDouble);
    }

    @Test
    public void withNoneLeftNothingIsSentAndTheDoubleCardStaysOff() {
        StartRocketDialog dialog = openRocketDialog("room-0", 0, 0);
        // With both counts at 0, opening the dialog raises the time tip toast.
        assertEquals(activity.getString(R.string.tv_start_rocket_time_tip), ShadowToast.getTextOfLatestToast());

        tap(dialog.getView().findViewById(R.id.ll_rocket_check));
        // With no double card left, checking it only shows a tip.
        assertEquals(activity.getString(R.string.tv_start_rocket_double_tip), ShadowToast.getTextOfLatestToast());
        tap(dialog.getView().findViewById(R.id.tv_rocket_start));
        assertEquals(activity.getString(R.string.tv_start_rocket_time_finish), ShadowToast.getTextOfLatestToast());
        // No start request reaches the backend, and the dialog stays open.
        assertEquals(0, backend.voiceRooms.startRequests.get());
        assertTrue(dialog.isAdded());
    }
}
