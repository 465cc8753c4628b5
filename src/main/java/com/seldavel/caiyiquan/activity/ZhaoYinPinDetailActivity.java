/*
 * Shows either one job posting or one applicant profile, taken from a ZhaoPinItem in the starting
 * intent, with an int "type" extra choosing which. initialize stores the item in a field and hands
 * it to initZhaoPin or initYinPin. Those methods fill the bound views, build the tag grid and set
 * a card click that opens a photo viewer through the shared Temp arrays. Both record the
 * publisher's id in userId, which the confirm button later uses to fetch that user's profile,
 * cache their chat name and avatar, and open a chat. onResume and onPause bracket the analytics
 * session.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldavel.caiyiquan.Api;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.Temp;
import com.seldavel.caiyiquan.adapter.OrgTagGridAdapter;
import com.seldavel.caiyiquan.chat.DemoHelper;
import com.seldavel.caiyiquan.chat.activity.ChatActivity;
import com.seldavel.caiyiquan.model.LoginData;
import com.seldavel.caiyiquan.model.ZhaoPinItem;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.config.Config;
import com.jallevel.baselib.config.CornersTransform;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.LogUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 招聘详情、应聘详情
 */
public class ZhaoYinPinDetailActivity extends BaseNoPresenterActivity {

    /**
     * Values for the "type" extra; initialize treats any value other than TYPE_ZHAO_PIN as the
     * applicant case.
     */
    public static final int TYPE_ZHAO_PIN = 1;
    public static final int TYPE_YIN_PIN = 2;
    private int type = TYPE_ZHAO_PIN;
    @Bind(R.id.btnConfirm)
    TextView btnConfirm;
    @Bind(R.id.tvJobName)
    TextView tvJobName;
    @Bind(R.id.tvSalary)
    TextView tvSalary;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvJinYan)
    TextView tvJinYan;
    @Bind(R.id.tvEducation)
    TextView tvEducation;
    @Bind(R.id.tvJobType)
    TextView tvJobType;
    @Bind(R.id.imgHead)
    ImageView imgHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.sexLayout)
    RelativeLayout sexLayout;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.dd)
    TextView dd;
    @Bind(R.id.cardLayout)
    RelativeLayout cardLayout;
    /**
     * Publisher id of the shown item, empty until an init method runs; clickConfirm prefixes it to
     * form the chat id.
     */
    private String userId = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zhao_yin_pin_detail;
    }

    @Override
    protected void initialize() {
        // A missing extra falls back to TYPE_ZHAO_PIN, so the recruitment branch runs.
        type = getIntent().getIntExtra("type", TYPE_ZHAO_PIN);
        if (type == 1) {
            setToolbarTitle("招聘详情", true);
            // The field is set before the init call because the init methods read distance, tags
            // and photos through zhaoPinItem, not through their parameter.
            zhaoPinItem = (ZhaoPinItem) getIntent().getSerializableExtra("data");
            initZhaoPin(zhaoPinItem);
        } else {
            setToolbarTitle("应聘详情", true);
            zhaoPinItem = (ZhaoPinItem) getIntent().getSerializableExtra("data");
            initYinPin(zhaoPinItem);
        }

    }
    ZhaoPinItem zhaoPinItem;

    private void initZhaoPin(ZhaoPinItem item) {
        userId = item.getPublishUserId();
        // Strips both ASCII and full-width question marks, e.g. "Designer?" shows as "Designer".
        String name = item.getJob().replace("?", "").replace("？", "");
        tvJobName.setText(name);
        tvSalary.setText("【" + item.getSalary() + "】");
        try {
            // Keeps the part before the first space, e.g. "day time" shows "day". If the time is
            // null the split throws and the catch shows the raw value.
            String[] strings = item.getCreatedTime().split(" ");
            tvTime.setText(strings[0]);
        } catch (Exception e) {
            tvTime.setText(item.getCreatedTime());
        }
        try {
            // The distance string is shown with two decimals, e.g. "12.5" gives "City-District
            // 12.50m". A null or non-numeric distance throws, and the catch keeps the location
            // with a bare " m".
            tvAddress.setText(item.getCity() + "-" + item.getDistrict() + " " + new DecimalFormat("0.00").format(Double.valueOf(zhaoPinItem.getDistance())) + "m");
        } catch (Exception e) {
            tvAddress.setText(item.getCity() + "-" + item.getDistrict() + " m");
        }
        // The experience text is set, but the view is then hidden, so it never shows.
        tvJinYan.setText("~年以下");
        tvJinYan.setVisibility(View.GONE);
        tvEducation.setText(item.getEducation());
        tvJobType.setText(item.getJobType());
        // The avatar URL is resolved through Api.getPic; the placeholder shows while the image
        // loads, and dontAnimate skips the fade-in.
        Glide.with(mContext)
                .load(Api.getPic(item.getAvatarUrl()))
                .bitmapTransform(new CornersTransform(mContext))
                .placeholder(R.mipmap.icon_kong)
                .dontAnimate()
                .into(imgHead);

        tvName.setText(item.getUserNickName());

        // Tags arrive as one comma-separated string, e.g. "a,b,c" gives three grid cells; when
        // StringUtil.isEmpty reports no tags, the grid is hidden.
        if (!StringUtil.isEmpty(zhaoPinItem.getUserTabs())) {
            gridview.setVisibility(View.VISIBLE);
            String[] strings = zhaoPinItem.getUserTabs().split(",");
            if (strings != null && strings.length > 0) {
                OrgTagGridAdapter adapter = new OrgTagGridAdapter();
                adapter.initData(strings);
                gridview.setAdapter(adapter);
            }
        } else {
            gridview.setVisibility(View.GONE);
        }

        // With an empty description, tvDesc keeps whatever text the layout gave it.
        String desc = item.getJobDescription();
        if(!StringUtil.isEmpty(desc)) {
            LogUtil.e("desc-"+desc);
            // The literal text "u000a" becomes an HTML line break before question marks are
            // removed and the string is rendered as HTML, so "Au000aB" shows A and B on separate
            // lines.
            desc = desc.replace("u000a", "<br/>").replace("?", "").replace("？", "");
            tvDesc.setText(Html.fromHtml(desc));
        }

        // The click copies the comma-separated photo URLs into Temp.tmpUrl and clears
        // Temp.tmpBitUrl before starting ScanPhotoActivity at index 0, so the viewer takes its
        // list from that shared state. With no photos the click does nothing.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String photos = zhaoPinItem.getCompanyPhotosUrl();
                if (!StringUtil.isEmpty(photos)) {
                    try {
                        String[] strings = photos.split(",");
                        Temp.tmpUrl = strings;
                        Temp.tmpBitUrl = null;
                        Intent intent = new Intent(mContext, ScanPhotoActivity.class);
                        intent.putExtra("index", 0);
                        if (type == TYPE_ZHAO_PIN) intent.putExtra("title", "公司照片预览");
                        else intent.putExtra("title", "作品图片预览");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        showTips("查看图片出错!");
                    }

                }

            }
        });
    }

    /**
     * Fills the same views as initZhaoPin, but for an applicant. It relabels the description
     * header, shows the age and a gender badge, and dates the entry by its update time rather than
     * its creation time.
     */
    private void initYinPin(ZhaoPinItem item) {
        userId = item.getPublishUserId();
        dd.setText("职能描述");
        String name = item.getJob().replace("?", "").replace("？", "");
        tvJobName.setText(name);
        tvSalary.setText("【" + item.getSalary() + "】");
        sexLayout.setVisibility(View.VISIBLE);
        tvAge.setText(item.getAge() + "");
        // Only the exact value "男" picks the male badge; any other gender value gets the other
        // drawable.
        if (item.getGender().equals("男")) {
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_male));
        } else {
            sexLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.b10_ico_malefe));
        }
        try {
            String[] strings = item.getUpdatedTime().split(" ");
            tvTime.setText(strings[0]);
        } catch (Exception e) {
            tvTime.setText(item.getUpdatedTime());
        }

        try {
            tvAddress.setText(item.getCity() + "-" + item.getDistrict() + " " + new DecimalFormat("0.00").format(Double.valueOf(zhaoPinItem.getDistance())) + "m");
        } catch (Exception e) {
            tvAddress.setText(item.getCity() + "-" + item.getDistrict() + " m");
        }
        tvJinYan.setText("~年以下");
        tvJinYan.setVisibility(View.GONE);
        tvEducation.setText(item.getEducation());
        tvJobType.setText(item.getJobType());
        Glide.with(mContext)
                .load(Api.getPic(item.getAvatarUrl()))
                .bitmapTransform(new CornersTransform(mContext))
                .placeholder(R.mipmap.icon_kong)
                .dontAnimate()
                .into(imgHead);
        tvName.setText(item.getUserNickName());

        if (!StringUtil.isEmpty(zhaoPinItem.getUserTabs())) {
            gridview.setVisibility(View.VISIBLE);
            String[] strings = zhaoPinItem.getUserTabs().split(",");
            if (strings != null && strings.length > 0) {
                OrgTagGridAdapter adapter = new OrgTagGridAdapter();
                adapter.initData(strings);
                gridview.setAdapter(adapter);
            }
        } else {
            gridview.setVisibility(View.GONE);
        }
        String desc = item.getJobDescription();
        if(!StringUtil.isEmpty(desc)) {
            // Here line breaks are converted before the description is logged; question marks are
            // then removed and the text is rendered as HTML.
            desc = desc.replace("u000a", "<br/>");
            LogUtil.e("desc-"+desc);
            desc = desc.replace("?", "").replace("？", "");
            tvDesc.setText(Html.fromHtml(desc));
        }

        // Same photo preview as in initZhaoPin; because type is not TYPE_ZHAO_PIN on this path,
        // the viewer gets the works-preview title.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String photos = zhaoPinItem.getCompanyPhotosUrl();
                if (!StringUtil.isEmpty(photos)) {
                    try {
                        String[] strings = photos.split(",");
                        Temp.tmpUrl = strings;
                        Temp.tmpBitUrl = null;
                        Intent intent = new Intent(mContext, ScanPhotoActivity.class);
                        intent.putExtra("index", 0);
                        if (type == TYPE_ZHAO_PIN) intent.putExtra("title", "公司照片预览");
                        else intent.putExtra("title", "作品图片预览");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        showTips("查看图片出错!");
                    }

                }

            }
        });
    }


    /**
     * Opens a chat with the item's publisher, unless that chat id matches the logged-in chat user,
     * in which case only a tip is shown.
     */
    @OnClick(R.id.btnConfirm)
    void clickConfirm() {
        // A chat id is the app user id with Config.PREFIX_HX in front of it.
        String id = Config.PREFIX_HX+userId;
        LogUtil.e("用户环信ID--"+Config.PREFIX_HX+id);
        // The comparison reads EMClient's current user, so it relies on the chat client having a
        // logged-in user.
        if(EMClient.getInstance().getCurrentUser().equals(id)) {
            showTips("不能和自己聊天");
        }else{
            getUserInfo(userId);
        }
    }
    /**
     * Requests "GetUserInfoMore" for the given id. On success it stores the nickname and avatar
     * URL under the prefixed chat id through DemoHelper, then starts ChatActivity for that id;
     * onFailure adds no handling of its own.
     */
    private void getUserInfo(final String userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", userId);
        executeBody(true, "GetUserInfoMore", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                LoginData loginData = (LoginData) object.getData(LoginData.class);
                String name = loginData.getUserNickName();
                String photoHead = loginData.getPhotoID();
                // The user is cached before the chat screen starts, so the peer's name and avatar
                // are already stored when it opens.
                DemoHelper.getInstance().saveEaseUser(Config.PREFIX_HX+userId, name, Api.getPic(photoHead));
                startActivity(new Intent(mContext, ChatActivity.class).putExtra("userId", Config.PREFIX_HX+userId));
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Paired with onPause so Umeng analytics records the time this screen spends in the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
