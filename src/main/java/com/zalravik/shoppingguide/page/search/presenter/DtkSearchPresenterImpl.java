/*
 * Runs the in-site search page. It fills three tag blocks (hot words from search/hot-words,
 * categories from HotSearchCache, and saved history), shows live suggestions while typing, and
 * handles the search actions. loadData fills the blocks and the hint, bindEvents attaches the
 * text, click and editor listeners, and refresh redraws only the history block. Tag clicks,
 * suggestion clicks and the icon or keyboard search pass a string to view.searchKeyword. This
 * presenter's own searchKeyword records the name in SearchKeywordPrefs history, redraws it, hides
 * the keyboard and opens SearchResultActivity.
 */
package com.zalravik.shoppingguide.page.search.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.model.db.Today_Classify;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.zalravik.shoppingguide.page.search.DtkSearchView;
import com.zalravik.shoppingguide.page.search.SearchResultActivity;
import com.zalravik.shoppingguide.util.common.KeyboardUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 站内搜索：热搜词、首页分类和搜索历史做标签，输入时显示相关词，搜索后打开搜索结果
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;
    /**
     * 输入框提示里的词，输入框为空时搜索它
     */
    private String hintKeyword = "";

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /**
     * 带进搜索页的词；没有热搜词时带进来的占位("搜索"，type 0)不算
     */
    static String incomingKeyword(Intent intent) {
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from");
        // No extra or a type-0 item gives "", and any other item gives its name.
        // SearchPresenterImpl reuses this method, so both tabs read the extra the same way.
        return from == null || from.getType() == 0 ? "" : from.getName();
    }

    @Override
    public void loadData() {
        // The hint shows the incoming name even for the type-0 placeholder, while hintKeyword
        // leaves it out, so the box can show a hint that searching does not use.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getHostIntent().getSerializableExtra("intent_search_data_from");
        if (from != null) {
            view.getEdtSearchKeyword().setHint(from.getName());
        }
        hintKeyword = incomingKeyword(view.getHostIntent());
        // On success the hot words fill their block; on failure an empty list hides that block.
        ApiClient.<ApiResponse<List<Goods_Search_Hot_New>>>request(view.getHostActivity(),
                new TypeToken<ApiResponse<List<Goods_Search_Hot_New>>>() {
                }.getType(), "search/hot-words")
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New hot : response.getData()) {
                            names.add(hot.getName());
                        }
                        showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), names);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), new ArrayList<String>());
                    }
                });
        // Categories are read from HotSearchCache.todayClassifyList at this moment; an empty list
        // hides the category block, and nothing in this class redraws it later.
        List<String> categories = new ArrayList<>();
        for (Today_Classify classify : HotSearchCache.todayClassifyList) {
            categories.add(classify.getName());
        }
        showTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(), categories);
        // refresh draws the history block, the third tag block.
        refresh();
    }

    /**
     * 标签点击即搜索；没有标签时隐藏整块
     */
    private void showTags(View block, TagFlowLayout flowLayout, final List<String> words) {
        // 答复到达时页面可能已解绑
        if (block == null) {
            return;
        }
        // The adapter and the click listener are replaced on every call, so refresh can redraw
        // history after it changes. The listener reads the same words list the adapter shows, so
        // each position maps to its word.
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagFlowLayout.TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                // Padding values are pixels, not dp.
                tag.setPadding(24, 12, 24, 12);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View tag, int position, TagFlowLayout parent) {
                view.searchKeyword(words.get(position));
            }
        });
    }

    @Override
    public void bindEvents() {
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, asks for suggestions with the trimmed
                // text; whitespace-only input counts as empty and hides the suggestion block.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The suggestion adapter holds strings, so the clicked item is searched exactly as
                // shown.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox();
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBox();
                    return true;
                }
                return false;
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh reads the history again, so the block shows the cleared list.
                SearchKeywordPrefs.clearHistory();
                refresh();
            }
        });
    }

    /**
     * 搜索输入框的词，输入框为空时搜索提示里的词
     */
    private void searchBox() {
        String keyword = view.getSearchKeyword();
        // An empty box with hintKeyword "phone" searches "phone"; when hintKeyword is also empty,
        // the empty string is passed on.
        view.searchKeyword(TextUtils.isEmpty(keyword) ? hintKeyword : keyword);
    }

    /**
     * 输入框有字时显示相关词，清空时隐藏
     */
    private void loadRelativeWords(final String keyword) {
        if (keyword.isEmpty()) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        // Several suggestion requests can be in flight while typing; the check in the callback
        // drops answers for words no longer in the box.
        ApiClient.<ApiResponse<List<String>>>request(view.getHostActivity(),
                new TypeToken<ApiResponse<List<String>>>() {
                }.getType(), "search/suggest", "keyword", keyword)
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // 只显示输入框里仍是这个词时的结果
                        if (view.getEdtSearchKeyword() != null && keyword.equals(view.getSearchKeyword())) {
                            view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                    android.R.layout.simple_list_item_1, response.getData()));
                            view.getLayoutSearchWordRelative().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Suggestion errors are ignored, and the list that was last shown stays as it
                    // was.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void refresh() {
        // Redraws only the history block from SearchKeywordPrefs; the hot and category blocks are
        // untouched.
        showTags(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), SearchKeywordPrefs.getHistory());
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // History is saved and redrawn before the result screen opens, so the new word is already
        // in the block when the user comes back.
        SearchKeywordPrefs.addHistory(keyword.getName());
        refresh();
        KeyboardUtils.hideSoftInput(view.getEdtSearchKeyword(), 0);
        SearchResultActivity.start(view.getHostActivity(), keyword.getName());
    }
}
