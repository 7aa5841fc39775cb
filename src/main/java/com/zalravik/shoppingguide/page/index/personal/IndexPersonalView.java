/*
 * Lets the presenter reach the personal page's widgets without depending on the fragment type;
 * IndexPersonalFragment implements it by returning its bound views. It groups a host activity
 * accessor, the user and savings views, two parallel sets of version-update views (Old and Pro),
 * and a download status pair.
 */
package com.zalravik.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
    /**
     * In the fragment this returns getActivity(), so it is null while the fragment is detached.
     */
    Activity getHostActivity();

    /**
     * 获取省钱的基地视图
     */
    LinearLayout getSaveMoneyBaseLayout();

    /**
     * 获取省钱数字视图
     */
    TextView getSaveMoneyValueView();

    /**
     * 获取用户的头像视图
     */
    ImageView getUserLogoView();

    /**
     * 获取登录信息视图
     */
    TextView getLoginRegisterView();

    /**
     * 获取用户昵称信息视图
     */
    TextView getUserNameView();


    /**
     * 获取分享点击事件的视图
     */
    LinearLayout getShareLayout();

    /*版本更新布局*/
    LinearLayout getUpdateOldLayout();

    /*更新提示*/
    TextView getVersionNameRemindOldView();

    /*当前版本名称*/
    TextView getVersionNameOldView();

    /*提示信息*/
    TextView getVersionNameNotificationOldView();

    /*版本更新布局*/
    LinearLayout getUpdateProLayout();

    /*当前版本布局*/
    LinearLayout getVersionNameProLayout();

    /*更新提示*/
    TextView getVersionNameRemindProView();

    /*当前版本名称*/
    TextView getVersionNameProView();

    /*提示信息*/
    TextView getVersionNameNotificationProView();

    /*下载状态布局*/
    LinearLayout getDownloadStatusLayout();

    /*下载状态*/
    TextView getDownloadStatusView();

}
