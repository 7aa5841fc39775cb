/*
 * Tests the home tab of IndexActivity: the category strip from the server, the title's hot word
 * and search, the footprint button, the deploy grid and the pick tab's colour. It also covers
 * starting by category id, the home's own error layout and the float view. Each test starts the
 * server and empties HotSearchCache.todayClassifyList. It then opens a fresh activity through
 * open, which also keeps its home pager.
 */
package com.zalravik.shoppingguide.page.index.home;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zalravik.shoppingguide.page.search.GoodsSearchProActivity;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {
    private IndexActivity activity;
    private HackyViewPager pager;

    @Before
    public void freshApp() throws Exception {
        AppHarness.startServer();
        HotSearchCache.todayClassifyList = new ArrayList<>(); // no categories kept from an earlier test
    }

    private void open(Intent intent) {
        activity = start(IndexActivity.class, intent);
        // The home pager; its parent also holds the home's error layout at child 3.
        pager = (HackyViewPager) activity.findViewById(R.id.viewpager);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void waitForTabs() {
        // Exactly five categories in this order; 精选 is page 0, the pick list.
        waitFor("home tabs", () -> texts(view(R.id.custom_smart_text_tab)).equals(Arrays.asList("精选", "女装", "美食", "数码", "居家")));
    }

    @Test
    public void tabStripShowsTheServersCategoriesAndPageZeroIsThePickList() {
        open(new Intent());
        waitForTabs();
        assertEquals(0, pager.getCurrentItem());
        // Only category pages carry the order bar, so page 0 has none and page 1 has one.
        assertNull(pager.getChildAt(0).findViewById(R.id.order_view_today_category));
        assertNotNull(pager.getChildAt(1).findViewById(R.id.order_view_today_category));
    }

    @Test
    public void titleShowsTheAssignedHotWordAndTheSearchBarCarriesIt() {
        open(new Intent());
        waitFor("hot word", () -> texts(view(R.id.tv_search_keyword)).equals(Arrays.asList("连衣裙")));
        click(view(R.id.linear_title_search_bac));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), next.getComponent().getClassName());
        // The search screen receives the hot word as a Goods_Search_Hot_New extra, not as a plain
        // string.
        assertEquals("连衣裙", ((Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void footprintButtonOpensBrowseGoods() {
        open(new Intent());
        click(view(R.id.linear_title_foot));
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deployArrowOpensTheGridAndItsEntryCloseAreaAndBackCloseIt() {
        open(new Intent());
        waitForTabs();
        View pop = view(R.id.layout_today_pop);
        GridView grid = (GridView) view(R.id.grid_today_deploy_pop);
        click(view(R.id.linear_today_deploy));
        // The grid lists the same five categories as the strip.
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码", "居家"), texts(grid));
        // Tapping grid item 2, 美食, moves the pager to page 2 and closes the pop.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        AppHarness.idle();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(pop.isShown());
        click(view(R.id.linear_today_deploy));
        // The close area hides the pop as well.
        click(view(R.id.view_pop_close));
        assertFalse(pop.isShown());
        click(view(R.id.linear_today_deploy));
        // With the pop open, back returns true and only closes it; the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AppHarness.idle();
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickTabShowsPageZeroAndItsColourFollowsThePage() {
        open(new Intent());
        waitForTabs();
        TextView pick = (TextView) view(R.id.tv_tab_pick);
        // Tapping strip tab 3, 数码, moves the pager to 3 and gives the pick tab color_big_title;
        // the pick tab then brings back page 0 and color_goods_detail_name_lab.
        click(((ViewGroup) ((ViewGroup) view(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.color_big_title), pick.getCurrentTextColor());
        click(view(R.id.linear_tab_pick));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.color_goods_detail_name_lab), pick.getCurrentTextColor());
    }

    @Test
    public void startedWithACategoryIdShowsThatCategorysPage() {
        // category_id 3 opens on pager page 3, 数码, once the categories arrive.
        open(new Intent().putExtra("category_id", "3"));
        waitFor("page of cid 3", () -> pager.getCurrentItem() == 3);
        waitForTabs();
    }

    @Test
    public void failingServerShowsTheErrorLayoutAndReloadShowsTheTabs() throws Exception {
        // Stopped before the first start, so the home's category request fails.
        AppHarness.stopServer();
        open(new Intent());
        View error = ((ViewGroup) pager.getParent()).getChildAt(3); // the home's own, not a page's
        waitFor("error layout", () -> error.isShown());
        AppHarness.restartServer();
        click(error.findViewById(R.id.btn_error_reload));
        waitForTabs();
        assertFalse(error.isShown());
    }

    @Test
    public void reopenedWithTheServerDownShowsTheHomesOwnErrorAndReloadBringsTabsAndPickGoods() throws Exception {
        open(new Intent());
        waitForTabs();
        // Back on the home tab finishes this activity; the next open starts a new one with the
        // server down.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        AppHarness.stopServer();
        open(new Intent()); // the categories of the first start are still cached
        View error = ((ViewGroup) pager.getParent()).getChildAt(3);
        waitFor("error layout", () -> error.isShown());
        AppHarness.restartServer();
        click(error.findViewById(R.id.btn_error_reload));
        waitForTabs();
        // Reload must bring back both the tabs and the nine pick goods on page 0.
        waitFor("pick goods", () -> ((ViewGroup) pager.getChildAt(0).findViewById(R.id.swipe_target)).getChildCount() == 9);
        assertFalse(error.isShown());
    }

    @Test
    public void floatViewCloseHidesIt() {
        open(new Intent());
        click(view(R.id.linear_float_close));
        // Closing hides the draggable float view.
        assertFalse(view(R.id.drag_float_view_index_ad).isShown());
    }
}
