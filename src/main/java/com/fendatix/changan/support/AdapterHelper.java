/*
 * Turns values from order, car and route objects into display text. Most helpers switch on a
 * numeric code and return a fixed Chinese label, giving an empty string for codes they do not
 * list; others substitute defaults for empty strings, pick a fee by order state, measure the
 * distance between two coordinates, or summarize AMap drive, walk and bus routes. All methods are
 * static and keep no state.
 */
package com.fendatix.changan.support;

import android.location.Location;
import android.text.TextUtils;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.fendatix.changan.bean.CarModelBean;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.bean.UnitCarsBean;
import com.fendatix.changan.bean.UnitOrderBean;
import com.fendatix.common.utils.java.FloatUtils;

public class AdapterHelper {
    //根据json中的color返回
    public static String getCarColor(UnitCarsBean unitCarsBean) {
        // Codes 0 to 10 map to colors, 0 being black and 10 dark red; any other code leaves the
        // empty string.
        String carColor = "";
        switch (unitCarsBean.getColor()) {
            case 10:
                carColor = "深红";
                break;
            case 9:
                carColor = "深灰";
                break;
            case 8:
                carColor = "深蓝";
                break;
            case 7:
                carColor = "蓝色";
                break;
            case 6:
                carColor = "银色";
                break;
            case 5:
                carColor = "橙色";
                break;
            case 4:
                carColor = "黄色";
                break;
            case 3:
                carColor = "绿色";
                break;
            case 2:
                carColor = "红色";
                break;
            case 1:
                carColor = "白色";
                break;
            case 0:
                carColor = "黑色";
                break;
        }
        return carColor;
    }

    /**
     * Only type 1 counts as electric, matching the label getCarType gives for 1.
     */
    public static Boolean isElectricCar(CarModelBean carModelBean) {
        if (carModelBean.getType() == 1) {
            return true;
        } else {
            return false;
        }
    }

    //专车订单状态 根据code码返回对应的中文注释
    public static String getspecialsOrderStatus(SpecialsOrderBean specialsOrderBean) {
        // Covers codes 0 to 6; unlike getStatus(SpecialsOrderBean) it labels 2 as "已下单" rather
        // than "待接单" and has no labels for 7 to 9.
        String result = "";
        switch (specialsOrderBean.getStatus()) {
            case 6:
                result = "已作废";
                break;
            case 5:
                result = "已取消";
                break;
            case 4:
                result = "已完成";
                break;
            case 3:
                result = "已接单";
                break;
            case 2:
                result = "已下单";
                break;
            case 1:
                result = "已审批";
                break;
            case 0:
                result = "待审批";
                break;
        }
        return result;
    }

    public static String getCarEvBattery(String evBattery) {
        // Null or empty battery text gives "0%"; otherwise the text is kept and a percent sign
        // appended, so "85" becomes "85%".
        if (TextUtils.isEmpty(evBattery)) {
            return "0%";
        } else {
            return evBattery + "%";
        }
    }

    public static String getCarCharging(UnitCarsBean unitCarsBean) {
        // Null, empty and "0" all read as not charging; any other value, such as "1", reads as
        // charging.
        if (TextUtils.isEmpty(unitCarsBean.getIscharging())) {
            return "(未充电)";
        } else if (unitCarsBean.getIscharging().equals("0")) {
            return "(未充电)";
        } else {
            return "(充电中)";
        }
    }
    //续航
    public static String getCarEndurance(String endurance) {
        // Null or empty endurance text becomes "0"; any other text is returned unchanged.
        if (TextUtils.isEmpty(endurance)) {
            return "0";
        } else {
            return endurance;
        }
    }
    //油量
    public static String getOil(UnitCarsBean unitCarsBean) {
        // Same default as getCarEndurance, applied to the bean's oil text.
        if (TextUtils.isEmpty(unitCarsBean.getOil())) {
            return "0";
        } else {
            return unitCarsBean.getOil();
        }

    }

    //汽油车还是电动车
    public static String getCarType(int type) {
        // 0 is petrol and 1 electric; any other type returns an empty string.
        String carType = "";
        switch (type) {
            case 0:
                carType = "汽油车";
                break;
            case 1:
                carType = "电动车";
                break;
        }
        return carType;
    }

    //订单类型 //0代理订单,1一般业务公务 2紧急业务公务
    public static String getOrderType(UnitOrderBean unitOrderBean) {
        // Type 0 is an agent order, 1 a general and 2 an urgent official order; other types give
        // an empty prefix.
        String result = "";
        switch (unitOrderBean.getType()) {
            case 2:
                result = "[紧急公务]";
                break;
            case 1:
                result = "[一般公务]";
                break;
            case 0:
                result = "[代理订单]";
                break;
        }
        return result;
    }

    //订单状态
    public static String getStatus(SpecialsOrderBean specialsOrderBean) {
        String result = "";
        // Adds codes 7 to 9 (pending, driver arrived, on trip) to the 0 to 6 labels; codes outside
        // 0 to 9 give an empty string.
        switch (specialsOrderBean.getStatus()) {
            case 0:
                result = "待审批";
                break;
            case 1:
                result = "已审批";
                break;
            case 2:
                result = "待接单";
                break;
            case 3:
                result = "已接单";
                break;
            case 4:
                result = "已完成";
                break;
            case 5:
                result = "已取消";
                break;
            case 6:
                result = "已作废";
                break;
            case 7:
                result = "待处理";
                break;
            case 8:
                result = "司机到达";
                break;
            case 9:
                result = "行程中";
                break;

        }
        return result;
    }

    //订单状态
    public static String getStatus(UnitOrderBean unitOrderBean) {
        String result = "";
        // The approval state is checked before orderStatus: states 1, 3 and 4 decide the label
        // alone, so state 3 with orderStatus 1 reads "审批未通过", not "使用中". Only other states fall
        // through to the orderStatus switch.
        if (unitOrderBean.getState() == 1) {
            result = "等待审批";
        } else if (unitOrderBean.getState() == 3) {
            result = "审批未通过";
        } else if (unitOrderBean.getState() == 4) {
            result = "已作废";
        } else {
            switch (unitOrderBean.getOrderStatus()) {
                case 0://已预定
                    result = "已预定";
                    break;
                case 1://使用中
                    result = "使用中";
                    break;
                case 2://已还车
                    result = "已还车";
                    break;
                case 3://已取消
                    result = "已取消";
                    break;
                case 4://已完成
                    result = "已完成";
                    break;
                case 5://待处理
                    result = "待处理";
                    break;
                case 6://已退款
                    result = "已退款";
                    break;
                case 7://已作废
                    result = "已作废";
                    break;
            }
        }

        return result;
    }


    public static float getOrderFee(UnitOrderBean unitOrderBean) {
        // Follows the same precedence as getStatus(UnitOrderBean): state 1 uses payNeed, states 3
        // and 4 use payReal; otherwise orderStatus 0, 1 and 5 use payNeed and 2, 3, 4, 6 and 7 use
        // payReal. For example state 2 with orderStatus 5 returns payNeed, while an unlisted
        // orderStatus such as 8 leaves result at 0.
        double result = 0;
        if (unitOrderBean.getState() == 1) {//待审批  需支付
            return FloatUtils.formatFloat(unitOrderBean.getPayNeed());
        } else if (unitOrderBean.getState() == 3) {//未通过
            return FloatUtils.formatFloat(unitOrderBean.getPayReal());
        } else if (unitOrderBean.getState() == 4) {//已作废
            return FloatUtils.formatFloat(unitOrderBean.getPayReal());
        } else {
            switch (unitOrderBean.getOrderStatus()) {
                case 0://已预定 需支付
                    result = unitOrderBean.getPayNeed();
                    break;
                case 1://使用中 需支付
                    result = unitOrderBean.getPayNeed();
                    break;
                case 5://待处理 需支付
                    result = unitOrderBean.getPayNeed();
                    break;
                case 2://已还车  实际支付
                    result = unitOrderBean.getPayReal();
                    break;
                case 3://已取消 实际支付
                    result = unitOrderBean.getPayReal();
                    break;
                case 4://已完成 实际支付
                    result = unitOrderBean.getPayReal();
                    break;
                case 6://已退款 实际支付
                    result = unitOrderBean.getPayReal();
                    break;
                case 7://已作废 实际支付
                    result = unitOrderBean.getPayReal();
                    break;
            }
        }
        // The early returns and this one all pass through FloatUtils.formatFloat, so every path is
        // formatted the same way.
        return FloatUtils.formatFloat(result);
    }


    //根据model获取相应的车型
    public static String getCabModel(UnitOrderBean unitOrderBean) {
        String type = "";
        // A null bean or a null model gives an empty string without reaching the string lookup.
        if (unitOrderBean != null) {
            String model = unitOrderBean.getSpecialcarmodel();
            type = model == null ? "" : getCabModel(model);
        }
        return type;
    }

    /**
     * Model "1" is 专车快线 and "2" 商务通行; anything else is empty. The argument must be non-null, since
     * equals is called on it.
     */
    private static String getCabModel(String model) {
        if (model.equals("1")) {
            return "专车快线";
        } else if (model.equals("2")) {
            return "商务通行";
        }
        return "";
    }

    public static String getCabModel(SpecialsOrderBean specialsOrder) {
        String type = "";
        if (specialsOrder != null) {
            // Appending an empty string turns the car model into text, so a model of 2 becomes "2"
            // and is looked up like the unit order's string model.
            String model = specialsOrder.getCarModel() + "";
            type = getCabModel(model);
        }
        return type;
    }

    /**
     * 获取经纬度之间的距离
     */
    public static float getDistance(double lat1, double lng1, double lat2,
                                    double lng2) {
        float distance = 0;
        float[] results = new float[1];
        // Location.distanceBetween writes the distance in meters into results[0]; the one-element
        // array is enough to receive that value.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        distance = results[0];
        return distance;
    }

    /**
     * 自驾车
     */

    public static String getDrivePathRoad(DrivePath drivePath) {
        String driveLine = "";
        int segment = 0;
        // Takes at most the first two steps with a non-empty road name; the segment check at the
        // top of the next pass ends the loop once two are found. Roads "", "A", "B", "C" give "途径
        // A 和 B", and a path with no named roads gives an empty string.
        for (int i = 0; i < drivePath.getSteps().size(); i++) {
            if (segment > 1) {
                break;
            }
            DriveStep item = drivePath.getSteps().get(i);
            if (item != null && item.getRoad() != null
                    && !TextUtils.isEmpty(item.getRoad())) {
                segment++;
                if (TextUtils.isEmpty(driveLine)) {
                    driveLine += "途径 " + item.getRoad();
                } else {
                    driveLine += " 和 " + item.getRoad();
                }
            }
        }
        return driveLine;
    }

    /**
     * 步行
     */

    public static String getWalkPathRoad(WalkPath walkPath) {
        String walkLine = "";
        int segment = 0;
        // Same two-road rule as getDrivePathRoad, applied to walking steps.
        for (int i = 0; i < walkPath.getSteps().size(); i++) {
            if (segment > 1) {
                break;
            }
            WalkStep item = walkPath.getSteps().get(i);
            if (item != null && item.getRoad() != null
                    && !TextUtils.isEmpty(item.getRoad())) {
                segment++;
                if (TextUtils.isEmpty(walkLine)) {
                    walkLine += "途径 " + item.getRoad();
                } else {
                    walkLine += " 和 " + item.getRoad();
                }
            }
        }
        return walkLine;
    }


    /**
     * 公交路线
     */

    public static String getBusPathRoad(BusPath busPath) {
        String busLine = "";
        // Unlike the drive and walk summaries, every step with a named bus line is kept, joined
        // with " - "; steps without a line are skipped.
        for (BusStep item : busPath.getSteps()) {
            RouteBusLineItem line;
            if (item != null && item.getBusLine() != null) {
                line = item.getBusLine();
            } else {
                continue;
            }
            if (line == null
                    || TextUtils.isEmpty(line.getBusLineName()))
                continue;
            if (TextUtils.isEmpty(busLine)) {
                // The greedy pattern removes from the first "(" to the last ")", so "10路(A--B)"
                // becomes "10路".
                busLine += line.getBusLineName().replaceAll("\\(.*\\)", "");
            } else {
                busLine += " - "
                        + line.getBusLineName().replaceAll("\\(.*\\)", "");
            }
        }
        return busLine;
    }

    /**
     * 根据当前步步行路线，获取说明
     */

    public static String getBusStepRoad(BusStep busStep, int position) {

        String busLine = "";
        RouteBusLineItem line = busStep.getBusLine();
        RouteBusWalkItem walk = busStep.getWalk();
        if (line != null) {
            // Only the first step (position 0) with a walk leg mentions the walk to the start
            // station; later line steps describe just the ride, a step with only a walk is the
            // final walk to the destination, and a step with neither gives an empty string.
            if (position == 0 && walk != null) {
                busLine = "步行 " + walk.getDistance() + " 米，到达起点，从 "
                        + line.getDepartureBusStation().getBusStationName()
                        + " 出发，经过 " + line.getPassStationNum() + " 站 到达 "
                        + line.getArrivalBusStation().getBusStationName();
            } else {
                busLine = "从 "
                        + line.getDepartureBusStation().getBusStationName()
                        + " 出发，经过 " + line.getPassStationNum() + " 站 到达 "
                        + line.getArrivalBusStation().getBusStationName();
            }
        } else if (walk != null) {
            busLine = "步行 " + walk.getDistance() + " 米，到达目的地";
        }
        return busLine;
    }
}
