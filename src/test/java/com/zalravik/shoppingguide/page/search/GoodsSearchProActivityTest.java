/*
 * Robolectric tests of the search screen reached from the home search bar. openSearch starts
 * IndexActivity, taps the bar and then starts GoodsSearchProActivity itself from the intent
 * Robolectric recorded. resultTitles does the same for SearchResultActivity from the search
 * screen's next intent. Page 0 of viewpager_search holds the site search and page 1 the whole-net
 * search, and view() looks ids up on one page so the two pages' same-named views stay apart.
 */
package com.zalravik.shoppingguide.page.search;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.index.home.presenter.HotSearchCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {
    private GoodsSearchProActivity search;

    @Before
    public void startServer() throws Exception {
        // Hot words, related words and results all come from this server; one test stops it on
        // purpose.
        AppHarness.startServer();
    }

    /** The home search bar, once the home has its hot word, opens the search screen. */
    private void openSearch(boolean waitForHotWord) {
        IndexActivity index = start(IndexActivity.class, new Intent());
        // Child 0 of the index pager is the home page, whose search bar shows the hot word.
        View bar = ((ViewGroup) index.findViewById(R.id.viewpager_index)).getChildAt(0).findViewById(R.id.linear_title_search_bac);
        if (waitForHotWord) {
            // Waiting for the hot word lets it reach the search screen; the whole-net test expects
            // it prefilled in its box.
            waitFor("hot word", () -> texts(bar).contains("连衣裙"));
        }
        click(bar);
        // Robolectric records a started activity instead of launching it, so the test starts it
        // from the recorded intent.
        search = start(GoodsSearchProActivity.class, shadowOf(index).getNextStartedActivity());
    }

    private View view(int page, int id) {
        return ((ViewGroup) search.findViewById(R.id.viewpager_search)).getChildAt(page).findViewById(id);
    }

    private EditText box(int page) {
        return (EditText) view(page, R.id.edt_search_keyword);
    }

    private List<String> resultTitles() {
        // A search must already have been started, or no intent is recorded for the result screen
        // to start from.
        SearchResultActivity results = start(SearchResultActivity.class, shadowOf(search).getNextStartedActivity());
        ViewGroup list = (ViewGroup) results.findViewById(R.id.recycler_goods);
        // The wait also ends when the empty view shows, so a search without matches returns an
        // empty list instead of hanging.
        waitFor("results", () -> list.getChildCount() > 0 || results.findViewById(R.id.tv_goods_empty).isShown());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void siteTabShowsHotWordsCategoriesAndHistoryNewestFirst() {
        openSearch(true);
        waitFor("hot words", () -> texts(view(0, R.id.flowlayout_search_hot)).equals(Arrays.asList("连衣裙", "耳机", "坚果", "收纳盒")));
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码", "居家"), texts(view(0, R.id.flowlayout_search_category)));
        assertFalse(view(0, R.id.linear_history_list).isShown());
        ViewGroup hot = (ViewGroup) view(0, R.id.flowlayout_search_hot);
        click(hot.getChildAt(1));
        click(hot.getChildAt(2));
        click(hot.getChildAt(1));
        // The clicks go 耳机, 坚果, 耳机, and the history reads 耳机, 坚果: the newest search comes first
        // and a repeated word moves to the front rather than appearing twice.
        assertEquals(Arrays.asList("耳机", "坚果"), texts(view(0, R.id.flowlayout_search_history)));
    }

    @Test
    public void typingListsRelatedWordsAndClearingHidesThem() {
        openSearch(true);
        box(0).setText("充电");
        View related = view(0, R.id.layout_search_word_relative);
        waitFor("related words", () -> texts(related).equals(Arrays.asList("数码充电宝 2号", "数码充电宝 4号", "数码充电宝 6号")));
        box(0).setText("");
        // Clearing the box hides the related words at once, with no wait.
        assertFalse(related.isShown());
    }

    @Test
    public void searchingListsOnlyGoodsWithTheWordOrSaysNone() {
        openSearch(true);
        box(0).setText("坚果");
        // The keyboard's search action searches just as the search icon does.
        box(0).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("美食坚果 1号", "美食坚果 3号", "美食坚果 5号", "美食坚果 7号"), resultTitles());
        box(0).setText("");
        click(view(0, R.id.linear_right_icon_search));
        // With the box empty, the site search falls back to the hint word, which gives nine
        // results here.
        assertEquals(9, resultTitles().size());
        box(0).setText("手机");
        click(view(0, R.id.linear_right_icon_search));
        // An empty list comes from the empty-view branch of resultTitles' wait.
        assertTrue(resultTitles().isEmpty());
    }

    @Test
    public void emptyBoxWithNoHintWordDoesNotSearch() throws Exception {
        // Emptying the static cache and stopping the server leaves the home bar with no hint word.
        HotSearchCache.hotSearchList = new ArrayList<>();
        AppHarness.stopServer();
        openSearch(false);
        // The server is back before the click, so only the missing hint word can account for
        // nothing being started.
        AppHarness.restartServer();
        click(view(0, R.id.linear_right_icon_search));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void clearHistoryHidesIt() {
        openSearch(true);
        box(0).setText("耳机");
        click(view(0, R.id.linear_right_icon_search));
        assertTrue(view(0, R.id.linear_history_list).isShown());
        click(view(0, R.id.linear_clear_history));
        assertFalse(view(0, R.id.linear_history_list).isShown());
    }

    @Test
    public void wholeNetTabSearchesItsBoxText() {
        openSearch(true);
        click(((ViewGroup) search.findViewById(R.id.linear_search_tabs)).getChildAt(1));
        // The whole-net box starts prefilled with the hot word.
        assertEquals("连衣裙", box(1).getText().toString());
        box(1).setText("");
        click(view(1, R.id.linear_right_icon_search_all));
        // Unlike the site tab, an empty box here starts no search at all.
        assertNull(shadowOf(search).getNextStartedActivity());
        box(1).setText("耳机");
        click(view(1, R.id.linear_right_icon_search_all));
        assertEquals(Arrays.asList("数码耳机 1号", "数码耳机 3号", "数码耳机 5号"), resultTitles());
    }
}
