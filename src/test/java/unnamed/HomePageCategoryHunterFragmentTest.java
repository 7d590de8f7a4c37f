package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;
import com.midezo.lieyou.pwb.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import backend.Backend;
import backend.CategoryRoutes;
import static unnamed.Waits.waitFor;

/**
 * The category hunter list against the backend stand-in, whose category 1 holds five hunters, two
 * of them female.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageCategoryHunterFragmentTest {
    private Backend backend;
    private View root;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        pointAppAt(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Kept separate so the retry test can point the app at a second backend after stopping the
     * first.
     */
    private static void pointAppAt(Backend backend) {
        backend.pointAppHere();
    }

    private void open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Category 1, named 游戏; that name reappears in the statistics entry the quick filter test
        // checks.
        Fragment fragment = HomePageCategoryHunterFragment.Companion.newInstance("1", "游戏", "");
        // commitNow attaches the fragment at once, so its view is available on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        layout();
    }

    private void layout() {
        // Without an exact measure and layout the RecyclerViews bind no rows, and drags and holder
        // lookups find nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private RecyclerView.Adapter<?> adapter(int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    private int hunters() {
        return adapter(R.id.ptr_hunter_list).getItemCount();
    }

    private void tap(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags by dy (positive pulls down) from x, y of the window's view, as a finger would. */
    private static void drag(View window, float x, float y, int dy) {
        // Every event shares the down time; ten moves 10 ms apart step y by dy/10, so dy 300 from
        // y 800 passes 830, 860 up to 1100, and the up lands at y+dy at 120 ms.
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling runs the refresh or load that the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(int dy) {
        layout();
        // x 500, y 800 lie inside the 1080×1920 root laid out just before.
        drag(root, 500, 800, dy);
    }

    @Test
    public void homeTabListRefreshesWhenPulledAndFiltersBySex() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        root = activity.findViewById(R.id.asl_view);
        waitFor("five hunters on the home tab", () -> hunters() == 5);

        // The new hunter appears only after a reload, so a count of six shows the pull refreshed
        // the list.
        backend.categories.hunters.add(new CategoryRoutes.Hunter("1006", "阿杰", 1, 30, 8, "1",
                Collections.emptyList(), Collections.emptyMap()));
        View list = root.findViewById(R.id.ptr_hunter_list);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Dispatched through the decor view 20 px below the list's top, so the 300 px downward
        // pull goes through the window's whole touch path.
        drag(activity.getWindow().getDecorView(), at[0] + list.getWidth() / 2f, at[1] + 20, 300);
        waitFor("the list loaded again", () -> hunters() == 6);

        tap(R.id.tv_filter_sex_female);
        waitFor("the two female hunters", () -> hunters() == 2);
        assertTrue(root.findViewById(R.id.tv_filter_sex_female).isSelected());
    }

    @Test
    public void loadingMoreStopsAtTheEnd() {
        // Twenty more hunters make 25 in category 1: a first page of 20 and a second of 5.
        for (int i = 0; i < 20; i++) {
            backend.categories.hunters.add(new CategoryRoutes.Hunter("20" + i, "猎人" + i, 1, 10, i, "1",
                    Collections.emptyList(), Collections.emptyMap()));
        }
        open();
        waitFor("the first page", () -> hunters() == 20);

        // A 3000 px upward drag scrolls well past the last row to trigger loading more.
        drag(-3000);
        waitFor("the second page", () -> hunters() == 25);
        drag(-3000);
        // Two requests in all: the drag past the second page loads nothing more.
        assertEquals(2, backend.categories.listRequests.get());
    }

    @Test
    public void quickFilterNarrowsTheListAndIsCounted() {
        // Cleared first so only this test's log entries count.
        ShadowLog.clear();
        open();
        waitFor("the tags", () -> adapter(R.id.tfl_filter).getItemCount() == 2);
        RecyclerView tags = root.findViewById(R.id.tfl_filter);
        layout();
        // The layout just before gives the first tag a view holder to click.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the hunters of the tag", () -> hunters() == 2);

        // The entry joins the event name, the category name and the tag's name.
        assertTrue(ShadowLog.getLogsForTag("Statistics").stream()
                .anyMatch(log -> log.msg.contains("category_quick_filter:游戏:声音好听")));
        layout();
        assertTrue(tags.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void sortChoiceShowsItsNameAndOrdersTheList() {
        open();
        waitFor("five hunters", () -> hunters() == 5);
        tap(R.id.tv_sort);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 in the sort dialog is the choice named 价格从高到低.
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("价格从高到低", ((TextView) root.findViewById(R.id.tv_sort)).getText().toString());
        waitFor("the dearest first", () -> {
            // Layout runs inside the poll because the list rebinds after each load; 老周 is the name
            // expected first.
            layout();
            RecyclerView list = root.findViewById(R.id.ptr_hunter_list);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && "老周".contentEquals(((TextView) first.itemView.findViewById(R.id.tv_hunter_name)).getText());
        });
    }

    @Test
    public void errorOverALongHomeListStaysInSightAndRetries() throws Exception {
        for (int i = 0; i < 20; i++) {
            backend.categories.hunters.add(new CategoryRoutes.Hunter("20" + i, "猎人" + i, 1, 10, i, "1",
                    Collections.emptyList(), Collections.emptyMap()));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.findViewById(R.id.asl_view);
        waitFor("the first page", () -> hunters() == 20);

        backend.stop();
        View list = root.findViewById(R.id.ptr_hunter_list);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        drag(activity.getWindow().getDecorView(), at[0] + list.getWidth() / 2f, at[1] + 20, 300);
        View retry = root.findViewById(R.id.asl_retry);
        waitFor("the error", retry::isShown);
        Rect seen = new Rect();
        // The visible rect must span the view's full height, so the error is not pushed off screen
        // below the 20 rows.
        assertTrue(retry.getGlobalVisibleRect(seen) && seen.height() == retry.getHeight());

        backend = new Backend(0);
        pointAppAt(backend);
        retry.performClick();
        waitFor("five hunters", () -> hunters() == 5);
        assertTrue(!retry.isShown());
    }
}
