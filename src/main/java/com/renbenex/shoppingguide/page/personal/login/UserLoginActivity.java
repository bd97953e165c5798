/*
 * Login screen: the login button sends the trimmed name to user/login and, once the server accepts
 * it, stores that name through LoginStateChecker and closes. The back button just closes, no
 * presenter is used, and the name field is the only state kept between calls.
 */
package com.renbenex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

import java.util.Collections;
import java.util.Map;

/**
 * 登录: signs in with a user name, stores the login and closes.
 */
public class UserLoginActivity extends BaseActivity {

    private EditText edtUserName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        edtUserName = (EditText) findViewById(R.id.edt_user_name);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the login button are registered, so any click that is not login
        // closes the screen.
        if (v.getId() == R.id.btn_login) {
            // Surrounding spaces are cut, so "  amy " is sent as "amy", and a name made only of
            // spaces counts as empty and sends nothing.
            login(edtUserName.getText().toString().trim());
        } else {
            finish();
        }
    }

    private void login(final String userName) {
        if (userName.isEmpty()) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        ShopClient.post("user/login", Collections.singletonMap("user_name", userName),
                new TypeToken<Map<String, String>>() {
                }.getType(), new ShopClient.Callback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> user) {
                        // The name stored is the one typed, not a value from the reply, which is
                        // not read.
                        LoginStateChecker.saveLogin(UserLoginActivity.this, userName);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the screen stays open and shows the server's message.
                        Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
