/*
 * Collects a card number and password for exchanging a red packet and sends them to the presenter.
 * Each field's text watcher reports only when that field changes between blank and non-blank.
 * btnEnableState keeps a running count of non-blank fields and enables the submit button only when
 * the count equals btnClickCount. The click handler rechecks that count before calling
 * submitRcgcard.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.usermoney.ExchangeRedPacketsPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.RxBaseView;

/**
 * 兑换红包，输入卡号，密码
 **/

public class ExchangeRedPacketsActivity extends DkBaseActivity<RxBaseView,ExchangeRedPacketsPresenter> implements RxBaseView {

  @Bind(R.id.view_title)
  CustomTitleView mTitle;
  @Bind(R.id.etCardName)
  EditText etCardName;
  @Bind(R.id.etCardPwd)
  EditText etCardPwd;
  @Bind(R.id.btnSubmit)
  Button btnSubmit;

  /**
   * Whether each field was last counted as non-blank. These flags make each watcher add or remove
   * at most one from btnClickTemp per transition.
   */
  private boolean cardNameHasEdit = false;
  private boolean cardPwdHasEdit = false;

  private int btnClickCount = 2;    // 需要填写的信息数量，决定按钮是否为可点击状态
  /**
   * Number of fields currently counted as non-blank, kept between 0 and btnClickCount by the
   * paired flags above.
   */
  private int btnClickTemp = 0;

  public static Intent newIntent() {
    Intent intent = new Intent(GlobalContext.getInstance(), ExchangeRedPacketsActivity.class);
    return intent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_exchange_red_packets;
  }

  @Override
  protected ExchangeRedPacketsPresenter createPresenter() {
    return new ExchangeRedPacketsPresenter();
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    mTitle.showLeftButton();
    mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTitle.setTitle("兑换红包");

    initListener();

  }

  /**
   * #### 输入框监听
   */
  public void initListener() {
    etCardName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Text is trimmed, so a field holding only spaces counts as blank. Typing "a" then "ab"
        // adds one only on the first change, because the flag is already set on the second.
        if (!cardNameHasEdit) { //如果输入框内曾经没有输入过内容,则当前只要输入任意内容则表示该框已输入
          if (etCardName.getText().toString().trim().length() > 0) {
            cardNameHasEdit = true;
            btnEnableState(true);
          }

        } else {//如果输入框内曾经已经输入过内容,则点击输入框其他地方,不改变原有输入状态.只有在删除所有的内容后才改变输入状态
          if (etCardName.getText().toString().trim().length() == 0) {
            cardNameHasEdit = false;
            btnEnableState(false);
          }
        }


      }
    });

    etCardPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same transition logic as the card number watcher, tracked with its own flag so the two
        // fields' contributions stay separate.
        if (!cardPwdHasEdit) { //如果输入框内曾经没有输入过内容,则当前只要输入任意内容则表示该框已输入
          if (etCardPwd.getText().toString().trim().length() > 0) {
            cardPwdHasEdit = true;
            btnEnableState(true);
          }
        } else {//如果输入框内曾经已经输入过内容,则点击输入框其他地方,不改变原有输入状态.只有在删除所有的内容后才改变输入状态
          if (etCardPwd.getText().toString().trim().length() == 0) {
            cardPwdHasEdit = false;
            btnEnableState(false);
          }
        }
      }
    });
  }

  /**
   * #### 输入框是否都有输入内容
   * <p>
   * @param b 该输入框是否已输入
   */
  public void btnEnableState(boolean b) {
    if (b) {
      btnClickTemp++;
    } else {
      btnClickTemp--;
    }

    // Example: filling the card number gives 1, and filling the password gives 2, which equals
    // btnClickCount and enables the button. Clearing the password drops the count to 1 and
    // disables the button again.
    if (btnClickTemp == btnClickCount) {
      btnSubmit.setEnabled(true);
    } else {
      btnSubmit.setEnabled(false);
    }
  }

  /**
   * #### 兑换
   */
  @OnClick(R.id.btnSubmit)
  public void exchangeRedPacketsBtn() {

    // Guards against a click while a field is blank. The values sent are the raw text, not the
    // trimmed text the count was based on.
    if (btnClickTemp == btnClickCount) {
      presenter.submitRcgcard(etCardName.getText().toString(), etCardPwd.getText().toString());
    }
  }
}
