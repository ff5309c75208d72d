/*
 * Checks, as the user with phone 13800000001, that the invite record list shows that user's
 * invitees, reading the name view of the first two rows in order.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvanex.environment.ui.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InviteRecordActivityTest {
    @Rule
    public final Screen screen = new Screen("13800000001");

    @Test
    public void listsMyInvites() {
        View rv = start(InviteRecordActivity.class, null).findViewById(R.id.record_rv);
        assertEquals("王芳", text(row(rv, 0).findViewById(R.id.invite_name_tv)));
        assertEquals("李强", text(row(rv, 1).findViewById(R.id.invite_name_tv)));
    }
}
