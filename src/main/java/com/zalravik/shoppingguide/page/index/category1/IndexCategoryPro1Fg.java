/*
 * Fragment for a category page: a vertical tab list of top-level categories beside a vertical
 * pager of second-level groups, both filled from one network request. initView inflates the
 * layout, stores the tab layout, pager and activity in static fields, and calls lazyLoad. Once the
 * page is visible and its view exists, lazyLoad sets the search box text from the cached
 * hot-search list and calls loadCategories if the pager has no adapter yet. loadCategories turns
 * each response item into one tab and one group of rows, then passes them to setupTabs and
 * updateLevel2Data. Tab taps and pager swipes select each other by index, and a failed request
 * shows a reload button that runs loadCategories again.
 */
package com.zalravik.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.RequestSigner;
import com.zalravik.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.zalravik.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.zalravik.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.zalravik.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.zalravik.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.zalravik.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.zalravik.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout.TabItemView;
import com.zalravik.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.zalravik.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.zalravik.shoppingguide.page.search.GoodsSearchProActivity;
import com.zalravik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalravik.shoppingguide.util.common.DensityUtil;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.EventStatSdk;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onLoadMore reloads the whole category list. setListeners uses the static tabLayout and
 * viewPager, so it only works after initView has stored them.
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {
    /**
     * These bound fields are set by the generated ViewBinder and nulled by ButterKnife.unbind in
     * onDestroyView. The request callbacks test some of them for null to detect that the view is
     * gone.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These are static, so every instance shares them. Each initView overwrites them,
     * onDestroyView() clears them, and the static setupTabs and updateLevel2Data act on the views
     * of whichever instance ran initView last.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    static CategoryLevel2FgAdapter levelTwoAdapter;
    static FragmentActivity activity;


    /**
     * Hot-search entry shown in the search box, reset on each updateSearchKeyword. A tap on the
     * search bar sends it to the search page, after replacing it with a default entry if it has no
     * name.
     */
    Goods_Search_Hot_New hotSearch;

    /**
     * The empty bundle still gives the fragment a non-null arguments object.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle bundle = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Both statistics services get the same page label here, and onInvisible ends both pages.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        EventStatSdk.onPageStart( this.getClass().getSimpleName() + "超级分类");
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isPageStarted comes from the base class, so a page is ended only after it was started.
        // getActivity() returns null once the fragment is detached, and the catch logs that or any
        // other failure instead of crashing.
        if (isPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                EventStatSdk.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. initView sets isViewCreated and then calls this method, so the
        // first load happens when visibility and view creation coincide.
        if (isUserVisible && isViewCreated) {
            updateSearchKeyword();

            try {
                // loadCategories installs an adapter before its request returns, so later
                // visibility changes do not refetch, even after a failed request; the error
                // panel's button retries instead. After onDestroyView clears viewPager this call
                // throws, and the catch absorbs it.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    private void updateSearchKeyword() {
        // 设置主页关键词
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;

            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());

            // Starts from an empty entry, so when no cached item has assign 1 the box falls back
            // to the fixed label below.
            hotSearch = new Goods_Search_Hot_New();
            // If several items have assign 1, the last one in the list wins.
            for (Goods_Search_Hot_New searchItem : hotSearchList) {
                if (searchItem.getAssign() == 1) {
                    hotSearch = searchItem;
                }
            }
            String name = hotSearch.getName();
            // A null or empty name shows the fixed label instead.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    @Override
    protected void initListeners() {

        // 点击跳转搜索
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 搜索跳转
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // A missing, null or empty name is replaced by a default entry with assign 1 and
                // type 0. Both branches store the entry under the same key, so the search page
                // always receives one.
                if (hotSearch == null || hotSearch.getName() == null || hotSearch.getName().equals("")) {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });

        setListeners();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView belongs to the base class and is inflated without attaching to the container.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);

        // These static fields are overwritten here, replacing views stored by any other instance.
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);

        activity = getActivity();

        // The flag must be set before lazyLoad, or its guard would skip the first load.
        isViewCreated = true;
        lazyLoad();
    }

    private void setListeners() {
        // 设置tab的点击事件
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItemView tab, int position) {
                // Tab position maps directly to pager page, so both must list categories in the
                // same order and count. loadCategories guarantees this by adding one tab and one
                // group per response item in one loop.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItemView tab, int position) {

            }
        });

        // tab跟随ViewPager切换
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The selected page's index is used directly as the tab index to select.
            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Static fields are cleared so they stop holding this destroyed view tree and its
        // activity. updateLevel2Data then does nothing, and lazyLoad's pager check throws into its
        // catch.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        levelTwoAdapter = null;
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
    }

    private void loadCategories() {
        // INVISIBLE rather than GONE keeps the content's layout space while loading.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> mCategoryLevel2Base = new ArrayList<>();

        // 给viewPager设置适配器
        levelTwoAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), mCategoryLevel2Base);

        viewPager.setAdapter(levelTwoAdapter);
        // An 80dp gap is converted to pixels and filled with white between pages.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides any earlier error panel when a reload starts from its button.
        linearErrorReload.setVisibility(View.GONE);

        Map<String, Object> map = new HashMap<>();
        // Each value is encoded on its own, and then the whole map is signed for the request.
        map.put("r", RequestSigner.encode("home/agg-class"));
        map.put("type", RequestSigner.encode("0"));

        // The request runs on an io thread and both callbacks run on the main thread, because they
        // change views.
        ApiClient.create(ApiClient.BASE_URL)
                .fetchCategory(RequestSigner.sign(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro pro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + pro.getStatus());
                        if (pro != null) {
                            List<ResponseCategoryPro.DataBean> data = pro.getData();

                            List<CategoryLevel1> mCategoryLevel1 = new ArrayList<>();
                            List<CategoryLevel2Base> mCategoryLevel2Base = new ArrayList<>();
                            // The index i becomes each row's parent position and matches the tab
                            // index for the same item.
                            for (int i = 0; i < data.size(); i++) {
                                // 左边分类名
                                ResponseCategoryPro.DataBean bean = data.get(i);

                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(bean.getCid());
                                categoryLevel1.setTitle(bean.getName());
                                mCategoryLevel1.add(categoryLevel1);

                                // 右边二级分类按组(轮播图、标题、图标)
                                List<CategoryLevel2> localContent = new ArrayList<>();

                                CategoryLevel2Base portion = new CategoryLevel2Base();

                                String name = bean.getName();

                                // 标题
                                if (!TextUtils.isEmpty(name)) {
                                    portion.setC_id(bean.getCid());
                                    portion.setC_name(name);

                                    CategoryLevel2 content = new CategoryLevel2();
                                    content.setParentPosition(i);

                                    content.setC_id(bean.getCid());

                                    content.setItem_type(4);
                                    content.setTitle(bean.getName());

                                    content.setJump_type(bean.getJump_type());
                                    content.setJump_value(bean.getJump_value());

                                    localContent.add(content);
                                }

                                String image = bean.getBanner();
                                // 轮播图
                                if (!TextUtils.isEmpty(image)) {
                                    CategoryLevel2 content = new CategoryLevel2();
                                    content.setParentPosition(i);
                                    content.setC_id(bean.getCid());

                                    content.setItem_type(2);
                                    content.setTitle(bean.getName());
                                    content.setPic(image);

                                    content.setJump_type(bean.getJump_type());
                                    content.setJump_value(bean.getJump_value());

                                    localContent.add(content);
                                }

                                List<ResponseCategoryPro.DataBean.SubClassBean> sub_class = bean.getSub_class();

                                // Each sub-class adds a type 1 row with its own name, icon and
                                // jump target but the parent's cid. For example, an item with a
                                // name, a banner and three sub-classes yields five rows typed 4,
                                // 2, 1, 1, 1.
                                for (ResponseCategoryPro.DataBean.SubClassBean imageBean : sub_class) {
                                    CategoryLevel2 content = new CategoryLevel2();
                                    content.setParentPosition(i);
                                    content.setC_id(bean.getCid());

                                    content.setItem_type(1);
                                    content.setTitle(imageBean.getName());
                                    content.setPic(imageBean.getIcon());

                                    content.setJump_type(imageBean.getJump_type());
                                    content.setJump_value(imageBean.getJump_value());

                                    localContent.add(content);
                                }
                                // 为组设置数据
                                portion.setCategoryLevel2(localContent);
                                mCategoryLevel2Base.add(portion);
                            }
                            // The views are unbound when the user has left the page.
                            if (linearLoading != null) {
                                linearLoading.setVisibility(View.GONE);
                                linearCategoryBase.setVisibility(View.VISIBLE);
                                // 显示tab初始化成功
                                setupTabs(mCategoryLevel1);
                                // 显示二级分类初始化成功
                                updateLevel2Data(mCategoryLevel2Base);
                            }
                        } else {
                            // 展示error旺旺/刷新按钮
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 展示error旺旺/刷新按钮
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });


    }

    private void showErrorView() {
        // 展示error旺旺/刷新按钮
        if (linearErrorReload != null) {
            // Only linearErrorReload is tested; the other bound views are unbound at the same
            // time, so it stands for all of them.
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);

            // Each call replaces the button's earlier listener, so repeated errors do not stack
            // reloads.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 错误页刷新按钮 请求数据

                    loadCategories();
                }
            });
        }
    }

    /**
     * 设置tab中的数据
     */
    public static void setupTabs(List<CategoryLevel1> mList) {
        // Tab height is 45dp converted to pixels. The static activity and tabLayout must still
        // hold a live view, which the callback ensures by checking linearLoading first.
        tabLayout.setTabHeight(DensityUtil.dp2px(45f));
        CategoryLevel1Adapter tabAdapter = new CategoryLevel1Adapter(activity, mList);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * 屏蔽虚拟按键的返回键
     */
    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        // 如果你不想处理该按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false for the back key and true for every other key code; the event argument
            // is never read.
            return false;
        }
        return true;
    }


    public static void updateLevel2Data(List<CategoryLevel2Base> mData) {
        // The adapter is null after onDestroyView, so a late result is dropped.
        if (levelTwoAdapter != null) {
            // Replaces the empty list that loadCategories gave the adapter.
            levelTwoAdapter.setData(mData);
        }
    }


    @Override
    public void onLoadMore() {
        // 更新刷新页面
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        // There are no cases, so every click falls through to default.
        switch (v.getId()) {

            default:
                break;
        }
    }

}
