/*
 * Shows a paged list of mixed search results for a keyword handed in by the launching intent, and
 * searches again when the user submits a new keyword from the keyboard. search posts the keyword,
 * user id, coordinates and page number to the SearchAllList endpoint and fills the shared datas
 * list, which the multi-type adapter built in getAdapter renders with one row layout per result
 * type. pullToRefresh and loadmore, overrides of the base list screen, reset or advance
 * CurrentIndex before calling search, and clickItem opens a detail screen chosen by the row's type
 * label. The cancel text finishes the activity, and onResume and onPause report the screen to the
 * analytics agent.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Url;
import com.seldavel.caiyiquan.adapter.OrgTagGridAdapter;
import com.seldavel.caiyiquan.helper.ActivitySkipHelper;
import com.seldavel.caiyiquan.helper.DistanceHelper;
import com.seldavel.caiyiquan.model.SearchAllItem;
import com.seldavel.caiyiquan.utils.FaceConversionUtil;
import com.jallevel.baselib.activity.BaseListRefreshActivity;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.MultiItemTypeAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ItemViewDelegate;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.config.Constanst;
import com.jallevel.baselib.config.GlideCircleTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.jallevel.baselib.widget.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the query state that every search request reads (keyword, user id, coordinates, page
 * number) and the datas list that both the adapter and clickItem index into.
 */
public class SearchAllResultActivity extends BaseListRefreshActivity {
    /**
     * Page number sent with each request: it starts at 1, goes back to 1 on a new keyword or a
     * pull-to-refresh, and rises by one for each load-more.
     */
    private Integer CurrentIndex = 1;
    private String UserID = "";
    private String Key = "";
    /**
     * These default coordinates are replaced in initialize by the values MyAPP holds, before the
     * first request is sent.
     */
    private String Lng = "113.385668";
    private String Lat = "23.133547";
    @Bind(R.id.etToolbarSearch)
    EditText etToolbarSearch;
    /**
     * The same list object is handed to the adapter in getAdapter and read by position in
     * clickItem; search only clears and appends to it, so row positions always match list indices.
     */
    List<SearchAllItem> datas = new ArrayList<>();
    @Bind(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @Bind(R.id.tvCancel)
    TextView tvCancel;

    @Override
    protected void initialize() {
        super.initialize();
        // Concatenating with "" turns the id into the String that is sent as UserID.
        UserID = MyAPP.getInstance().getUserId_2() + "";
        Lng = MyAPP.getInstance().getLng();
        Lat = MyAPP.getInstance().getLat();
        etToolbarSearch.setHint("搜索用户/机构");
        // The launching intent must carry a "key" string extra, because its length is read
        // straight after to put the cursor at the end of the prefilled text.
        Key = getIntent().getStringExtra("key");
        etToolbarSearch.setText(Key);
        etToolbarSearch.setSelection(Key.length());
        // The first search loads page 1 of the passed keyword; isRefresh true clears the list
        // before the results are added.
        search(true, true);
        etToolbarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is always consumed by
                // returning true, even when the box is empty; any other action returns false so
                // the widget's own handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Key = etToolbarSearch.getText().toString();
                    // An empty box only shows a tip and sends no request, so the rows from the
                    // previous keyword stay on screen.
                    if (StringUtil.isEmpty(Key)) {
                        showTips("请输入搜索关键字");
                    } else {
                        //收起键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        // The refresh indicator is shown and the page reset to 1 before searching,
                        // so the new keyword's results replace the old list starting from its
                        // first page.
                        showRefreshLayout(true);
                        CurrentIndex = 1;
                        //执行搜索列表接口
                        search(true, true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //取消
    @OnClick(R.id.tvCancel)
    void clickCancel() {
        //返回上一界面
        finish();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Assigns the base class's commonAdapter over the shared datas list and registers five row
        // types under keys 0 to 4; each delegate claims the items whose getViewType equals its own
        // label, so those five labels must match exactly what the response carries or the row has
        // no matching layout.
        commonAdapter = new MultiItemTypeAdapter<SearchAllItem>(mContext, datas);
        //用户
        commonAdapter.addItemViewDelegate(0, new ItemViewDelegate<SearchAllItem>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_search_user_result;
            }

            @Override
            public boolean isForViewType(SearchAllItem item, int position) {
                return item.getViewType().equals("用户");
            }

            @Override
            public void convert(ViewHolder holder, SearchAllItem searchUserItem, int position) {
                RelativeLayout headerLayout = holder.getView(R.id.headerLayout);
                headerLayout.setVisibility(View.VISIBLE);
                ImageView imgHead = holder.getView(R.id.imgHead);
                // The image comes from Api.getPic for the photo id; the placeholder shows until it
                // loads, and the circle transform crops it round.
                Glide.with((Context) mContext).load(Api.getPic(searchUserItem.getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head)
                        .dontAnimate().into(imgHead);    //头像
                holder.setText(R.id.tvName, searchUserItem.getUserNickName());  //用户名
                holder.setText(R.id.tvCity, searchUserItem.getCity());  //城市
                // A null auth type is switched on as "", so it falls to the default and the
                // profession text is cleared, which also wipes text left over from the item this
                // recycled row showed before.
                switch (searchUserItem.getAuthType() == null ? "" : searchUserItem.getAuthType()) {
                    case "0":
                        holder.setText(R.id.tvProfession, "学生");  //类型
                        break;
                    case "1":
                        holder.setText(R.id.tvProfession, "教师");  //类型
                        break;
                    case "2":
                        holder.setText(R.id.tvProfession, "名人");  //类型
                        break;
                    case "3":
                        holder.setText(R.id.tvProfession, "企业");  //类型
                        break;
                    case "4":
                        holder.setText(R.id.tvProfession, "培训班");  //类型
                        break;
                    case "5":
                        holder.setText(R.id.tvProfession, "协会");  //类型
                        break;
                    case "6":
                        holder.setText(R.id.tvProfession, "院校");  //类型
                        break;
                    case "7":
                        holder.setText(R.id.tvProfession, "政府");  //类型
                        break;
                    case "8":
                        holder.setText(R.id.tvProfession, "慈善机构");  //类型
                        break;
                    default:
                        holder.setText(R.id.tvProfession, "");  //类型
                        break;
                }

                holder.setText(R.id.tvAge, searchUserItem.getAge());    //年龄
                RelativeLayout sexLayout = holder.getView(R.id.sexLayout);
                // Any gender value other than the exact label "男" gets the second background.
                if (searchUserItem.getGender().equals("男")) {
                    sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_male));
                } else {
                    sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_malefe));
                }   //性别
                ImageView imgAuth = holder.getView(R.id.imgAuth);
                // The auth icon shows for any non-empty auth type except "-1", including codes
                // outside 0 to 8 whose profession text the switch above leaves blank.
                if (StringUtil.isEmpty(searchUserItem.getAuthType()) || (searchUserItem.getAuthType().equals("-1"))) {
                    imgAuth.setVisibility(View.GONE);
                } else {
                    imgAuth.setVisibility(View.VISIBLE);
                }   //认证图标
                GridView gridview = holder.getView(R.id.gridview);
                // Tags arrive as one comma-separated string: "a,b" gives a two-entry grid, and
                // "a,b," also gives two because String.split drops trailing empty strings. A new
                // OrgTagGridAdapter is set on every bind, so no tags from a recycled row carry
                // over.
                if (StringUtil.isEmpty(searchUserItem.getUserTabs())) {
                    gridview.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.VISIBLE);
                    String[] strings = searchUserItem.getUserTabs().split(",");
                    if (strings != null && strings.length > 0) {
                        OrgTagGridAdapter orgTagGridAdapter = new OrgTagGridAdapter();
                        orgTagGridAdapter.initData(strings);
                        gridview.setAdapter(orgTagGridAdapter);
                    }
                }   //标签
                TextView tvDistance = holder.getView(R.id.tvDistance);
                DistanceHelper.setDistance(tvDistance, searchUserItem.getDistance());
            }
        });
        //机构
        commonAdapter.addItemViewDelegate(1, new ItemViewDelegate<SearchAllItem>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_search_organization_result;
            }

            @Override
            public boolean isForViewType(SearchAllItem item, int position) {
                return item.getViewType().equals("机构");
            }

            @Override
            public void convert(ViewHolder holder, SearchAllItem searchOrgItem, int position) {
                RelativeLayout headerLayout = holder.getView(R.id.headerLayout);
                headerLayout.setVisibility(View.VISIBLE);
                ImageView img = holder.getView(R.id.img);
                Glide.with((Context) mContext).load(Api.getPic(searchOrgItem.getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head)
                        .dontAnimate().into(img);   //头像
                // Organization rows show the organization name in tvName, where user rows show the
                // nickname.
                holder.setText(R.id.tvName, searchOrgItem.getOrganiName()); //机构名
                holder.setText(R.id.tvPhone, searchOrgItem.getPhone());   //电话
                TextView tvAddress = holder.getView(R.id.tvAddress);   //地址
                tvAddress.setText(searchOrgItem.getAddress());
                TextView tvDistance = holder.getView(R.id.tvDistance);   //距离
                DistanceHelper.setDistance(tvDistance, searchOrgItem.getDistance());
                RatingBar ratingBar = (RatingBar) holder.getView(R.id.rating_bar_agv);
                // A missing evaluation shows no stars; Float.valueOf throws on a non-numeric one. A
                // value such as "3.5" sets three and a half stars.
                ratingBar.setStar(StringUtil.isEmpty(searchOrgItem.getEvaluation()) ? 0f : Float.valueOf(searchOrgItem.getEvaluation()));    //几颗星
                GridView gridview = holder.getView(R.id.gridview);
                if (StringUtil.isEmpty(searchOrgItem.getUserTabs())) {
                    gridview.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.VISIBLE);
                    String[] strings = searchOrgItem.getUserTabs().split(",");
                    if (strings != null && strings.length > 0) {
                        OrgTagGridAdapter orgTagGridAdapter = new OrgTagGridAdapter();
                        orgTagGridAdapter.initData(strings);
                        gridview.setAdapter(orgTagGridAdapter);
                    }
                }
                TextView tvQy = holder.getView(R.id.tvQy);  //类型
                // As in the user row, an unknown code clears whatever text the recycled view last
                // showed.
                switch (searchOrgItem.getAuthType()) {
                    case "0":
                        tvQy.setText("学生");
                        break;
                    case "1":
                        tvQy.setText("教师");
                        break;
                    case "2":
                        tvQy.setText("名人");
                        break;
                    case "3":
                        tvQy.setText("企业");
                        break;
                    case "4":
                        tvQy.setText("培训班");
                        break;
                    case "5":
                        tvQy.setText("协会");
                        break;
                    case "6":
                        tvQy.setText("院校");
                        break;
                    case "7":
                        tvQy.setText("政府");
                        break;
                    case "8":
                        tvQy.setText("慈善机构");
                        break;
                    default:
                        tvQy.setText("");
                        break;
                }
            }

        });
        //动态
        commonAdapter.addItemViewDelegate(2, new ItemViewDelegate<SearchAllItem>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_search_news_result;
            }

            @Override
            public boolean isForViewType(SearchAllItem item, int position) {
                return item.getViewType().equals("动态");
            }

            @Override
            public void convert(ViewHolder holder, SearchAllItem searchNewsItem, int position) {
                RelativeLayout headerLayout = holder.getView(R.id.headerLayout);
                headerLayout.setVisibility(View.VISIBLE);
                ImageView img = holder.getView(R.id.img);
                holder.setText(R.id.tvName, searchNewsItem.getUserNickName());
                // The blog text is passed through FaceConversionUtil and the SpannableString it
                // returns is set on tvContent directly, so its spans are displayed.
                SpannableString spannableString = FaceConversionUtil.getInstace().
                        getExpressionString(mContext, searchNewsItem.getBlog());
                TextView tvContent = holder.getView(R.id.tvContent);
                tvContent.setText(spannableString);
                TextView tvTime = holder.getView(R.id.tvTime);
                // Only the part before the first space is shown, so "A B" shows "A". A null time,
                // or one made only of spaces (split then returns an empty array), throws here and
                // the catch shows the raw value instead.
                try {
                    tvTime.setText(searchNewsItem.getCreationTime().split(" ")[0]);
                } catch (Exception e) {
                    tvTime.setText(searchNewsItem.getCreationTime());
                }
                Glide.with((Context) mContext).load(Api.getPic(searchNewsItem.getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head)
                        .dontAnimate().into(img);
            }

        });
        //活动
        commonAdapter.addItemViewDelegate(3, new ItemViewDelegate<SearchAllItem>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_search_activity_result;
            }

            @Override
            public boolean isForViewType(SearchAllItem item, int position) {
                return item.getViewType().equals("活动");
            }

            @Override
            public void convert(ViewHolder holder, SearchAllItem searchActivityItem, int position) {
                RelativeLayout headerLayout = holder.getView(R.id.headerLayout);
                headerLayout.setVisibility(View.VISIBLE);
                ImageView img = holder.getView(R.id.img);
                // Activity rows fill only the activity name and its circular picture.
                holder.setText(R.id.tvContent, searchActivityItem.getActivityName());
                Glide.with((Context) mContext).load(Api.getPic(searchActivityItem.getPhotoID()))
                        .bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_head)
                        .dontAnimate().into(img);
            }

        });
        //工作
        commonAdapter.addItemViewDelegate(4, new ItemViewDelegate<SearchAllItem>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_work;
            }

            @Override
            public boolean isForViewType(SearchAllItem item, int position) {
                return item.getViewType().equals("工作");
            }

            @Override
            public void convert(ViewHolder holder, SearchAllItem searchActivityItem, int position) {
                RelativeLayout headerLayout = holder.getView(R.id.headerLayout);
                headerLayout.setVisibility(View.VISIBLE);
                ImageView imgHead = holder.getView(R.id.imgHead);
                // Work rows load the company photo, with a different placeholder than the avatar
                // rows use.
                Glide.with((Context) mContext).load(Api.getPic(searchActivityItem.getCompanyPhotosUrl()))
                        .bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.icon_kong)
                        .dontAnimate().into(imgHead);
                // Job and job type are joined with one space; a null part prints as "null" through
                // string concatenation.
                holder.setText(R.id.tvJobName, searchActivityItem.getJob() + " " +
                        searchActivityItem.getJobType());    //职位名字
                holder.setText(R.id.tvSalary, searchActivityItem.getSalary());  //薪酬
                holder.setText(R.id.tvName, searchActivityItem.getUserNickName());  //人名/机构名
                TextView tvDistance = holder.getView(R.id.tvDistance);
                DistanceHelper.setDistance(tvDistance, searchActivityItem.getDistance());    //距离
                RelativeLayout sexLayout=holder.getView(R.id.sexLayout);
                // The layout's sex badge is hidden in every work row.
                sexLayout.setVisibility(View.GONE);
                try {
                    // Same trimming as the news row, applied to the updated time: only the text
                    // before the first space is shown, and a null or all-space value falls back to
                    // the raw value.
                    holder.setText(R.id.tvTime, searchActivityItem.getUpdatedTime().split(" ")[0]);
                } catch (Exception e) {
                    holder.setText(R.id.tvTime, searchActivityItem.getUpdatedTime());
                }
                // City and district are joined with no separator, then a space comes before the
                // education requirement.
                holder.setText(R.id.tvCondition, searchActivityItem.getCompanyCity()
                        + searchActivityItem.getCompanyDistrict() + " " + searchActivityItem.getEducation());
                // As in the other rows, the tag grid is hidden when there are no tags.
                GridView gridview = holder.getView(R.id.gridview);
                if (StringUtil.isEmpty(searchActivityItem.getUserTabs())) {
                    gridview.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.VISIBLE);
                    String[] strings = searchActivityItem.getUserTabs().split(",");
                    if (strings != null && strings.length > 0) {
                        OrgTagGridAdapter orgTagGridAdapter = new OrgTagGridAdapter();
                        orgTagGridAdapter.initData(strings);
                        gridview.setAdapter(orgTagGridAdapter);
                    }
                }

            }

        });
        return commonAdapter;
    }

    @Override
    public void pullToRefresh() {
        // A refresh restarts from page 1 with isRefresh true, so onSuccess clears the list; it
        // passes false as the flag for executeBody, where the first search and keyboard searches
        // pass true.
        CurrentIndex = 1;
        search(false, true);
    }

    @Override
    public void loadmore() {
        // The page number is advanced before the request is made, and it is rolled back if the
        // request fails.
        CurrentIndex++;
        // Example: with pages 1 and 2 shown, CurrentIndex becomes 3 and that page's rows are
        // appended; if the request fails, onFailure sets it back to 2, so the next load-more asks
        // for page 3 again.
        search(false, false);
    }

    @Override
    public void clickItem(View view, int position) {
        // The clicked position is looked up directly in datas. The type checks are separate ifs,
        // but an item carries only one label, so at most one branch runs, and a label matching
        // none of them makes the click do nothing.
        final SearchAllItem searchAllItem = datas.get(position);
        if(searchAllItem.getViewType().equals("用户")){
            // User rows always pass "1" as the last argument, while organization rows below pass
            // their own auth type.
            ActivitySkipHelper.toUserDetailActivity(mContext,searchAllItem.getUserID(),"1");
        }
        if(searchAllItem.getViewType().equals("机构")){
            String type=searchAllItem.getAuthType();
            ActivitySkipHelper.toUserDetailActivity(mContext,searchAllItem.getUserID(),type);
        }
        if (searchAllItem.getViewType().equals("动态")) {
            Intent intent = new Intent(mContext, FriendNewsDetailActivity.class);
            intent.putExtra("id", datas.get(position).getBlogId());
            startActivity(intent);
        }

        if (searchAllItem.getViewType().equals("活动")) {
            // Activity type "0" opens the official detail page and any other value the personal
            // one; both build the URL from the activity id and the current user id, read fresh
            // from MyAPP rather than from the UserID field, and send it with the id to
            // WebActivity.
            if (searchAllItem.getActivityType().equals("0")) {
                //是官方活动
                Bundle bundle = new Bundle();
                bundle.putString(Constanst._ID, searchAllItem.getActivityID());
                bundle.putString(Constanst.URL, Url.getOficalActivityDetail(searchAllItem.getActivityID(), MyAPP.getInstance().getUserId_2() + ""));
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                //不是官方活动
                Bundle bundle = new Bundle();
                bundle.putString(Constanst._ID, searchAllItem.getActivityID());
                bundle.putString(Constanst.URL, Url.getPersionActivityDetail(searchAllItem.getActivityID(), MyAPP.getInstance().getUserId_2() + ""));
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    //查询列表
    private void search(Boolean flag, final boolean isRefresh) {
        // Every request sends the current Key, UserID, Lng, Lat and CurrentIndex, so callers must
        // set Key and CurrentIndex before calling; flag is passed to executeBody unchanged.
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("Key", Key);
        param.put("Lng", Lng);
        param.put("Lat", Lat);
        param.put("CurrentIndex", CurrentIndex);
        executeBody(flag, "SearchAllList", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                List< SearchAllItem > searchUserItemList = object.getList(SearchAllItem.class);
                // A refresh replaces the list and a load-more appends to it; the list is cleared
                // only once the response arrives, so the old rows stay visible while the request
                // is running.
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(searchUserItemList);
                notifyDataSetChanged();
                setupPage(object.getMessage());
                // The no-data layout follows the whole list, not the last page: an empty load-more
                // page keeps it hidden while earlier rows remain, and it shows only when nothing
                // at all was found.
                if (datas == null || datas.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message) {
                // Only a failed load-more rolls the page number back; a failed refresh leaves
                // CurrentIndex at 1 and keeps the old rows.
                if (!isRefresh) {
                    CurrentIndex--;
                }
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_all_result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent is told about each resume here and each pause below, after the base
        // class has handled the lifecycle step.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
