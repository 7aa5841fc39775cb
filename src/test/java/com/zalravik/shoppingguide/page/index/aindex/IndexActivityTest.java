/*
 * Drives IndexActivity against the stub server through AppHarness. Each test starts a fresh server
 * and activity. The tests then check the six-tab bar, that a tab loads its page only once, and
 * that back on home finishes the activity. The last test checks that network answers arriving
 * after the activity is left log no error.
 */
package com.zalravik.shoppingguide.page.index.aindex;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private IndexActivity activity;

    @Before
    public void startApp() throws Exception {
        AppHarness.startServer();
        activity = start(IndexActivity.class, new Intent());
    }

    /**
     * Child position in the tab bar, in the order the first test asserts, so 1 is the super
     * category tab and 4 the favourites.
     */
    private View tab(int position) {
        return ((LinearLayout) activity.findViewById(R.id.linear_index_tabs)).getChildAt(position);
    }

    @Test
    public void startShowsTabBarAndTheServersHomeCategories() {
        assertEquals(Arrays.asList("首页", "超级分类", "咚咚抢", "9块9", "收藏", "我的"), texts(activity.findViewById(R.id.linear_index_tabs)));
        View home = activity.findViewById(R.id.custom_smart_text_tab);
        waitFor("home categories", () -> texts(home).containsAll(Arrays.asList("精选", "女装", "美食", "数码", "居家")));
    }

    @Test
    public void tappingATabShowsItAndLoadsItOnce() {
        click(tab(1));
        View category = activity.findViewById(R.id.linear_category_base);
        waitFor("super categories", () -> texts(category).contains("女装"));
        HackyViewPager pager = (HackyViewPager) activity.findViewById(R.id.viewpager_index);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab(1).isSelected());
        // Kept to compare by identity: after leaving for home and coming back, the pager must hold
        // this very adapter, which shows the tab did not load again.
        PagerAdapter loaded = ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vertical_viewpager_category_level1)).getAdapter();
        click(tab(0));
        click(tab(1));
        assertSame(loaded, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vertical_viewpager_category_level1)).getAdapter());
    }

    @Test
    public void backOnTheHomeTabFinishesTheActivity() {
        assertFalse(activity.isFinishing());
        // Sent straight to onKeyDown while the home tab is current; finishing is the only effect
        // checked.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersArrivingAfterTheUserLeftCrashNothingAndLogNoError() {
        waitFor("home categories", () -> texts(activity.findViewById(R.id.custom_smart_text_tab)).contains("女装"));
        HackyViewPager home = (HackyViewPager) activity.findViewById(R.id.viewpager);
        ((SwipeToLoadLayout) home.getChildAt(0).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        home.setCurrentItem(1);
        // Clicks tabs 1 to 5 so each other tab starts its first load, then refreshes the head and
        // leaves before the answers are awaited.
        for (int i = 1; i < 6; i++) {
            tab(i).performClick();
        }
        activity.refreshIndexHead();
        AppHarness.leave();
        AppHarness.waitForAnswers();
        // Only records under the ShoppingGuide tag count; VERBOSE through WARN pass, while ERROR
        // and ASSERT fail with the message shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShoppingGuide")) {
            assertTrue(item.msg, item.type < Log.ERROR);
        }
    }
}
