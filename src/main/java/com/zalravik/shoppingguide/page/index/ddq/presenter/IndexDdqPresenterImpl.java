/*
 * Loads sessions from ddq/sessions and shows them as a ViewPager with one GoodsPageFragment per
 * session, plus a single-row indicator grid. loadData shows the loading layout, points the reload
 * button back at itself and sends the request. On success it hides loading and passes the list to
 * bindSessions; on failure it swaps loading for the error layout. The pager adapter, the
 * page-change listener and the indicator adapter share sessions and selected, so any change to
 * selected must be followed by notifying the indicator.
 */
package com.zalravik.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.index.ddq.IndexDdqView;
import com.zalravik.shoppingguide.page.index.ddq.bean.DdqSession;
import com.zalravik.shoppingguide.ui.fragment.GoodsPageFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    /**
     * Indexed directly by DdqSession.status, so a status must be 0, 1 or 2.
     */
    private static final String[] STATUS_WORDS = {"已结束", "抢购中", "即将开始"};
    private final IndexDdqView view;
    /**
     * Starts empty so the indicator can report zero items before the first response. bindSessions
     * then replaces the reference with the response list.
     */
    private List<DdqSession> sessions = new ArrayList<>();
    private int selected;

    /**
     * 场次指示器：时间和状态，选中的场次深色
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> indicatorAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_session, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DdqSession session = sessions.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_ddq_session_time)).setText(session.getTime());
            ((TextView) holder.itemView.findViewById(R.id.tv_ddq_session_status)).setText(STATUS_WORDS[session.getStatus()]);
            // Both the selected state and the background follow selected, so one
            // notifyDataSetChanged after selected changes moves the highlight.
            holder.itemView.setSelected(position == selected);
            holder.itemView.setBackgroundResource(position == selected ? R.color.color_big_title : R.color.color_goods_detail_name_lab);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only moves the pager. The highlight follows when the page-change
                    // listener updates selected and refreshes this adapter.
                    view.getViewpager().setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }
    };

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // A retry from the reload button starts from the same state as the first load: error
        // hidden, loading shown.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.<ApiResponse<List<DdqSession>>>request(view.getHostActivity(), new TypeToken<ApiResponse<List<DdqSession>>>() {
        }.getType(), "ddq/sessions").subscribe(new Action1<ApiResponse<List<DdqSession>>>() {
            @Override
            public void call(ApiResponse<List<DdqSession>> response) {
                // 答复到达时页面可能已解绑
                if (view.getLinearLoading() == null) {
                    return;
                }
                view.getLinearLoading().setVisibility(View.GONE);
                bindSessions(response.getData());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // 答复到达时页面可能已解绑
                if (view.getLinearLoading() == null) {
                    return;
                }
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindSessions(List<DdqSession> data) {
        sessions = data;
        // Defaults to the first session, then keeps the last session whose status is 1. With
        // statuses [0,1,1,2], selected ends at 2; with no status 1, it stays 0.
        selected = 0;
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getStatus() == 1) {
                selected = i;
            }
        }
        ViewPager pager = view.getViewpager();
        // Keeps selected in step with the pager, whether the page changed by a swipe or by an
        // indicator click.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                indicatorAdapter.notifyDataSetChanged();
            }
        });
        pager.setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GoodsPageFragment.newInstance("ddq", sessions.get(position).getId());
            }

            @Override
            public int getCount() {
                return sessions.size();
            }
        });
        // Opens on the chosen session. The indicator is bound next and reads the same selected
        // value.
        pager.setCurrentItem(selected);
        // One grid column per session puts all sessions in a single row. Math.max keeps the span
        // count at 1 or more when the list is empty, since GridLayoutManager rejects a span count
        // below 1.
        view.getRecIndicator().setLayoutManager(new GridLayoutManager(view.getHostActivity(), Math.max(1, sessions.size())));
        view.getRecIndicator().setAdapter(indicatorAdapter);
    }
}
