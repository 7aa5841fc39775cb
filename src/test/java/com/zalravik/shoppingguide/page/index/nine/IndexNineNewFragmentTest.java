/*
 * Robolectric tests of the index screen's fourth tab, which lists goods by class. startApp starts
 * the local server and IndexActivity before each test, and each test then taps the tab and checks
 * the class navigation, the tab strip and the pager pages. Every lookup goes through nine(), which
 * searches under the parent of the static IndexNineNewFragment.swipeToLoadLayout, so it works only
 * after showNineTab has run. Loaded text is checked through waitFor conditions, while state that a
 * tap sets directly is asserted at once.
 */
package com.zalravik.shoppingguide.page.index.nine;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    /**
     * Order matters: it must match the child order of both the navigation and the tab strip, and
     * index 1 (美食) is the page the tapping test selects.
     */
    private static final List<String> CLASSES = Arrays.asList("女装", "美食", "居家");
    /** Class 1 (女装) goods priced at or below 9.9. */
    private static final List<String> WOMEN = Arrays.asList("女装连衣裙 1号", "女装连衣裙 4号", "女装外套 6号", "女装外套 9号",
            "女装T恤 11号", "女装T恤 14号", "女装连衣裙 16号", "女装连衣裙 19号", "女装外套 21号", "女装外套 24号");
    private IndexActivity activity;

    @Before
    public void startApp() throws Exception {
        AppHarness.startServer();
        activity = start(IndexActivity.class, new Intent());
    }

    private void showNineTab() {
        // Child 3 of the index tab row is this tab; the tests call this before any nine() lookup,
        // because nine() reads a static field.
        click(((LinearLayout) activity.findViewById(R.id.linear_index_tabs)).getChildAt(3));
    }

    /** The nine tab's views. */
    private View nine(int id) {
        // Only views inside that parent's subtree are found; any other id gives null from
        // findViewById.
        return ((View) IndexNineNewFragment.swipeToLoadLayout.getParent()).findViewById(id);
    }

    private ViewGroup navigation() {
        return (ViewGroup) nine(R.id.recycler_nine_new_top_navigation);
    }

    private ViewPager pager() {
        return (ViewPager) nine(R.id.viewpager);
    }

    /** Goods titles on the shown class page. */
    private List<String> titles() {
        // The filter keeps texts ending in 号, as every goods title in these fixtures does, and
        // drops the other labels on the page.
        return texts(pager()).stream().filter(t -> t.endsWith("号")).collect(Collectors.toList());
    }

    @Test
    public void navigationAndTabsShowClassesAndAPageListsItsGoodsAtMost9_9() {
        showNineTab();
        waitFor("classes", () -> texts(navigation()).equals(CLASSES));
        // This is asserted without a wait, so the tab strip must already be filled once the
        // navigation shows all three classes.
        assertEquals(CLASSES, texts(nine(R.id.custom_smart_text_tab)));
        waitFor("women's goods at most 9.9", () -> titles().equals(WOMEN));
    }

    @Test
    public void tappingANavigationItemShowsItsPage() {
        showNineTab();
        // The test waits for all three items first, because getChildAt(1) on an empty navigation
        // gives null.
        waitFor("classes", () -> navigation().getChildCount() == 3);
        click(navigation().getChildAt(1));
        // The page index changes at once on the tap; only the page's goods need the wait below.
        assertEquals(1, pager().getCurrentItem());
        waitFor("food at most 9.9", () -> titles().equals(Arrays.asList("美食零食 2号", "美食坚果 7号")));
    }

    @Test
    public void afterLayoutAPullReloadsThenStops() {
        showNineTab();
        waitFor("women's goods", () -> titles().equals(WOMEN));
        View shown = pager().getChildAt(pager().getCurrentItem());
        IndexNineNewFragment.swipeToLoadLayout.setRefreshing(true);
        assertTrue(IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
        waitFor("refresh stops", () -> !IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
        // A different view object at the current index shows that the refresh rebuilt the pages
        // instead of only reloading data into the old ones.
        assertNotSame(shown, pager().getChildAt(pager().getCurrentItem()));
        waitFor("women's goods again", () -> titles().equals(WOMEN));
    }

    @Test
    public void failingServerShowsErrorAndReloadRecovers() throws Exception {
        // The server stops after startApp, so the activity starts normally and only the tab's
        // first load fails.
        AppHarness.stopServer();
        showNineTab();
        // This object is kept and checked again at the end, so the reload must hide this layout,
        // not replace it.
        View error = nine(R.id.linear_error_reload);
        waitFor("error layout", error::isShown);
        AppHarness.restartServer();
        click(nine(R.id.btn_error_reload));
        waitFor("classes", () -> texts(navigation()).equals(CLASSES));
        assertEquals(View.GONE, error.getVisibility());
    }
}
