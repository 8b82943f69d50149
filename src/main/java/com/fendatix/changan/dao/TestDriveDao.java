package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarBrandsBean;
import com.fendatix.changan.bean.CarModelTypeBean;
import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DeepOrderPriceBean;
import com.fendatix.changan.bean.DeepTestDrivePriceCostBean;
import com.fendatix.changan.bean.DepositionOnlineBean;
import com.fendatix.changan.bean.TestCarEvaluateContentBean;
import com.fendatix.changan.bean.TestCarEvaluateReviewsBean;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.changan.bean.TestDriveMainResultBean;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.changan.bean.TestDrivingListBean;
import com.fendatix.changan.bean.TestDrivingOrderCommentBean;
import com.fendatix.changan.bean.WxPayBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TestDriveDao {

    /**
     * 加载标签列表 /testdrive/reviewtags.ashx
     * access_token	用户id	query	true	string
     * model	车型id	query    否	long
     */
    @GET("https://testdrive.example/testdrive/reviewtags.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<TestCarEvaluateReviewsBean>>>  getReviewTags(@Query("access_token") String userId, @Query("model") long id);

    /**
     * 按标签加载评价内容 /testdrive/reviews.ashx
     * access_token	用户id
     * model	车型id
     * page	页数
     * reviewsTag	标签id
     */
    @GET("https://testdrive.example/testdrive/reviews.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<TestCarEvaluateContentBean>>>  getReviewsContentByTagId(@Query("access_token") String userId, @Query("model") long modelId, @Query("page") int page, @Query("reviewsTag") long tagId);

    /**
     * 加载车型列表  /testdrive/models.ashx
     * access_token	用户id	query	true	string
     * brand	品牌id	query	否	long
     */
    @GET("https://testdrive.example/testdrive/models.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<CarModelTypeBean>>>  getCarModels(@Query("access_token") String userId, @Query("brand") long id);

    /**
     * 根据用户id来获取用户账户信息 /testdrive/account/getUserAccount.ashx
     */
    @GET("https://testdrive.example/testdrive/account/getUserAccount.ashx")
    Observable<CommonResultBean<HashMap<String,Object>>> getUserAccount(@Query("access_token") String userId);

    /**
     * 测试驾驶首页数据请求 /testdrive/index.ashx
     * access_token	用户id	query	true	string
     */
    @GET("https://testdrive.example/testdrive/index.ashx")
    Observable<BaseResult<TestDriveMainResultBean>> getTestdriveMainData(@Query("access_token") String userId);

    /**
     * 提交预约测试驾驶订单 /testdrive/order/saveorder.ashx
     * GET	false	true	用户id	string	access_token
     * GET	false	true	车型id	int	model
     * GET	false	true	开车城市	String	town
     * GET	false	false	开车门店	int	host
     * GET	false	true	开始日期	Int	drivedate
     * GET	false	true	开始时间	int	start
     * GET	false	true	结束时间	int	end
     * GET	false	false	备注	String	comments
     * GET	false	false	优惠码使用或不使用	string	couponOrderNo
     * GET	false	false	优惠券订单号或者红包订单号，若没有与上面的参数为空	string	coinOrderNo
     * GET	false	false	试乘试驾类型人的类型	string	drivers
     * GET	false	false	支付途径	Int	payId
     * GET	true	true	微信端打开的url	String	returnUrl
     */
    @GET("https://testdrive.example/testdrive/order/saveorder.ashx")
    Observable<CommonResultBean> submitTestDriveOrder(@QueryMap Map<String, Object> params);

    /**
     * 加载订单列表 /testdrive/order/getOrderList.ashx
     * GET	false	true	access_token	用户id	string
     * GET	false	true	page	页数	int
     */
    @GET("https://testdrive.example/testdrive/order/getOrderList.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<TestDriveOrderBean>>>  getOrderList(@QueryMap Map<String, Object> params);

    /**
     * 删除订单
     * 请求路径	/testdrive/cancel.ashx
     * GET	false	true	用户id	String	access_token
     */
    @GET("https://testdrive.example/testdrive/cancel.ashx")
    Observable<BaseResult> cancelOrder(@QueryMap Map<String, Object> params);

    /**
     * 我的测驾订单列表 /testdrive/orders.ashx
     * GET		true	用户id	string	access_token
     * GET		false	页数	int	page
     * GET		false	限制条数	int	limit
     * GET		false	状态	Int	state
     */
    @GET("https://testdrive.example/testdrive/orders.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<TestDrivingListBean>>>  getTestDrivingOrderList(@QueryMap Map<String, Object> params);

    /**
     * 开始测试驾驶 /testdrive/begindrive.ashx
     * GET		true	用户id	string	access_token
     * GET		true	订单id	int	oid
     * GET		true	测试驾驶时长	String	executetime
     * GET		true	当前经度	String	lng
     * GET		true	当前纬度	String	lat
     * GET		true	行程名	String	routename
     */
    @GET("https://testdrive.example/testdrive/begindrive.ashx")
    Observable<CommonResultBean<Long>>  startTestDriving(@QueryMap Map<String, Object> params);

    /**
     * 提交评价信息 /testdrive/savereview.ashx
     * GET		true	access_token	用户id	string
     * GET		true	id	订单id	int
     * GET		false	reviewstr	评价内容	String
     * GET		true	starrys	0-10分为1-5星	Int
     * GET		false	tagstr	标签内容	String
     */
    @GET("https://testdrive.example/testdrive/savereview.ashx")
    Observable<BaseResult>  submitTestDrivingOrderComment(@QueryMap Map<String, Object> params);

    /**
     * 获取自己的评价 /testdrive/myreviews.ashx
     * GET		true	access_token	用户id	string
     * GET		true	order	订单id	long
     */
    @GET("https://testdrive.example/testdrive/myreviews.ashx")
    Observable<BaseResult<TestDrivingOrderCommentBean>>  getTestDrivingOrderComment(@QueryMap Map<String, Object> params);

    /**
     * 查询允许启动指令执行结果 /testdrive/order/getOrderOperSta.ashx
     * GET		true	access_token	用户id	string
     * GET		true	id	订单id	long
     * GET		true	opId	指令id	long
     * 返回 data: opResult 执行结果（1 成功）, failReason 失败原因
     */
    @GET("https://testdrive.example/testdrive/order/getOrderOperSta.ashx")
    Observable<CommonResultBean>  driveOperSta(@QueryMap Map<String, Object> params);

    /**
     * 支付
     * 请求路径	/testdrive/pay/orderPay.ashx
     * GET		true	用户id	string	access_token
     * GET		true	订单id	long	id
     */
    @GET("https://testdrive.example/testdrive/pay/orderPay.ashx")
    Observable<CommonResultBean>  orderPrePay(@Query("access_token") String userId,@Query("id") long orderId);

    /**
     * 1、冻结押金 /testdrive/account/freezeDeposit.ashx
     * GET		true	access_token	用户id	string
     * GET		true	id	订单oid	long
     * 2、支付宝支付 /testdrive/pay/getAliPay.ashx
     * GET		true	access_token	用户id	string	access_token
     * GET		true	calls	服务费、押金	string	calls
     * GET		true	useCoin	使用红包的数量	int	useCoin
     * 3、银联支付 /testdrive/pay/getUnionpay.ashx
     * GET		true	access_token	用户id	string	access_token
     * GET		true	calls	服务费、押金	string	calls
     * GET		true	useCoin	使用红包的数量	int	useCoin
     * 4、微信支付 /testdrive/pay/getWeChatPay.ashx
     * GET		true	access_token	用户id	string	access_token
     * GET		true	calls	服务费、押金	string	calls
     * GET		true	useCoin	使用红包的数量	int	useCoin
     */
    /**
     * id 订单id
     */
    @GET("https://testdrive.example/testdrive/account/freezeDeposit.ashx")
    Observable<CommonResultBean>  freezeDeposit(@Query("access_token") String userId, @Query("id") long id);

    /**
     * 银联押金预支付 /testdrive/account/prepay.ashx
     * id 订单id
     */
    @GET("https://testdrive.example/testdrive/account/prepay.ashx")
    Observable<CommonResultBean>  freezeDepositUnionPrePay(@Query("access_token") String userId, @Query("id") long id);

    /**
     * calls 服务费、押金	String
     */
    @GET("https://testdrive.example/testdrive/pay/getAliPay.ashx")
    Observable<CommonResultBean>  getAliPayUrl(@QueryMap Map<String, Object> params);

    /**
     * calls 服务费、押金	String
     */
    @GET("https://testdrive.example/testdrive/pay/getUnionpay.ashx")
    Observable<CommonResultBean>  getUnionTn(@QueryMap Map<String, Object> params);

    /**
     * calls 服务费、押金	String
     */
    @GET("https://testdrive.example/testdrive/pay/getWeChatPay.ashx")
    Observable<CommonResultBean<WxPayBean>>  getWeChatPayUrl(@QueryMap Map<String, Object> params);

    /**
     * 押金用户验证 /testdrive/pay/verify.ashx
     **/
    @POST("https://testdrive.example/testdrive/pay/verify.ashx")
    Observable<CommonResultBean> depositionUnionVerify(@QueryMap Map<String, String> params);

    /**
     * 银联支付验证 /testdrive/pay/verify.ashx
     **/
    @POST("https://testdrive.example/testdrive/pay/verify.ashx")
    Observable<CommonResultBean> verify(@QueryMap Map<String, String> params);

    /**
     * 获取测驾类型 /testdrive/getDriveTypes.ashx
     **/
    @GET("https://testdrive.example/testdrive/getDriveTypes.ashx")
    Observable<CommonResultBean<Integer>> getDriveTypes(@QueryMap Map<String, Object> params);

    /**
     * 押金支付成功回调 /testdrive/pay/callbackByWeChat.ashx
     * out_trade_no	订单号	String
     * useCoin	是否使用红包	int
     */
    @GET("https://testdrive.example/testdrive/pay/callbackByWeChat.ashx")
    Observable<CommonResultBean> callbackByWeChat(@QueryMap Map<String, Object> params);

    @GET("https://testdrive.example/testdrive/pay/callbackPayment.ashx")
    Observable<CommonResultBean> getCallbackPayment(@Query("access_token") String access_token, @Query("resultInfo") String resultInfo);

    /**
     * 加载测驾付费详情 /testdrive/order/getOrderPrice.ashx
     * GET		true	订单id	int	id
     */
    @GET("https://testdrive.example/testdrive/order/getOrderPrice.ashx")
    Observable<BaseResult<DeepOrderPriceBean>>  getOrderPrice(@QueryMap Map<String, Object> params);

    /**
     * 加载测驾费用明细 /testdrive/order/getPriceCost.ashx
     */
    @GET("https://testdrive.example/testdrive/order/getPriceCost.ashx")
    Observable<BaseResult<DeepTestDrivePriceCostBean>>  getPriceCost(@QueryMap Map<String, Object> params);

    /**
     * 加载测驾订单详情 /testdrive/order/getOrderDetail.ashx
     * GET		true	订单id	int	id
     */
    @GET("https://testdrive.example/testdrive/order/getOrderDetail.ashx")
    Observable<BaseResult<TestDriveOrderBean>>  getTestDriveOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * 加载车型详情 /testdrive/modeldetail.ashx
     * GET		true	车型id	long	model
     */
    @GET("https://testdrive.example/testdrive/modeldetail.ashx")
    Observable<CommonResultBean<TestDriveCarModelBean>>  getCarModelDetail(@Query("access_token") String userId, @Query("model") long modelId);

    /**
     * 加载押金信息
     * /testdrive/account/getDepositList.ashx
     * GET		true	用户id	String	access_token
     * GET		true	状态1-在线支付；2-线下支付	Int	type
     */
    @GET("https://testdrive.example/testdrive/account/getDepositList.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>>>  getDepositList(@Query("access_token") String userId, @Query("type") int type);

    /**
     * 加载银联押金信息
     * /testdrive/account/getUnionpayList.ashx
     * GET		true	用户id	String	access_token
     * GET		true	状态	Int	type
     */
    @GET("https://testdrive.example/testdrive/account/getUnionpayList.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>>>  getUnionpayList(@Query("access_token") String userId, @Query("type") int type);

    /**
     * 押金退款申请
     * /testdrive/account/applyRefund.ashx
     * GET		true	用户id	String	access_token
     */
    @GET("https://testdrive.example/testdrive/account/applyRefund.ashx")
    Observable<CommonResultBean>  userAccountApplyRefund(@Query("access_token") String userId);


    /**
     * 测试驾驶门店距离查询	/testdrive/storedistance.ashx
     * long	true	host	门店id
     * long	true	model	车型id
     * string	true	lat	纬度
     * string	true	lon	经度
     * 不传limit，返回所有数据
     */
    @GET("https://testdrive.example/testdrive/storedistance.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>>> getAllStoreDistance(@Query("access_token") String userId, @Query("host") long host, @Query("lat") String lat, @Query("lon") String lon, @Query("model") long model);

    /**
     * 测试驾驶门店距离查询	/testdrive/storedistance.ashx
     * long	true	host	门店id
     * long	true	model	车型id
     * string	true	lat	纬度
     * string	true	lon	经度
     * 限制返回3个数据
     */
    @GET("https://testdrive.example/testdrive/storedistance.ashx?limit=3")
    Observable<BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>>> get3StoreDistance(@Query("access_token") String userId, @Query("host") long host, @Query("lat") String lat, @Query("lon") String lon, @Query("model") long model);

    /**
     * 全部品牌查询
     * /testdrive/brands.ashx
     * string	true	access_token
     */
    @GET("https://testdrive.example/testdrive/brands.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<CarBrandsBean>>>  getAllBrands(@Query("access_token") String userId);
}
