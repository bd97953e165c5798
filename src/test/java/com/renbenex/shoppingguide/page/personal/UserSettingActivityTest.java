/*
 * Stores a login before startup, opens settings from the personal tab, and checks that logout
 * clears the login and finishes the screen. Robolectric only records activities that are started,
 * so the settings activity is built from the recorded intent.
 */
package com.renbenex.shoppingguide.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.personal.setting.UserSettingActivity;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The settings screen, opened from the personal tab, logs out. */
public class UserSettingActivityTest extends AppTestCase {

    @Test
    public void logOutClearsTheStoredLogin() {
        LoginStateChecker.saveLogin(RuntimeEnvironment.getApplication(), "xiaoming");
        IndexActivity index = startApp().get();
        index.findViewById(R.id.tv_tab_personal).performClick();
        settle();
        index.findViewById(R.id.linear_personal_to_setting).performClick();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        // The settings screen shows the stored name after its fixed prefix.
        assertEquals("当前用户：xiaoming", ((TextView) settings.findViewById(R.id.tv_setting_user)).getText().toString());
        settings.findViewById(R.id.btn_logout).performClick();
        // The login is checked through the settings context, and the call must report false right
        // after the click.
        assertFalse(LoginStateChecker.isLoggedIn(settings));
        assertTrue(settings.isFinishing());
    }
}
