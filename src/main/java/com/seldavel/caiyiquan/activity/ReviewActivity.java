/*
 * Lets a user rate another user from one to five stars with a written comment, submitted as
 * AddUserEvaluation. The rated user's id is read once in initialize from the "url" extra. The star
 * handlers keep the chosen score in Evaluation and redraw the stars through selectTag, and
 * clickConfirm validates score and text before review builds the request. On success the screen
 * posts a WebviewReloadEvent on the default EventBus and then closes.
 */
package com.seldavel.caiyiquan.activity;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.event.WebviewReloadEvent;
import com.jallevel.baselib.activity.BaseNoPresenterActivity;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ReviewActivity extends BaseNoPresenterActivity {

    @Bind(R.id.imgStar1)
    ImageView imgStar1;
    @Bind(R.id.imgStar2)
    ImageView imgStar2;
    @Bind(R.id.imgStar3)
    ImageView imgStar3;
    @Bind(R.id.imgStar4)
    ImageView imgStar4;
    @Bind(R.id.imgStar5)
    ImageView imgStar5;
    @Bind(R.id.etComment)
    EditText etComment;

    /**
     * The score is held as a string. "0" means no star has been picked yet, and clickConfirm
     * checks for it before allowing a submit.
     */
    private String Evaluation = "0";
    /**
     * Filled from etComment only in clickConfirm, just before review reads it.
     */
    private String Remarks = "";

    String userID = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_review;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("评价", true);
        // Pulls the UserID value out of the url passed in the intent. This is the user being
        // rated, while the evaluator id comes from MyAPP in clickConfirm.
        userID = StringUtil.getValueByName(getIntent().getStringExtra("url"), "UserID");
    }

    /**
     * Each star handler redraws first and then stores the matching score. For example, tapping the
     * third star lights stars one to three and sets Evaluation to "3". A later tap on another star
     * simply replaces both.
     */
    @OnClick(R.id.imgStar1)
    void clickStar1(){
        selectTag(1);
        Evaluation = "1";
    }
    @OnClick(R.id.imgStar2)
    void clickStar2(){
        selectTag(2);
        Evaluation = "2";
    }
    @OnClick(R.id.imgStar3)
    void clickStar3(){
        selectTag(3);
        Evaluation = "3";
    }
    @OnClick(R.id.imgStar4)
    void clickStar4(){
        selectTag(4);
        Evaluation = "4";
    }
    @OnClick(R.id.imgStar5)
    void clickStar5(){
        selectTag(5);
        Evaluation = "5";
    }

    @OnClick(R.id.btnConfirm)
    void clickConfirm(){
        // The score is checked before the comment, so with neither given only the score prompt
        // appears.
        if (Evaluation.equals("0")) {
            showTips("请选择总体评分");
        } else {
            Remarks = etComment.getText().toString();
            if (StringUtil.isEmpty(Remarks)) {
                showTips("请输入评价内容");
            } else {
                // getUserId_2() is concatenated with an empty string to turn it into the Evaluator
                // string.
                review(userID, MyAPP.getInstance().getUserId_2()+"");
            }
        }
    }

    private void review(String UserID, String Evaluator){
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserID", UserID);
        param.put("Evaluator", Evaluator);
        param.put("Evaluation", Evaluation);
        param.put("Remarks", Remarks);
        // On failure the screen stays open with the chosen score and text intact. On success the
        // reload event is posted before finish closes the screen.
        executeBody(true, "AddUserEvaluation", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                //发送消息
                EventBus.getDefault().post(new WebviewReloadEvent());
                finish();
            }
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Resets all five stars to the gray icon, then lights stars 1 through score with their
     * numbered icons. For score 4, stars one to four get icons _1 to _4 and star five stays gray.
     * A score outside 1..5 leaves all five gray, and the score is returned unchanged.
     */
    private int selectTag(int score){
        imgStar1.setImageResource(R.mipmap.b14_ico_star_gray);
        imgStar2.setImageResource(R.mipmap.b14_ico_star_gray);
        imgStar3.setImageResource(R.mipmap.b14_ico_star_gray);
        imgStar4.setImageResource(R.mipmap.b14_ico_star_gray);
        imgStar5.setImageResource(R.mipmap.b14_ico_star_gray);

        if (score == 1) {
            imgStar1.setImageResource(R.mipmap.b14_ico_star_1);
        }
        if (score == 2) {
            imgStar1.setImageResource(R.mipmap.b14_ico_star_1);
            imgStar2.setImageResource(R.mipmap.b14_ico_star_2);
        }
        if (score == 3) {
            imgStar1.setImageResource(R.mipmap.b14_ico_star_1);
            imgStar2.setImageResource(R.mipmap.b14_ico_star_2);
            imgStar3.setImageResource(R.mipmap.b14_ico_star_3);
        }
        if (score == 4) {
            imgStar1.setImageResource(R.mipmap.b14_ico_star_1);
            imgStar2.setImageResource(R.mipmap.b14_ico_star_2);
            imgStar3.setImageResource(R.mipmap.b14_ico_star_3);
            imgStar4.setImageResource(R.mipmap.b14_ico_star_4);
        }
        if (score == 5) {
            imgStar1.setImageResource(R.mipmap.b14_ico_star_1);
            imgStar2.setImageResource(R.mipmap.b14_ico_star_2);
            imgStar3.setImageResource(R.mipmap.b14_ico_star_3);
            imgStar4.setImageResource(R.mipmap.b14_ico_star_4);
            imgStar5.setImageResource(R.mipmap.b14_ico_star_5);
        }
        return score;
    }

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
