package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.seldavel.caiyiquan.activity.AddressListActivity;
import com.seldavel.caiyiquan.activity.PublicTextPicActivity;
import com.seldavel.caiyiquan.activity.PublicTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Test
    public void publishText() throws Exception {
        System.setProperty("standin.location", "lat=23.02;lng=113.75;city=东莞市");
        System.setProperty("standin.location.pois", "name=图书馆;address=东莞图书馆;lat=23.03;lng=113.76|name=公园;address=人民公园;lat=23.04;lng=113.77");
        MainActivity main = AppTestSupport.signUpAndLogIn("13200000001", "pwd123");
        main.findViewById(R.id.imgPublish).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.layoutText).performClick();
        Intent toPub = shadowOf(main).getNextStartedActivity();
        PublicTextPicActivity pub = Robolectric.buildActivity(PublicTextPicActivity.class, toPub).setup().get();
        ((EditText) pub.findViewById(R.id.etThinking)).setText("hello one");
        pub.findViewById(R.id.tvPublish).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        pub.findViewById(R.id.layout1).performClick();
        Intent toType = shadowOf(pub).getNextStartedActivity();
        PublicTypeActivity type = Robolectric.buildActivity(PublicTypeActivity.class, toType).setup().get();
        RecyclerView rv = type.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        System.out.println(AppTestSupport.texts(rv));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(2);
        System.out.println("holder " + h + " " + (h == null ? "" : h.getAdapterPosition()) + " finishing " + type.isFinishing());
        h.itemView.performClick();
        System.out.println("finishing " + type.isFinishing() + " " + shadowOf(type).getResultIntent());
        result(pub, "REQUEST_CATEGORY_TYPE", type);
        System.out.println("cat " + ((android.widget.TextView) pub.findViewById(R.id.tvCategory)).getText() + " " + shadowOf(type).getResultIntent().getExtras().get("type"));
        pub.findViewById(R.id.layout2).performClick();
        Intent toAddr = shadowOf(pub).getNextStartedActivity();
        AddressListActivity addr = Robolectric.buildActivity(AddressListActivity.class, toAddr).setup().get();
        RecyclerView rv2 = addr.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv2.getAdapter().getItemCount() > 1);
        System.out.println(AppTestSupport.texts(rv2));
        rv2.findViewHolderForAdapterPosition(1).itemView.performClick();
        result(pub, "REQUEST_ADDRESS", addr);
        pub.findViewById(R.id.tvPublish).performClick();
        for (int i = 0; i < 20; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(100);} catch (Exception e) {} }
        System.out.println("toast2 " + ShadowToast.getTextOfLatestToast() + ((android.widget.TextView) pub.findViewById(R.id.tvCategory)).getText() + ((android.widget.TextView) pub.findViewById(R.id.tvAddress)).getText());
        AppTestSupport.waitFor(() -> pub.isFinishing());
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }

    /** Hands a finished screen's result to the screen that asked for it under the named request code. */
    private static void result(Activity to, String requestField, Activity from) throws Exception {
        java.lang.reflect.Field f = to.getClass().getDeclaredField(requestField);
        f.setAccessible(true);
        java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(to, f.getInt(null), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
