/*
 * Gathers personal certification details for a student, teacher or famous-person application and
 * passes them on to the upload screen. initialize reads the requested type and the current user id
 * and sets the matching title. clickBirthday fills the birthday text from a date picker and
 * remembers the picked date. clickNext checks the fields in a fixed order, builds a UserAuth from
 * them and starts PersionCerUploadActivity with it and the type.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

/**
 * 个人认证
 */
public class PersionAuthActivity extends BaseNoPresenterActivity {

    @Bind(R.id.etNickname)
    EditText etNickname;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etRealname)
    EditText etRealname;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.etSchool)
    EditText etSchool;
    @Bind(R.id.etMajor)
    EditText etMajor;
    @Bind(R.id.etZhuanChang)
    EditText etZhuanChang;
    @Bind(R.id.etRenZheng)
    EditText etRenZheng;

    /**
     * These codes arrive in the "type" extra; clickNext maps them to the UserAuth type strings
     * "0", "1" and "2".
     */
    public static int STUDENT = 1;
    public static int TEACHER = 2;
    public static int FAMOUS = 3;

    int type = STUDENT;

    /**
     * Replaced in initialize by the app's user id converted to text.
     */
    private String userId = "191";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_persion_auth;
    }

    @Override
    protected void initialize() {

        // A missing extra falls back to the student type.
        type = getIntent().getIntExtra("type", STUDENT);
        userId = MyAPP.getInstance().getUserId_2() + "";

        if (type == STUDENT){
            setToolbarTitle("学生认证", true);
        }else if (type == TEACHER){
            setToolbarTitle("教师认证", true);
        }else {
            setToolbarTitle("名人认证", true);
        }

    }

    @OnClick(R.id.btnNext)
    void clickNext() {

        String nickname = etNickname.getText().toString();
        String phone = etPhone.getText().toString();
        String realname = etRealname.getText().toString();
        String birthday = tvBirthday.getText().toString();
        String school = etSchool.getText().toString();
        String major = etMajor.getText().toString();
        String zhuangchang = etZhuanChang.getText().toString();
        String renzheng = etRenZheng.getText().toString();

        // The checks stop at the first empty field, so only one tip is shown; for example, a
        // filled nickname with an empty phone shows only the contact-info tip.
        if (StringUtil.isEmpty(nickname)){
            showTips("请输入昵称");
        }else if (StringUtil.isEmpty(phone)){
            showTips("请输入联系方式");
        }else if (StringUtil.isEmpty(realname)){
            showTips("请输入真实姓名");
        }else if (StringUtil.isEmpty(birthday)){
            showTips("请输入生日日期");
        }else if (StringUtil.isEmpty(school)){
            showTips("请输入学校");
        }else if (StringUtil.isEmpty(major)){
            showTips("请输入专业");
        }else if (StringUtil.isEmpty(zhuangchang)){
            showTips("请输入专长");
        }else if (StringUtil.isEmpty(renzheng)){
            showTips("请输入认证信息");
        }else {

            UserAuth userAuth = new UserAuth();
            // A type outside 1 to 3 leaves the UserAuth type unset.
            if (type == STUDENT) {
                userAuth.setType("0");
            }
            if (type == TEACHER) {
                userAuth.setType("1");
            }
            if (type == FAMOUS) {
                userAuth.setType("2");
            }
            userAuth.setUserID(userId);
            userAuth.setNickName(nickname);
            userAuth.setPhone(phone);
            userAuth.setRealName(realname);
            userAuth.setBirthday(birthday);
            userAuth.setSchool(school);
            userAuth.setMajor(major);
            userAuth.setSpecialty(zhuangchang);
            userAuth.setAuthor(renzheng);

            // Passing UserAuth through putExtra requires it to be Serializable or Parcelable, and
            // the type goes along so the next screen knows which kind of application it is.
            Intent intent = new Intent(mContext, PersionCerUploadActivity.class);
            intent.putExtra("userAuth", userAuth);
            intent.putExtra("type", type);
            startActivity(intent);
        }

    }

    /**
     * Holds the last picked date so that reopening the picker starts from it; while it is null,
     * the picker opens on its own default date.
     */
    Date birthDate = null;

    @OnClick(R.id.tvBirthday)
    void clickBirthday(View v) {

        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        if(birthDate != null){
            pvTime.setTime(birthDate);
        }
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthDate = date;
                // The formatted text is what clickNext later reads from tvBirthday as the
                // birthday, so the date format decides what gets sent.
                String dateTime = DateUtil.DateToStr(date,DateUtil.YYYY_MM_DD);
                tvBirthday.setText(dateTime);
            }
        });
        pvTime.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so that Umeng analytics records how long this screen
        // is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
