/*
 * A plain stand-in screen: sign-in is not rebuilt. Logged-in state is what LoginChecker reads from
 * the preferences user_info (token, user_name); nothing in the app writes it.
 */
package com.zalravik.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 登录
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("登录");
        setContentView(title);
    }
}
