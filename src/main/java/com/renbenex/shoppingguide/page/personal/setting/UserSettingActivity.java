/*
 * Settings screen: shows the stored user name, or 未登录 when nobody is logged in, and offers logout
 * only to a logged-in user.
 */
package com.renbenex.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

/**
 * 设置: shows who is logged in and logs out.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        boolean loggedIn = LoginStateChecker.isLoggedIn(this);
        ((TextView) findViewById(R.id.tv_setting_user)).setText(
                loggedIn ? "当前用户：" + LoginStateChecker.getUserName(this) : "未登录");
        // The button is hidden when logged out, so only the back area can fire onClick then.
        findViewById(R.id.btn_logout).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Logout clears the stored login and then falls through to finish, as back does, so both
        // registered clicks close the screen.
        if (v.getId() == R.id.btn_logout) {
            LoginStateChecker.clearLogin(this);
        }
        finish();
    }
}
