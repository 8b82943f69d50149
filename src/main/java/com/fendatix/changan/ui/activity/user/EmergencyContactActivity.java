/*
 * Lets the user view and edit an emergency contact. init sets up the title bar and reads the
 * cached member info. When a contact name and phone are both stored, initData shows them read-only
 * and adds a modify button to the title bar that re-enables editing. The confirm button validates
 * the typed name and phone, then hands an access token plus both values to
 * EmergencyContactPresenter.saveContacts.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.presenter.user.EmergencyContactPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.SomeNumberUtil;
import com.fendatix.changan.view.user.EmergencyContactView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

public class EmergencyContactActivity extends DkBaseActivity<EmergencyContactView, EmergencyContactPresenter>
        implements EmergencyContactView{

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.etEmergencyContactName)
    EditText etEmergencyContactName;
    @Bind(R.id.etEmergencyContactPhone)
    EditText etEmergencyContactPhone;
    @Bind(R.id.btnSure)
    Button btnSure;

    public static Intent newIntent()
    {
        Intent intent= new Intent(GlobalContext.getInstance(),EmergencyContactActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    protected EmergencyContactPresenter createPresenter() {
        return new EmergencyContactPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("紧急联系人");
        MemberInfoBean memberInfo=GlobalContext.getInstance().getMemberInfo();
        initData(memberInfo);
    }



    private void initData(final MemberInfoBean memberInfo)
    {
        // Null info, an empty person or an empty contact each leave the form exactly as the layout
        // defines it, with no modify button added.
        if(memberInfo==null)
            return;
        if(TextUtils.isEmpty(memberInfo.getPerson()))
            return;
        if(TextUtils.isEmpty(memberInfo.getContact()))
            return;
        etEmergencyContactName.setText(memberInfo.getPerson());
        etEmergencyContactPhone.setText(memberInfo.getContact());

        // Turning off touch focus and clearing focus keeps the fields from taking input until the
        // modify button is pressed.
        etEmergencyContactName.setFocusableInTouchMode(false);
        etEmergencyContactName.clearFocus();
        etEmergencyContactPhone.setFocusableInTouchMode(false);
        etEmergencyContactPhone.clearFocus();

        btnSure.setVisibility(View.GONE);
        mTitle.setRightButton("修改", new CustomTitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                etEmergencyContactName.setFocusableInTouchMode(true);
                // The phone field requests focus last, so it ends up focused. Each cursor is then
                // placed at the end of the stored value's length.
                etEmergencyContactName.requestFocus();
                etEmergencyContactPhone.setFocusableInTouchMode(true);
                etEmergencyContactPhone.requestFocus();
                etEmergencyContactName.setSelection(memberInfo.getPerson().length());
                etEmergencyContactPhone.setSelection(memberInfo.getContact().length());
                btnSure.setVisibility(View.VISIBLE);
                // The modify button hides itself, so it can be used only once per screen.
                mTitle.hiddenRightButton();
            }
        });

    }

    @OnClick(R.id.btnSure)
    public  void saveEmergencyContactMessage() {
        String emergencyContactName=etEmergencyContactName.getText().toString().trim();
        String emergencyContactPhone=etEmergencyContactPhone.getText().toString().trim();
        // Checks run in order: an empty name, an empty phone, an 11-character phone that
        // SomeNumberUtil.isMobileNO accepts, and a phone different from the member's own mobile.
        // The first failure shows a toast, and nothing is sent.
        if(TextUtils.isEmpty(emergencyContactName))
        {
            toastS("请输入紧急联系人姓名");
        }else
        {
            if(TextUtils.isEmpty(emergencyContactPhone))
            {
                toastL("请输入正确的紧急联系人电话");
            }else
            {
                if(emergencyContactPhone.length()==11&&SomeNumberUtil.isMobileNO(emergencyContactPhone))
                {
                    // The comparison runs only when member info is cached. Without cached info,
                    // the own-number check is skipped.
                    if(GlobalContext.getInstance().getMemberInfo()!=null&&GlobalContext.getInstance().getMemberInfo().getMobile().equals(emergencyContactPhone))
                    {
                        toastL("紧急联系人号码不能和自己的号码一样");
                    }else
                    {

                        // Keys are sent exactly as spelled here. The presenter handles the result,
                        // not this method.
                        HashMap<String,Object> params=new HashMap<>();
                        params.put("access_token",GlobalContext.getInstance().getDefaultToken());
                        params.put("contanctsName",emergencyContactName);
                        params.put("contanctsMobile",emergencyContactPhone);
                        presenter.saveContacts(params);
                    }
                }else
                {
                    toastL("请输入正确的紧急联系人电话");
                }
            }
        }
    }
}
