/*
 * Exposes the views of a list screen to a CollectPresenter and drives that presenter from the
 * fragment lifecycle. inflateLayout builds rootView from the layout along with a fresh
 * ViewStateHolder, and onCreateView binds the annotated fields onto the view the base class
 * returns. initData then attaches pull-to-refresh, sets the title, and asks the presenter to init
 * and to load with code 70002. Whenever the fragment becomes visible it loads again with 70001,
 * runs the one-time login check and records a page view under the current title; a pull-to-refresh
 * also loads with 70001. The presenter, created by initPresenter, reaches the views only through
 * the CollectView getters, which return null after onDestroyView unbinds them.
 */
package com.zalravik.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.page.favorite.CollectView;
import com.zalravik.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.zalravik.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.zalravik.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalravik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalravik.shoppingguide.util.PageStatUtil;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.zalravik.shoppingguide.util.common.LoginChecker;
import view.state.ViewStateHolder;

/**
 * 首页-收藏fragment
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    // 【标题栏】
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;                  // 标题
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;                // 返回
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;         // 管理
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;                 // 管理文字
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;           // 失效商品·整体
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;            // 失效商品·选择区域
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;          // 失效商品·全选
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;         // 失效商品·文字提示
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;       // 失效商品·数量-括号1
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;            // 失效商品·数量
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;       // 失效商品·数量-括号2
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;               // 全部商品·整体
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;                // 全部商品·选择区域
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;              // 全部商品·全选
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;             // 全部商品·文字提示
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;           // 全部商品·数量-括号1
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;                // 全部商品·数量
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;           // 全部商品·数量-括号2
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;         // 全部商品·删除
    // 【商品列表】
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;             // 商品
    /**
     * Its refresh listener is this fragment, set in initData, so a pull calls onRefresh.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;       // 商品·滑动加载
    // 【浮动按钮】
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;            // 浮动按钮
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;             // 浮动按钮·数字整体
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;              // 浮动按钮·数字当前值
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;                // 浮动按钮·数字总值
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;           // 浮动按钮·回到顶部
    // 【交互页面】
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;               // 错误加载图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;                   // 错误加载提示
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;                      // 错误加载类型-重新加载
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;             // 错误加载布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;                 // 正在加载布局
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;                  // 正在加载信息
    // 【未登录】
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;              // 未登录·整体
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;                      // 未登录·去登录

    // 【对象实例】
    protected ViewStateHolder stateHolder;

    // 【数据变量】
    private String title = "Title";
    /**
     * Set true on the first checkLogin call whether or not the user is logged in, so the login
     * screen opens at most once per fragment instance.
     */
    private boolean loginChecked = false;                         // 登录状态检查

    /**
     * Null until initPresenter runs. initData, onVisible and onRefresh all dereference it, so
     * initPresenter has to come before any of them.
     */
    private CollectPresenter presenter;

    /**
     * 检查登录状态
     */
    private void checkLogin() {
        if (!loginChecked) {
            // When not logged in, starts UserLoginActivity from the host activity. The flag is set
            // either way, so returning here still logged out does not open it again.
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent login = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(login);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     *  初始化创建-标题
     */
    public static IndexCollectFragment newInstance(String title) {
        // The title is stored in the arguments under key "tag"; Android keeps fragment arguments
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The CollectView getters hand the presenter the bound views directly, so each returns null
     * before binding and after onDestroyView.
     */
    @Override
    public CheckBox getCollectAllCheckbox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindView() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getCollectInvalidNumView() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, so the presenter can call back into the getters
        // and getHostActivity.
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * For the all-goods count, the left bracket is bracket1 and the right one, returned by
     * getCollectAllBracketRightView, is bracket2.
     */
    @Override
    public TextView getCollectAllBracketLeftView() {
        return tv_collect_all_bracket1;
    }

    /**
     * 加载数据的方法
     */
    @Override
    protected void onLoadData() {
        if (isLoaded && isInited) {
            try {
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getCollectAllNumView() {
        return tv_collect_all_num;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each pass through here while isVisibleToUser is set reloads with code 70001, reruns
        // checkLogin (which acts only the first time) and records another page view.
        if (isVisibleToUser) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            // Records under title, which is still the literal "Title" if initData has not yet
            // replaced it.
            PageStatUtil.recordPageView(getContext(), title);
        }
    }

    @Override
    public TextView getCollectAllBracketRightView() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * 创建视图的方法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding must follow it so that every @Bind
        // field is set before initData or the presenter touches them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        // Set first so that onLoadData, called at the end of this method, already sees the
        // fragment as initialised.
        isInited = true;

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // 标题
        title = "我的收藏";
        // The same string later labels the page views recorded in onVisible.
        tvGoodsListTitle.setText(title);

        // init runs before the first load. This first load passes code 70002, while visibility and
        // pull-to-refresh pass 70001.
        presenter.init();
        presenter.loadData(70002);

        onLoadData();

    }

    /**
     * inflateLayout
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters and the inflated
        // view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container,
                false);
        // A new holder is created on each inflation, so no state carries over from an earlier
        // view.
        stateHolder = new ViewStateHolder();
    }

    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound field; presenter calls to the view getters after this point
        // receive null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /*
     *  下拉刷新处理
     */
    @Override public void onRefresh() {
        // Pull-to-refresh repeats the same load that becoming visible triggers, code 70001.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached, as getActivity does.
        return getActivity();
    }

    /*
     *  控件按钮点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public CheckBox getCollectInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getCollectInvalidRemindView() {
        return tv_collect_invalid_remind;
    }

    /**
     * Same mapping as the all-goods pair: the invalid-goods left bracket is bracket1, and the
     * right one, below, is bracket2.
     */
    @Override
    public TextView getCollectInvalidBracketLeftView() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getCollectInvalidBracketRightView() {
        return tv_collect_invalid_bracket2;
    }

    /**
     * Returns the all-goods select area, the counterpart of the invalid-goods area returned by
     * getInvalidCbxLayout.
     */
    @Override
    public LinearLayout getCollectAllCbxLayout() {
        return linear_all_cbx;
    }
}
