/*
 * Robolectric tests that walk the profile editor and the personal and organisation certification
 * screens against the server. Each test signs up, opens a screen from the mine tab or
 * EditInfoActivity, and follows each started intent by building the next activity with next() or
 * open(). It fills fields, then checks the values on the editor and in MyAPP's login data. Picker
 * and crop results are handed back with receiveResult. Each test is bracketed by
 * AppTestSupport.freshStart, and waitFor polls for asynchronous replies.
 */
package com.seldavel.caiyiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.seldavel.caiyiquan.activity.ClipActivity;
import com.seldavel.caiyiquan.activity.EditCommonActivity;
import com.seldavel.caiyiquan.activity.EditAcademeActivity;
import com.seldavel.caiyiquan.activity.EditAddressActivity;
import com.seldavel.caiyiquan.activity.EditArtClassificationActivity;
import com.seldavel.caiyiquan.activity.EditHobbyActivity;
import com.seldavel.caiyiquan.activity.EditInfoActivity;
import com.seldavel.caiyiquan.activity.EditIntroduceActivity;
import com.seldavel.caiyiquan.activity.EditPersonTagActivity;
import com.seldavel.caiyiquan.activity.EditProfessionTagActivity;
import com.seldavel.caiyiquan.activity.EditOrgInfoActivity;
import com.seldavel.caiyiquan.activity.IDAuthActivity;
import com.seldavel.caiyiquan.activity.OrganizationAuthActivity;
import com.seldavel.caiyiquan.activity.OrganizationCerUploadActivity;
import com.seldavel.caiyiquan.activity.PersionAuthActivity;
import com.seldavel.caiyiquan.activity.PersionCerUploadActivity;
import com.seldavel.caiyiquan.activity.fragment.MineFragment;
import com.seldavel.caiyiquan.model.AvatarItem;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Runs before and after every test, so no login or app state carries from one test to the
     * next.
     */
    @Before
    @After
    public void freshStart() throws ReflectiveOperationException {
        AppTestSupport.freshStart();
    }

    @Test
    public void editProfileAvatarsNicknameAndBirthday() throws Exception {
        MainActivity main = AppTestSupport.signUpAndLogIn("13100000031", "pwd131");
        // The user id, used later to ask the server for this user's avatar.
        int me = MyAPP.getInstance().getUserId_2();
        main.findViewById(R.id.tabMine).performClick();
        View mine = mineView(main);
        click(mine.findViewById(R.id.info_layout));
        ActivityController<EditInfoActivity> controller = Robolectric.buildActivity(EditInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        EditInfoActivity edit = controller.get();
        GridView grid = edit.findViewById(R.id.gridview);
        // A count of 1 is only the add cell. profileOf being non-null shows the screen's own
        // profile has arrived.
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 1 && profileOf(edit) != null);

        // two avatars: the add cell -> picker -> crop -> upload
        System.setProperty("standin.imgsel.dir", pictures(1).getPath());
        addAvatar(edit, grid);
        // Each avatar adds one cell ahead of the add cell: 1, then 2, then 3.
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
        addAvatar(edit, grid);
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 3);
        // the login data ends at the server's avatar; the main screen's refresh after the first upload
        // (RefreshUserInfoEvent) may still bring back the older one in between
        String avatar = avatarOf(me);
        assertTrue(avatar.startsWith("/Upload/"));
        AppTestSupport.waitFor(() -> avatar.equals(MyAPP.getInstance().getLoginData().getPhotoID()));

        // remove the current avatar (the newest) through its dialog: the older one becomes the avatar
        // again; the last one can't be removed
        String older = ((AvatarItem) grid.getAdapter().getItem(0)).getPictureURL();
        // With three cells the order is older avatar, newest avatar, add cell, so position 1 is
        // the newest.
        grid.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout).performClick();
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
        AppTestSupport.waitFor(() -> older.equals(MyAPP.getInstance().getLoginData().getPhotoID()));
        // Now the cells are older avatar and add cell; position 0 is the only avatar left.
        grid.performItemClick(null, 0, 0);
        Dialog last = ShadowDialog.getLatestDialog();
        last.findViewById(R.id.delete_layout).performClick();
        assertEquals("不能删除最后一张图哦", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the count at 2.
        assertEquals(2, grid.getAdapter().getCount());
        // The refused delete leaves the dialog open, so it is closed by hand.
        last.dismiss();

        // nickname: empty is refused, then saved; the profile screen reloads through UpdateInfoEvent
        click(edit.findViewById(R.id.tvNickname));
        Intent toNickname = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditCommonActivity.class.getName(), toNickname.getComponent().getClassName());
        EditCommonActivity common = Robolectric.buildActivity(EditCommonActivity.class, toNickname).setup().get();
        // An empty nickname is refused with a toast.
        common.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) common.findViewById(R.id.et)).setText("画家小王");
        click(common.findViewById(R.id.btnConfirm));
        // The nickname screen closes once the save succeeds.
        AppTestSupport.waitFor(common::isFinishing);
        TextView nickname = edit.findViewById(R.id.tvNickname);
        AppTestSupport.waitFor(() -> "画家小王".contentEquals(nickname.getText()));

        // birthday: a future date is refused, a past one saved
        click(edit.findViewById(R.id.tvBirthDay));
        // A date a year ahead is refused with a toast and is not saved.
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        TimePickerView.getShowing().pick(future.getTime());
        assertEquals("出生日期不能大于当前日期", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.tvBirthDay));
        Calendar birthday = Calendar.getInstance();
        // Calendar months start at 0, so MARCH is shown as 03: 1995-03-08.
        birthday.set(1995, Calendar.MARCH, 8);
        TimePickerView.getShowing().pick(birthday.getTime());
        AppTestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1995-03-08", ((TextView) edit.findViewById(R.id.tvBirthDay)).getText().toString());
        AppTestSupport.waitFor(() -> "1995-03-08".equals(MyAPP.getInstance().getLoginData().getBirthday()));

        // leaving is held back until the school is chosen
        edit.onBackPressed();
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        // Ends the editor's lifecycle before the test finishes.
        controller.pause().stop().destroy();
    }

    @Test
    public void eachProfileScreenSavesItsFieldAndTheProfileShowsIt() {
        AppTestSupport.signUpAndLogIn("13100000061", "pwd161");
        // Built without an intent, as the plain profile editor.
        ActivityController<EditInfoActivity> controller = Robolectric.buildActivity(EditInfoActivity.class).setup();
        EditInfoActivity edit = controller.get();
        TextView nickname = edit.findViewById(R.id.tvNickname);
        // the rows' taps read the screen's own profile, which comes with GetUserInfoMore (the login
        // data already holds a Remark from the login, so that tells nothing)
        AppTestSupport.waitFor(() -> profileOf(edit) != null);

        // introduction: empty refused; line breaks kept as <br/>
        EditIntroduceActivity intro = open(edit, R.id.layoutIntroduce, EditIntroduceActivity.class);
        click(intro.findViewById(R.id.btnConfirm));
        assertEquals("请输入您的介绍", ShadowToast.getTextOfLatestToast());
        // A line break typed in the field is saved as <br/>.
        type(intro, R.id.etMsg, "爱画画\n也爱唱歌");
        click(intro.findViewById(R.id.btnConfirm));
        AppTestSupport.waitFor(() -> "爱画画<br/>也爱唱歌".equals(MyAPP.getInstance().getLoginData().getRemark()));

        EditHobbyActivity hobby = open(edit, R.id.layoutHobby, EditHobbyActivity.class);
        type(hobby, R.id.etMsg, "写生");
        click(hobby.findViewById(R.id.btnConfirm));
        TextView hobbyText = edit.findViewById(R.id.tvHobby);
        AppTestSupport.waitFor(() -> "写生".contentEquals(hobbyText.getText()));

        // art category: the second of the server's list
        EditArtClassificationActivity art = open(edit, R.id.layoutArtClassification, EditArtClassificationActivity.class);
        RecyclerView categories = art.findViewById(R.id.recyclerView);
        // The server lists four categories; the list is measured and laid out so its child views
        // exist to be tapped.
        AppTestSupport.waitFor(() -> categories.getAdapter().getItemCount() == 4);
        categories.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 720, 1280);
        // Position 1 is 音乐.
        categories.getChildAt(1).performClick();
        click(art.findViewById(R.id.btnConfirm));
        TextView artText = edit.findViewById(R.id.tvArtCate);
        AppTestSupport.waitFor(() -> "音乐".contentEquals(artText.getText()));

        // profession tags: none chosen is refused, then two
        EditProfessionTagActivity job = open(edit, R.id.layoutProfessTag, EditProfessionTagActivity.class);
        GridView jobTags = job.findViewById(R.id.gridview2);
        // Confirming with no tags picked is refused.
        AppTestSupport.waitFor(() -> jobTags.getAdapter().getCount() == 4);
        click(job.findViewById(R.id.btnConfirm));
        assertEquals("请选择职业标签", ShadowToast.getTextOfLatestToast());
        // Positions 0 and 3 of the four tags give "教师,画家".
        jobTags.performItemClick(null, 0, 0);
        jobTags.performItemClick(null, 3, 3);
        click(job.findViewById(R.id.btnConfirm));
        TextView jobText = edit.findViewById(R.id.tvProfessTag);
        AppTestSupport.waitFor(() -> "教师,画家".contentEquals(jobText.getText()));

        // personal tags from the music and art groups
        EditPersonTagActivity person = open(edit, R.id.layoutPersonTag, EditPersonTagActivity.class);
        GridView music = person.findViewById(R.id.gridviewMusic);
        GridView fine = person.findViewById(R.id.gridviewArt);
        // Three tags in each group; the first music tag and the third art tag give "钢琴,素描".
        AppTestSupport.waitFor(() -> music.getAdapter().getCount() == 3 && fine.getAdapter().getCount() == 3);
        music.performItemClick(null, 0, 0);
        fine.performItemClick(null, 2, 2);
        click(person.findViewById(R.id.btnConfirm));
        TextView personText = edit.findViewById(R.id.tvPersionTag);
        AppTestSupport.waitFor(() -> "钢琴,素描".contentEquals(personText.getText()));

        // address: province, city, district from the server's lists, then the street
        EditAddressActivity address = open(edit, R.id.layoutAddress, EditAddressActivity.class);
        // The address screen refuses to save without a place, and then without a street.
        click(address.findViewById(R.id.btnConfirm));
        assertEquals("请完善省市区信息", ShadowToast.getTextOfLatestToast());
        click(address.findViewById(R.id.addressLayout));
        choosePlace(address);
        click(address.findViewById(R.id.btnConfirm));
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        type(address, R.id.etDetailAddress, "天河路1号");
        click(address.findViewById(R.id.btnConfirm));
        TextView addressText = edit.findViewById(R.id.tvAddress);
        // The editor shows province, city, district and street joined with no separator.
        AppTestSupport.waitFor(() -> "广东省广州市天河区天河路1号".contentEquals(addressText.getText()));

        // school: the place first, then a school of that place
        EditAcademeActivity school = open(edit, R.id.layoutSchool, EditAcademeActivity.class);
        // Schools can't be listed before a place is chosen.
        click(school.findViewById(R.id.layoutAcademe));
        assertEquals("请先选择省市区", ShadowToast.getTextOfLatestToast());
        click(school.findViewById(R.id.addressLayout));
        choosePlace(school);
        click(school.findViewById(R.id.layoutAcademe));
        // Lets the school list's panel come up before its RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView schools = school.findViewById(R.id.slide_fragment_layout).findViewById(R.id.recyclerView);
        // The chosen place has one school, which is tapped and saved.
        AppTestSupport.waitFor(() -> schools.getAdapter().getItemCount() == 1);
        schools.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        schools.layout(0, 0, 720, 1280);
        schools.getChildAt(0).performClick();
        click(school.findViewById(R.id.btnConfirm));
        TextView schoolText = edit.findViewById(R.id.tvSchool);
        AppTestSupport.waitFor(() -> "星海音乐学院".contentEquals(schoolText.getText()));

        // school, address and category are all set: the screen may be left
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * Picks the first province, then the first city, then the first district, each list being
     * waited for after its parent is chosen, and confirms with tvConfirm.
     */
    private static void choosePlace(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView provinces = screen.findViewById(R.id.provinceLv);
        ListView cities = screen.findViewById(R.id.cityLv);
        ListView districts = screen.findViewById(R.id.districtLv);
        AppTestSupport.waitFor(() -> provinces.getAdapter().getCount() > 0);
        provinces.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> cities.getAdapter().getCount() > 0);
        cities.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> districts.getAdapter().getCount() > 0);
        districts.performItemClick(null, 0, 0);
        click(screen.findViewById(R.id.tvConfirm));
    }

    /** The profile EditInfoActivity has loaded from the server, or null before it has come. */
    private static Object profileOf(EditInfoActivity edit) {
        try {
            // Reads the private userInfo field by reflection; a missing field fails the test as an
            // AssertionError.
            java.lang.reflect.Field field = EditInfoActivity.class.getDeclaredField("userInfo");
            field.setAccessible(true);
            return field.get(edit);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a profile sub-screen from EditInfoActivity by its row. */
    private static <T extends Activity> T open(EditInfoActivity edit, int row, Class<T> type) {
        // The row tap starts the sub-screen, which next() checks and builds.
        click(edit.findViewById(row));
        return next(edit, type);
    }

    @Test
    public void personalCertificationUploadsBothPhotoSetsAndSavesTheAuth() throws Exception {
        MainActivity main = AppTestSupport.signUpAndLogIn("13100000041", "pwd141");
        int me = MyAPP.getInstance().getUserId_2();
        main.findViewById(R.id.tabMine).performClick();
        View mine = mineView(main);
        // No certification badge before the certification.
        assertEquals(View.GONE, mine.findViewById(R.id.imgAuth).getVisibility());
        click(mine.findViewById(R.id.idAuthLayout));
        IDAuthActivity idAuth = next(main, IDAuthActivity.class);
        // The student option leads to the personal certification form.
        click(idAuth.findViewById(R.id.studentLayout));
        PersionAuthActivity form = next(idAuth, PersionAuthActivity.class);

        // The form checks its fields in order: nickname, then birthday, then certification text,
        // each refused with its own toast.
        click(form.findViewById(R.id.btnNext));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etNickname, "小画家");
        type(form, R.id.etPhone, "13100000041");
        type(form, R.id.etRealname, "王小画");
        click(form.findViewById(R.id.btnNext));
        assertEquals("请输入生日日期", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tvBirthday));
        Calendar birthday = Calendar.getInstance();
        birthday.set(2001, Calendar.JUNE, 1);
        TimePickerView.getShowing().pick(birthday.getTime());
        type(form, R.id.etSchool, "美术学院");
        type(form, R.id.etMajor, "油画");
        type(form, R.id.etZhuanChang, "素描");
        click(form.findViewById(R.id.btnNext));
        assertEquals("请输入认证信息", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etRenZheng, "美院学生");
        click(form.findViewById(R.id.btnNext));
        PersionCerUploadActivity upload = next(form, PersionCerUploadActivity.class);

        // Two pictures, so each pick adds two photos.
        System.setProperty("standin.imgsel.dir", pictures(2).getPath());
        GridView lifePhotos = upload.findViewById(R.id.grid1);
        pick(upload, lifePhotos);
        // Two photos plus the add cell gives 3 cells.
        assertEquals(3, lifePhotos.getAdapter().getCount());
        click(upload.findViewById(R.id.btnConfirm));
        // Life photos alone are refused; the student-photo grid needs at least one.
        assertEquals("请至少上传一张学生照", ShadowToast.getTextOfLatestToast());
        pick(upload, upload.findViewById(R.id.grid2));
        click(upload.findViewById(R.id.btnConfirm));
        AppTestSupport.waitFor(() -> "等待审核".equals(ShadowToast.getTextOfLatestToast()));

        // AuthSuccessEvent: the login data takes the new auth type and the mine tab shows the badge
        AppTestSupport.waitFor(() -> "0".equals(MyAPP.getInstance().getLoginData().getAuthType()));
        assertEquals("美院学生", MyAPP.getInstance().getLoginData().getAuthor());
        // The mine view fetched before the certification now shows the badge.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.imgAuth).getVisibility());
    }

    @Test
    public void organisationCertificationNeedsItsProofPhotos() throws Exception {
        MainActivity main = AppTestSupport.signUpAndLogIn("13100000051", "pwd151");
        main.findViewById(R.id.tabMine).performClick();
        click(mineView(main).findViewById(R.id.idAuthLayout));
        IDAuthActivity idAuth = next(main, IDAuthActivity.class);
        // The academy option leads to the organisation form.
        click(idAuth.findViewById(R.id.academyLayout));
        OrganizationAuthActivity form = next(idAuth, OrganizationAuthActivity.class);
        // a school has no founding date to give
        assertEquals(View.GONE, form.findViewById(R.id.birthdayLayout).getVisibility());
        type(form, R.id.etRealname, "南方美术学院");
        type(form, R.id.etPhone, "13100000051");
        click(form.findViewById(R.id.btnNext));
        // Name and phone alone are refused until a contact name is given.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etPhoneName, "李老师");
        type(form, R.id.etAuthor, "公办院校");
        click(form.findViewById(R.id.btnNext));
        OrganizationCerUploadActivity upload = next(form, OrganizationCerUploadActivity.class);

        click(upload.findViewById(R.id.btnConfirm));
        assertEquals("请至少上传一张证明照片", ShadowToast.getTextOfLatestToast());
        System.setProperty("standin.imgsel.dir", pictures(2).getPath());
        pick(upload, upload.findViewById(R.id.grid1));
        click(upload.findViewById(R.id.btnConfirm));
        // This organisation certification sets the auth type to "6" and saves the organisation
        // name and contact person.
        AppTestSupport.waitFor(() -> "6".equals(MyAPP.getInstance().getLoginData().getAuthType()));
        assertEquals("南方美术学院", MyAPP.getInstance().getLoginData().getOrganiName());
        assertEquals("李老师", MyAPP.getInstance().getLoginData().getLinkMan());

        // the mine tab now opens the organisation editor with the school's type
        click(mineView(main).findViewById(R.id.info_layout));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditOrgInfoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(6, editor.getIntExtra("type", 0));

        // the organisation editor: contact person and phone through EditCommonActivity
        ActivityController<EditOrgInfoActivity> controller = Robolectric.buildActivity(EditOrgInfoActivity.class, editor).setup();
        EditOrgInfoActivity org = controller.get();
        TextView orgName = org.findViewById(R.id.tvOrg);
        AppTestSupport.waitFor(() -> "南方美术学院".contentEquals(orgName.getText()));
        assertEquals("李老师", ((TextView) org.findViewById(R.id.tvContactPeople)).getText().toString());
        click(org.findViewById(R.id.contactLayout));
        EditCommonActivity people = next(org, EditCommonActivity.class);
        // The contact screen opens filled with the current contact.
        assertEquals("李老师", ((EditText) people.findViewById(R.id.et)).getText().toString());
        // imgDel clears the field, so the next confirm is refused as empty.
        click(people.findViewById(R.id.imgDel));
        click(people.findViewById(R.id.btnConfirm));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        type(people, R.id.et, "王主任");
        click(people.findViewById(R.id.btnConfirm));
        TextView contact = org.findViewById(R.id.tvContactPeople);
        AppTestSupport.waitFor(() -> "王主任".contentEquals(contact.getText()));
        click(org.findViewById(R.id.layoutContactPhone));
        EditCommonActivity phone = next(org, EditCommonActivity.class);
        type(phone, R.id.et, "020-12345678");
        click(phone.findViewById(R.id.btnConfirm));
        TextView contactPhone = org.findViewById(R.id.tvContactPhone);
        AppTestSupport.waitFor(() -> "020-12345678".contentEquals(contactPhone.getText()));
        controller.pause().stop().destroy();
    }

    // ---------------------------------------------------------------- helpers

    private static void addAvatar(EditInfoActivity edit, GridView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        // The add cell is always the last position.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent toPicker = shadowOf(edit).getNextStartedActivity();
        assertEquals(ImgSelActivity.class.getName(), toPicker.getComponent().getClassName());
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, toPicker).setup().get();
        // The picker's result code and intent are delivered to the editor by hand.
        shadowOf(edit).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent toClip = shadowOf(edit).getNextStartedActivity();
        assertEquals(ClipActivity.class.getName(), toClip.getComponent().getClassName());
        // The crop screen is made visible before waiting for its image to load.
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, toClip).setup().visible().get();
        View image = clip.findViewById(R.id.src_pic);
        AppTestSupport.waitFor(() -> ((android.widget.ImageView) image).getDrawable() != null);
        click(clip.findViewById(R.id.tvRightText));
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(edit).receiveResult(toClip, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
    }

    /**
     * The avatar the server holds for the user, read as PhotoID from GetUserInfoMore's data.
     */
    private static String avatarOf(int userId) {
        return AppTestSupport.call("GetUserInfoMore", "UserID", userId).getData(com.seldavel.caiyiquan.model.LoginData.class)
                .getPhotoID();
    }

    /** A folder with n small pictures for the stand-in picker. */
    private static File pictures(int n) throws Exception {
        // Each picture is a 64x48 PNG in a new temp folder. Red is x*4, green y*5 and blue i*40,
        // so pictures differ by blue: 0 for the first, 40 for the second.
        File dir = Files.createTempDirectory("j5pics").toFile();
        for (int i = 0; i < n; i++) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, x * 4 << 16 | y * 5 << 8 | i * 40);
                }
            }
            ImageIO.write(image, "png", new File(dir, i + ".png"));
        }
        return dir;
    }

    /** Taps a grid's add cell and hands the stand-in picker's answer back to the screen. */
    private static void pick(Activity screen, GridView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the last cell, the add cell, and hands the picker's result back to the screen.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, toPicker).setup().get();
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Checks that the latest started intent targets the expected class, then builds and sets up
     * that activity from it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View mineView(MainActivity main) {
        // Finds the MineFragment among the fragments the support manager holds, so the mine tab
        // must already have been opened; otherwise the test fails.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** ButterKnife's click listeners take one click per looper turn. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

}
