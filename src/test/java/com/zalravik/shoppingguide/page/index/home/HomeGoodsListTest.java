/*
 * Tests the goods lists inside the home tab's pager: the pick page, category pages, the order bar,
 * paging with the float button and the error layout. page taps a home tab, stores that page's
 * RecyclerView in list and waits for its item count. column reads one text per item from list, so
 * every test calls page first.
 */
package com.zalravik.shoppingguide.page.index.home;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeGoodsListTest {
    private IndexActivity activity;
    private RecyclerView list;

    @Before
    public void startApp() throws Exception {
        AppHarness.startServer();
        activity = start(IndexActivity.class, new Intent());
    }

    /** Taps the home tab of the page and waits for its list of count goods. */
    private View page(int position, int count) {
        HackyViewPager pager = (HackyViewPager) activity.findViewById(R.id.viewpager);
        // Five pages, one per home category from 精选 to 居家, must exist before a page is picked by
        // index.
        waitFor("home pages", () -> pager.getChildCount() == 5);
        // Page 0 shows from the start, so only later pages need a tap; child 0 of the tab strip
        // holds the tab views.
        if (position > 0) {
            click(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(position));
        }
        View page = pager.getChildAt(position);
        list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // A count of 0 passes as soon as the page has no items, as in the failing-server test.
        waitFor(count + " goods", () -> list.getChildCount() == count);
        return page;
    }

    private List<String> column(int id) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads the view with the given id from each laid-out item, in child order.
            found.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return found;
    }

    private List<String> floatButton() {
        return texts(activity.findViewById(R.id.linear_float_btn_num));
    }

    @Test
    public void pickPageListsThePickGoodsInTwoColumns() {
        page(0, 9);
        assertEquals(Arrays.asList("女装T恤 5号", "女装连衣裙 10号", "女装外套 15号", "女装T恤 20号", "女装连衣裙 25号",
                "美食坚果 5号", "数码充电宝 2号", "居家收纳盒 1号", "居家毛巾 6号"), column(R.id.tv_goods_title));
        View first = list.getChildAt(0);
        // Items 0 and 1 share a row with 1 to the right, and item 2 starts the next row at item
        // 0's left: two columns.
        assertEquals(first.getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(1).getLeft() > first.getLeft());
        assertEquals(first.getLeft(), list.getChildAt(2).getLeft());
    }

    @Test
    public void pullReloadsThePickGoodsAndStops() {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(0, 9).findViewById(R.id.swipeToLoadLayout);
        View before = list.getChildAt(0);
        swipe.setRefreshing(true);
        waitFor("refresh done", () -> !swipe.isRefreshing());
        // Refresh rebuilds the items, so the first child is a new view while the count stays 9.
        assertNotSame(before, list.getChildAt(0));
        assertEquals(9, list.getChildCount());
    }

    @Test
    public void categoryPageListsOnlyItsGoods() {
        page(3, 6);
        for (String title : column(R.id.tv_goods_title)) {
            assertTrue(title, title.startsWith("数码"));
        }
    }

    @Test
    public void orderBarSortsBySalesThenPriceUpThenDown() {
        ViewGroup order = (ViewGroup) page(2, 8).findViewById(R.id.order_view_today_category);
        // Child 1 of the order bar sorts by sales and child 2 by price; a second tap on price
        // turns ascending into descending, the same list reversed.
        click(order.getChildAt(1));
        waitFor("sales order", () -> column(R.id.tv_goods_sales).equals(Arrays.asList("已售509", "已售472", "已售231", "已售194", "已售157", "已售120", "已售83", "已售46")));
        List<String> up = Arrays.asList("¥5.9", "¥5.9", "¥12.8", "¥12.8", "¥29", "¥59", "¥99", "¥99");
        click(order.getChildAt(2));
        waitFor("price up", () -> column(R.id.tv_goods_price).equals(up));
        click(order.getChildAt(2));
        List<String> down = new ArrayList<>(up);
        Collections.reverse(down);
        waitFor("price down", () -> column(R.id.tv_goods_price).equals(down));
    }

    @Test
    public void scrollingShowsTheItemsPageOfTheTotal() {
        page(1, 20);
        // Shows current page over total pages: the first 20 items are page 1 of 2.
        assertEquals(Arrays.asList("1", "/", "2"), floatButton());
        list.scrollToPosition(19);
        // Reaching item 19, the last of the first page, appends five more: 20 + 5 = 25.
        waitFor("second page", () -> list.getChildCount() == 25);
        list.scrollToPosition(22);
        // Item 22 lies beyond the first 20, so the button reads page 2 of 2.
        assertEquals(Arrays.asList("2", "/", "2"), floatButton());
    }

    @Test
    public void backToTopReturnsToTheFirstItem() {
        page(1, 20);
        list.scrollToPosition(10);
        assertTrue(list.getScrollY() > 0);
        click(activity.findViewById(R.id.linear_float_btn_to_top));
        // Back to top must leave the scroll offset equal to the first child's top.
        assertEquals(list.getChildAt(0).getTop(), list.getScrollY());
    }

    @Test
    public void reachingTheLastItemAppendsTheSecondPage() {
        page(1, 20);
        list.scrollToPosition(19);
        waitFor("second page", () -> list.getChildCount() == 25);
        List<String> titles = column(R.id.tv_goods_title);
        assertEquals("女装连衣裙 1号", titles.get(0));
        // subList(21, 25) takes the last four of the 25 titles.
        assertEquals(Arrays.asList("女装连衣裙 22号", "女装T恤 23号", "女装外套 24号", "女装连衣裙 25号"), titles.subList(21, 25));
    }

    @Test
    public void failingServerShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        page(0, 9);
        // The pick page loaded while the server was up; page 4 is opened after the server stops,
        // so its first load fails and 0 items are awaited.
        AppHarness.stopServer();
        View page = page(4, 0);
        View error = page.findViewById(R.id.linear_error_reload);
        waitFor("error layout", () -> error.isShown());
        AppHarness.restartServer();
        click(page.findViewById(R.id.btn_error_reload));
        // Page 4 holds six goods once the reload succeeds.
        waitFor("goods", () -> list.getChildCount() == 6);
        assertFalse(error.isShown());
    }
}
