/*
 * Lets a user apply to join an agreement unit's department, view a pending application, or unbind
 * from or change a bound unit. The intent extras pick the mode: forRegister wins over
 * exchangeDepart, and with neither, the cached member's unit audit state decides. The department
 * picked on other screens arrives as a UnitNameAndDepart bus event, and submitting validates it
 * with the member number before calling the presenter. Presenter callbacks then either finish with
 * RESULT_OK or rebuild the screen from refreshed user info.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DepartmentBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.UnitBean;
import com.fendatix.changan.bean.UnitNameAndDepart;
import com.fendatix.changan.presenter.user.DepartmentForRegisterPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.view.user.DepartmentForRegisterView;
import com.fendatix.changan.widget.CustomTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户认证信息
 */
public class IdentifyDepartActivity extends DkBaseActivity<DepartmentForRegisterView, DepartmentForRegisterPresenter> implements DepartmentForRegisterView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tv_user_auditing)
    TextView mTvUserAuditing;
    @Bind(R.id.tv_department)
    TextView mTvDepartment;
    @Bind(R.id.et_member_num)
    EditText mEtMemberNum;
    @Bind(R.id.btnSubmit)
    Button mBtnSubmit;

    /**
     * Stays null until a UnitNameAndDepart event arrives, and showSureRegisterDialog refuses to
     * submit while it is null.
     */
    private DepartmentBean departmentBean = null;
    private String unitName;
    /**
     * Only the first tap on the department field may jump straight to the passed unit. Every later
     * tap opens the full area and unit picker.
     */
    private boolean firstClickDepart = true;//是否是第一次点击部门按钮

    /**
     * Runs on the main thread because it writes to mTvDepartment. For unit "A" and department "B"
     * the field shows "A", then "-B" on the next line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommand(UnitNameAndDepart unitNameAndDepart) {
        departmentBean = unitNameAndDepart.getDepartmentBean();
        unitName = unitNameAndDepart.getUnitName();
        mTvDepartment.setText(unitName + "\n-" + departmentBean.getDeptName());
    }

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), IdentifyDepartActivity.class);
    }

    /**
     * 更换单位，exchangeDepart 为 1 时进入更换流程
     */
    public static Intent newIntent(int exchangeDepart){

        Intent intent = new Intent(GlobalContext.getInstance(),IdentifyDepartActivity.class);
        // Read by initAudit, where only the value 1 enters change mode. A missing extra reads as
        // 0.
        intent.putExtra("exchangeDepart",exchangeDepart);
        return intent;
    }

    /**
     * 是否是从注册页面跳转过来
     */
    public static Intent newIntent(boolean forRegister) {

        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyDepartActivity.class);
        intent.putExtra("forRegister", forRegister);
        return intent;
    }

    /**
     * 带入已选单位，首次点击部门时直接进入该单位的部门选择
     */
    public static Intent newIntent(boolean forRegister, UnitBean unitBean) {

        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyDepartActivity.class);
        intent.putExtra("forRegister", forRegister);
        // goSelectDepart reads this back with getParcelableExtra and casts it to UnitBean.
        intent.putExtra("unitBean", unitBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_depart;
    }

    @Override
    protected DepartmentForRegisterPresenter createPresenter() {
        return new DepartmentForRegisterPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                // Returning RESULT_OK lets a calling instance of this activity refresh user info
                // in onActivityResult.
                setResult(RESULT_OK);
                finish();
            }
        });

        initAudit();
    }

    /**
     * 查看是否有协议用户信息
     */
    private void initAudit() {

        //是否是从注册流程打开的
        if (getIntent().getBooleanExtra("forRegister", false)) {
            mTitle.setTitle("成为协议单位用户");
            mTitle.hiddenRightButton();
            goSelectDepart();
        } else {
            /**
             * 更换单位
             */
            if (getIntent().getIntExtra("exchangeDepart", 0) == 1) {
                mTitle.setTitle("更换单位");
                mTitle.hiddenRightButton();
                goSelectDepart();
            } else {
                MemberInfoBean memberInfoBean = GlobalContext.getInstance().getMemberInfo();

                // States 0 and 3 open the editable selection flow. State 1 shows the auditing
                // notice, hides submit and fills read-only data. State 2 offers unbinding and
                // changing units. Any other value leaves the layout's defaults.
                if (memberInfoBean.getUnitAuditState() == 0 || memberInfoBean.getUnitAuditState() == 3) {
                    mTitle.setTitle("成为协议单位用户");
                    mTitle.hiddenRightButton();
                    goSelectDepart();
                } else if (memberInfoBean.getUnitAuditState() == 1) {
                    mTitle.setTitle("成为协议单位用户");
                    mTitle.hiddenRightButton();

                    mTvUserAuditing.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.GONE);

                    initMemberDepart(memberInfoBean);
                } else if (memberInfoBean.getUnitAuditState() == 2) {
                    mTitle.setTitle("协议单位");
                    mTitle.setRightButton("解除绑定", new CustomTitleView.OnRightButtonClickListener() {
                        @Override
                        public void onClick(View button) {
                            showCancelDepartDialog();
                        }
                    });
                    mBtnSubmit.setText("更换单位");
                    mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts this same activity in change mode. onActivityResult ignores
                            // the request code and only checks for RESULT_OK.
                            startActivityForResult(newIntent(1),101);
                        }
                    });

                    initMemberDepart(memberInfoBean);
                }
            }
        }
    }

    /**
     * 显示解除绑定对话框
     */
    private void showCancelDepartDialog() {
        DialogUtil.createTwoButtonMessageDialog(this, "提示", "您确定要解除协议单位绑定？", "解除绑定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed right away rather than after the reply. The outcome
                // comes back through relieveUnitResult.
                presenter.relieveUnit();

                DialogUtil.dimissDialog();
            }
        });
    }

    @Override
    public void relieveUnitResult(CommonResultBean commonResultBean) {
        // Finishes with RESULT_OK whatever the result bean contains.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 选择部门
     */
    private void goSelectDepart() {

        mTvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps go straight to SelectUnitActivity only while the flag is set and a unitBean
                // extra exists. Clearing the flag first sends later taps down the else branch.
                if (firstClickDepart && getIntent().getParcelableExtra("unitBean") != null) {

                    //首次点击时直接进入传入单位的部门选择
                    firstClickDepart = false;
                    startActivity(SelectUnitActivity.newIntent((UnitBean) getIntent().getParcelableExtra("unitBean")));
                } else {//正常绑定
                    startActivity(SelectAreaAndUnitForUserActivity.newIntent());
                }
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSureRegisterDialog();
            }
        });
    }

    /**
     * 确定注册对话框
     */
    private void showSureRegisterDialog() {

        // Department is checked before member number, so only one toast shows per tap.
        if (departmentBean == null) {
            toastS("请选择部门信息");
            return;
        }

        if (TextUtils.isEmpty(mEtMemberNum.getText().toString())) {
            toastS("请输入员工编号");
            return;
        }

        DialogUtil.createTwoButtonMessageDialog(this, "提示", "您确定要申请为" + unitName + "的协议用户吗？", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the stored userName preference, the typed member number and the department
                // chosen through the bus event. The reply arrives in registerSecondResult.
                presenter.registerSecondForDepartment(SPUtils.get(IdentifyDepartActivity.this, "userName", "").toString(), mEtMemberNum.getText().toString(),departmentBean);
                DialogUtil.dimissDialog();
            }
        });
    }

    /**
     * 初始化部门信息
     */
    private void initMemberDepart(MemberInfoBean memberInfoBean) {

        // Clearing the drawables and focusability makes the fields read-only. In states 1 and 2
        // goSelectDepart is never called, so the department field has no click listener.
        mTvDepartment.setCompoundDrawables(null, null, null, null);
        mTvDepartment.setText(memberInfoBean.getUnitName() + "\n-" + memberInfoBean.getDeptName());
        // Concatenating with "" turns whatever getMemberNum returns into text.
        mEtMemberNum.setText(memberInfoBean.getMemberNum() + "");
        mEtMemberNum.setFocusable(false);
    }

    @Override
    public void userInfo(MemberInfoBean userInfo) {
        // initAudit reads member info from GlobalContext, not from the userInfo parameter.
        initAudit();
    }

    @Override
    public void registerSecondResult(CommonResultBean commonResultBean) {

        // In the registration flow the user moves on to the ID card step. Otherwise the caller
        // gets RESULT_OK, and both paths finish this screen.
        if (getIntent().getBooleanExtra("forRegister",false)){
            startActivity(IdentifyIdCardActivity.newIntent(true));
        }else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from any child fetches user info, which comes back through userInfo and
        // reruns initAudit.
        if (resultCode==RESULT_OK){
            presenter.getUserInfo(GlobalContext.getInstance().getDefaultToken());
        }
    }
}
