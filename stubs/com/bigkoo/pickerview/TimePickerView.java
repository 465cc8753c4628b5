// Stand-in for Android-PickerView's com.bigkoo.pickerview.TimePickerView, old API (not served).
// No wheels are drawn: show() makes this the picker on screen (getShowing), and pick(date) does what
// turning the wheels to that date and pressing OK does: the date, cut to what the Type's wheels
// show, goes to the listener and the picker closes.
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * 显示的滚轮: ALL 为年月日时分, YEAR_MONTH_DAY 为年月日
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static TimePickerView showing;
    private final Type type;
    private OnTimeSelectListener listener;

    /**
     * The context is ignored here; the library builds its wheel views from it.
     */
    public TimePickerView(Context context, Type type) {
        this.type = type;
    }

    /**
     * 滚轮初始显示的时间; 这里不画滚轮, 无需保存
     */
    public void setTime(Date date) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        showing = this;
    }

    /**
     * 正在显示的选择器, 没有则为 null
     */
    public static TimePickerView getShowing() {
        return showing;
    }

    /**
     * 选定 date 并点确定
     */
    public void pick(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (type == Type.YEAR_MONTH_DAY) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        if (showing == this) {
            showing = null;
        }
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime());
        }
    }
}
