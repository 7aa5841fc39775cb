/*
 * Runs the personal tab. It shows or hides the login-dependent widgets, adds up the money saved
 * from coupon uses, checks the server version, and routes menu clicks, sharing and updates. init
 * wires the login button and hides both update sections. loadData then calls refresh and requests
 * app/version; that answer reveals one of the two update sections and stores newVersion when the
 * server's version_code is higher than the installed one. updateOld and updatePro read newVersion,
 * so each shows the up-to-date toast until a newer version has been stored. openPage and share
 * fetch app/config again on every call and act inside its callback.
 */
package com.zalravik.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.zalravik.shoppingguide.page.index.personal.IndexPersonalView;
import com.zalravik.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.zalravik.shoppingguide.util.common.LoginChecker;

import rx.functions.Action1;

/**
 * 我的：登录状态、已省金额、菜单跳转、分享和版本更新
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    /**
     * Gives the presenter its host activity and every widget it reads or changes; asynchronous
     * callbacks test a widget getter for null before touching the page.
     */
    private final IndexPersonalView view;
    // 服务器的版本信息，新版本时才有
    private JsonObject newVersion;

    /**
     * Error handler shared by every request in this class; it only logs, so a failed request
     * leaves the widgets as they were.
     */
    private final Action1<Throwable> logError = new Action1<Throwable>() {
        @Override
        public void call(Throwable error) {
            LogUtil.error("IndexPersonalPresenter-->" + error);
        }
    };

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Tapping login/register opens the login screen; refresh hides this view while a user is
        // logged in.
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        // Both update sections start hidden; showVersion makes one of them visible when
        // app/version answers, and neither becomes visible if the request fails.
        view.getUpdateOldLayout().setVisibility(View.GONE);
        view.getUpdateProLayout().setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // refresh runs first, so the login widgets are set before the version request, whose
        // answer arrives later.
        refresh();
        ApiClient.<ApiResponse<JsonObject>>request(view.getHostActivity(), new TypeToken<ApiResponse<JsonObject>>() {
        }.getType(), "app/version").subscribe(new Action1<ApiResponse<JsonObject>>() {
            @Override
            public void call(ApiResponse<JsonObject> response) {
                // 答复到达时页面可能已解绑
                if (view.getUpdateOldLayout() == null) {
                    return;
                }
                showVersion(response.getData());
            }
        }, logError);
    }

    /**
     * Compares the server's version_code with the installed versionCode. Server 12 against
     * installed 10 gives newer = true and keeps version for the update buttons; server 10 against
     * installed 10 gives newer = false and clears newVersion. update_type 1 picks the pro section
     * and its widgets, and any other value picks the old section. The chosen section shows the
     * installed versionName and gets the server notification text, but the reminder and the
     * notification are visible only when newer is true.
     */
    private void showVersion(JsonObject version) {
        Activity activity = view.getHostActivity();
        PackageInfo info;
        // If the package info can't be read, the method returns before touching newVersion or any
        // widget, so both sections stay hidden.
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        boolean pro = version.get("update_type").getAsInt() == 1;
        boolean newer = version.get("version_code").getAsInt() > info.versionCode;
        newVersion = newer ? version : null;
        LinearLayout section = pro ? view.getUpdateProLayout() : view.getUpdateOldLayout();
        TextView name = pro ? view.getVersionNameProView() : view.getVersionNameOldView();
        TextView remind = pro ? view.getVersionNameRemindProView() : view.getVersionNameRemindOldView();
        TextView notification = pro ? view.getVersionNameNotificationProView() : view.getVersionNameNotificationOldView();
        section.setVisibility(View.VISIBLE);
        name.setText(info.versionName);
        remind.setVisibility(newer ? View.VISIBLE : View.GONE);
        notification.setVisibility(newer ? View.VISIBLE : View.GONE);
        notification.setText(version.get("notification").getAsString());
    }

    /**
     * Sets the login-dependent widgets from LoginChecker. For a logged-in user it then shows the
     * stored name and asks user/coupon-times, with the stored token, for the saved amount. When
     * logged out it stops after hiding the name and the saving block, so no request is made.
     */
    @Override
    public void refresh() {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            return;
        }
        view.getUserNameView().setText(LoginChecker.getUserName(activity));
        ApiClient.<ResponseGetCouponTimes>request(activity, ResponseGetCouponTimes.class, "user/coupon-times",
                "token", LoginChecker.getToken(activity)).subscribe(new Action1<ResponseGetCouponTimes>() {
            @Override
            public void call(ResponseGetCouponTimes response) {
                // 已省金额：每次用券省下的金额之和
                long saving = 0;
                // For example, coupon_num values 5, 3 and 10 add up to 18, shown as "18"; an empty
                // list shows "0".
                for (ResponseGetCouponTimes.DataBean.TotalSavingBean each : response.getData().getTotal_saving()) {
                    saving += each.getCoupon_num();
                }
                // Checked for null because the answer can arrive after the page's views are gone.
                if (view.getSaveMoneyValueView() != null) {
                    view.getSaveMoneyValueView().setText(String.valueOf(saving));
                }
            }
        }, logError);
    }

    /**
     * Code 20005 switches the host to tab 4 and 20006 opens the browsed-goods screen; any other
     * code goes to openPage. The host must be an IndexActivity for 20005, because of the cast.
     */
    @Override
    public void clickItem(int code) {
        if (code == 20005) {
            ((IndexActivity) view.getHostActivity()).showTab(4);
        } else if (code == 20006) {
            startActivity(new Intent(view.getHostActivity(), BrowseGoodsActivity.class));
        } else {
            openPage(code);
        }
    }

    /**
     * 打开app/config里该编号的链接
     */
    @Override
    public void openPage(final int code) {
        config(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject config) {
                // The code becomes a string key into the config's links object, so 20001 looks up
                // links["20001"], and that key must be present. The URL opens through ACTION_VIEW
                // in whatever app handles it.
                String url = config.getAsJsonObject("links").get(String.valueOf(code)).getAsString();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public void share() {
        // Fetches app/config on every call and sends its share_text as plain text through the
        // system chooser titled 分享.
        config(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject config) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, config.get("share_text").getAsString());
                startActivity(Intent.createChooser(send, "分享"));
            }
        });
    }

    /**
     * Requests app/config and passes its data object to then. On error then is not called and the
     * error is only logged, so the click shows nothing.
     */
    private void config(final Action1<JsonObject> then) {
        ApiClient.<ApiResponse<JsonObject>>request(view.getHostActivity(), new TypeToken<ApiResponse<JsonObject>>() {
        }.getType(), "app/config").subscribe(new Action1<ApiResponse<JsonObject>>() {
            @Override
            public void call(ApiResponse<JsonObject> response) {
                then.call(response.getData());
            }
        }, logError);
    }

    @Override
    public void updateOld() {
        // With no newer version stored, isNewest shows a toast and the method stops; otherwise
        // download_url opens through ACTION_VIEW.
        if (isNewest()) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newVersion.get("download_url").getAsString())));
    }

    @Override
    public void updatePro() {
        if (isNewest()) {
            return;
        }
        // Hands download_url to the system DownloadManager with version_name as the title, then
        // shows a downloading status. This class sets that status text once and never changes it
        // again.
        DownloadManager manager = (DownloadManager) view.getHostActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newVersion.get("download_url").getAsString()));
        request.setTitle(newVersion.get("version_name").getAsString());
        manager.enqueue(request);
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatusView().setText("正在下载新版本…");
    }

    /**
     * 没有更新的版本时提示已是最新版本
     */
    private boolean isNewest() {
        if (newVersion == null) {
            Toast.makeText(view.getHostActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
        }
        // True whenever newVersion is null, for example before app/version answers or when the
        // server's version_code is not higher.
        return newVersion == null;
    }

    /**
     * All navigation in this class starts from the view's host activity.
     */
    private void startActivity(Intent intent) {
        view.getHostActivity().startActivity(intent);
    }
}
