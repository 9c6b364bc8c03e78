/*
 * Hosts the login page directly in the activity and adds a back button, built in code, to the
 * container that holds the page's view pager.
 */
package com.velrelix.emenu;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.velrelix.emenu.exlib.BaseActivity;

/**
 * 登录界面: intent的"mode"为0时员工登录(手工或员工卡), 为1时会员卡登录; 登录后进入点菜界面.
 */
public class ActivityLogin extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new LoginBackClickListener(this));
		((ViewGroup) findViewById(R.id.view_pager).getParent()).addView(back, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		new LoginPage(false, false).showInActivity(this);
	}
}
