/*
 * Decides whether the user may go on to rent a car, showing a prompt whenever the answer is no.
 * checkLogin tests the global login state and opens the login dialog when it fails.
 * checkUserMessage builds on checkLogin by reading the cached member's vreal and vdrive codes and
 * showing a dialog for the first one that is not 1. checkUserUsingCarInfo scans the tip list held
 * statically by CarInfoFragment and blocks on the first tip type that marks an open order or
 * request. Each check stores its context in the static mContext, which the dialog listeners and
 * loginOut later use to start activities.
 */
package com.fendatix.changan.support;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.ui.activity.LoginDialog;
import com.fendatix.changan.ui.activity.approval.OrderApprovalDetailActivity;
import com.fendatix.changan.ui.activity.instant.InstantCarUsingActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderDetailActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderPayActivity;
import com.fendatix.changan.ui.activity.user.IdentifyDriveCardActivity;
import com.fendatix.changan.ui.activity.user.UserInfoActivity;
import com.fendatix.changan.ui.fragment.CarInfoFragment;

import java.util.ArrayList;

public class CheckUserMessageUtil {
    /**
     * Holds the context of the most recent check call. The click listeners read it at click time,
     * so a later check call changes the context that an already-open dialog will navigate from.
     */
    private static Context mContext;
    /**
     * Real-name status code from the last checkUserMessage call, with null read as 0.
     * showIsNotVRealDialog switches on it, so it must be set before that method runs.
     */
    private static int vReal;
    /**
     * Driving-licence status code, set the same way as vReal and read by showIsNotVDriveDialog.
     */
    private static int vDrive;

    /**
     * 统一验证是否登录
     */
    public static boolean checkLogin(Context context) {
        // Starts true, so only a logged-out global state turns it to false.
        boolean isLogin = true;
        mContext = context;
        if (!GlobalContext.getInstance().isLogining()) {
            // The login dialog and a long toast both appear on the caller's context, and the
            // caller gets false.
            LoginDialog.showLoginDialog(mContext);
            Toast.makeText(mContext, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_LONG).show();
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * 统一验证用户信息 实名，等认证信息
     */
    public static boolean checkUserMessage(Context context) {
        // Starts false, so every early exit denies: logged out, member info missing, or a status
        // other than 1.
        boolean isCanRent = false;
        mContext = context;
        // When checkLogin fails it has already shown its own prompt, so nothing more is done here.
        if (checkLogin(context)) {
            // Missing member info only shows a toast, with no dialog, and the method returns
            // false.
            if (GlobalContext.getInstance().getMemberInfo() == null) {
                Toast.makeText(mContext, "\u7528\u6237\u4fe1\u606f\u4e0d\u5b8c\u6574\uff0c\u8bf7\u91cd\u542fapp", Toast.LENGTH_LONG).show();
            } else {
                // A null code counts as 0, so an absent status takes the case-0 branch of the
                // dialog method.
                vReal = (GlobalContext.getInstance().getMemberInfo().getVreal() == null) ? 0 : GlobalContext.getInstance().getMemberInfo().getVreal();
                vDrive = (GlobalContext.getInstance().getMemberInfo().getVdrive() == null) ? 0 : GlobalContext.getInstance().getMemberInfo().getVdrive();
                // The real-name check comes first, so a user who fails both checks sees only the
                // real-name dialog. For example, vReal=2 and vDrive=0 show only the pending
                // real-name dialog and return false.
                if (vReal != 1) {
                    //未实名认证
                    showIsNotVRealDialog();
                } else if (vDrive != 1) {
                    //未通过驾驶证认证
                    showIsNotVDriveDialog();
                } else {
                    isCanRent = true;
                }
            }
        }
        return isCanRent;
    }

    /**
     * Chooses the dialog by vReal. Codes 0 and 3 get a two-button dialog whose confirm opens
     * UserInfoActivity, and 2 gets a one-button dialog that only closes. Any other value that is
     * not 1 shows nothing, although checkUserMessage still returns false.
     */
    private static void showIsNotVRealDialog() {
        String message;
        String confirm;
        String cancel;
        switch (vReal) {
            case 0:
                message = "\u60a8\u6682\u672a\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\uff0c\u65e0\u6cd5\u79df\u7528\u8f66\u8f86";
                confirm = "\u53bb\u8ba4\u8bc1";
                cancel = "\u6682\u4e0d\u8ba4\u8bc1";
                DialogUtil.createTwoButtonMessageDialog(mContext, "\u8ba4\u8bc1\u63d0\u793a", message, confirm, cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the activity from mContext before dismissing the shared dialog.
                        mContext.startActivity(UserInfoActivity.newIntent());
                        DialogUtil.dimissDialog();
                    }
                });
                break;
            // Navigates the same way as case 0; only the message differs.
            case 3:
                message = "\u60a8\u7684\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25\uff0c\u65e0\u6cd5\u79df\u7528\u8f66\u8f86\uff0c\u8bf7\u91cd\u65b0\u8ba4\u8bc1";
                confirm = "\u53bb\u8ba4\u8bc1";
                cancel = "\u6682\u4e0d\u8ba4\u8bc1";
                DialogUtil.createTwoButtonMessageDialog(mContext, "\u8ba4\u8bc1\u63d0\u793a", message, confirm, cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(UserInfoActivity.newIntent());
                        DialogUtil.dimissDialog();
                    }
                });
                break;
            // Has no cancel label, and the single button only closes the dialog.
            case 2:
                message = "\u60a8\u7684\u8eab\u4efd\u6b63\u5728\u7b49\u5f85\u8ba4\u8bc1\uff0c\u6682\u65e0\u6cd5\u79df\u7528\u8f66\u8f86\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u8ba4\u8bc1";
                confirm = "\u786e\u8ba4";
                DialogUtil.createOneBtnMessageDialog(mContext, "\u8ba4\u8bc1\u63d0\u793a", message, confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dimissDialog();
                    }
                });
                break;
            // Codes outside 0, 2 and 3 end here with no prompt.
            default:
                break;
        }

    }

    /**
     * Uses the same 0/3/2 layout as showIsNotVRealDialog, but switches on vDrive, and confirm
     * opens IdentifyDriveCardActivity.
     */
    private static void showIsNotVDriveDialog() {
        String message;
        String confirm;
        String cancel;
        switch (vDrive) {
            case 0:
                message = "\u60a8\u6682\u672a\u8fdb\u884c\u9a7e\u9a76\u8bc1\u8ba4\u8bc1\uff0c\u65e0\u6cd5\u79df\u7528\u8f66\u8f86";
                confirm = "\u53bb\u8ba4\u8bc1";
                cancel = "\u6682\u4e0d\u8ba4\u8bc1";
                DialogUtil.createTwoButtonMessageDialog(mContext, "\u8ba4\u8bc1\u63d0\u793a", message, confirm, cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(IdentifyDriveCardActivity.newIntent());
                        DialogUtil.dimissDialog();
                    }
                });
                break;
            case 3:
                message = "\u60a8\u7684\u9a7e\u9a76\u8bc1\u8ba4\u8bc1\u5931\u8d25\uff0c\u65e0\u6cd5\u79df\u7528\u8f66\u8f86\uff0c\u8bf7\u91cd\u65b0\u8ba4\u8bc1";
                confirm = "\u53bb\u8ba4\u8bc1";
                cancel = "\u6682\u4e0d\u8ba4\u8bc1";
                DialogUtil.createTwoButtonMessageDialog(mContext, "\u8ba4\u8bc1\u63d0\u793a", message, confirm, cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(IdentifyDriveCardActivity.newIntent());
                        DialogUtil.dimissDialog();
                    }
                });
                break;
            case 2:
                message = "\u60a8\u7684\u9a7e\u9a76\u8bc1\u6b63\u5728\u7b49\u5f85\u8ba4\u8bc1\uff0c\u6682\u65e0\u6cd5\u79df\u7528\u8f66\u8f86\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u8ba4\u8bc1";
                confirm = "\u786e\u8ba4";
                DialogUtil.createOneBtnMessageDialog(mContext, "\u8ba4\u8bc1\u63d0\u793a", message, confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dimissDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 统一验证当前是否有使用的用车订单
     */
    public static boolean checkUserUsingCarInfo(Context context) {
        // Reads only the static list last stored by CarInfoFragment; nothing is fetched here, so
        // the answer reflects that list as it stands.
        mContext = context;
        final ArrayList<HomeTipBean> homeTipBeanArrayList = CarInfoFragment.homeTipBeanArrayList;
        // A null or empty list means nothing blocks, and the method returns true.
        if (null != homeTipBeanArrayList && homeTipBeanArrayList.size() > 0) {
            // The first tip with type 3, 4, 6, 7 or 8 opens one dialog and returns false. Tips of
            // any other type are skipped.
            for (final HomeTipBean homeTipBean : homeTipBeanArrayList) {
                // Type 3 opens InstantCarUsingActivity with this tip's objectId.
                if (homeTipBean.getType() == 3) {
                    DialogUtil.createTwoButtonMessageDialog(mContext, "\u63d0\u793a", "\u60a8\u8fd8\u6709\u4f7f\u7528\u4e2d\u8ba2\u5355\uff0c\u8bf7\u5148\u5b8c\u6210\u8ba2\u5355\u518d\u91cd\u65b0\u79df\u8f66", "\u67e5\u770b\u8be6\u60c5", "\u8fd4\u56de", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The loop variable is final, so each listener captures the objectId
                            // of the tip that matched.
                            mContext.startActivity(InstantCarUsingActivity.newIntent(homeTipBean.getObjectId()));
                            DialogUtil.dimissDialog();
                        }
                    });
                    return false;
                } else if (homeTipBean.getType() == 4) {
                    // Type 4 opens InstantOrderPayActivity for the order.
                    DialogUtil.createTwoButtonMessageDialog(mContext, "\u63d0\u793a", "\u60a8\u8fd8\u6709\u5f85\u652f\u4ed8\u8ba2\u5355\uff0c\u8bf7\u5148\u652f\u4ed8\u8ba2\u5355\u518d\u91cd\u65b0\u79df\u8f66", "\u67e5\u770b\u8be6\u60c5", "\u8fd4\u56de", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(InstantOrderPayActivity.newIntent(homeTipBean.getObjectId()));
                            DialogUtil.dimissDialog();
                        }
                    });
                    return false;
                } else if (homeTipBean.getType() == 6) {
                    // Type 6 opens OrderApprovalDetailActivity.
                    DialogUtil.createTwoButtonMessageDialog(mContext, "\u63d0\u793a", "\u60a8\u6709\u6b63\u5728\u7528\u8f66\u7533\u8bf7\u4e2d\uff0c\u6682\u4e0d\u80fd\u79df\u8f66", "\u67e5\u770b\u8be6\u60c5", "\u8fd4\u56de", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(OrderApprovalDetailActivity.newIntent(homeTipBean.getObjectId()));
                            DialogUtil.dimissDialog();
                        }
                    });
                    return false;
                } else if (homeTipBean.getType() == 7) {
                    // Type 7 uses the same target activity as type 6 but a different message.
                    DialogUtil.createTwoButtonMessageDialog(mContext, "\u63d0\u793a", "\u60a8\u8fd8\u6709\u672a\u5b8c\u6210\u8ba2\u5355\uff0c\u8bf7\u5148\u5b8c\u6210\u8ba2\u5355\u518d\u91cd\u65b0\u79df\u8f66", "\u67e5\u770b\u8be6\u60c5", "\u8fd4\u56de", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(OrderApprovalDetailActivity.newIntent(homeTipBean.getObjectId()));
                            DialogUtil.dimissDialog();
                        }
                    });
                    return false;
                } else if (homeTipBean.getType() == 8) {
                    // Type 8 has the same message as type 7 but opens InstantOrderDetailActivity.
                    DialogUtil.createTwoButtonMessageDialog(mContext, "\u63d0\u793a", "\u60a8\u8fd8\u6709\u672a\u5b8c\u6210\u8ba2\u5355\uff0c\u8bf7\u5148\u5b8c\u6210\u8ba2\u5355\u518d\u91cd\u65b0\u79df\u8f66", "\u67e5\u770b\u8be6\u60c5", "\u8fd4\u56de", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(InstantOrderDetailActivity.newIntent(homeTipBean.getObjectId()));
                            DialogUtil.dimissDialog();
                        }
                    });
                    return false;
                }
            }
        }
        // Reached only when no tip in the list has a blocking type.
        return true;
    }

    /**
     * Clears the token, the member info and the push tag before starting HomeActivity and setting
     * its user tag to false. It starts the activity from mContext, so one of the check methods
     * must have run first.
     */
    public static void loginOut() {
        GlobalContext.getInstance().removeToken();
        GlobalContext.getInstance().setMemberInfo(null);
        JPushHelper.setTag("");
        mContext.startActivity(HomeActivity.newIntent());
        HomeActivity.setUserTag(false);
    }

}
