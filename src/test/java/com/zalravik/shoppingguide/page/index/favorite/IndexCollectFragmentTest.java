/*
 * Tests the favourites tab, page 4 of the index pager, both logged out and logged in. open sets or
 * skips a saved login before starting IndexActivity. When logged in, open waits until showing the
 * tab has rebuilt its list of four, so each test starts from a settled list. The tests then check
 * the counts, deleting the invalid entry, select all, and reload after a failed pull.
 */
package com.zalravik.shoppingguide.page.index.favorite;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.context;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    private IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        AppHarness.startServer();
    }

    private void open(boolean loggedIn) {
        if (loggedIn) {
            // Written with commit before the activity starts, so the login is already stored when
            // the tab first reads it.
            context().getSharedPreferences("user_info", 0).edit().putString("token", "token-xiaoming").putString("user_name", "小明").commit();
        }
        activity = start(IndexActivity.class, new Intent());
        if (!loggedIn) {
            // A logged-out start just shows the tab; there is no list to wait for.
            tab(4);
            return;
        }
        // The tab loads when created and again when shown; a load rebuilds the item views.
        waitFor("first load", () -> list().getChildCount() == 4);
        // Kept to compare by identity: a new first child proves that the reload on show has
        // rebuilt the items.
        View first = list().getChildAt(0);
        tab(4);
        waitForItems(4);
        waitFor("reload on show", () -> list().getChildAt(0) != first);
    }

    private void tab(int position) {
        click(((LinearLayout) activity.findViewById(R.id.linear_index_tabs)).getChildAt(position));
    }

    /** In the favourites page: other tabs use the same list ids. */
    private View find(int id) {
        return ((ViewGroup) activity.findViewById(R.id.viewpager_index)).getChildAt(4).findViewById(id);
    }

    private RecyclerView list() {
        return (RecyclerView) find(R.id.swipe_target);
    }

    private void waitForItems(int count) {
        // The list must be shown as well as hold count children, since it is hidden while logged
        // out.
        waitFor(count + " favourites", () -> list().isShown() && list().getChildCount() == count);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void loggedOutOpensLoginOnceAndShowsNotLoggedIn() {
        open(false);
        waitFor("not logged in", () -> find(R.id.linear_not_login).isShown());
        assertFalse(list().isShown());
        // Showing the tab logged out starts the login screen once; getNextStartedActivity consumes
        // that intent.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tab(0);
        tab(4);
        // Showing the tab again starts nothing, so the login is not opened on every visit.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A tap on the not-logged-in area opens login again.
        click(find(R.id.linear_not_login));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsFavouritesAndCounts() {
        open(true);
        assertEquals("4", text(R.id.tv_collect_all_num));
        // One of the four favourites is invalid, so the invalid bar shows and exactly one item
        // reads 已失效.
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        assertTrue(find(R.id.linear_invalid_base).isShown());
        assertEquals(1, texts(list()).stream().filter("已失效"::equals).count());
    }

    @Test
    public void deletingTheInvalidOnesLeavesThree() {
        open(true);
        click(find(R.id.linear_collect_manage));
        assertEquals("完成", text(R.id.tv_collect_manage));
        // Ticking the invalid checkbox selects the one invalid item; deleting leaves 4 − 1 = 3 and
        // hides the invalid bar.
        click(find(R.id.checkbox_collect_invalid));
        click(find(R.id.linear_collect_delete));
        waitForItems(3);
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertFalse(find(R.id.linear_invalid_base).isShown());
        assertFalse(texts(list()).contains("已失效"));
    }

    @Test
    public void selectAllChecksEveryItem() {
        open(true);
        click(find(R.id.linear_collect_manage));
        // Select all must show and tick the checkbox on each of the four items.
        click(find(R.id.checkbox_collect_all));
        for (int i = 0; i < 4; i++) {
            CheckBox check = (CheckBox) list().getChildAt(i).findViewById(R.id.checkbox_goods);
            assertTrue(check.isShown() && check.isChecked());
        }
    }

    @Test
    public void pullReloadsAndAFailedLoadCanBeReloaded() throws Exception {
        open(true);
        AppHarness.stopServer();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) find(R.id.swipeToLoadLayout);
        // Starts the pull with the server stopped; the wait needs both the error layout to show
        // and the refresh to have ended.
        swipe.setRefreshing(true);
        waitFor("error layout", () -> find(R.id.linear_error_reload).isShown() && !swipe.isRefreshing());
        AppHarness.restartServer();
        click(find(R.id.btn_error_reload));
        // Both the error and loading layouts must be gone before the four items are counted.
        waitFor("reloaded", () -> !find(R.id.linear_error_reload).isShown() && !find(R.id.linear_loading).isShown());
        assertEquals(4, list().getChildCount());
    }
}
