/*
 * Drives the publish paths from the main screen's publish dialog under Robolectric: text, picture,
 * voice, video-link and recorded-video posts on the compose screen, art activities, job offers and
 * applications, emoji and @-mentions. Each test signs up a user and walks the forms screen by
 * screen. Every activity is built from the intent the previous one started, and finished screens
 * hand their results back through result(), which calls onActivityResult by reflection. The post
 * is then looked for where another screen lists it, mostly as the first row of the friend news
 * page's 朋友 list. System properties set in the tests give the location, the nearby places and the
 * folder of pictures to pick.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.jallevel.baselib.utils.HttpUtil;
import android.graphics.Bitmap;
import com.seldavel.caiyiquan.activity.PublicZhaoPinActivity;
import com.seldavel.caiyiquan.activity.ZhaoPinDescActivity;
import com.seldavel.caiyiquan.activity.ZhaoYinPinListActivity;
import android.widget.ListView;
import android.widget.ImageView;
import com.bigkoo.pickerview.TimePickerView;
import com.seldavel.caiyiquan.activity.ClipActivity;
import com.seldavel.caiyiquan.activity.PublishActivityActivity;
import com.seldavel.caiyiquan.activity.SearchActivityActivity;
import android.widget.Button;
import com.seldavel.caiyiquan.activity.RecordVoiceActivity;
import java.nio.file.Files;
import java.time.Duration;
import org.robolectric.shadows.ShadowSystemClock;
import android.widget.GridView;
import com.yuyh.library.imgsel.ImgSelActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.seldavel.caiyiquan.activity.AddressListActivity;
import com.seldavel.caiyiquan.activity.PublicTextPicActivity;
import com.seldavel.caiyiquan.activity.PublicTypeActivity;
import com.seldavel.caiyiquan.activity.fragment.SalaryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
        // a fresh process: no pictures picked on a screen of an earlier test
        com.jallevel.baselib.widget.mutiPicturePicker.ImageTemp.imageItems.clear();
    }

    @Test
    public void publishTextPostsShowInTheFriendNews() throws Exception {
        // Set before sign-up: a current city and two nearby places, each with coordinates, the
        // places split by "|".
        System.setProperty("standin.location", "lat=23.02;lng=113.75;city=东莞市");
        System.setProperty("standin.location.pois", "name=图书馆;address=东莞图书馆;lat=23.03;lng=113.76|name=公园;address=人民公园;lat=23.04;lng=113.77");
        MainActivity main = AppTestSupport.signUpAndLogIn("13200000001", "pwd123");
        // The publish button opens a dialog; its text option starts the compose screen, whose
        // intent is read from the main screen's shadow.
        main.findViewById(R.id.imgPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutText).performClick();
        PublicTextPicActivity pub = Robolectric.buildActivity(PublicTextPicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // With nothing chosen, publish is refused for the missing type before the text is checked.
        pub.findViewById(R.id.tvPublish).performClick();
        assertEquals("请选择发布类型", ShadowToast.getTextOfLatestToast());

        pub.findViewById(R.id.layout1).performClick();
        PublicTypeActivity type = Robolectric.buildActivity(PublicTypeActivity.class,
                shadowOf(pub).getNextStartedActivity()).setup().get();
        RecyclerView types = type.findViewById(R.id.recyclerView);
        // Six types load; row 2 is then tapped and handed back under the compose screen's own
        // request-code field.
        AppTestSupport.waitFor(() -> types.getAdapter().getItemCount() == 6);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        result(pub, "REQUEST_CATEGORY_TYPE", type);
        assertEquals("朋友", ((TextView) pub.findViewById(R.id.tvCategory)).getText().toString());
        // A wait on a condition already true still gives the looper a turn, so the next tap is not
        // ignored (see click).
        AppTestSupport.waitFor(() -> true);
        pub.findViewById(R.id.tvPublish).performClick();
        // With a type chosen, the empty text is the next refusal.
        assertEquals("请输入这一刻的想法", ShadowToast.getTextOfLatestToast());

        pub.findViewById(R.id.layout2).performClick();
        AddressListActivity addr = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(pub).getNextStartedActivity()).setup().get();
        RecyclerView places = addr.findViewById(R.id.recyclerView);
        // Three rows are expected from the two places given.
        AppTestSupport.waitFor(() -> places.getAdapter().getItemCount() == 3);
        // Row 1 is the first place in standin.location.pois (its address shows up on the post) and
        // row 2 the second, so row 0 comes before the places.
        places.findViewHolderForAdapterPosition(1).itemView.performClick();
        result(pub, "REQUEST_ADDRESS", addr);
        ((EditText) pub.findViewById(R.id.etThinking)).setText("周末去写生\n一起吗");
        AppTestSupport.waitFor(() -> true);
        // The screen finishes only after the server has answered, hence the wait before the toast
        // check.
        pub.findViewById(R.id.tvPublish).performClick();
        AppTestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // the friend news page of the same main screen, asked again for the 朋友 tab, shows it
        View news = main.getFriendNewsFragment().getView();
        news.findViewById(R.id.friendLayout).performClick();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // The list refreshes asynchronously; the chosen place's address marks the new post as the
        // first row.
        AppTestSupport.waitFor(() -> firstRow(list).contains("东莞图书馆"));
        // The newline typed into the text comes back as <br/> in the row's text.
        assertTrue(firstRow(list).contains("周末去写生<br/>一起吗"));
    }

    @Test
    public void publishPicturePostShowsItsPicturesInTheFriendNews() throws Exception {
        // pictures() writes three images and a text file, and exactly three pictures come back
        // picked.
        System.setProperty("standin.imgsel.dir", pictures().getAbsolutePath());
        places();
        MainActivity main = AppTestSupport.signUpAndLogIn("13800000001", "pwd123");
        main.findViewById(R.id.imgPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutPic).performClick();
        ActivityController<PublicTextPicActivity> screen = Robolectric.buildActivity(PublicTextPicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        PublicTextPicActivity pub = screen.get();
        chooseCategoryAndPlace(pub, 2);
        ((EditText) pub.findViewById(R.id.etThinking)).setText("新画两幅");
        pub.findViewById(R.id.tvPublish).performClick();
        // Type, place and text are set, so the refusal is for the missing picture.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> true);
        // The picture area starts the image picker; nothing is tapped in it, and the result it
        // holds right after setup is what gets handed back.
        pub.findViewById(R.id.picLayout).performClick();
        Intent pick = shadowOf(pub).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImgSelActivity.class, pick).setup().get();
        result(pub, "REQUEST_CODE", picker);
        GridView grid = pub.findViewById(R.id.addpic_grid);
        assertEquals(4, grid.getAdapter().getCount()); // 3 pictures + the add tile
        // The delete mark of cell 1 removes that picture; getView is called directly because the
        // grid is never laid out here.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivDel).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        AppTestSupport.waitFor(() -> true);
        pub.findViewById(R.id.tvPublish).performClick();
        AppTestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy(); // empties the shared list of picked pictures

        View news = main.getFriendNewsFragment().getView();
        news.findViewById(R.id.friendLayout).performClick();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> firstRow(list).contains("新画两幅"));
        GridView pics = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picGridView);
        assertEquals(View.VISIBLE, pics.getVisibility());
        // Two of the three picked pictures remain after one removal, and the row's grid shows
        // both.
        assertEquals(2, pics.getAdapter().getCount());
    }

    @Test
    public void recordAndPublishVoicePost() throws Exception {
        places();
        // The record permission is granted up front, so the recorder screen can record without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppTestSupport.signUpAndLogIn("13800000002", "pwd123");
        main.findViewById(R.id.imgPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutSound).performClick();
        RecordVoiceActivity rec = Robolectric.buildActivity(RecordVoiceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Button record = rec.findViewById(R.id.btnRecord);
        record.performClick();
        // While recording, the button's label changes to the stop prompt.
        assertEquals("点击结束录音", record.getText().toString());
        // Only 300 ms pass between start and stop; a recording that short is refused and the
        // screen stays open.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        record.performClick();
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertTrue(!rec.isFinishing());

        record.performClick();
        // With 3200 ms between the taps the recording is kept, and the compose screen below shows
        // it as "3s".
        ShadowSystemClock.advanceBy(Duration.ofMillis(3200));
        record.performClick();
        assertTrue(rec.isFinishing());
        // The finished recorder starts the compose screen with the file path as the "path" extra.
        Intent next = shadowOf(rec).getNextStartedActivity();
        // the device's recorder would have written the file; the shadowed one writes nothing
        Files.write(new File(next.getStringExtra("path")).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        PublicTextPicActivity pub = Robolectric.buildActivity(PublicTextPicActivity.class, next).setup().get();
        assertEquals("3s", ((TextView) pub.findViewById(R.id.tvSecond)).getText().toString());
        chooseCategoryAndPlace(pub, 2);
        ((EditText) pub.findViewById(R.id.etThinking)).setText("听我唱一段");
        AppTestSupport.waitFor(() -> true);
        pub.findViewById(R.id.tvPublish).performClick();
        AppTestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        View news = main.getFriendNewsFragment().getView();
        news.findViewById(R.id.friendLayout).performClick();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> firstRow(list).contains("听我唱一段"));
        // The voice post's row shows its voice area.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voiceLayout).getVisibility());
    }

    @Test
    public void publishArtActivityWithTimesAndAddressShowsInTheActivitySearch() throws Exception {
        System.setProperty("standin.imgsel.dir", pictures().getAbsolutePath());
        MainActivity main = AppTestSupport.signUpAndLogIn("13800000003", "pwd123");
        main.findViewById(R.id.imgPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutNose).performClick();
        ActivityController<PublishActivityActivity> screen = Robolectric.buildActivity(PublishActivityActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        PublishActivityActivity pub = screen.get();
        // The cover picture is the first thing publish asks for.
        click(pub, R.id.tvPublish);
        assertEquals("请添加活动封面图", ShadowToast.getTextOfLatestToast());

        // the cover: picker, then the crop screen, then its upload
        click(pub, R.id.selectLayout);
        // The picked cover is not used directly: its result starts ClipActivity, and the crop's
        // confirm comes back under REQUEST_CLIP.
        Activity picker = Robolectric.buildActivity(ImgSelActivity.class, shadowOf(pub).getNextStartedActivity()).setup().get();
        result(pub, "REQUEST_CODE", picker);
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, shadowOf(pub).getNextStartedActivity()).setup().visible().get();
        ImageView shown = clip.findViewById(R.id.src_pic);
        // The crop screen loads the picture asynchronously; it is confirmed only once it shows.
        AppTestSupport.waitFor(() -> shown.getDrawable() != null);
        click(clip, R.id.tvRightText);
        result(pub, "REQUEST_CLIP", clip);
        // imgLayout becomes visible after the cropped cover is uploaded, so this waits for that
        // upload.
        AppTestSupport.waitFor(() -> pub.findViewById(R.id.imgLayout).getVisibility() == View.VISIBLE);
        // the pictures
        GridView grid = pub.findViewById(R.id.addpic_grid);
        // Cell 0 is the add tile; its picker's result goes under a second code, REQUEST_CODE1,
        // which fills the grid and not the cover.
        grid.performItemClick(null, 0, 0);
        picker = Robolectric.buildActivity(ImgSelActivity.class, shadowOf(pub).getNextStartedActivity()).setup().get();
        result(pub, "REQUEST_CODE1", picker);
        // Three pictures plus the add tile make four cells.
        assertEquals(4, grid.getAdapter().getCount());
        ((EditText) pub.findViewById(R.id.etActivityName)).setText("春季写生会");
        ((EditText) pub.findViewById(R.id.etThinking)).setText("带上画板");
        // the times, in order; an end before the start is refused
        click(pub, R.id.tvEndTime);
        // The end time cannot be set before a start time exists.
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        click(pub, R.id.tvStartTime);
        // TimePickerView.getShowing() is the picker opened by the last tap; pick() answers it with
        // the given time.
        TimePickerView.getShowing().pick(new java.util.GregorianCalendar(2030, 3, 5, 9, 30).getTime());
        click(pub, R.id.tvEndTime);
        // An end at 8:00 before a start at 9:30 the same day is refused.
        TimePickerView.getShowing().pick(new java.util.GregorianCalendar(2030, 3, 5, 8, 0).getTime());
        assertEquals("活动结束时间需要大于开始时间", ShadowToast.getTextOfLatestToast());
        click(pub, R.id.tvEndTime);
        TimePickerView.getShowing().pick(new java.util.GregorianCalendar(2030, 3, 5, 17, 0).getTime());
        click(pub, R.id.tvJiezhiTime);
        // A deadline at midnight after the end day, past the 17:00 end, is refused; a deadline
        // earlier than the start is accepted below.
        TimePickerView.getShowing().pick(new java.util.GregorianCalendar(2030, 3, 6, 0, 0).getTime());
        assertEquals("报名截止时间不能大于活动结束时间", ShadowToast.getTextOfLatestToast());
        click(pub, R.id.tvJiezhiTime);
        TimePickerView.getShowing().pick(new java.util.GregorianCalendar(2030, 3, 1, 12, 0).getTime());
        // Shown as yyyy-MM-dd HH:mm; GregorianCalendar counts months from zero, so month 3 shows
        // as 04.
        assertEquals("2030-04-01 12:00", ((TextView) pub.findViewById(R.id.tvJiezhiTime)).getText().toString());
        click(pub, R.id.tvPublish);
        // With times set, the missing province, city and district are refused next.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // the address: province, city, district in the sliding panel
        click(pub, R.id.addressLayout);
        // Each level waits until its list has more rows than the index to pick, then picks it:
        // province 0, city 1, district 0.
        for (int[] level : new int[][]{{R.id.provinceLv, 0}, {R.id.cityLv, 1}, {R.id.districtLv, 0}}) {
            ListView lv = pub.findViewById(level[0]);
            AppTestSupport.waitFor(() -> lv.getAdapter().getCount() > level[1]);
            lv.performItemClick(null, level[1], 0);
        }
        click(pub, R.id.tvConfirm);
        assertEquals("广东省深圳市南山区", ((TextView) pub.findViewById(R.id.tvAddress)).getText().toString());
        ((EditText) pub.findViewById(R.id.etDetailAddress)).setText("科技园1号");
        // One offline attempt first, which must fail; publishOffline restores the network before
        // the real tap.
        publishOffline(pub);
        click(pub, R.id.tvPublish);
        AppTestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
        // the next visit starts with no pictures
        GridView again = Robolectric.buildActivity(PublishActivityActivity.class).setup().get().findViewById(R.id.addpic_grid);
        assertEquals(1, again.getAdapter().getCount());

        SearchActivityActivity search = Robolectric.buildActivity(SearchActivityActivity.class).setup().get();
        EditText key = search.findViewById(R.id.etToolbarSearch);
        key.setText("春季写生");
        // The search runs from the keyboard's search action on the field.
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> firstRow(list).contains("春季写生会"));
    }

    @Test
    public void publishJobOfferAndApplicationShowInTheJobLists() throws Exception {
        System.setProperty("standin.imgsel.dir", pictures().getAbsolutePath());
        MainActivity main = AppTestSupport.signUpAndLogIn("13800000004", "pwd123");
        // The offer and the application use the same form, distinguished only by the dialog option
        // chosen and the prompts expected.
        publishJob(main, R.id.layoutZhaoPin, "招聘美术老师", "教素描", "请输入您要招聘的职位名称", "请选择公司图片");
        publishJob(main, R.id.layoutYinPin, "应聘钢琴老师", "十年琴龄", "请输入您要应聘的职位名称", "请选择作品图片");

        ZhaoYinPinListActivity lists = Robolectric.buildActivity(ZhaoYinPinListActivity.class).setup().visible().get();
        for (String[] f : new String[][]{{"zhaoPinListFragment", "招聘美术老师 兼职"}, {"yinPinListFragment", "应聘钢琴老师 兼职"}}) {
            // The two list fragments are private fields of the list screen, read by reflection.
            java.lang.reflect.Field field = ZhaoYinPinListActivity.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            RecyclerView list = ((android.support.v4.app.Fragment) field.get(lists)).getView().findViewById(R.id.recyclerView);
            // Each first row carries the job name followed by 兼职, the mark turned on by the
            // imgJianZhi tap in publishJob.
            AppTestSupport.waitFor(() -> firstRow(list).contains(f[1]));
            // Both rows also show the district and the education level picked in publishJob.
            assertTrue(firstRow(list).contains("深圳市南山区 大专"));
        }
    }

    @Test
    public void emojiFromThePanelShowsAsAPictureInTheFriendNews() throws Exception {
        places();
        MainActivity main = AppTestSupport.signUpAndLogIn("13810000001", "pwd123");
        main.findViewById(R.id.imgPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutText).performClick();
        ActivityController<PublicTextPicActivity> screen = Robolectric.buildActivity(PublicTextPicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        PublicTextPicActivity pub = screen.get();
        chooseCategoryAndPlace(pub, 2);
        EditText text = pub.findViewById(R.id.etThinking);
        text.setText("好天气");
        // The cursor is put after the three characters, where the faces get inserted.
        text.setSelection(3);
        click(pub, R.id.emojiLayout);
        com.seldavel.caiyiquan.widget.FaceRelativeLayout panel = pub.findViewById(R.id.FaceRelativeLayout);
        assertTrue(panel.isShowFaceView());
        // Back is kept while the panel is open
        assertTrue(pub.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK)));
        // The face grid is the first child of the panel's first child and is added only after a
        // looper turn.
        AppTestSupport.waitFor(() -> ((android.view.ViewGroup) panel.getChildAt(0)).getChildCount() > 0);
        GridView faces = (GridView) ((android.view.ViewGroup) panel.getChildAt(0)).getChildAt(0);
        // The last cell of the grid is the delete key.
        int del = faces.getAdapter().getCount() - 1;
        for (int cell : new int[]{6, 0, del}) { // [赞], [微笑], then the delete key takes [微笑] whole
            faces.performItemClick(null, cell, 0);
        }
        assertEquals("好天气[赞]", text.getText().toString());
        // Cell 0 adds [微笑] again, so the text published is 好天气[赞][微笑].
        faces.performItemClick(null, 0, 0);
        click(pub, R.id.tvPublish);
        AppTestSupport.waitFor(pub::isFinishing);
        screen.pause().stop().destroy();

        View news = main.getFriendNewsFragment().getView();
        news.findViewById(R.id.friendLayout).performClick();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> firstRow(list).contains("好天气[赞][微笑]"));
        android.text.Spanned blog = (android.text.Spanned) ((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tvBlog)).getText();
        // Each bracketed token becomes one ImageSpan: [赞] spans 3 to 6 after the three characters,
        // and [微笑] starts right after it at 6.
        android.text.style.ImageSpan[] spans = blog.getSpans(0, blog.length(), android.text.style.ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(3, blog.getSpanStart(spans[0]));
        assertEquals(6, blog.getSpanStart(spans[1]));
    }

    @Test
    public void mentionedChatContactsShowOnThePostAndAreTold() throws Exception {
        places();
        String bob = nicknamed("13810000011", "Bob");
        String cat = nicknamed("13810000012", "Cat");
        // nicknamed() does not log in again, so this last sign-up is the poster who stays logged
        // in.
        MainActivity main = AppTestSupport.signUpAndLogIn("13810000010", "pwd123");
        String me = "" + MyAPP.getInstance().getUserId_2();
        for (String f : new String[]{bob, cat}) {
            AppTestSupport.call("AddArtUserFocus", "UID", me, "ToUID", f);
            AppTestSupport.call("AddArtUserFocus", "UID", f, "ToUID", me);
            // what adding a chat friend on a user's page does
            com.hyphenate.chat.EMClient.getInstance().contactManager().addContact("hx_" + f, "");
        }
        // the contacts page keeps the friends' names for the chat screens
        RecyclerView contacts = Robolectric.buildActivity(com.seldavel.caiyiquan.chat.activity.ContactActivity.class)
                .setup().get().findViewById(R.id.recyclerView);
        // Waiting for both rows makes sure the friends' names are loaded before the mention picker
        // reads them.
        AppTestSupport.waitFor(() -> contacts.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.imgPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutText).performClick();
        ActivityController<PublicTextPicActivity> screen = Robolectric.buildActivity(PublicTextPicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        PublicTextPicActivity pub = screen.get();
        chooseCategoryAndPlace(pub, 2);
        ((EditText) pub.findViewById(R.id.etThinking)).setText("来看画展");
        click(pub, R.id.friendLayout);
        com.seldavel.caiyiquan.activity.AiTeSelectFriendActivity pick = Robolectric.buildActivity(
                com.seldavel.caiyiquan.activity.AiTeSelectFriendActivity.class, shadowOf(pub).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView friends = pick.findViewById(R.id.recyclerView);
        // The picker lists the chat contacts by nickname.
        assertEquals(java.util.Arrays.asList("Bob", "Cat"), AppTestSupport.texts(friends));
        click(pick, R.id.tvRightText);
        // Confirming with nobody picked is refused and the picker stays open.
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        assertTrue(!pick.isFinishing());
        for (int row : new int[]{1, 0, 1, 1}) { // Cat, Bob, Cat off, Cat again
            friends.findViewHolderForAdapterPosition(row).itemView.performClick();
            // A looper turn after each tap lets the next tap register.
            AppTestSupport.waitFor(() -> true);
        }
        click(pick, R.id.tvRightText);
        assertTrue(pick.isFinishing());
        // The picks left after the toggles, Bob and then Cat, are appended to the text as @ plus
        // nickname.
        assertEquals("来看画展@Bob@Cat", ((EditText) pub.findViewById(R.id.etThinking)).getText().toString());
        click(pub, R.id.tvPublish);
        AppTestSupport.waitFor(pub::isFinishing);
        screen.pause().stop().destroy();

        // Each mentioned user's newest message has the poster as Operator.
        for (String f : new String[]{bob, cat}) {
            com.alibaba.fastjson.JSONArray told = (com.alibaba.fastjson.JSONArray) AppTestSupport.call(
                    "GetUserMessageList", "UserID", f).getContent();
            assertEquals("@了你一下", told.getJSONObject(0).getString("Remark"));
            assertEquals(me, told.getJSONObject(0).getString("Operator"));
        }
    }

    @Test
    public void videoLinkPostOpensItsLinkFromTheFriendNews() throws Exception {
        places();
        MainActivity main = AppTestSupport.signUpAndLogIn("13810000020", "pwd123");
        main.findViewById(R.id.imgPublish).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The video option opens a second set of choices inside the same dialog.
        dialog.findViewById(R.id.laoutVedio).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.publishVedioLayout).getVisibility());
        dialog.findViewById(R.id.tvShorVideoLink).performClick();
        ActivityController<PublicTextPicActivity> screen = Robolectric.buildActivity(PublicTextPicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        PublicTextPicActivity pub = screen.get();
        // The link variant of the compose screen shows the link field in place of the picture
        // area.
        assertEquals(View.VISIBLE, pub.findViewById(R.id.layoutShortVedioLink).getVisibility());
        assertEquals(View.GONE, pub.findViewById(R.id.picLayout).getVisibility());
        chooseCategoryAndPlace(pub, 2);
        ((EditText) pub.findViewById(R.id.etThinking)).setText("我的新片");
        click(pub, R.id.tvPublish);
        // Without a link the post is refused even with type, place and text set.
        assertEquals("请输入短视频链接", ShadowToast.getTextOfLatestToast());
        ((EditText) pub.findViewById(R.id.etLink)).setText("https://v.example.com/p/42");
        click(pub, R.id.tvPublish);
        AppTestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();

        Intent open = tapNewestVideo(main, "我的新片");
        // The tap on the video of a link post opens the link with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://v.example.com/p/42", open.getDataString());
    }

    @Test
    public void recordedVideoIsPostedAndPlaysFromTheFriendNews() throws Exception {
        places();
        MainActivity main = AppTestSupport.signUpAndLogIn("13810000021", "pwd123");
        // a cancelled capture opens nothing
        shadowOf(main).receiveResult(recordVideo(main), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // the device's camera answers with the video it recorded
        byte[] clip = new byte[3000];
        // The bytes are random but seeded with 7, so the same clip is made each run and can be
        // compared byte for byte.
        new java.util.Random(7).nextBytes(clip);
        android.net.Uri recorded = android.net.Uri.parse("content://media/external/video/media/7");
        // The content resolver's shadow answers this Uri with the clip's bytes.
        shadowOf(main.getContentResolver()).registerInputStream(recorded, new java.io.ByteArrayInputStream(clip));
        shadowOf(main).receiveResult(recordVideo(main), Activity.RESULT_OK, new Intent().setData(recorded));
        // On RESULT_OK the main screen copies the content to a file and starts the compose screen
        // with type "3" and that file's path.
        Intent toPublish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublicTextPicActivity.class.getName(), toPublish.getComponent().getClassName());
        assertEquals("3", toPublish.getStringExtra("type"));
        String path = toPublish.getStringExtra("path");
        org.junit.Assert.assertArrayEquals(clip, Files.readAllBytes(new File(path).toPath()));
        // A frame is registered for this path, so the compose screen gets a thumbnail from the
        // media retriever.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(
                org.robolectric.shadows.util.DataSource.toDataSource(path), -1,
                Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        ActivityController<PublicTextPicActivity> screen = Robolectric.buildActivity(PublicTextPicActivity.class,
                toPublish).setup().visible();
        PublicTextPicActivity pub = screen.get();
        assertEquals(View.VISIBLE, pub.findViewById(R.id.videoLayout).getVisibility());
        assertTrue(((ImageView) pub.findViewById(R.id.imgVideo)).getDrawable() != null);
        chooseCategoryAndPlace(pub, 2);
        ((EditText) pub.findViewById(R.id.etThinking)).setText("刚拍的舞蹈");
        click(pub, R.id.tvPublish);
        AppTestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();

        Intent play = tapNewestVideo(main, "刚拍的舞蹈");
        // A recorded video plays in LocalVideoActivity from its uploaded address under PIC_URL's
        // Upload folder, ending in .mp4.
        assertEquals(com.seldavel.caiyiquan.activity.LocalVideoActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("path");
        assertTrue(url, url.startsWith(com.jallevel.baselib.net.NetConfig.PIC_URL + "/Upload/") && url.endsWith(".mp4"));
    }

    /** The friend news' 朋友 list shows the new post first with its video; returns what a tap on the video starts. */
    private static Intent tapNewestVideo(MainActivity main, String text) {
        View news = main.getFriendNewsFragment().getView();
        news.findViewById(R.id.friendLayout).performClick();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> firstRow(list).contains(text));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row of a video post shows its video area, whose picture takes the tap.
        assertEquals(View.VISIBLE, row.findViewById(R.id.vedioLayout).getVisibility());
        row.findViewById(R.id.imgVideo).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** 视频 -> 拍摄 in the publish dialog; returns the device's video capture Intent it started. */
    private static Intent recordVideo(MainActivity main) {
        main.findViewById(R.id.imgPublish).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.laoutVedio).performClick();
        dialog.findViewById(R.id.tvRecordVedio).performClick();
        // The dialog closes before the capture intent goes out.
        assertTrue(!dialog.isShowing());
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        return capture;
    }

    /** A user signed up with a nickname; returns the id. */
    private static String nicknamed(String phone, String nick) {
        // Unlike user() in the chat tests, this does not log in again afterwards; the next sign-up
        // decides who is logged in.
        AppTestSupport.signUpAndLogIn(phone, "pwd123");
        String id = "" + MyAPP.getInstance().getUserId_2();
        AppTestSupport.call("UpdateUserNickName", "UserID", id, "NickName", nick);
        return id;
    }

    /** Fills the job form opened from the publish dialog's option, after its first empty-field check. */
    private static void publishJob(MainActivity main, int option, String job, String desc, String noName, String noPics) throws Exception {
        main.findViewById(R.id.imgPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ActivityController<PublicZhaoPinActivity> screen = Robolectric.buildActivity(PublicZhaoPinActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        PublicZhaoPinActivity pub = screen.get();
        // The job name is the first thing publish asks for.
        click(pub, R.id.tvPublish);
        assertEquals(noName, ShadowToast.getTextOfLatestToast());
        ((EditText) pub.findViewById(R.id.tvName)).setText(job);
        click(pub, R.id.zhaopinDescLayout);
        ZhaoPinDescActivity descScreen = Robolectric.buildActivity(ZhaoPinDescActivity.class,
                shadowOf(pub).getNextStartedActivity()).setup().visible().get();
        // Confirming an empty description keeps the description screen open.
        click(descScreen, R.id.tvConfirm);
        assertTrue(!descScreen.isFinishing());
        ((EditText) descScreen.findViewById(R.id.etDesc)).setText(desc);
        click(descScreen, R.id.tvConfirm);
        // No result() call is made here, yet the confirmed text shows on the form.
        assertEquals(desc, ((TextView) pub.findViewById(R.id.tvDesc)).getText().toString());
        click(pub, R.id.addressLayout);
        // The same province 0, city 1, district 0 picks as for the art activity.
        for (int[] level : new int[][]{{R.id.provinceLv, 0}, {R.id.cityLv, 1}, {R.id.districtLv, 0}}) {
            ListView lv = pub.findViewById(level[0]);
            AppTestSupport.waitFor(() -> lv.getAdapter().getCount() > level[1]);
            lv.performItemClick(null, level[1], 0);
        }
        click(pub, R.id.tvConfirm);
        click(pub, R.id.salaryLayout);
        // a pull on the salary list loads it again without repeating its rows
        RecyclerView salaries = pub.findViewById(R.id.recyclerView);
        // Waits for at least three salary rows and lays them out.
        row(salaries, 2);
        int salaryCount = salaries.getAdapter().getItemCount();
        ((SalaryFragment) pub.getSupportFragmentManager().findFragmentById(R.id.slide_fragment_layout)).pullToRefresh();
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(salaryCount, salaries.getAdapter().getItemCount());
        // Salary row 2 and education row 2 are picked; the checks below show what they set.
        row(salaries, 2).performClick();
        click(pub, R.id.educationLevelLayout);
        row(pub.findViewById(R.id.recyclerView), 2).performClick();
        click(pub, R.id.jobTabLayout);
        GridView tags = pub.findViewById(R.id.gridview1);
        AppTestSupport.waitFor(() -> tags.getAdapter().getCount() > 1);
        // Tag cell 1 is picked, and the tag panel's confirm applies it.
        tags.performItemClick(null, 1, 0);
        click(pub, R.id.btnConfirm);
        click(pub, R.id.imgJianZhi);
        assertEquals("3000-5000", ((TextView) pub.findViewById(R.id.tvSalary)).getText().toString());
        assertEquals("大专", ((TextView) pub.findViewById(R.id.tvLevel)).getText().toString());
        assertEquals("美术老师", ((TextView) pub.findViewById(R.id.tvJobTab)).getText().toString());
        click(pub, R.id.tvPublish);
        // Pictures are checked last, after every other field is filled.
        assertEquals(noPics, ShadowToast.getTextOfLatestToast());
        click(pub, R.id.selectLayout);
        Activity picker = Robolectric.buildActivity(ImgSelActivity.class, shadowOf(pub).getNextStartedActivity()).setup().get();
        result(pub, "REQUEST_CODE", picker);
        // An offline attempt comes first, and the tap after it publishes for real.
        publishOffline(pub);
        click(pub, R.id.tvPublish);
        AppTestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
    }

    /** A tap on publish while the phone is offline: the pictures go up, the publish call fails and says so; then back online. */
    private static void publishOffline(Activity pub) {
        ConnectivityManager net = (ConnectivityManager) pub.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is kept so it can be put back after the offline tap.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        click(pub, R.id.tvPublish);
        // The failed publish ends with HttpUtil's network error toast, which is polled for.
        AppTestSupport.waitFor(() -> HttpUtil.NET_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed again after the failure.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        shadowOf(net).setActiveNetworkInfo(online);
    }

    /** The row at a position of a list, laid out even while its panel is hidden. */
    private static View row(RecyclerView list, int position) {
        // Waits until the list has a row at the position, then lays it out at a fixed 1080×1920.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a view bound by ButterKnife, which takes the next tap only after a turn of the looper. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The wait gives the looper a turn so the next tap is taken.
        AppTestSupport.waitFor(() -> true);
    }

    /** A folder of three pictures and a text file for the picker stand-in. */
    private static File pictures() throws Exception {
        // The folder lies in the app's cache directory and is reused across tests.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        dir.mkdirs();
        // Every file, notes.txt included, gets JPEG data, yet three pictures come back, so the
        // text file is told apart by its name alone.
        for (String name : new String[]{"a.jpg", "b.png", "c.jpg", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return dir;
    }

    private static void places() {
        // The same city and two nearby places as in the first test.
        System.setProperty("standin.location", "lat=23.02;lng=113.75;city=东莞市");
        System.setProperty("standin.location.pois", "name=图书馆;address=东莞图书馆;lat=23.03;lng=113.76|name=公园;address=人民公园;lat=23.04;lng=113.77");
    }

    /** Picks the type at the given row and the second place (人民公园) on the compose screen. */
    private static void chooseCategoryAndPlace(PublicTextPicActivity pub, int category) throws Exception {
        pub.findViewById(R.id.layout1).performClick();
        PublicTypeActivity type = Robolectric.buildActivity(PublicTypeActivity.class,
                shadowOf(pub).getNextStartedActivity()).setup().get();
        RecyclerView types = type.findViewById(R.id.recyclerView);
        // The type list always loads six rows; category is an index into them.
        AppTestSupport.waitFor(() -> types.getAdapter().getItemCount() == 6);
        types.findViewHolderForAdapterPosition(category).itemView.performClick();
        result(pub, "REQUEST_CATEGORY_TYPE", type);
        pub.findViewById(R.id.layout2).performClick();
        AddressListActivity addr = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(pub).getNextStartedActivity()).setup().get();
        RecyclerView places = addr.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> places.getAdapter().getItemCount() == 3);
        // Row 2 is the second place, behind an extra row and the first place.
        places.findViewHolderForAdapterPosition(2).itemView.performClick();
        result(pub, "REQUEST_ADDRESS", addr);
        // A looper turn so the caller's next tap is taken.
        AppTestSupport.waitFor(() -> true);
    }

    /** The texts of the list's first row, laid out even while its page is hidden. */
    private static java.util.List<String> firstRow(RecyclerView list) {
        // The list is laid out at a fixed size so rows exist even while the page is hidden.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // With no row yet an empty list is returned, so waitFor keeps polling instead of failing.
        return first == null ? java.util.Collections.emptyList() : AppTestSupport.texts(first.itemView);
    }

    /** Hands a finished screen's result to the screen that asked for it under the named request code. */
    private static void result(Activity to, String requestField, Activity from) throws Exception {
        // getDeclaredField finds only fields declared on the asking screen's own class, and
        // getInt(null) requires the request-code field to be static.
        java.lang.reflect.Field f = to.getClass().getDeclaredField(requestField);
        f.setAccessible(true);
        java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        // onActivityResult, protected on Activity, is invoked by reflection with the finished
        // screen's result code and intent.
        m.invoke(to, f.getInt(null), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
