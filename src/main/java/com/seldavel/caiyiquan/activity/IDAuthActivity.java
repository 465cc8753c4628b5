/*
 * Menu of identity types, each of which opens a verification screen. Three person rows open
 * PersionAuthActivity with one of its type constants. Six organization rows go through
 * skipOrganizationAuthActivity with a code from 3 to 8. Either way the choice travels as the
 * "type" extra.
 */
package com.seldavel.caiyiquan.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.umeng.analytics.MobclickAgent;

public class IDAuthActivity extends BaseNoPresenterActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_idauth;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("身份认证", true);

    }

    @OnClick(R.id.studentLayout)
    void clickStudent() {
        Intent intent = new Intent(mContext, PersionAuthActivity.class);
        intent.putExtra("type", PersionAuthActivity.STUDENT);
        startActivity(intent);
    }

    @OnClick(R.id.teacherLayout)
    void clickTeacher() {
        Intent intent = new Intent(mContext, PersionAuthActivity.class);
        intent.putExtra("type", PersionAuthActivity.TEACHER);
        startActivity(intent);
    }

    @OnClick(R.id.famousLayout)
    void clickFamous() {
        Intent intent = new Intent(mContext, PersionAuthActivity.class);
        intent.putExtra("type", PersionAuthActivity.FAMOUS);
        startActivity(intent);
    }

    @OnClick(R.id.companyLayout)
    void clickCompany() {
        skipOrganizationAuthActivity(3);
    }

    @OnClick(R.id.trainingLayout)
    void clickTraining() {
        skipOrganizationAuthActivity(4);
    }

    @OnClick(R.id.associationLayout)
    void clickAssiciation() {
        skipOrganizationAuthActivity(5);
    }

    @OnClick(R.id.academyLayout)
    void clickAcademy() {
        skipOrganizationAuthActivity(6);
    }

    @OnClick(R.id.governmentLayout)
    void clickGovernment() {
        skipOrganizationAuthActivity(7);
    }

    @OnClick(R.id.charityLayout)
    void clickCharity() {
        skipOrganizationAuthActivity(8);
    }

    private void skipOrganizationAuthActivity(int type) {
        // Each call starts a new OrganizationAuthActivity on top of this menu; the menu is not
        // finished, so it stays on the back stack.
        Intent intent = new Intent(mContext, OrganizationAuthActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng pairs onResume with onPause to time the page session, so both overrides must stay.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
