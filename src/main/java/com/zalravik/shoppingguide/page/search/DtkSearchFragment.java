/*
 * Shows the search page whose hot, category and history tag lists and related-word list are filled
 * and wired by a DtkSearchPresenter. The fragment inflates fragment_search_dtk, binds its views
 * with ButterKnife and passes them to the presenter through the DtkSearchView getters, together
 * with the host activity and its intent. Loading and event binding happen once, the first time the
 * page is visible with its views ready. After that, each onResume asks the presenter to refresh.
 */
package com.zalravik.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.zalravik.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.zalravik.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalravik.shoppingguide.ui.widget.CleanableEditText;
import com.zalravik.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.core.EventStatSdk;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 描    述：搜索页面
 */

public class DtkSearchFragment extends BaseFragment
        implements
        com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        OnItemClickListener,
        DtkSearchView {
    private final static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    //左边搜索编辑框,隐藏时用
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    //搜索编辑框
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    //左边搜索TextView,隐藏时用
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    //搜索Title
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    //搜索编辑框右侧搜索图标
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    //相关搜索词
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    //搜索历史父布局
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    //热搜布局
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    //分类布局
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    //历史搜索布局
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * 是否已经加载过数据
     */
    private boolean initialized = false;
    /**
     * Created in initPresenter and used without null checks by onResume, lazyLoad and
     * searchKeyword, so it must exist before any of them runs.
     */
    private DtkSearchPresenter presenter;

    /***
     *
     获取BaseFragment包裹后传递参数
     *
     */
    public static DtkSearchFragment newInstance(String category) {
        // Stores the category in the arguments under category_tag, which persists when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("category_tag", category);

        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first, so presenter must already be set by
        // then.
        presenter.refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the inherited rootView from fragment_search_dtk, which must contain every id bound
        // in the view binder.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields after the base class creates the view; initView and the getters
        // rely on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike AllSearchFragment, starting the page only reports it to EventStatSdk and does no
        // keyword check.
        EventStatSdk.onPageStart(TAG);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only when BaseFragment marks the page started, pairing it with
        // onPageStart.
        if (isPageStarted) {
            EventStatSdk.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // The initialized flag makes loadData and bindEvents run once per fragment instance; once
        // it is true, later visible, prepared calls do nothing. It is set after both calls, so if
        // either throws, the flag stays false and the next call tries again.
        if (isVisibleToUser && isPrepared && !initialized) {
            //页面可见且控件已初始化时只加载一次数据
            presenter.loadData();
            presenter.bindEvents();
            initialized = true;
        }
    }

    /**
     * 初始化控件和事件
     */
    @Override
    protected void initView() {

        // Hides the keyboard if the edit box is still bound, then finishes the host activity;
        // mActivity is used without a null check.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // Set after the click listener so lazyLoad sees ready views; calling lazyLoad here covers
        // a page that is already visible when its views become ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * 获取搜索输入框的关键词
     *
     * @return 关键词
     */
    public String getSearchKeyword() {
        // Trimmed text of the edit box, so ' bag ' gives 'bag', or an empty string once
        // onDestroyView has unbound it.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public Activity getHostActivity() {
        return this.mActivity;
    }

    @Override
    public Intent getHostIntent() {
        // Returns the intent that started the host activity; mActivity is dereferenced directly,
        // so the fragment must be attached.
        return this.mActivity.getIntent();
    }

    /**
     * 获取左边搜索编辑框
     *
     * @return
     */
    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return this.edtSearchKeyword;
    }

    /**
     * 获取左边搜索TextView
     *
     * @return
     */
    @Override
    public LinearLayout getLinearSearchTvBac() {
        return this.linearSearchTvBac;
    }

    /**
     * 获取搜索编辑框标题
     *
     * @return
     */
    @Override
    public TextView getTvSearchKeyword() {
        return this.tvSearchKeyword;
    }

    /**
     * 获取搜索编辑框右侧搜索图标
     *
     * @return
     */
    @Override
    public LinearLayout getLinearRightIconSearch() {
        return this.linearRightIconSearch;
    }

    /**
     * 获取热搜布局
     *
     * @return
     */
    @Override
    public LinearLayout getLinearHotList() {
        return this.linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    /**
     * 获取历史记录布局
     *
     * @return
     */
    @Override
    public LinearLayout getLinearHistoryList() {
        return this.linearHistoryList;
    }

    /**
     * 获取热搜标签布局
     *
     * @return
     */
    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return this.flowlayoutSearchHot;
    }

    /**
     * 获取分类标签布局
     *
     * @return
     */
    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    /**
     * 获取历史标签布局
     *
     * @return
     */
    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return this.flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    /**
     * 获取相关搜索词布局
     *
     * @return
     */
    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return this.layout_search_word_relative;
    }

    /**
     * 获取相关搜索词列表
     *
     * @return
     */
    @Override
    public ListView getListRelativeSearchWord() {
        return this.list_relative_search_word;
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 搜索关键词,更新编辑框的内容,并发起搜索
     *
     * @param keyword 关键词
     */
    public void searchKeyword(String keyword) {
        // Null or empty input is ignored. Otherwise the edit box and the title both show the
        // keyword, and the cursor moves to its end (index 3 for 'bag'). A Goods_Search_Hot_New
        // with act 1 and the keyword as name and description then goes to presenter.searchKeyword.
        // The views must be bound.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            final Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
            hotWord.setAct(1);
            hotWord.setName(keyword);
            hotWord.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.searchKeyword(hotWord);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and sets every bound field to null, which is why
        // getSearchKeyword checks the edit box for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
