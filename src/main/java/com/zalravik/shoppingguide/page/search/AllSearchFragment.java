/*
 * Runs the network-wide search screen and leaves the search work to a SearchPresenter. It inflates
 * fragment_search_all, binds the views with ButterKnife and exposes them to the presenter through
 * the AllSearchView getters. Data loads through presenter.loadData whenever the page is visible
 * and its views are prepared. On start, and on resumes while it stays started, a keyword from
 * KeywordUtils is compared with the last one in SearchKeywordPrefs, and a different non-empty
 * keyword is offered in a dialog. The resumed flag, set in onStart and cleared in onInvisible,
 * gates the repeat checks.
 */
package com.zalravik.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.page.search.presenter.SearchPresenter;
import com.zalravik.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.zalravik.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalravik.shoppingguide.ui.widget.CleanableEditText;
import com.zalravik.shoppingguide.ui.widget.dialog.CommonDialog;
import com.zalravik.shoppingguide.util.common.KeyboardUtils;
import com.zalravik.shoppingguide.util.common.KeywordUtils;
import com.xckj.stat.sdk.core.EventStatSdk;

/**
 * 描    述：全网搜索页面
 */

public class AllSearchFragment extends BaseFragment
        implements
        com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        OnItemClickListener,
        AllSearchView {
    private final static String TAG = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * 页面是否已经resumed
     */
    private boolean resumed = false;
    /**
     * Created in initPresenter. lazyLoad, searchKeyword and the dialog's confirm button all call
     * it, but only the dialog path checks it for null.
     */
    private SearchPresenter presenter;

    /***
     *
     获取BaseFragment包裹后传递参数
     *
     */
    public static AllSearchFragment newInstance(String category) {
        // The category goes into the arguments bundle under the key category_tag, so it survives
        // the system recreating the fragment.
        Bundle args = new Bundle();
        args.putString("category_tag", category);

        AllSearchFragment fragment = new AllSearchFragment();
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
        // Checks only after onStart has set resumed and until onInvisible clears it. On a normal
        // start, the onResume that follows repeats the check onStart has just made.
        if (resumed) {
            checkSavedKeyword();
        }
    }

    /**
     * 检查新的关键词是否和上一次的相同,如果不相同，显示弹窗
     */
    private void checkSavedKeyword() {
        // The dialog opens only when the new keyword is non-null, non-empty and not equal to the
        // last saved one, and that keyword is then saved as the last one. For example, with last
        // 'shoes' and new 'bag', the dialog shows and 'bag' becomes the value the next check
        // compares against.
        String lastSearchKeyword = SearchKeywordPrefs.getLastKeyword();
        String newSearchKeyword = KeywordUtils.getNewKeyword();
        if (!lastSearchKeyword.equals(newSearchKeyword) && newSearchKeyword != null && !newSearchKeyword.equals("")) {
            showSearchDialog(newSearchKeyword);
            SearchKeywordPrefs.setLastKeyword(newSearchKeyword);
        }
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows the base class building the view and fills the @Bind fields from it;
        // initView dereferences linear_left_back, so it relies on this having happened.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs before resumed is set, which is why the onResume after this start checks
        // once more; then page timing starts under TAG.
        checkSavedKeyword();
        resumed = true;
        EventStatSdk.onPageStart(TAG);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isPageStarted comes from BaseFragment and keeps onPageEnd from being sent without a
        // started page; clearing resumed stops onResume checks until the next onStart.
        if (isPageStarted) {
            EventStatSdk.onPageEnd();
        }
        resumed = false;
    }

    @Override
    protected void lazyLoad() {
        // Unlike DtkSearchFragment there is no once-only guard, so loadData runs on every call
        // while both inherited flags are true. presenter must already be set, or this throws
        // NullPointerException.
        if (isVisibleToUser && isPrepared) {
            //页面可见且控件已初始化时加载数据
            presenter.loadData();
        }
    }

    /**
     * 初始化控件和事件
     */
    @Override
    protected void initView() {

        // Back hides the keyboard first if the edit box is still bound, then finishes the host
        // activity; mActivity is dereferenced without a null check.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // The views are marked ready only after the listener is set, and lazyLoad is tried at once
        // in case the page is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    /**
     * 获取搜索输入框的关键词
     *
     * @return 关键词
     */
    public String getSearchKeyword() {
        // Returns the trimmed text, so '  bag ' gives 'bag', or an empty string once unbind has
        // set the field to null.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    /**
     * 获取父activity,用于传递至presenter
     *
     * @return activity
     */
    @Override
    public Activity getHostActivity() {
        return this.mActivity;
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
    public LinearLayout getLinearRightIconSearchAll() {
        return this.linearRightIconSearchAll;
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
        // A null or empty keyword does nothing. Otherwise the keyword fills both the edit box and
        // the title, and the cursor moves to its end (index 3 for 'bag'). A Goods_Search_Hot_New
        // with act 1 and the keyword as name and description then goes to presenter.searchKeyword.
        // The views must be bound, because they are used without null checks.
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

    /**
     * 显示搜索Dialog
     *
     * @param keyword 关键词
     */
    private void showSearchDialog(final String keyword) {
        if (mActivity != null) {
            String content = "" + keyword + "";
            final SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("")),
                    6,
                    content.length() - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The confirm button dismisses the dialog and wraps the keyword in the same kind of
            // Goods_Search_Hot_New that searchKeyword builds. It passes that to
            // presenter.searchDialogKeyword, while the cancel button only dismisses.
            CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
            builder.setMessage(spannableString);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    final Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();
                    hotWord.setAct(1);
                    hotWord.setName(keyword);
                    hotWord.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchDialogKeyword(hotWord);
                    }
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls every bound view field, so later calls see null
        // rather than a stale view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
