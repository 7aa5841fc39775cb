/*
 * Drives the favorites page through CollectView. It loads the user's favorites with the login
 * token, fills the grid and counts all and invalid items. Manage mode shows per-item checkboxes
 * and the delete bar. checkedIds is shared by adapter binding, bulk check and delete, and init
 * must run before the first load so the adapter is attached. Delete sends the checked ids and then
 * reloads. Every reply first checks that the view still has its loading layout, and each load ends
 * in finish, which picks the loading, error, not-logged-in or list layout.
 */
package com.zalravik.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app1103260.R;
import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.model.NormGoodsBean;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiException;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.favorite.CollectView;
import com.zalravik.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalravik.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zalravik.shoppingguide.util.common.LoginChecker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

/**
 * 收藏：列表、数量、管理(选择、删除)和未登录
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * Checked goods ids, kept across rebinds and cleared after every successful load so ids from
     * an older list are not deleted.
     */
    private final Set<Long> checkedIds = new HashSet<>();
    /**
     * Read by onBindViewHolder, so a flip only shows after notifyDataSetChanged.
     */
    private boolean manage;

    // 收藏列表：管理时每项显示勾选框
    private final GoodsListAdapter adapter = new GoodsListAdapter() {
        @Override
        public void onBindViewHolder(GoodsHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final long id = goodsList.get(position).getId();
            holder.check.setVisibility(manage ? View.VISIBLE : View.GONE);
            // Holders are recycled, so the checked state is always taken from the set rather than
            // left from an earlier item.
            holder.check.setChecked(checkedIds.contains(id));
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single click toggles: remove returns false when the id is absent, and then
                    // it is added.
                    if (!checkedIds.remove(id)) {
                        checkedIds.add(id);
                    }
                }
            });
        }
    };

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getGoodsListView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 2));
        view.getGoodsListView().setAdapter(adapter);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single listener serves all six registered views. Any id not matched, which
                // here means only the not-logged-in layout, opens the login page.
                switch (v.getId()) {
                    case R.id.linear_collect_manage:
                        manage = !manage;
                        showManage();
                        break;
                    case R.id.checkbox_collect_all:
                        // On click the CheckBox already holds its new state, so isChecked is the
                        // value to apply.
                        checkGoods(((CheckBox) v).isChecked(), false);
                        break;
                    case R.id.checkbox_collect_invalid:
                        checkGoods(((CheckBox) v).isChecked(), true);
                        break;
                    case R.id.linear_collect_delete:
                        delete();
                        break;
                    case R.id.btn_error_reload:
                        loadData(70002);
                        break;
                    default: // 未登录布局：去登录
                        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                }
            }
        };
        view.getCollectManageLayout().setOnClickListener(listener);
        view.getCollectAllCheckbox().setOnClickListener(listener);
        view.getCollectInvalidCheckbox().setOnClickListener(listener);
        view.getCollectDeleteLayout().setOnClickListener(listener);
        view.getErrorReloadButton().setOnClickListener(listener);
        view.getNotLoginLayout().setOnClickListener(listener);
    }

    private void showManage() {
        int shown = manage ? View.VISIBLE : View.GONE;
        view.getCollectManageText().setText(manage ? "完成" : "管理");
        view.getCollectAllCbxLayout().setVisibility(shown);
        view.getInvalidCbxLayout().setVisibility(shown);
        view.getCollectDeleteLayout().setVisibility(shown);
        // Rebinding makes each item's checkbox follow the new manage flag.
        adapter.notifyDataSetChanged();
    }

    /**
     * 勾选或取消商品：onlyInvalid时只动失效商品
     */
    private void checkGoods(boolean checked, boolean onlyInvalid) {
        // Works only on the goods the adapter holds now. Unchecking "all" also clears invalid
        // items, and checking "invalid" adds only items whose invalid equals 1.
        for (NormGoodsBean goods : adapter.getGoods()) {
            if (!onlyInvalid || goods.getInvalid() == 1) {
                if (checked) {
                    checkedIds.add(goods.getId());
                } else {
                    checkedIds.remove(goods.getId());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void delete() {
        StringBuilder ids = new StringBuilder();
        // Joins the ids with commas, for example {3, 7} gives "3,7"; HashSet order is not defined.
        // With nothing checked no request is sent.
        for (Long id : checkedIds) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        if (ids.length() == 0) {
            return;
        }
        ApiClient.<ApiResponse<Integer>>request(view.getHostActivity(), new TypeToken<ApiResponse<Integer>>() {
        }.getType(), "user/collect-delete", "token", LoginChecker.getToken(view.getHostActivity()), "ids", ids).subscribe(new Action1<ApiResponse<Integer>>() {
            @Override
            public void call(ApiResponse<Integer> response) {
                // 答复到达时页面可能已解绑
                if (view.getLoadingLayout() == null) {
                    return;
                }
                // A successful delete reloads with 70002, so the loading layout shows while the
                // list refreshes.
                loadData(70002);
            }
        }, onError(70002));
    }

    @Override
    public void loadData(final int type) {
        // Only type 70002 shows the loading layout first; finish stops the pull-to-refresh only
        // for 70001.
        if (type == 70002) {
            view.getLoadingMessageView().setText("正在加载…");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.<ApiResponse<List<NormGoodsBean>>>request(view.getHostActivity(), new TypeToken<ApiResponse<List<NormGoodsBean>>>() {
        }.getType(), "user/collect", "token", LoginChecker.getToken(view.getHostActivity())).subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<NormGoodsBean>> response) {
                // 答复到达时页面可能已解绑
                if (view.getLoadingLayout() == null) {
                    return;
                }
                finish(type, false, false);
                // Selection and both bulk checkboxes are reset because the new list may not
                // contain the old ids.
                checkedIds.clear();
                view.getCollectAllCheckbox().setChecked(false);
                view.getCollectInvalidCheckbox().setChecked(false);
                adapter.showPage(1, response.getData());
                int invalid = 0;
                // Counts items with invalid equal to 1. For 5 goods of which 2 are invalid, the
                // all count shows 5, the invalid count shows 2 and the invalid bar is visible;
                // with 0 invalid it is hidden.
                for (NormGoodsBean goods : response.getData()) {
                    invalid += goods.getInvalid() == 1 ? 1 : 0;
                }
                view.getCollectAllNumView().setText(String.valueOf(response.getData().size()));
                view.getCollectInvalidNumView().setText(String.valueOf(invalid));
                view.getInvalidBaseLayout().setVisibility(invalid > 0 ? View.VISIBLE : View.GONE);
            }
        }, onError(type));
    }

    private Action1<Throwable> onError(final int type) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // 答复到达时页面可能已解绑
                if (view.getLoadingLayout() == null) {
                    return;
                }
                // Only an ApiException with status 1002 counts as not logged in; any other failure
                // shows the reload layout.
                finish(type, true, error instanceof ApiException && ((ApiException) error).getStatus() == 1002);
            }
        };
    }

    /**
     * 加载结束：下拉刷新停止，加载布局隐藏，出错时显示错误布局或未登录布局(代替列表)
     */
    private void finish(int type, boolean error, boolean notLogin) {
        if (type == 70001) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Success hides both the error and not-logged-in layouts. A plain error shows the reload
        // layout over a visible list. Not logged in shows its own layout and hides the list.
        view.getErrorReloadLayout().setVisibility(error && !notLogin ? View.VISIBLE : View.GONE);
        view.getNotLoginLayout().setVisibility(notLogin ? View.VISIBLE : View.GONE);
        view.getSwipeToLoadLayout().setVisibility(notLogin ? View.GONE : View.VISIBLE);
    }
}
