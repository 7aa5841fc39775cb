/*
 * Builds the personal ("my") tab page. It binds the layout widgets with ButterKnife, sends clicks
 * on its rows to an IndexPersonalPresenter, and hands the bound widgets to that presenter through
 * the IndexPersonalView getters so it can fill them. The presenter is created in initPresenter,
 * set up and first loaded in initView, and refreshed each time the page becomes visible once
 * created. Visibility changes also start and end page statistics and, once per instance, send a
 * user with no login record to the login screen. The created, visible and prepared flags are
 * inherited from BaseChildFragment and gate these steps.
 */
package com.zalravik.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.zalravik.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.zalravik.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalravik.shoppingguide.page.personal.setting.UserSettingActivity;
import com.zalravik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalravik.shoppingguide.ui.widget.NotifyingScrollView;
import com.zalravik.shoppingguide.util.PageStatUtil;
import com.zalravik.shoppingguide.util.TitleBarHelper;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.zalravik.shoppingguide.util.common.LoginChecker;
import com.xckj.stat.sdk.core.EventStatSdk;

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

	@Bind(R.id.linear_personal_title_base)
	LinearLayout linear_personal_title_base;
	@Bind(R.id.linear_personal_to_setting)
	LinearLayout linear_personal_to_setting;
	@Bind(R.id.scroll_personal)
	NotifyingScrollView scrollPersonal;

	// 用户的头像
	@Bind(R.id.img_personal_user_logo)
	ImageView img_personal_user_logo;
	// 注册或者登录
	@Bind(R.id.tv_personal_login_register)
	TextView tv_personal_login_register;
	// 用户的昵称
	@Bind(R.id.tv_personal_user_name)
	TextView tv_personal_user_name;
	@Bind(R.id.linear_personal_save_money_base)
	LinearLayout linear_personal_save_money_base;
	@Bind(R.id.tv_personal_save_money_value)
	TextView tv_personal_save_money_value;
	// 我的订单
	@Bind(R.id.linear_to_my_order)
	LinearLayout linearToMyOrder;
	// 购物车
	@Bind(R.id.linear_to_my_car)
	LinearLayout linearToMyCar;

	/**
	 * 关注、足迹、意见反馈、客服、帮助与反馈、分享、版本更新、关于我们
	 */
	// 我的关注
	@Bind(R.id.linear_personal_favorite)
	LinearLayout linear_personal_favorite;
	// 我的足迹
	@Bind(R.id.linear_personal_foot)
	LinearLayout linearPersonalFoot;
	// 意见反馈
	@Bind(R.id.linear_personal_suggestion)
	LinearLayout linearPersonalSuggestion;
	// 客服
	@Bind(R.id.linear_personal_service)
	LinearLayout linearPersonalService;
	// 帮助与反馈
	@Bind(R.id.linear_personal_help)
	LinearLayout linear_personal_help;
	// 分享
	@Bind(R.id.linear_personal_share)
	LinearLayout linearPersonalShare;
	// 版本更新
	@Bind(R.id.linear_personal_update_old)
	LinearLayout linearPersonalUpdateOld;
	// 版本提示
	@Bind(R.id.tv_personal_version_name_remind_old)
	TextView tvPersonalVersionNameRemindOld;

	// 当前版本
	@Bind(R.id.linear_version_name_old)
	LinearLayout linearVersionNameOld;
	// 当前版本名称
	@Bind(R.id.tv_personal_version_name_old)
	TextView tvPersonalVersionNameOld;
	// 提示信息
	@Bind(R.id.tv_personal_version_name_notification_old)
	TextView tvPersonalVersionNameNotificationOld;

	// 关于我们
	@Bind(R.id.linear_personal_about_us)
	LinearLayout linearPersonalAboutUs;
	// 版本更新
	@Bind(R.id.linear_personal_update_pro)
	LinearLayout linearPersonalUpdatePro;
	// 当前版本
	@Bind(R.id.linear_version_name_pro)
	LinearLayout linearVersionNamePro;
	// 版本提示
	@Bind(R.id.tv_personal_version_name_remind_pro)
	TextView tvPersonalVersionNameRemindPro;

	// 当前版本名称
	@Bind(R.id.tv_personal_version_name_pro)
	TextView tvPersonalVersionNamePro;
	// 提示信息
	@Bind(R.id.tv_personal_version_name_notification_pro)
	TextView tvPersonalVersionNameNotificationPro;
	// 下载状态布局
	@Bind(R.id.linear_download_status)
	LinearLayout linearDownloadStatusPro;
	// 下载状态
	@Bind(R.id.tv_personal_app_update_download_status)
	TextView tv_personal_app_update_download_status;
	/**
	 * 是否已经检查过登录状态
	 */
	private boolean loginChecked = false;

	/**
	 * 初始化滑动的监听
	 */
	private void initScrollListener() {
		// On each scroll, the new and previous vertical offsets go to TitleBarHelper together with
		// the title bar layout, which it updates from the scroll position; the horizontal offsets
		// are ignored.
		scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.ScrollChangedListener() {
			@Override
			public void onScrollChanged(ScrollView who, int l, int scrollY, int oldl, int oldScrollY) {
				TitleBarHelper.updateTitleBar(getContext(), scrollY, oldScrollY, linear_personal_title_base);
			}
		});
	}

	/**
	 * 检查当前用户是否已经登录
	 */
	private void checkLogin() {
		// The flag is set in both branches, so this runs once per fragment instance: a user who
		// leaves the login screen without logging in is not sent there again on the next
		// onVisible.
		if (!loginChecked) {
			// 判断是否存在登录信息
			if (!LoginChecker.isLoggedIn(getContext())) {
				Intent intent = new Intent(getActivity(), UserLoginActivity.class);
				getActivity().startActivity(intent);
				loginChecked = true;
			} else {
				loginChecked = true;
			}
		}
	}

	/**
	 * 打开设置
	 */
	private void openSettings() {
		// Uses getActivity() directly, so it relies on the fragment being attached when the
		// settings row is clicked.
		Intent intent = new Intent(getActivity(), UserSettingActivity.class);
		getActivity().startActivity(intent);
	}


	/**
	 * Returns true for every key code except KEYCODE_BACK, so KEYCODE_MENU gives true and
	 * KEYCODE_BACK gives false; the event argument is never read.
	 */
	public static boolean isNotBackKey(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			result = true;
		}
		return result;
	}

	/**
	 * The tag goes under the "tag" key of the arguments bundle, which the framework keeps when it
	 * re-creates the fragment.
	 */
	public static IndexPersonalFragment newInstance(String tag) {
		IndexPersonalFragment mIndexPersonalFragment = new IndexPersonalFragment();
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		mIndexPersonalFragment.setArguments(bundle);
		return mIndexPersonalFragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (created) {
		}
		LogUtil.debug("IndexPersonalFragment-onResume->");

	}

	private IndexPersonalPresenter presenter;

	@Override
	public void initPresenter() {
		// Passes this fragment as the IndexPersonalView, so the presenter reaches widgets only
		// through the getters here; initView calls presenter.init, so this must run first.
		presenter = new IndexPersonalPresenterImpl(this);
	}

	@Override
	protected void loadData() {
		// Loads only when both flags are true; initView sets prepared and then calls this, so
		// nothing loads here if the page is not yet visible. Any exception from presenter.loadData
		// is logged and swallowed so page setup continues.
		if (visible && prepared) {
			try {
				presenter.loadData();
				visible = true;
			} catch (Exception e) {
				LogUtil.error("IndexFragments-error-->" + e.toString());
			}
		}
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		// The work runs only once created is true; refresh relies on the presenter built in
		// initPresenter.
		if (created) {
			presenter.refresh();
			LogUtil.debug("IndexPersonalFragment-onVisible->");
			StatService.onPageStart(getActivity(), "我的页面");
			EventStatSdk.onPageStart(this.getClass().getSimpleName() + "_我的页面");
			checkLogin();
			PageStatUtil.recordPageView(getContext(), "我的");
		}
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		if (created) {
			LogUtil.debug("IndexPersonalFragment-onInvisible->");
			try {
				// The page-end calls are wrapped so a statistics failure while hiding is only
				// logged at debug level and does not break onInvisible.
				StatService.onPageEnd(getActivity(), "我的页面");
				EventStatSdk.onPageEnd();
			} catch (Exception e) {
				LogUtil.debug("IndexPersonalFragment-->" + e.toString());
			}
		}
	}

	@Override
	public Activity getHostActivity() {
		return getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view returned by the base class is bound here, so every @Bind field is filled before
		// initView uses it; ButterKnife fails if a required id is missing from that view.
		View mView = super.onCreateView(inflater, container, savedInstanceState);
		// 绑定framgent的布局文件
		ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public TextView getSaveMoneyValueView() {
		// Like the other getters, this returns the field bound in onCreateView, which is null
		// before binding.
		return tv_personal_save_money_value;
	}

	/**
	 * The Old and Pro getter groups hand out two separate sets of update views, each with its own
	 * row, version name, reminder and notification text.
	 */
	@Override
	public LinearLayout getUpdateOldLayout() {
		return linearPersonalUpdateOld;
	}

	@Override
	public TextView getVersionNameOldView() {
		return tvPersonalVersionNameOld;
	}

	@Override
	public TextView getVersionNameNotificationOldView() {
		return tvPersonalVersionNameNotificationOld;
	}

	@Override
	protected void initView() {
		// 初始化各个控件的点击事件
		linear_personal_to_setting.setOnClickListener(this);
		linearToMyOrder.setOnClickListener(this);
		linearToMyCar.setOnClickListener(this);

		linear_personal_favorite.setOnClickListener(this);
		linearPersonalFoot.setOnClickListener(this);
		linearPersonalSuggestion.setOnClickListener(this);
		linearPersonalService.setOnClickListener(this);
		linearPersonalAboutUs.setOnClickListener(this);
		linear_personal_help.setOnClickListener(this);
		linearPersonalShare.setOnClickListener(this);
		linearPersonalUpdateOld.setOnClickListener(this);
		linearPersonalUpdatePro.setOnClickListener(this);

		// Order matters: prepared is set only after the presenter and scroll listener are ready,
		// and just before loadData, because loadData does nothing while prepared is false.
		presenter.init();
		initScrollListener();
		prepared = true;
		loadData();
	}

	@Override
	public ImageView getUserLogoView() {
		return img_personal_user_logo;
	}

	@Override
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the framework adds rootView to the container itself.
		rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
	}

	@Override
	public TextView getLoginRegisterView() {
		return tv_personal_login_register;
	}

	@Override
	public TextView getUserNameView() {
		return tv_personal_user_name;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding resets the @Bind fields, so the view getters return null until the view is
		// bound again.
		ButterKnife.unbind(this);
	}

	@Override
	public LinearLayout getSaveMoneyBaseLayout() {
		return linear_personal_save_money_base;
	}

	@Override
	public LinearLayout getShareLayout() {
		return linearPersonalShare;
	}

	@Override
	public TextView getVersionNameRemindOldView() {
		return tvPersonalVersionNameRemindOld;
	}

	@Override
	public LinearLayout getUpdateProLayout() {
		return linearPersonalUpdatePro;
	}

	@Override
	public LinearLayout getVersionNameProLayout() {
		return linearVersionNamePro;
	}

	// 点击事件的实现
	@Override
	public void onClick(View view) {
		// Dispatches by the clicked view id. Settings opens directly; share and the two update
		// rows call their own presenter methods; the list rows pass a numeric item code to
		// clickItem; the order and cart rows pass a page code to openPage. Any id not listed falls
		// to default and is ignored.
		switch (view.getId()) {
			case R.id.linear_personal_to_setting:
				// 跳转到设置页面
				openSettings();
				break;
			case R.id.linear_personal_favorite:
				// 触发我的关注点击
				presenter.clickItem(20005);
				break;
			case R.id.linear_personal_foot:
				// 触发我的足迹点击
				presenter.clickItem(20006);
				break;
			case R.id.linear_personal_suggestion:
				// 触发意见反馈点击
				presenter.clickItem(20007);
				break;
			case R.id.linear_personal_service:
				// 触发客服点击
				presenter.clickItem(20008);
				break;
			case R.id.linear_personal_help:
				// 触发帮助与反馈点击
				presenter.clickItem(20010);
				break;
			case R.id.linear_personal_share:
				// 触发分享点击
				presenter.share();
				break;
			case R.id.linear_personal_update_old:
				// 触发更新点击
				presenter.updateOld();
				break;
			case R.id.linear_personal_update_pro:
				// 触发更新点击
				presenter.updatePro();
				break;
			case R.id.linear_personal_about_us:
				// 触发关于我们点击
				presenter.clickItem(20009);
				break;
			case R.id.linear_to_my_order:
				// 触发我的订单点击
				presenter.openPage(30002);
				break;
			case R.id.linear_to_my_car:
				// 触发购物车点击
				presenter.openPage(30001);
				break;
			default:
				break;
		}
	}

	@Override
	public TextView getVersionNameRemindProView() {
		return tvPersonalVersionNameRemindPro;
	}

	@Override
	public TextView getVersionNameProView() {
		return tvPersonalVersionNamePro;
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.debug("IndexPersonalFragment-onPause->");
	}

	@Override
	public TextView getVersionNameNotificationProView() {
		return tvPersonalVersionNameNotificationPro;
	}

	/**
	 * The download status layout and text are handed out as their own pair, apart from the Pro
	 * update row fields.
	 */
	@Override
	public LinearLayout getDownloadStatusLayout() {
		return linearDownloadStatusPro;
	}

	@Override
	public TextView getDownloadStatusView() {
		return tv_personal_app_update_download_status;
	}
}
