/*
 * Tests the super category tab, which sits at page 1 of the index pager. Each test opens the tab
 * and waits for the three level-one groups from the stub server. It then checks the banner link,
 * the two-way link between the tab strip and the vertical pager, an icon's search, and recovery
 * from a failed load.
 */
package com.zalravik.shoppingguide.page.index.category1;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.search.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {
    private IndexActivity activity;
    private View root;

    @Before
    public void startApp() throws Exception {
        AppHarness.startServer();
        activity = start(IndexActivity.class, new Intent());
        // Page 1 of the index pager; the helpers below search only under it.
        root = ((ViewGroup) activity.findViewById(R.id.viewpager_index)).getChildAt(1);
    }

    private void openTab() {
        click(((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(1));
        // The tab strip must hold exactly these three group names, in this order, before a test
        // goes on.
        waitFor("super categories", () -> texts(tabs()).equals(Arrays.asList("女装", "美食", "数码")));
    }

    private ViewGroup tabs() {
        // Child 0 of the tab layout is the strip whose children are the single tabs.
        return (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private ViewPager pager() {
        return (ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
    }

    private ViewGroup rows(int page) {
        // Takes the pager's child at the page index and its rows container, where the tests use
        // child 1 as the banner and child 2 as the icon grid.
        return (ViewGroup) pager().getChildAt(page).findViewById(R.id.linear_category_level2_rows);
    }

    @Test
    public void pageZeroShowsTitleBannerAndIcons() {
        openTab();
        // Page 0 shows its title and then the three icon names, so the texts are exactly the group
        // name followed by 连衣裙, T恤 and 外套.
        waitFor("page 0", () -> texts(pager()).equals(Arrays.asList("女装", "连衣裙", "T恤", "外套")));
        View banner = rows(0).getChildAt(1);
        // The banner counts only when it is visible and not a TextView, which rules out a text row
        // in its place.
        assertTrue(banner.isShown() && !(banner instanceof TextView));
        click(banner);
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://shop.example/topic/1", url.getDataString());
    }

    @Test
    public void tappingTheThirdTabShowsTheThirdGroup() {
        openTab();
        click(tabs().getChildAt(2));
        waitFor("page 2", () -> texts(pager()).equals(Arrays.asList("数码", "耳机", "充电宝")));
    }

    @Test
    public void turningThePagerSelectsTheTab() {
        openTab();
        pager().setCurrentItem(1);
        assertTrue(((Checkable) tabs().getChildAt(1)).isChecked());
        assertTrue(!((Checkable) tabs().getChildAt(0)).isChecked());
    }

    @Test
    public void tappingAnIconListsGoodsOfItsKeyword() {
        openTab();
        waitFor("icons", () -> texts(pager()).contains("T恤"));
        GridView grid = (GridView) rows(0).getChildAt(2);
        // Position and id 1 are the second icon; on page 0 that is T恤, whose keyword the results
        // must carry.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The captured intent is started by hand, since Robolectric only records started
        // activities.
        SearchResultActivity results = start(SearchResultActivity.class, intent);
        ViewGroup list = (ViewGroup) results.findViewById(R.id.recycler_goods);
        // The stub answers the T恤 keyword with eight goods, and each title must contain it.
        waitFor("goods", () -> list.getChildCount() == 8);
        for (int i = 0; i < 8; i++) {
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString().contains("T恤"));
        }
    }

    @Test
    public void failingServerShowsErrorAndReloadLoadsTabs() throws Exception {
        // Stopped before the first tap, so the tab's very first load fails.
        AppHarness.stopServer();
        click(((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(1));
        waitFor("error layout", () -> root.findViewById(R.id.linear_error_reload).isShown());
        AppHarness.restartServer();
        click(root.findViewById(R.id.btn_error_reload));
        waitFor("super categories", () -> texts(tabs()).equals(Arrays.asList("女装", "美食", "数码")));
        assertTrue(!root.findViewById(R.id.linear_error_reload).isShown());
    }
}
