/*
 * Declares the Retrofit endpoints for the car-sharing map, unit approval, charging, instant and
 * unit orders, invoices, complaints, red packets and home tips, which Retrofit.create turns into a
 * client. Every URL here is absolute, so any base URL set on the Retrofit instance is ignored, and
 * each URL carries its app version as a fixed query string. Most methods POST a map body, and each
 * returns an RxJava 1 Observable that sends nothing until subscribed. Responses are decoded by the
 * instance's converter into BaseResult or CommonResultBean wrappers, with list endpoints nesting
 * their items in BaseDataForBaseListBean.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ChargeStationBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.InstantCarDetailBean;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantEvaluateBean;
import com.fendatix.changan.bean.InstantOneKeyCarBean;
import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.changan.bean.InstantPayDetailBean;
import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.changan.bean.InstantUnitTypeBean;
import com.fendatix.changan.bean.InstantUsingCarMessageBean;
import com.fendatix.changan.bean.InvoiceDetailBean;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.changan.bean.PayItemBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface InstantCarDao {
    /*---------------------------------------地图界面的网络请求------------------------------------*/
    @POST("http://203.0.113.10/carshare/car/carlist?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<InstantCarDetailBean>>> getCarList(@Body Map<String, Object> params);

    /**
     * Returns a single InstantCarDetailBean, the same type as each item from getCarList, so one
     * list entry and a detail response share one model.
     */
    @POST("http://203.0.113.10/carshare/car/detail?appVersion=android1.0.0")
    Observable<BaseResult<InstantCarDetailBean>> getCarDetail(@Body Map<String, Object> params);

    /**
     * Station items come wrapped in the list bean, while getChargeStationDetail returns one
     * ChargeStationBean of the same type.
     */
    @POST("http://203.0.113.10/carshare/powerpile/newStations?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<ChargeStationBean>>> getChargeStationList(@Body Map<String, Object> params);

    @POST("http://203.0.113.10/carshare/powerpile/newStationInfo?appVersion=android1.0.0")
    Observable<BaseResult<ChargeStationBean>> getChargeStationDetail(@Body Map<String, Object> params);

    /**
     * CommonResultBean has no type argument here, so callers read any payload out of the wrapper
     * themselves.
     */
    @POST("http://203.0.113.10/carshare/powerpile/checkBindStation?appVersion=android1.0.0")
    Observable<CommonResultBean> checkBindStation(@Body Map<String,Object> params);

    /**
     * Returns one InstantDotsCarParkingBean rather than a list wrapper, and getParkingReturnLet
     * returns the same type, so one handler can serve both.
     */
    @POST("http://203.0.113.10/carshare/parkinglot/getList?appVersion=android1.0.0")
    Observable<BaseResult<InstantDotsCarParkingBean>> getParkingLot(@Body Map<String, Object> params);

    @POST("http://203.0.113.10/carshare/parkinglot/getRetList?appVersion=android1.0.0")
    Observable<BaseResult<InstantDotsCarParkingBean>> getParkingReturnLet(@Body Map<String, Object> params);

    /**
     * The list items are plain strings, not beans.
     */
    @POST("http://203.0.113.10/carshare/parkinglot/getDetailMsg?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<String>>> getParkingLotDetail(@Body Map<String, Object> params);

    /*---------------------------------------单位版审核界面的网络请求------------------------------*/
    @POST("http://203.0.113.10/carshare/unit/order/auditlist?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<InstantUnitOrderBean>>> getApprovalList(@Body HashMap<String, Object> map);

    /**
     * Like getApprovalList, this takes a HashMap, so callers must build a HashMap rather than some
     * other Map.
     */
    @POST("http://203.0.113.10/carshare/unit/order/approve?appVersion=android1.0.0")
    Observable<CommonResultBean> submitAudit(@Body HashMap<String, Object> map);

    /**
     * getChargeInfo, startChargeRequest and stopCharge are independent calls, and nothing here
     * orders them.
     */
    @POST("http://203.0.113.10/carshare/charge/getChargeInfo?appVersion=android1.0.0")
    Observable<CommonResultBean> getChargeInfo(@Body Map<String, Object> map);

    /**
     * Only the untyped CommonResultBean comes back, so whether charging started must be read from
     * that wrapper.
     */
    @POST("http://203.0.113.10/carshare/charge/startCharge?appVersion=android1.0.0")
    Observable<CommonResultBean> startChargeRequest(@Body Map<String, Object> map);


    /*----------------------------------------通用的网络请求-------------------------------------------*/
    @POST("http://203.0.113.10/car/remoteOperate?appVersion=android1.0.0")
    Observable<CommonResultBean> remoteOperate(@Body Map<String, Object> map);

    /**
     * Although this sits under the general heading, its path is under the charge group like
     * startChargeRequest.
     */
    @POST("http://203.0.113.10/carshare/charge/stopCharge?appVersion=android1.0.0")
    Observable<CommonResultBean> stopCharge(@Body Map<String, Object> map);

    /*----------------------------------------即时组件处理的网络请求-------------------------------------------*/
    @POST("http://203.0.113.10/carshare/order/cancel?appVersion=android1.0.0")
    Observable<CommonResultBean> cancelInstantOrderDetail(@Body Map<String, Object> map);

    /**
     * Gives a typed InstantOrderDetailBean, unlike cancelInstantOrderDetail above, which only
     * returns the untyped wrapper.
     */
    @POST("http://203.0.113.10/carshare/order/detail?appVersion=android1.0.0")
    Observable<BaseResult<InstantOrderDetailBean>> getInstantOrderDetail(@Body Map<String, Object> map);

    /**
     * Returns an untyped CommonResultBean, so the caller must pull any order id out of that
     * wrapper.
     */
    @POST("http://203.0.113.10/carshare/order/get?appVersion=android1.0.0")
    Observable<CommonResultBean> getInstantOrderId(@Body Map<String, Object>map);

    /**
     * The prepay call yields a typed InstantPayDetailBean.
     */
    @POST("http://203.0.113.10/carshare/order/prepay?appVersion=android1.0.0")
    Observable<BaseResult<InstantPayDetailBean>> getInstantOrderPayDetail(@Body Map<String, Object>map);

    /**
     * personBooking and personImmediate post to the personal order paths, and unitBooking and
     * unitImmediate are their counterparts under the unit order path.
     */
    @POST("http://203.0.113.10/carshare/order/booking?appVersion=android1.0.0")
    Observable<CommonResultBean> personBooking(@Body Map<String, Object>map);

    @POST("http://203.0.113.10/carshare/order/immediate?appVersion=android1.0.0")
    Observable<CommonResultBean> personImmediate(@Body Map<String, Object>map);

    /**
     * Return-car requests go to the order group, separate from the remoteOperate call above.
     */
    @POST("http://203.0.113.10/carshare/order/retcar?appVersion=android1.0.0")
    Observable<CommonResultBean> remoteReturnCarOperate(@Body Map<String, Object> map);

    /**
     * getNeedDeposit returns only the untyped wrapper.
     */
    @POST("http://203.0.113.10/carshare/order/getNeedDeposit?appVersion=android1.0.0")
    Observable<CommonResultBean> getNeedDeposit(@Body Map<String, Object> map);

    /**
     * The calc path yields an InstantUsingCarMessageBean.
     */
    @POST("http://203.0.113.10/carshare/order/calc?appVersion=android1.0.0")
    Observable<BaseResult<InstantUsingCarMessageBean>> getCarMessage(@Body Map<String, Object> map);

    /**
     * Only the untyped wrapper comes back, so the caller must read the order state from it.
     */
    @POST("http://203.0.113.10/carshare/order/ordstate?appVersion=android1.0.0")
    Observable<CommonResultBean> getReturnCarState(@Body Map<String, Object> map);

    /**
     * This is the personal precalc, and getUnitPreBookingFee calls the unit one.
     */
    @POST("http://203.0.113.10/carshare/order/precalc?appVersion=android1.0.0")
    Observable<CommonResultBean> getPersonPreBookingFee(@Body Map<String, Object> map);

    /**
     * Items are OrderBean, the same type LongOrShortRentDao.getMyOrder returns, so both order
     * lists can share one adapter model.
     */
    @POST("http://203.0.113.10/carshare/order/orderlist?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<OrderBean>>> getAllOrder(@Body Map<String, Object> map);

    /**
     * ----------------------------------------单位版即时的网络请求-------------------------------------------
     */
    @POST("http://203.0.113.10/carshare/unit/order/immediate?appVersion=android1.0.0")
    Observable<CommonResultBean> unitImmediate(@Body Map<String, Object> map);

    /**
     * This method takes no parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("http://203.0.113.10/carshare/unit/order/usagelist?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<InstantUnitTypeBean>>> getUnitList();

    /**
     * Posts to the unit order path, which sits apart from the personal booking path used by
     * personBooking.
     */
    @POST("http://203.0.113.10/carshare/unit/order/booking?appVersion=android1.0.0")
    Observable<CommonResultBean> unitBooking(@Body Map<String, Object> map);

    /**
     * Unit cancellation uses its own path, distinct from the personal cancel and unbook calls.
     */
    @POST("http://203.0.113.10/carshare/unit/order/cancel?appVersion=android1.0.0")
    Observable<CommonResultBean> cancelUnitOrderSubmit(@Body Map<String, Object> map);

    /**
     * Like the other unit calls, only the untyped wrapper comes back.
     */
    @POST("http://203.0.113.10/carshare/unit/order/precontract?appVersion=android1.0.0")
    Observable<CommonResultBean> unitPreContract(@Body Map<String, Object> map);

    /**
     * This is the unit counterpart of getPersonPreBookingFee.
     */
    @POST("http://203.0.113.10/carshare/unit/order/precalc?appVersion=android1.0.0")
    Observable<CommonResultBean> getUnitPreBookingFee(@Body Map<String, Object> map);

    /**
     * The onekeycar path sits outside the order group and returns one typed InstantOneKeyCarBean.
     */
    @POST("http://203.0.113.10/carshare/onekeycar?appVersion=android1.0.0")
    Observable<BaseResult<InstantOneKeyCarBean>> oneKeyCar(@Body Map<String, Object> map);

    /**
     * recommonendedPoint returns only the untyped wrapper.
     */
    @POST("http://203.0.113.10/carshare/recommondPoint?appVersion=android1.0.0")
    Observable<CommonResultBean> recommonendedPoint(@Body Map<String, Object> map);

    /**
     * ----------------------------------------单位版发票处理的网络请求-------------------------------------------
     */
    @POST("http://203.0.113.10/carshare/member/invoice/content?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>>> getInvoiceContentList(@Body Map<String, Object> map);

    /**
     * Record items share the InvoiceLinkOrderBean type with getInvoiceContentList.
     */
    @POST("http://203.0.113.10/carshare/member/invoice/getRecods?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>>> getInvoiceRecordList(@Body Map<String, Object> map);

    /**
     * History items are the nested InvoiceLinkOrderBean.InvoiceOrderBean type, not the outer bean
     * used by the two calls above.
     */
    @POST("http://203.0.113.10/carshare/member/invoice/history?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean.InvoiceOrderBean>>> getHistoryInvoiceList(@Body Map<String, Object> map);

    /**
     * Committing returns just the untyped wrapper.
     */
    @POST("http://203.0.113.10/carshare/member/invoice/commit?appVersion=android1.0.0")
    Observable<CommonResultBean> commitInvoiceDetail(@Body Map<String, Object> map);

    /**
     * The detail call yields a typed InvoiceDetailBean.
     */
    @POST("http://203.0.113.10/carshare/member/invoice/detail?appVersion=android1.0.0")
    Observable<BaseResult<InvoiceDetailBean>> getInvoiceDetail(@Body Map<String, Object> map);

    /**
     * This call posts to the waitpay group, not the invoice group, and lists PayItemBean entries.
     */
    @POST("http://203.0.113.10/carshare/waitpay/getPayList?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<PayItemBean>>> getPayedItemList(@Body Map<String, Object> map);

    /**
     * The unbook path is separate from the order cancel path used by cancelInstantOrderDetail.
     */
    @POST("http://203.0.113.10/carshare/order/unbook?appVersion=android1.0.0")
    Observable<CommonResultBean> cancelBook(@Body Map<String, Object> map);

    /**
     * A submitted complaint is read back through getComplainDetail.
     */
    @POST("http://203.0.113.10/carshare/order/putComplain?appVersion=android1.0.0")
    Observable<CommonResultBean> putComplain(@Body Map<String, Object> map);

    /**
     * Complaint details decode into InstantEvaluateBean.
     */
    @POST("http://203.0.113.10/carshare/order/complainDetail?appVersion=android1.0.0")
    Observable<BaseResult<InstantEvaluateBean>> getComplainDetail(@Body Map<String, Object> map);

    /**
     * 获取红包消息须知
     */
    @POST("http://203.0.113.10/carshare/coin/activity?appVersion=android1.0.0")
    Observable<CommonResultBean> getCanReceiveRedPacketsMessage(@Body Map<String, Object> map);

    /**
     * 领取红包
     */
    @POST("http://203.0.113.10/carshare/coin/receive?appVersion=android1.0.0")
    Observable<CommonResultBean> getCoin(@Body Map<String, Object> map);

    /**
     * 获取主页小红点
     */
    @POST("http://203.0.113.10/carshare/member/getHomeTip?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<HomeTipBean>>> getHomeTip(@Body Map<String, Object> map);

}
