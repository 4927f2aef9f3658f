/*
 * Shows a paged list of posts for the user id passed in the "user_id" intent extra, loaded 20 at a
 * time from searchUserPosts. A pull to refresh reloads page 1 and replaces the list, while a
 * load-more request asks for the next page and appends it. The page counter is shared by the
 * refresh listener and the request callbacks, and a failed load-more rolls it back. Tapping a row
 * opens the demand or normal post detail screen, depending on the post's category.
 */
package io.talvilia.client.module.my.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.model.PostModel;
import io.talvilia.client.module.my.adapter.PersonalCenterPostsAdapter;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心帖子详情list
 */

public class PersonalCenterPostsListActivity extends SwipeBackActivity{
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * One-based number of the page last requested: reset to 1 on refresh, raised before a
     * load-more request and lowered again if that request fails.
     */
    int page = 1;
    PersonalCenterPostsAdapter adapter;
    /**
     * The adapter is given this same list instance, so the callbacks mutate it in place and then
     * notify the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    List<PostModel> postModels;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_posts_list_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");

        // May be null if the extra is absent; it is sent to the server as it is.
        userId = getIntent().getStringExtra("user_id");

        postModels = new ArrayList<>();
        adapter = new PersonalCenterPostsAdapter(this, postModels);
        list.setAdapter(adapter);

        // The row position is used directly as an index into postModels. A category other than
        // "demand" or "normal" makes the click do nothing.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PostModel postModel = postModels.get(position);
                if("demand".equals(postModel.category)) {
                    Navigator.openDemandPostsDetails(PersonalCenterPostsListActivity.this, postModel.id);
                } else if ("normal".equals(postModel.category)) {
                    Navigator.openNormalPostsDetails(PersonalCenterPostsListActivity.this, postModel.id);
                }
            }
        });

        // First load runs as a refresh with page still 1, so the list starts from the first page.
        getSearchUser(true);
        initListener();
    }

    private void initListener() {
        refreshLayout.setNeedLoadMore(true);
        refreshLayout.setNeedRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request, so the request asks for page 1.
                page = 1;
                getSearchUser(true);
            }

            @Override
            public void onLoadmore() {
                // The page goes up before the request; a failed load-more steps it back, so
                // that page is requested again on the next attempt.
                page ++;
                getSearchUser(false);
            }
        });
    }

    /**
     * 个人中心帖子详情list
     */
    @SuppressWarnings("all")
    final void getSearchUser(final boolean refresh){

        // Every value is sent as a string. For example, on a third load-more after the first page,
        // page is 4 and the request carries "4" with "20" per page.
        Map params = new HashMap<>();
        params.put("user_id",userId);
        params.put("per_page","20");
        params.put("page",""+page);

        getTalviliaApi().searchUserPosts(params).enqueue(new Callback<java.util.List<PostModel>>() {
            @Override
            public void onResponse(retrofit2.Call<java.util.List<PostModel>> call, Response<java.util.List<PostModel>> response) {
                // Both indicators are stopped whichever one started the request, and this happens
                // before the outcome is checked.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                if (response.isSuccessful()) {
                    if (refresh) {
                        // Only a refresh clears the list, so a load-more appends. After pages 1
                        // and 2, each returning 20 posts, the list holds 40.
                        postModels.clear();
                    }
                    postModels.addAll(response.body());
                    adapter.notifyDataSetChanged();


                } else {
                    // Only a load-more steps the page back, since a refresh already asked for page
                    // 1.
                    if (!refresh) {
                        page--;
                    }
                    ErrorUtil.handleError(PersonalCenterPostsListActivity.this, response);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<java.util.List<PostModel>> call, Throwable t) {
                // A network or parsing failure is handled like an error response: the indicators
                // stop and a failed load-more rolls the page back.
                Log.e(TAG, "getUserProfile: " + t);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMoreing(false);
                if (!refresh) {
                    page--;
                }
                ErrorUtil.handleError(PersonalCenterPostsListActivity.this, t);

            }
        });
    }
}
