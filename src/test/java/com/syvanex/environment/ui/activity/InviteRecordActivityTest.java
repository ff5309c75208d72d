package com.syvanex.environment.ui.activity;

import com.syvanex.environment.R;
import com.syvanex.environment.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InviteRecordActivityTest {

    @Test
    public void listsMyInvites() {
        TestServer.get().reset();
        TestServer.login("13800000001");
        InviteRecordActivity a = Robolectric.setupActivity(InviteRecordActivity.class);
        TestServer.idle();
        assertEquals("王芳", rowText(a, R.id.record_rv, 0, R.id.invite_name_tv));
        assertEquals("李强", rowText(a, R.id.record_rv, 1, R.id.invite_name_tv));
    }
}
