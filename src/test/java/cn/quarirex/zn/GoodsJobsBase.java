package cn.quarirex.zn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.activity.MajorShoppingMallsActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the mall and goods list job tests: screens started by the intents the app builds, and
 * what their lists and popups show.
 */
abstract class GoodsJobsBase extends JobsTestBase {
    /** The intent ShopMallAdapter builds for a zone of the mall tab. */
    static Intent zone(String title, String searchProjectCode, String marketCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MajorShoppingMallsActivity.class);
        intent.putExtra("searchProjectCode", searchProjectCode);
        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
        intent.putExtra("titelName", title);
        intent.putExtra("marketCode", marketCode);
        return intent;
    }

    /**
     * Opens the zone, shows the tab whose label has this id, taps the "more" button of the page at
     * that position (of the screen when it is -1) and opens the screen that it starts.
     */
    <T extends Activity> T fromZone(Intent zone, int tabId, int page, Class<T> target) {
        MajorShoppingMallsActivity screen = open(MajorShoppingMallsActivity.class, zone);
        screen.findViewById(tabId).performClick();
        View more = screen.findViewById(R.id.btn_more);
        if (page >= 0) {
            RecyclerView list = pageList(screen, page);
            // Scrolling an empty list moves nothing, so the rows must be in before the button can
            // show.
            TestServer.waitFor("the rows of page " + page, () -> list.getAdapter().getItemCount() > 0);
            // The page has its own btn_more. The one found on the screen above is the screen's.
            more = page(screen, page).getView().findViewById(R.id.btn_more);
            View pageMore = more;
            // The page's "more" shows once the list is scrolled near its end, as a user does.
            inFrames("the more button of page " + page, () -> {
                // Each frame scrolls one list height; the loop in inFrames caps this at 100
                // scrolls.
                list.scrollBy(0, list.getHeight());
                return pageMore.getVisibility() == View.VISIBLE;
            });
        }
        more.performClick();
        return openNext(target);
    }

    /** Runs the main looper frame by frame (so views are laid out) until the condition holds. */
    static void inFrames(String what, BooleanSupplier condition) {
        // This runs at most 100 rounds. Each advances the looper clock 20 ms so posted work and
        // layout run, then sleeps 20 ms of real time so responses from other threads can arrive.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // This keeps the interrupt flag set and goes on waiting.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The zone page at this position, under the tag its pager adapter gives it. */
    static Fragment page(MajorShoppingMallsActivity zone, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". A position
        // the pager has not made yet finds no fragment.
        Fragment page = zone.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myViewPager + ":" + position);
        if (page == null) {
            throw new AssertionError("page " + position + " is not made");
        }
        return page;
    }

    /** The goods list of a zone page. */
    static RecyclerView pageList(MajorShoppingMallsActivity zone, int position) {
        return page(zone, position).getView().findViewById(R.id.rvData);
    }

    /** The view with this id that is shown under the root (every view up to the root visible). */
    static View shownView(View root, int id) {
        // A hidden view hides its whole subtree, so its children are not searched. The first match
        // in child order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the view with this id in each row of the list, in order; rows that hide it are left out. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; row(list, i) != null; i++) {
            View row = row(list, i);
            TextView view = row.findViewById(id);
            if (shownIn(view, row)) {
                texts.add(String.valueOf(view.getText()));
            }
        }
        return texts;
    }

    /**
     * True when every view from this one up to the row is visible. A view outside the row is
     * judged by all its ancestors up to the root.
     */
    static boolean shownIn(View view, View row) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (v == row) {
                return true;
            }
        }
        return true;
    }

    /** Waits until the rows show these texts, then checks them (a timeout shows the difference). */
    static void awaitTexts(RecyclerView list, int id, String... expected) {
        List<String> wanted = Arrays.asList(expected);
        try {
            // On a timeout, the assertion below reports the expected rows against the actual ones
            // instead of a bare timeout.
            TestServer.waitFor("rows " + wanted, () -> texts(list, id).equals(wanted));
        } catch (AssertionError timeout) {
            assertEquals(wanted, texts(list, id));
        }
        // Checking again after the server settles catches a late response that changes the rows
        // after they first matched.
        TestServer.settle();
        assertEquals(wanted, texts(list, id));
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Taps the row of the popup list that shows this text in the view with the text id. */
    static void tapPopupRow(int listId, int textId, String text) {
        RecyclerView list = popupList(listId);
        // The index counts only rows whose text view is shown, so it matches the row position only
        // while every row shows it; with duplicate texts the first match wins.
        int position = texts(list, textId).indexOf(text);
        if (position < 0) {
            throw new AssertionError(text + " is not among " + texts(list, textId));
        }
        tapRow(list, position);
    }
}
