/*
 * Collects identity details for one kind of organization and passes them on to the certificate
 * upload screen. The int "type" extra (3–8) sets the toolbar title and decides whether the
 * founding-date row is shown. The date picker writes its choice both to birthDate and to
 * tvBirthday. clickNext then checks the inputs in a fixed order, builds a UserAuth and starts
 * OrganizationCerUploadActivity with the same type.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.model.param.UserAuth;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.utils.DateUtil;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class OrganizationAuthActivity extends BaseNoPresenterActivity {
    @Bind(R.id.birthdayLayout)
    RelativeLayout birthdayLayout;
    @Bind(R.id.etRealname)
    EditText etRealname;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPhoneName)
    EditText etPhoneName;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.etAuthor)
    EditText etAuthor;

    /**
     * These codes travel in the "type" extra and, as text, in UserAuth; only 3, 4 and 5 use the
     * founding-date row.
     */
    public static final int COMPANY=3;//企业
    public static final int TRAINING=4;//培训班
    public static final int ASSOCIATION=5;//协会
    public static final int ACADEMY=6;//院校
    public static final int GOVERNMENT=7;//政府
    public static final int CHARITY=8;//慈善机构
    /**
     * Stays COMPANY when the starting intent carries no "type" extra.
     */
    int type=COMPANY;
    /**
     * initialize overwrites this with the app's current user id as text.
     */
    private String userId="191";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_organization_auth;
    }

    @Override
    protected void initialize() {
        type=getIntent().getIntExtra("type",COMPANY);
        userId=MyAPP.getInstance().getUserId_2()+"";
        // A type outside 3–8 matches no case, so the title is left unset and the date row stays
        // visible.
        switch (type){
            case OrganizationAuthActivity.COMPANY:
                setToolbarTitle("企业认证", true);
                break;
            case OrganizationAuthActivity.TRAINING:
                setToolbarTitle("培训班认证", true);
                break;
            case OrganizationAuthActivity.ASSOCIATION:
                setToolbarTitle("协会认证", true);
                break;
            case OrganizationAuthActivity.ACADEMY:
                setToolbarTitle("院校认证", true);
                // Academy, government and charity hide the date row, and clickNext skips the date
                // check for these same types.
                birthdayLayout.setVisibility(View.GONE);
                break;
            case OrganizationAuthActivity.GOVERNMENT:
                setToolbarTitle("政府认证", true);
                birthdayLayout.setVisibility(View.GONE);
                break;
            case OrganizationAuthActivity.CHARITY:
                setToolbarTitle("慈善机构认证", true);
                birthdayLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Null until the first pick; after that, reopening the picker starts at the last chosen date.
     */
    Date birthDate = null;

    @OnClick(R.id.birthdayLayout)
    void clickBirthday() {
        TimePickerView timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        if (birthDate != null) {//如果已经选择了出生日期
            timePickerView.setTime(birthDate);
        }
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthDate = date;
                // The formatted text is what clickNext reads as the birthday, not birthDate
                // itself.
                String str = DateUtil.DateToStr(date, DateUtil.YYYY_MM_DD);
                tvBirthday.setText(str);
            }
        });
        timePickerView.show();
    }

    @OnClick(R.id.btnNext)
    void clickNext(){
        String realname=etRealname.getText().toString();
        String phone=etPhone.getText().toString();
        String phoneName=etPhoneName.getText().toString();
        String birthday=tvBirthday.getText().toString();
        String authorInfo=etAuthor.getText().toString();
        // Only the first failing check shows a tip; with both name and phone empty, just the name
        // prompt appears.
        if(StringUtil.isEmpty(realname)){
            showTips("请输入名称");
        }else if(StringUtil.isEmpty(phone)){
            showTips("请输入手机号码");
        }else if(StringUtil.isEmpty(phoneName)){
            showTips("请输入联系人姓名");
        }
        else if(StringUtil.isEmpty(authorInfo)){
            showTips("请输入认证信息");
        }
        else if((type==COMPANY||type==TRAINING||type==ASSOCIATION)&&StringUtil.isEmpty(birthday)){
            showTips("请输入创办日期");
        }
        else{
            UserAuth userAuth = new UserAuth();
            userAuth.setUserID(userId);
            // The type is stored as text, so TRAINING becomes "4".
            userAuth.setType(type+"");
            userAuth.setRealName(realname);
            userAuth.setPhone(phone);
            userAuth.setNickName(phoneName);
            userAuth.setAuthor(authorInfo);
            // For types 6–8 the birthday is left unset on the UserAuth.
            if(type==COMPANY||type==TRAINING||type==ASSOCIATION){
                userAuth.setBirthday(birthday);
            }
            Intent intent = new Intent(mContext,OrganizationCerUploadActivity.class);
            // The upload screen receives the type as an int as well as inside UserAuth.
            intent.putExtra("type",type);
            intent.putExtra("userAuth",userAuth);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics session covers exactly the time this
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
