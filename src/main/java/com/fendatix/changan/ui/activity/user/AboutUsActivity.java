/*
 * Shows a screen with a title bar and the installed app's version name. init sets a back icon that
 * closes the activity and sets the title text. It then reads the version name of the app's own
 * package from the package manager. No presenter is created for this screen.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

public class AboutUsActivity extends DkBaseActivity {

  @Bind(R.id.view_title) CustomTitleView mTitle;

  @Bind(R.id.tvAppVersion) TextView tvAppVersion;

  /**
   * The caller passes no context; the intent is built from GlobalContext.getInstance() and targets
   * this activity.
   */
  public static Intent newIntent() {
    Intent intent = new Intent(GlobalContext.getInstance(), AboutUsActivity.class);
    return intent;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_about_us;
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    mTitle.setTitle("关于我们");
    // For a versionName of 2.1.0 the label reads "V 2.1.0". If the package lookup fails, the stack
    // trace is printed and the label is left unchanged.
    try {
      //获取包管理器
      PackageManager pm = getPackageManager();
      //获取包信息
      PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
      //获取版本号
      tvAppVersion.setText("V " + info.versionName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }
}
