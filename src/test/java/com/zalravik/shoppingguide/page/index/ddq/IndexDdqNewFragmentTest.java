/*
 * Tests the ddq tab, which is tab 2 of the index bar. It checks the session indicator and the
 * goods of the session on sale. It also checks the goods of a tapped session, and the error layout
 * with reload when the server is down.
 */
package com.zalravik.shoppingguide.page.index.ddq;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.texts;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
public class IndexDdqNewFragmentTest {
    private IndexActivity activity;

    @Before
    public void startApp() throws Exception {
        AppHarness.startServer();
        activity = start(IndexActivity.class, new Intent());
    }

    private void showDdqTab() {
        click(((LinearLayout) activity.findViewById(R.id.linear_index_tabs)).getChildAt(2));
    }

    /** The ddq tab's views. */
    private View ddq(int id) {
        // Finds views through the parent of the coordinator layout that IndexDdqNewFragment
        // exposes statically, so lookups stay inside the ddq page.
        return ((View) IndexDdqNewFragment.getCoordinatorLayout().getParent()).findViewById(id);
    }

    private ViewGroup indicator() {
        return (ViewGroup) ddq(R.id.recycler_indicator);
    }

    /** Goods titles on the shown session page. */
    private List<String> titles() {
        // Keeps only texts ending in 号, the form the goods titles take.
        return texts(ddq(R.id.viewpager)).stream().filter(t -> t.endsWith("号")).collect(Collectors.toList());
    }

    @Test
    public void showsSessionsAndStartsOnTheOnNowSessionsGoods() {
        showDdqTab();
        // Three sessions, each giving a time and a state; the middle one, 14:00, is 抢购中 and starts
        // selected.
        waitFor("sessions", () -> texts(indicator()).equals(Arrays.asList("10:00", "已结束", "14:00", "抢购中", "20:00", "即将开始")));
        assertTrue(indicator().getChildAt(1).isSelected());
        waitFor("session 102 goods", () -> titles().equals(Arrays.asList("女装T恤 2号", "女装连衣裙 10号", "女装T恤 14号",
                "女装连衣裙 22号", "美食坚果 1号", "数码耳机 1号", "数码耳机 5号")));
    }

    @Test
    public void tappingASessionListsItsGoods() {
        showDdqTab();
        // Three children means all sessions are laid out, so child 2, the 20:00 session, can be
        // tapped.
        waitFor("sessions", () -> indicator().getChildCount() == 3);
        click(indicator().getChildAt(2));
        waitFor("session 103 goods", () -> titles().equals(Arrays.asList("女装连衣裙 7号", "女装T恤 11号", "女装连衣裙 19号",
                "女装T恤 23号", "美食零食 6号", "数码充电宝 2号", "居家毛巾 4号")));
        assertTrue(indicator().getChildAt(2).isSelected());
        assertFalse(indicator().getChildAt(1).isSelected());
    }

    @Test
    public void failingServerShowsErrorAndReloadRecovers() throws Exception {
        // Stopped before the tab is first shown, so its first sessions request fails.
        AppHarness.stopServer();
        showDdqTab();
        View error = ddq(R.id.linear_error_reload);
        waitFor("error layout", error::isShown);
        AppHarness.restartServer();
        click(ddq(R.id.btn_error_reload));
        waitFor("sessions", () -> texts(indicator()).contains("抢购中"));
        // GONE rather than INVISIBLE: the error layout must give up its space.
        assertEquals(View.GONE, error.getVisibility());
    }
}
