/*
 * Opens PersonalActivity for the account with PHONE and checks that each profile edit shows on
 * screen and lands in that user's TestServer record. The avatar comes from a picked photo, the sex
 * from a list dialog and the birthday from a date picker; logging out clears the App token and
 * user info. Nick changes go through editNick, which taps the nick row, checks the Intent
 * PersonalActivity fired and starts EditNickActivity with it. The test then expects the new nick
 * back on a once the editor finishes.
 */
package com.syvanex.environment.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;
import com.syvanex.environment.ui.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My profile (PersonalActivity) and its edits, the nick through EditNickActivity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    /**
     * PHONE builds the rule and is also the key for every stored-user lookup below.
     */
    private static final String PHONE = "13800000002";
    @Rule
    public final Screen screen = new Screen(PHONE);
    private PersonalActivity a;

    @Before
    public void setUp() {
        a = start(PersonalActivity.class, null);
    }

    @Test
    public void showsMyProfile() {
        assertEquals("李工", text(a, R.id.my_nick_tv));
        assertEquals("男", text(a, R.id.my_sex_tv));
        assertEquals("1990-03-07", text(a, R.id.my_birthday_tv));
        assertEquals("技术部", text(a, R.id.my_company_tv));
        assertEquals(PHONE, text(a, R.id.bind_phone_tv));
        assertEquals("去购买会员", text(a, R.id.my_vip_tv));
    }

    @Test
    public void changesAvatar() throws Exception {
        pickPhoto(a, R.id.head_layout);
        // await polls the stored avatar until it points under the server's environment path; it
        // must then end in .png.
        await(() -> user(PHONE, "avatar").startsWith(TestServer.get().url() + "/environment/"));
        assertTrue(user(PHONE, "avatar").endsWith(".png"));
    }

    @Test
    public void changesNick() {
        EditNickActivity edit = editNick();
        type(edit, R.id.nick_et, "小李");
        click(edit, R.id.right_tv);
        assertTrue(edit.isFinishing());
        assertEquals("小李", text(a, R.id.my_nick_tv));
        assertEquals("小李", user(PHONE, "nickName"));
    }

    @Test
    public void emptyNickIsRefused() {
        EditNickActivity edit = editNick();
        // A lone space counts as no nick: the prompt toast shows, the editor stays open and the
        // stored nick is unchanged.
        type(edit, R.id.nick_et, " ");
        click(edit, R.id.right_tv);
        assertEquals("请输入昵称", toast());
        assertFalse(edit.isFinishing());
        assertEquals("李工", user(PHONE, "nickName"));
    }

    @Test
    public void changesSex() {
        click(a, R.id.my_sex_layout);
        // Item 1 of the sex dialog is shown as the second label and stored as sex 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestServer.idle();
        assertEquals("女", text(a, R.id.my_sex_tv));
        assertEquals("1", user(PHONE, "sex"));
    }

    @Test
    public void changesBirthday() {
        click(a, R.id.my_birthday_layout);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Picker months count from 0, so month 4 is shown and stored as 05.
        picker.updateDate(1991, 4, 6);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1991-05-06", text(a, R.id.my_birthday_tv));
        assertEquals("1991-05-06", user(PHONE, "birthday"));
    }

    @Test
    public void logsOut() {
        click(a, R.id.logout_tv);
        assertTrue(a.isFinishing());
        // Logging out leaves the token as an empty string and the user info as null.
        assertEquals("", App.get().getToken());
        assertNull(App.get().getUserInfo());
    }

    /**
     * Returns the editor started from PersonalActivity's own Intent, after checking that the
     * Intent carries the current nick.
     */
    private EditNickActivity editNick() {
        click(a, R.id.my_nick_layout);
        Intent intent = next(a);
        assertEquals("李工", intent.getStringExtra("nick"));
        return start(EditNickActivity.class, intent);
    }
}
