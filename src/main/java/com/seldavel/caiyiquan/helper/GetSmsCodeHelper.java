/*
 * Requests an SMS verification code for a phone number, then turns the given button into a
 * 60-second countdown. getCode posts Phone and Type to "GetCheckCode". On success the button is
 * disabled and greyed, and a background thread sends one message per second to a Handler that
 * writes the remaining seconds on the button and restores it at zero. On failure the server
 * message is shown as a toast and the button is left as it was.
 */
package com.seldavel.caiyiquan.helper;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.seldavel.caiyiquan.MyAPP;
import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.model.Result;
import com.jallevel.baselib.net.OnResultListener;
import com.jallevel.baselib.utils.HttpUtil;
import com.jallevel.baselib.utils.LogUtil;

import java.util.HashMap;

public class GetSmsCodeHelper {

    private String mobile;//手机号
    /**
     * The default "register" is always overwritten by the constructor; the two-argument
     * getInstance passes "register" explicitly.
     */
    private String type = "register";
    private Button button;
    private EditText editText;
    private GetSmsCodeHelper instance;
    boolean check = false;


    public GetSmsCodeHelper(Button button, String mobile,EditText editText,String type) {
        this.button = button;
        this.mobile = mobile;
        this.editText = editText;
        this.type = type;
    }

    public static GetSmsCodeHelper getInstance(Button button,String mobile){

        return  new GetSmsCodeHelper(button, mobile,null, "register");

    }
    public static GetSmsCodeHelper getInstance(Button button,String mobile,EditText editText,String type){

        return  new GetSmsCodeHelper(button, mobile,editText,type);

    }

    public void start(){



        getCode();



    }

    private void getCode(){


        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("Phone",mobile);
        param.put("Type",type);


        HttpUtil.executeBody("GetCheckCode", param, new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result object) {
                LogUtil.e("发送验证码成功");
                object.getMessage().toString();
                button.setEnabled(false);
                button.setBackgroundDrawable(button.getContext().getResources().getDrawable(R.drawable.base_btn_grey_selector));

                // The thread only sleeps and posts messages, while every view change happens in
                // handler, because views may only be touched on the thread that owns them.
                final Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Counts from 60 down to 0, which is 61 messages over about 61 seconds.
                        // The button shows 60, 59 … 1, and "0" triggers the reset.
                        for (int i = 60; i >= 0; i--){
                            try {
                                Thread.sleep(1000);
                                Message message = Message.obtain();
                                message.obj = i+"";
                                handler.sendMessage(message);
                            }catch (Exception e){
                            }



                        }
                    }
                });
                thread.start();
            }

            @Override
            public void onFailure(String message) {
                LogUtil.e("发送验证码失败:"+message);
                Toast.makeText(MyAPP.getContext(),message,Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this helper. The helper must therefore be created on the main thread for the button updates
     * to run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String text = msg.obj.toString();
            // "0" is the last value sent; it re-enables the button with its normal background and
            // the retry text.
            if (text.equals("0")){
                button.setText("重新获取");
                button.setEnabled(true);
                button.setBackgroundDrawable(button.getContext().getResources().getDrawable(R.drawable.base_btn_selector));

            }else {
                button.setText(text);
            }
        }
    };

}
