/*
 * Builds map app deep links and fires them as VIEW intents pinned to one package.
 * showNavigationTypeDialog is the entry: each option checks with isInstallByRead that its app
 * exists, then calls the matching goTo method with the two LatLng points; all three goTo methods
 * share the private startActivity helper. All three options ask for a walking route.
 */
package com.fendatix.changan.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;

/**
 * 第三方地图导航：选择高德、百度或腾讯地图，把起终点交给对应 app
 */
public class AmapUtil {

    /**
     * Package names used both for the install check and for Intent.setPackage, so a wrong value
     * breaks both.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 弹出导航方式选择框（map_select_alert_dialog，与 RouteMapEntryActivity 的同名框一样）；选中的地图 app 未安装时提示
     *
     * @param start 起点（我的位置）
     * @param end   终点
     */
    public static void showNavigationTypeDialog(final Context context, final LatLng start, final LatLng end) {
        View dialogview = LayoutInflater.from(context).inflate(R.layout.map_select_alert_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Width and content are set on the window after show(); MATCH_PARENT width plus bottom
        // gravity makes a full-width panel at the bottom of the screen.
        dialog.show();
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.setContentView(dialogview);
        w.setGravity(Gravity.BOTTOM);

        dialogview.findViewById(R.id.tvGaoDe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the app is missing the dialog stays open with a toast, so the user can pick
                // another map; it closes only after a launch.
                if (!isInstallByRead(PN_GAODE_MAP)) {
                    Toast.makeText(context, "您暂未安装高德地图app", Toast.LENGTH_LONG).show();
                } else {
                    // Doubles become strings by concatenation, e.g. 30.25 gives "30.25"; dev 0
                    // means no offset and t 2 asks for walking.
                    goToGaodeNaviActivity(context, "changan",
                            start.latitude + "", start.longitude + "", "我的位置",
                            end.latitude + "", end.longitude + "", "目的地",
                            "0", "0", "2", "1");
                    dialog.cancel();
                }
            }
        });
        dialogview.findViewById(R.id.tvBaiDu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInstallByRead(PN_BAIDU_MAP)) {
                    Toast.makeText(context, "您暂未安装百度地图app", Toast.LENGTH_LONG).show();
                } else {
                    // Coordinates go in as doubles and are joined into the URI directly; the
                    // origin name is fixed inside goToBaiduNaviActivity.
                    goToBaiduNaviActivity(context, start.latitude, start.longitude,
                            end.latitude, end.longitude, "walking");
                    dialog.cancel();
                }
            }
        });
        dialogview.findViewById(R.id.tvTenCent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInstallByRead(PN_TENCENT_MAP)) {
                    Toast.makeText(context, "您暂未安装腾讯地图app", Toast.LENGTH_LONG).show();
                } else {
                    goToTenCentNaviActivity(context, "walk", "我的位置",
                            start.latitude, start.longitude, "目的地",
                            end.latitude, end.longitude);
                    dialog.cancel();
                }
            }
        });
        dialogview.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 高德地图路径规划（androidamap://route）
     *
     * @param dev      起终点是否偏移（0 否，1 是）
     * @param m        驾车方式
     * @param t        出行方式（0 驾车，1 公交，2 步行）
     * @param showType 显示方式
     */
    public static void goToGaodeNaviActivity(Context context, String sourceApplication,
                                             String slat, String slon, String sname,
                                             String dlat, String dlon, String dname,
                                             String dev, String m, String t, String showType) {
        // Only the names are URI-encoded; the coordinate and code strings are appended raw, so
        // callers must pass values with no & or spaces.
        StringBuilder uri = new StringBuilder("androidamap://route?sourceApplication=").append(sourceApplication)
                .append("&slat=").append(slat)
                .append("&slon=").append(slon)
                .append("&sname=").append(Uri.encode(sname))
                .append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(dname))
                .append("&dev=").append(dev)
                .append("&m=").append(m)
                .append("&t=").append(t)
                .append("&showType=").append(showType);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage keeps other apps from answering the intent; if the package is absent
        // startActivity throws ActivityNotFoundException, which is why the dialog checks first.
        intent.setPackage(PN_GAODE_MAP);
        startActivity(context, intent);
    }

    /**
     * 百度地图路线规划（baidumap://map/direction），坐标为高德使用的 gcj02
     *
     * @param mode 导航方式：driving、transit、walking、riding
     */
    public static void goToBaiduNaviActivity(Context context, double slat, double slon,
                                             double dlat, double dlon, String mode) {
        // Example: start 30.25,120.1 and end 30.3,120.2 give destination=latlng:30.3,120.2 after
        // the encoded origin name and start coordinates, then mode=walking and coord_type=gcj02.
        String uri = "baidumap://map/direction?origin=name:" + Uri.encode("我的位置") + "|latlng:" + slat + "," + slon
                + "&destination=latlng:" + dlat + "," + dlon
                + "&mode=" + mode
                + "&coord_type=gcj02";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PN_BAIDU_MAP);
        startActivity(context, intent);
    }

    /**
     * 腾讯地图路线规划（qqmap://map/routeplan）
     *
     * @param type 路线类型：bus、drive、walk、bike
     */
    public static void goToTenCentNaviActivity(Context context, String type,
                                               String fromName, double fromLat, double fromLon,
                                               String toName, double toLat, double toLon) {
        // The from and to names are encoded because the dialog passes non-ASCII text; referer
        // names the calling app.
        String uri = "qqmap://map/routeplan?type=" + type
                + "&from=" + Uri.encode(fromName) + "&fromcoord=" + fromLat + "," + fromLon
                + "&to=" + Uri.encode(toName) + "&tocoord=" + toLat + "," + toLon
                + "&referer=changan";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PN_TENCENT_MAP);
        startActivity(context, intent);
    }

    /**
     * 该包名的 app 是否已安装
     */
    public static boolean isInstallByRead(String packageName) {
        try {
            // Uses the application context rather than the caller's, so it works from any
            // component; flag 0 asks for no extra package details.
            GlobalContext.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws; an Activity context keeps the map in the
        // current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
