/*
 * Collects a piece of written feedback and its type, then hands them to the presenter. init sets
 * up the title bar, registers the radio group listener, checks the first option and attaches a
 * watcher that limits the text to 200 characters. The radio listener writes the shared type field,
 * and submitFeedBack reads it when it builds the request map for presenter.putComplain.
 * mBeforeEditText holds a snapshot between the watcher's before and on callbacks, so an edit that
 * goes over the limit can be rolled back.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.user.FeedbackPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.user.FeedbackView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

/**
 * 意见反馈Activity
 */

public class FeedbackActivity extends DkBaseActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.etFeedBack)
    EditText etFeedBack;
    @Bind(R.id.rgFeedBackType)
    RadioGroup rgFeedBackType;

    /**
     * Text of the box just before the current edit, filled in beforeTextChanged and restored when
     * an edit pushes the length past 200.
     */
    private String mBeforeEditText;
    //反馈类型，3.产品,4.驾驶
    private String type = "3";

    /**
     * The intent uses the application context from GlobalContext, not an activity.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), FeedbackActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //标题栏
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> finish());
        mTitle.hiddenRightButton();
        mTitle.hiddenRightImgButton();
        mTitle.setTitle("意见反馈");
        // The listener is registered before the toggle below, so checking the first button updates
        // type through the same path as a user tap.
        rgFeedBackType.setOnCheckedChangeListener(checkChangeListener);
        //在第一次的时候选中第一个按钮
        ((RadioButton) rgFeedBackType.getChildAt(0)).toggle();
        feedBackEtText();//反馈edittext输入字数限制
    }

    /**
     * 反馈输入框，反馈文字处理。最多可以输入200字。
     */
    private void feedBackEtText() {
        etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBeforeEditText = etFeedBack.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Text that is empty or only whitespace returns before the length check, so the
                // 200 limit is not applied to it.
                String onChangeText = charSequence.toString();
                if (TextUtils.isEmpty(onChangeText.trim())) {
                    return;
                } else {
                    // Example: pasting 10 characters into 195 gives 205, which is over 200, so the
                    // 195-character snapshot is restored and a toast is shown; that setText fires
                    // the watcher again with 195 characters, which passes.
                    if (onChangeText.length() > 200) {
                        etFeedBack.setText(mBeforeEditText);
                        getViewContext().toastL("您输入的字数超过限制！");
                    } else {
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 提交反馈信息
     */
    @OnClick(R.id.btnSubmitFeedBack)
    protected void submitFeedBack() {
        // A box holding only whitespace counts as empty and shows the prompt instead of sending a
        // request.
        if (TextUtils.isEmpty(etFeedBack.getText().toString().trim())) {
            toastL("请输入文字反馈！");
        } else {
            // The map sends the trimmed text under "context", together with the stored token and
            // the type string chosen last in the radio group.
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("context", etFeedBack.getText().toString().trim());
            params.put("source", 2);    //来源
            params.put("type", type);       //反馈类型，3.产品,4.驾驶
            presenter.putComplain(params);
        }
    }

    /**
     * RadioGroup选择不同反馈类型后的监听回调。
     */
    public RadioGroup.OnCheckedChangeListener checkChangeListener = (group, checkedId) -> {
        // Any checked id other than the two buttons leaves type at its previous value.
        switch (checkedId) {
            case R.id.rbProduct:
                type = "3";
                break;
            case R.id.rbDrive:
                type = "4";
                break;
        }
    };
}
