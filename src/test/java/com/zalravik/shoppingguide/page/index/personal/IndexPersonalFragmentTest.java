/*
 * Robolectric tests of the personal tab (child 5 of the index tab row), covering its logged-in and
 * logged-out states, the pages its rows open, sharing, the update download and the title bar
 * fading in on scroll. The server starts in @Before, but the activity starts only in open(),
 * because login state has to be in shared preferences before IndexActivity starts. Started
 * activities are read from Robolectric's queue of started intents, and each read takes one intent
 * off that queue.
 */
package com.zalravik.shoppingguide.page.index.personal;

import static com.zalravik.shoppingguide.AppHarness.click;
import static com.zalravik.shoppingguide.AppHarness.context;
import static com.zalravik.shoppingguide.AppHarness.start;
import static com.zalravik.shoppingguide.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.AppHarness;
import com.zalravik.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalravik.shoppingguide.page.personal.setting.UserSettingActivity;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    private IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        // The activity is not started here, because open(true) must write its preferences before
        // IndexActivity starts.
        AppHarness.startServer();
    }

    private void open(boolean loggedIn) {
        if (loggedIn) {
            // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the values are stored before
            // the activity reads them.
            context().getSharedPreferences("user_info", 0).edit().putString("token", "token-xiaoming").putString("user_name", "小明").commit();
        }
        activity = start(IndexActivity.class, new Intent());
        // The tests switch away by tapping child 0 and come back with child 5.
        tab(5);
    }

    private void tab(int position) {
        click(((LinearLayout) activity.findViewById(R.id.linear_index_tabs)).getChildAt(position));
    }

    private View find(int id) {
        // The whole activity is searched, so the first view carrying the id is returned, whichever
        // index page holds it.
        return activity.findViewById(id);
    }

    /** Taps the view and waits for the activity it starts. */
    private Intent started(int id) {
        click(find(id));
        // The one-element array lets the lambda hand back the intent, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent must be kept at this
        // read; reading the queue again would give the next intent or null.
        waitFor("started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loggedOutOpensLoginOnceAndShowsLoginRegister() {
        open(false);
        // A logged-out first visit opens the login screen at once, and this read consumes that
        // intent.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(find(R.id.tv_personal_login_register).isShown());
        assertFalse(find(R.id.linear_personal_save_money_base).isShown());
        tab(0);
        tab(5);
        // Null here shows that returning to the tab started nothing, because the only login intent
        // was consumed above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(UserLoginActivity.class.getName(), started(R.id.tv_personal_login_register).getComponent().getClassName());
    }

    @Test
    public void storedUserShowsNameAndSavedMoney() {
        open(true);
        TextView saved = (TextView) find(R.id.tv_personal_save_money_value);
        // Both conditions are awaited, because the saved-money value (42 in the fixture) shows
        // only after it loads.
        waitFor("saved money", () -> saved.isShown() && "42".equals(saved.getText().toString()));
        assertEquals("小明", ((TextView) find(R.id.tv_personal_user_name)).getText().toString());
        assertFalse(find(R.id.tv_personal_login_register).isShown());
    }

    @Test
    public void settingsOpensUserSetting() {
        open(true);
        assertEquals(UserSettingActivity.class.getName(), started(R.id.linear_personal_to_setting).getComponent().getClassName());
    }

    @Test
    public void menuRowsStartTheirPages() {
        open(true);
        assertEquals(BrowseGoodsActivity.class.getName(), started(R.id.linear_personal_foot).getComponent().getClassName());
        // rows and the expected links below are parallel arrays: rows[i] must open link i, so any
        // added row needs its link at the same index.
        int[] rows = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        String[] urls = {"https://help.example/suggestion", "https://help.example/service", "https://help.example/about",
                "https://help.example/help", "https://shop.example/cart", "https://shop.example/orders"};
        for (int i = 0; i < rows.length; i++) {
            // Each call consumes one intent, so every row is checked against its own intent.
            Intent intent = started(rows[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        // The favourite row starts no activity; it switches the index pager to page 4.
        click(find(R.id.linear_personal_favorite));
        assertEquals(4, ((HackyViewPager) find(R.id.viewpager_index)).getCurrentItem());
    }

    @Test
    public void shareSendsTheText() {
        open(false);
        // Logged out, open() has already queued a login intent; it is discarded so that started()
        // returns the share intent.
        shadowOf(activity).getNextStartedActivity();
        Intent chooser = started(R.id.linear_personal_share);
        // Intent.createChooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("省钱购物指南，领券再下单", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newerVersionShowsRemindAndBothControlsStartTheDownload() {
        open(true);
        waitFor("newer version", () -> find(R.id.tv_personal_version_name_remind_pro).isShown());
        assertEquals("1.0.0", ((TextView) find(R.id.tv_personal_version_name_pro)).getText().toString());
        assertEquals("修复问题，提升体验", ((TextView) find(R.id.tv_personal_version_name_notification_pro)).getText().toString());
        assertFalse(find(R.id.linear_personal_update_old).isShown());
        String url = "https://download.example/shoppingguide-1.1.0.apk";
        click(find(R.id.linear_personal_update_pro));
        DownloadManager manager = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        // One tap on the newer-version control must queue exactly one download request.
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The inner shadowOf reaches the recorded request's shadow, whose getUri gives the
        // downloaded address.
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertTrue(find(R.id.tv_personal_app_update_download_status).isShown());
        // The old-version control opens the same address as a VIEW intent instead of going through
        // DownloadManager.
        assertEquals(url, started(R.id.linear_personal_update_old).getDataString());
    }

    @Test
    public void scrollingChangesTheTitleBarOpacity() {
        open(true);
        View bar = find(R.id.linear_personal_title_base);
        ((ScrollView) find(R.id.scroll_personal)).scrollTo(0, 10);
        int some = bar.getBackground().getAlpha();
        ((ScrollView) find(R.id.scroll_personal)).scrollTo(0, 400);
        // Drawable alpha runs from 0 to 255; a 10px scroll must give a partly opaque bar and a
        // 400px scroll a more opaque one.
        assertTrue(some > 0 && some < bar.getBackground().getAlpha());
    }
}
