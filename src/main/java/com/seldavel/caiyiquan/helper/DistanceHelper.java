/*
 * Shows a distance string in a TextView as kilometres with two decimals, or a fixed text for
 * values of 10000 or more.
 */
package com.seldavel.caiyiquan.helper;

import android.widget.TextView;

import java.text.DecimalFormat;

public class DistanceHelper {

    /**
     * 设置距离
     * @param textView
     * @param distance
     */
    public static void setDistance(TextView textView,String distance){
        try {
            Double dou = Double.valueOf(distance);
            // Example: "3.456" shows as "3.46km", while "12000" shows the fixed text.
            if(dou>=10000){
                textView.setText("在火星");
                return;
            }

            textView.setText(new DecimalFormat( "0.00" ).format(dou) +"km");
        }catch (Exception e){
            // A string that does not parse, such as "abc", is shown as given with "km" appended;
            // null also lands here and shows as "nullkm".
            textView.setText(distance +"km");
        }
    }
}
