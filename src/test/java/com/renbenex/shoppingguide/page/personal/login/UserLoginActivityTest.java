/*
 * Reaches the login screen through the collect tab, which starts it when no login is stored.
 * Because Robolectric only records started activities, the screen is built from that intent.
 * Checks that a blank name and a name the server does not know are both refused.
 */
package com.renbenex.shoppingguide.page.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Login: names the server does not know, or none, are refused. */
public class UserLoginActivityTest extends AppTestCase {

    @Test
    public void emptyAndUnknownNamesAreRefused() {
        IndexActivity index = startApp().get();
        index.findViewById(R.id.tv_tab_collect).performClick();
        settle();
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        EditText name = (EditText) login.findViewById(R.id.edt_user_name);

        // A whitespace-only name counts as empty. It is refused with a toast right away, with no
        // server call to wait for.
        name.setText("  ");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        // An unknown name is refused only after the server answers, so the test waits for the
        // toast. The screen stays open and no login is stored.
        name.setText("nobody");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginStateChecker.isLoggedIn(login));
    }
}
