/*
 * Holds the app's network endpoint addresses as string constants in one holder. Most values are
 * fixed at compile time by joining a host or a relative prefix, a path, and one of two suffixes:
 * the appVersion query string or the URL_EXTENSION handler ending. Entries built only on URL_APP
 * or URL_OFFICIAL have no scheme or host. Others embed a full host, so the constants fall into
 * families that differ in base, suffix and protocol. Only IMG_SERVER is computed at run time, from
 * the GlobalContext singleton, when the class is initialized.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.app.GlobalContext;

/**
 * Every member is static and final. Every field except IMG_SERVER is a compile-time constant, and
 * Java copies those values into the classes that read them. Changing one here therefore means
 * recompiling its callers too.
 */
public class URLHelper {
    /**
     * Relative prefix with a trailing slash and no host. The personal entries append a segment
     * such as personal/order.ashx straight after it, so dropping the slash would fuse the two
     * parts into one segment.
     */
    public static final String URL_APP = "app/";
    /**
     * Spelled out in full rather than built from URL_APP, so editing URL_APP leaves this prefix
     * unchanged. Constants built on it stay relative unless a host string is put in front of them,
     * as the special-order group below does.
     */
    public static final String URL_OFFICIAL = "app/official/";
    /**
     * This is the only non-constant field, evaluated once when URLHelper is initialized. It keeps
     * that value for the life of the class even if the context later reports another upload URL.
     * Reading a compile-time constant here does not trigger initialization, so the first
     * non-constant access decides when the context is asked.
     */
    public static final String IMG_SERVER = GlobalContext.getInstance().getUploadUrl();
    /**
     * Opens with a question mark, so it must follow the path directly. Any further parameter has
     * to be joined with an ampersand, not a second question mark. Constants ending in
     * URL_EXTENSION carry no query at all.
     */
    public static final String appVersion = "?appVersion=android1.0.0";
    /**
     * Host root with a trailing slash, the same host used by most absolute entries below. Those
     * entries write the host out in full instead of building on this field, so changing it moves
     * none of them.
     */
    public static final String INSTANT_BASE_URL = "http://203.0.113.10/";

    /**
     * Writes the extension literally because URL_EXTENSION is declared below it. Java rejects a
     * simple-name forward reference in a static initializer, so any constant built from another
     * must sit after it.
     */
    public static final String URL_SUBMIT_PAYMENT = URL_OFFICIAL + "callbackPayment.ashx";

    /**
     * Suffix for endpoints that end in a handler file instead of a query. For example,
     * URL_GET_UNIT_ORDER_COST becomes app/official/getOrderCost.ashx. Many entries write .ashx
     * literally, so changing this value would not reach them.
     */
    public static final String URL_EXTENSION = ".ashx";

    /**
     * These three are absolute, under carshare/official on the main host, and end in the
     * appVersion query rather than the extension.
     */
    public final static String URL_GETUNITDEPT = "http://203.0.113.10/carshare/official/query" + appVersion;
    public final static String URL_GETAREASUNITDEPT = "http://203.0.113.10/carshare/official/getAreasUnitDept" + appVersion;
    public final static String URL_RELIEVE_UNIT = "http://203.0.113.10/carshare/official/relieveUnit" + appVersion;
    //基础接口
    public static final String URL_GET_UNIT_ORDER_COST = URL_OFFICIAL + "getOrderCost" + URL_EXTENSION;//获取当前机构用车费用
    /**
     * Relative like the order-cost entry above it: official prefix, name and URL_EXTENSION, with
     * no host, so a base must be joined in front before use.
     */
    public static final String URL_GET_LOCATE_CAR = URL_OFFICIAL + "locateCar" + URL_EXTENSION;//查找车辆
    /**
     * Unlike its relative neighbours, this entry is absolute on the main host and carries the
     * appVersion query.
     */
    public static final String URL_GET_ALL_ORDER = "http://203.0.113.10/carshare/order/orderlist" + appVersion;//所有订单
    /**
     * This entry and the next three embed a different host in full and end with URL_EXTENSION,
     * with no appVersion query. They repeat the app/official/ segment literally instead of using
     * URL_OFFICIAL.
     */
    public static final String URL_CALC_CANCEL_RENT_ORDER = "http://legacy-api.example/app/official/calcCancelRentOrder" + URL_EXTENSION;//计算取消长租订单费用
    public static final String URL_CANCEL_YUE_RENT_ORDER = "http://legacy-api.example/app/official/cancelRentOrder" + URL_EXTENSION;//取消长租订单
    public static final String URL_GET_RENT_GOAL_ADDRESS = "http://legacy-api.example/app/official/getRentGoalAddress" + URL_EXTENSION;//获取长租订单地址
    public static final String URL_GET_RENT_CONFIG = "http://legacy-api.example/app/official/getRentConfig" + URL_EXTENSION;//获取长租配置
    /**
     * These entries write .ashx literally. The result equals what URL_EXTENSION would give, so
     * they remain relative paths of the same form as URL_SUBMIT_PAYMENT.
     */
    public static final String URL_GET_CAR_PRICES = URL_OFFICIAL + "getCarPrices.ashx";            //车型价格url
    public static final String URL_GET_DEPOSIT_TYPE = URL_OFFICIAL + "getDepositType.ashx";        //押金url
    public static final String URL_GET_DEPOSIT_USER = URL_OFFICIAL + "getDeposit.ashx";        //用户押金
    public static final String URL_GET_APP_CONFIG = URL_OFFICIAL + "getAppConfig.ashx";       //万能URL
    public static final String URL_GET_ORDER_PRICE = URL_OFFICIAL + "checkOrder.ashx";       //验证提交新的预约个人订单
    public static final String URL_SUBMIT_UNIT_ORDER = URL_OFFICIAL + "submitUnitOrder.ashx";       //提交新的预约单位订单
    public static final String URL_SUMBIT_CHANGE_CAR = URL_OFFICIAL + "submitChangeCar.ashx";       //换一批提交新的预约单位订单
    public static final String URL_CANCEL_UNIT_ORDER_BEFORE_USING = URL_OFFICIAL + "cancelOrder.ashx";    //提交取消订单(使用前)
    public static final String URL_SUBMIT_UNIT_ORDER_RENEW = URL_OFFICIAL + "renewUnitOrder.ashx";        //提交新的预约单位订单(预约中延期)
    public static final String URL_GET_UNIT_ORDERS = URL_OFFICIAL + "getAllOrder.ashx";           //获取我的订单列表(历史行程)
    public static final String URL_SUBMIT_SPECIALS_ORDER = URL_OFFICIAL + "thirdPartyOrder.ashx";       //提交客运大巴订单
    /**
     * Putting a host before URL_OFFICIAL makes this group absolute. The host string ends in a
     * slash and URL_OFFICIAL starts without one, so the join leaves exactly one separator between
     * them.
     */
    public static final String URL_CANCEL_SPECIALS_ORDER = "http://legacy-api.example/" + URL_OFFICIAL + "cancelSpecialOrder.ashx";  //取消特殊订单
    public static final String URL_GET_SPECIALS_ORDER = "http://legacy-api.example/" + URL_OFFICIAL + "getSpecials.ashx";  //获取特殊订单信息
    public static final String URL_GET_SPECIAL_ORDER_LOCALE = "http://legacy-api.example/" + URL_OFFICIAL + "getSpecialOrderLocale.ashx";  //获取特殊订单增值信息
    public static final String URL_SUBMIT_RENT_ORDER = "http://legacy-api.example/" + URL_OFFICIAL + "submitRentOrder.ashx";  //提交长租订单
    public static final String URL_GET_FAVORITE_ADDRESS = "http://legacy-api.example/" + URL_OFFICIAL + "getFavoriteAddress.ashx";  //获取常用地址
    public static final String URL_SAVE_FAVORITE_ADDRESS = "http://legacy-api.example/" + URL_OFFICIAL + "saveFavoriteAddress.ashx";  //保存常用地址
    public static final String URL_DELETE_FAVORITE_ADDRESS = "http://legacy-api.example/" + URL_OFFICIAL + "deleteFavoriteAddressById.ashx";  //删除常用地址

    //个人订单
    public static final String URL_SUBMIT_PERSONAL_ORDER_RENEW = URL_OFFICIAL + "renewPersonalOrder" + URL_EXTENSION;  //提交新的预约个人订单
    /**
     * Built from URL_OFFICIAL and URL_EXTENSION, while the entries that follow build on URL_APP
     * with a personal/ segment. Both sets stay relative.
     */
    public static final String URL_CANCEL_PERSONAL_ORDER = URL_OFFICIAL + "cancelPersonalOrder" + URL_EXTENSION;  //提交取消订单(使用前)
    public static final String URL_SUBMIT_PERSONAL_ORDER = URL_APP + "personal/order.ashx";  //提交新的预约个人订单
    public static final String URL_GET_ORDER_COST = URL_APP + "personal/getCost.ashx";  //获取计费
    public static final String URL_RENEW_ORDER_CHECK = URL_APP + "personal/renewOrderCheck.ashx";  //获取单位订单续租信息
    public static final String URL_UNDO_ORDER_PERSON = URL_APP + "personal/undoOrder.ashx";  //结束订单接口
    public static final String URL_GET_ORDER_OPER_STA = URL_APP + "personal/getOrderOperSta.ashx"; //个人订单操作状态接口
    /**
     * Adds the unionpay/verify segment and URL_EXTENSION after URL_APP, giving a relative path
     * under the same prefix as the personal entries.
     */
    public static final String URL_UNION_VERFY = URL_APP + "unionpay/verify" + URL_EXTENSION;      //银联支付验证

    //无忧行
    public static final String URL_USER_GET_CAN_REMOTE_OPERATE = "http://203.0.113.10/car/remoteOperate" + appVersion;    //无忧行-判断车辆是否可以远程操作
    /**
     * Absolute on the main host but ends in URL_EXTENSION. The remote-operate check just above
     * uses car/remoteOperate with the appVersion query, so the two related calls differ in both
     * path and suffix.
     */
    public static final String URL_SUBMIT_REMOTE_OPERATE = "http://203.0.113.10/app/official/remoteOperate" + URL_EXTENSION;    //无忧行-提交远程操作

    //成员管理接口

    //成员详情
    public static final String URL_GET_MEMBER_INFO = "http://203.0.113.10/carshare/member/getMemberInfo" + appVersion; //获取成员详情
    /**
     * Shares the carshare path of its neighbours but ends in URL_EXTENSION, so no appVersion query
     * goes with it.
     */
    public static final String URL_PUTMEMBERINFO = "http://203.0.113.10/carshare/official/putMemberInfo" + URL_EXTENSION;       //提交成员信息
    /**
     * Record and identity-check entries return to the appVersion query under carshare/member.
     */
    public static final String URL_GET_USER_RECORD = "http://203.0.113.10/carshare/member/record" + appVersion;      //获取用户违章记录
    public static final String URL_AUTH_IDENTIFY = "http://203.0.113.10/carshare/member/authIdAndDriver" + appVersion;      //身份证和驾照认证

    /**
     * These entries sit at the host root without the carshare segment, each still ending in the
     * appVersion query.
     */
    public static final String URL_START_MANAGER = "http://203.0.113.10/startManage" + appVersion;
    public static final String URL_GET_GUIDE_PAGE = "http://203.0.113.10/guidePage" + appVersion;//获取引导页
    public static final String URL_GET_VALIDATION_CODE = "http://203.0.113.10/getValidationCode" + appVersion;//获取验证码
    public static final String URL_GET_VERTIFY_CODE = "http://203.0.113.10/vertifyCode" + appVersion;//注册时验证验证码
    /**
     * The three email entries share carshare/email and differ only in the final segment.
     */
    public static final String URL_GET_VERTIFY_EMAIL = "http://203.0.113.10/carshare/email/verifyEmail" + appVersion;//验证邮箱
    public static final String URL_USER_BIND_EMAIL_VERIFY_CODE = "http://203.0.113.10/carshare/email/bindEmail" + appVersion;//绑定邮箱
    public static final String URL_SEND_EMAIL_VERIFY_CODE = "http://203.0.113.10/carshare/email/sendEmailVerifyCode" + appVersion;//发送认证邮件
    public static final String URL_USER_ONE_KEY_USE_CAR = "http://203.0.113.10/carshare/onekeycar" + appVersion;//一键用车
    public static final String URL_USER_INSTANT_GET_COIN = "http://203.0.113.10/carshare/coin/receive" + appVersion;//领取随机车币
    public static final String URL_USER_GET_CAN_RECEIVE_MESSAGE = "http://203.0.113.10/carshare/coin/activity" + appVersion;//查询是否可以领车币
    public static final String URL_USER_RECOMMEND_PARK_POINT = "http://203.0.113.10/carshare/recommondPoint" + appVersion;//查询推荐还车点
    /**
     * Carries the same trailing comment as the entry above, but getRetList and recommondPoint are
     * different paths, so the two names reach separate endpoints.
     */
    public static final String URL_USER_GET_PARKING_RET_LOT = "http://203.0.113.10/carshare/parkinglot/getRetList" + appVersion;//查询推荐还车点
    public static final String URL_USER_GET_PARKING_LOT = "http://203.0.113.10/carshare/parkinglot/getList" + appVersion;//查询可以预定停车场
    public static final String URL_USER_GET_PARKING_LOT_DETAIL = "http://203.0.113.10/carshare/parkinglot/getDetailMsg" + appVersion;//查询停车场详情
    public static final String URL_SHARE_APP = "http://203.0.113.10/carshare/activity/share" + appVersion;//分享推广
    //问题反馈
    public static final String URL_GET_HELP_MENU = "http://203.0.113.10/carshare/getHelpMenu" + appVersion;//常见问题反馈
    /**
     * Root-level putComplain. URL_USER_INSTANT_PUT_COMPLAIN below points at
     * carshare/order/putComplain, a different path, so the two names are not interchangeable.
     */
    public static final String URL_SUBMIT_FEEDBACK = "http://203.0.113.10/putComplain" + appVersion;//问题反馈
    public static final String URL_USER_INSTANT_GET_COMPLAIN_DETAIL = "http://203.0.113.10/carshare/order/complainDetail" + appVersion;//获取投诉详情
    public static final String URL_USER_INSTANT_PUT_COMPLAIN = "http://203.0.113.10/carshare/order/putComplain" + appVersion;//提交投诉
    //红包奖励
    public static final String URL_REDPACKETS_COUPON = "http://203.0.113.10/carshare/coin/getCoinList" + appVersion;//优惠券列表
    /**
     * Shares the carshare/coin segment with the coupon list above it, differing only in the final
     * part.
     */
    public static final String URL_REDPACKETS_USEDETAIL = "http://203.0.113.10/carshare/coin/getCoinRecord" + appVersion;//使用详情
    public static final String URL_SUBMIT_RCGCARD = "http://203.0.113.10/carshare/coin/submitRcgcard" + appVersion;//充值车卡
    /**
     * Sits directly under carshare, not under the coin segment used by the coupon entries above
     * it.
     */
    public static final String URL_GETPREF_COUPON_LIST = "http://203.0.113.10/carshare/getPrefCouponList" + appVersion;//优惠券列表

    //信息和机构
    public static final String URL_MESSAGES_COUNT = "http://203.0.113.10/carshare/getMessageModule" + appVersion;//动态信息条目数
    public static final String URL_MESSAGES_READ_TYPE = "http://203.0.113.10/carshare/readMsgByType" + appVersion;//设置消息已读
    /**
     * Ends in URL_EXTENSION where its two neighbours end in the appVersion query.
     */
    public static final String URL_MESSAGES_TYPE_LIST = "http://203.0.113.10/carshare/getMessageContent" + URL_EXTENSION;//消息列表

    //个人信息修改
    public static final String URL_SUBMIT_BASIC_INFO = "http://203.0.113.10/updateUserAvatar" + appVersion;//修改个人信息
    public static final String URL_SAVE_CONTACTS = "http://203.0.113.10/carshare/member/saveContacts" + appVersion;//保存紧急联系人
    public static final String URL_USER_CAR_TROUBLE_REPORT = "http://203.0.113.10/carshare/car/troubleReport" + appVersion;//车辆故障申报
    public static final String URL_GET_UPDATE_MOBILE = "http://203.0.113.10/carshare/member/updateMobile" + appVersion;//修改手机号
    /**
     * The refund and account entries from here down sit under member/ at the host root, without
     * the carshare segment used by the contact, trouble and mobile entries above.
     */
    public static final String URL_CANCEL_USER_REFUND = "http://203.0.113.10/member/cancelRefund" + appVersion;//取消用户退款
    public static final String URL_GET_USER_REFUND = "http://203.0.113.10/member/refund/detail" + appVersion;//获取退款信息
    public static final String URL_PUT_REFUND = "http://203.0.113.10/member/refund" + appVersion;//申请退款
    public static final String URL_GET_ACCOUNT = "http://203.0.113.10/member/getAccount" + appVersion;//获取押金
    //服务和协议
    public static final String URL_GET_AGREEMENT_MENU = "http://203.0.113.10/getUserProtocol" + appVersion;//获取用户协议条目
    /**
     * These protocol entries also sit at the host root without carshare, as the login entry below
     * does.
     */
    public static final String URL_GET_AGREEMENT_LIST = "http://203.0.113.10/protList" + appVersion;//获取用户协议列表
    public static final String URL_GET_SAVE_AGREEMENT = "http://203.0.113.10/saveProtocol" + appVersion;//保存用户协议
    public static final String URL_GET_PROTOCOL = "http://203.0.113.10/getProtocol" + appVersion;//获取预授权协议url

    //账户余额
    public static final String URL_GET_ALL_PAY_URL = "http://203.0.113.10/carshare/pay/create" + appVersion;//获取支付地址,
    /**
     * Shares the carshare/pay segment with URL_GET_ALL_PAY_URL, differing only in the last path
     * part.
     */
    public static final String URL_GET_PAY_CALL_BACK = "http://203.0.113.10/carshare/pay/verify" + appVersion;//获取支付回调,
    //订单详情
    public static final String URL_GET_PAYED_ITEM_LIST = "http://203.0.113.10/carshare/waitpay/getPayList" + appVersion;//获取所有已支付费用接口,

    //二维码登录
    public static final String URL_DO_LOGIN_FOR_CODE = "http://203.0.113.10/login" + appVersion;       //登录


    //单位订单
    public static final String URL_SUBMIT_AUDIT_INFO = "http://203.0.113.10/carshare/unit/order/approve" + appVersion;
    public static final String URL_GET_CAR_PARTS = "http://203.0.113.10/carshare/car/getCarParts" + appVersion;
    public static final String URL_GET_VIOLAT = "http://203.0.113.10/carshare/car/getViolat" + appVersion; //违章查询
    public static final String URL_GET_VIOLAT_DETAIL_BY_ID = "http://203.0.113.10/carshare/car/violatDetail" + appVersion; //违章查询单条详情;
    public static final String URL_GET_COMMISSION_URL = "http://203.0.113.10/carshare/commissionUrl" + appVersion;//获取委托地址
    /**
     * The name ends in an underscore, as URL_PERSON_ORDER_DETAIL_ further down does, and both must
     * be referenced with that trailing character.
     */
    public static final String URL_PUBLIC_ORDER_DETAIL_ = "http://203.0.113.10/carshare/unit/order/auditDetail" + appVersion; //获取决策详情
    public static final String URL_GET_AUDIT_INFO = "http://203.0.113.10/carshare/unit/order/auditlist" + appVersion; //获取待处理订单,
    public static final String URL_CANCEL_UNIT_ORDER_BEFORE_APPROVAL = "http://203.0.113.10/carshare/unit/order/cancel" + appVersion; //获取取消审批前订单
    /**
     * Unit booking and immediate entries live under carshare/unit/order.
     */
    public static final String URL_USER_UNIT_BOOKING = "http://203.0.113.10/carshare/unit/order/booking" + appVersion;//单位 预约用车
    public static final String URL_USER_UNIT_IMMEDIATE = "http://203.0.113.10/carshare/unit/order/immediate" + appVersion;//单位 立即用车
    public static final String URL_USER_GET_UNIT_LIST = "http://203.0.113.10/carshare/unit/order/usagelist" + appVersion;//获取已审批单位订单
    public static final String URL_USER_UNIT_PRE_CONTRACT = "http://203.0.113.10/carshare/unit/order/precontract" + appVersion;//立即用车 审批流程
    /**
     * This entry and the next are relative official-prefix paths in a block of absolute carshare
     * addresses, so only these two need a base in front.
     */
    public static final String URL_SUBMIT_UNIT_ORDER_ASSESS = URL_OFFICIAL + "submitAssess.ashx"; //提交评价
    public static final String URL_PERSON_ORDER_DETAIL_ = URL_OFFICIAL + "getPersonalOrderById.ashx";//个人订单详情
    public static final String URL_PERSON_START_CHARGE_REQUEST = "http://203.0.113.10/carshare/charge/startCharge" + appVersion; //请求开始充电



    /**
     * Every entry from here to the order-id one is absolute on the main host with the appVersion
     * query. All but URL_GET_INSTANT_DEPOSITION_NOT_THAW_CASE sit under carshare.
     */
    public static final String URL_GET_INSTANT_ORDER_PAY_URL = "http://203.0.113.10/carshare/order/pay" + appVersion; //预支付
    public static final String URL_GET_INSTANT_DEPOSITION_PRE_PAY_URL = "http://203.0.113.10/carshare/pay/prepay" + appVersion; //押金util预支付
    public static final String URL_USER_GET_HOME_TIP = "http://203.0.113.10/carshare/member/getHomeTip" + appVersion; //主页tip
    public static final String URL_USER_GET_CAR_LIST = "http://203.0.113.10/carshare/car/carlist" + appVersion; //附近车辆
    public static final String URL_USER_GET_CAR_DETAIL = "http://203.0.113.10/carshare/car/detail" + appVersion; //个人车辆详情URL
    public static final String URL_USER_GET_DEPOSITION_CANCEL_BOOK = "http://203.0.113.10/carshare/order/unbook" + appVersion; //获取取消预约地址
    public static final String URL_USER_PERSON_GET_PRE_BOOKING_FEE = "http://203.0.113.10/carshare/order/precalc" + appVersion;//个人 -- 用车时间变化，价格变化
    /**
     * The personal and unit fee estimates both end in precalc and differ only by the unit/ level
     * in the path.
     */
    public static final String URL_USER_PERSON_GET_PRE_UNIT_BOOKING_FEE = "http://203.0.113.10/carshare/unit/order/precalc" + appVersion;//单位 -- 用车时间变化，价格变化
    /**
     * Despite UNIT in its name, this entry and the next use carshare/order, the personal path, not
     * carshare/unit/order.
     */
    public static final String URL_USER_PERSON_UNIT_BOOKING = "http://203.0.113.10/carshare/order/booking" + appVersion;//个人 预约用车
    public static final String URL_USER_PERSON_UNIT_IMMEDIATE = "http://203.0.113.10/carshare/order/immediate" + appVersion;//个人 立即用车
    public static final String URL_USER_GET_NEED_DEPOSITION = "http://203.0.113.10/carshare/order/getNeedDeposit" + appVersion;//预约条件
    public static final String URL_USER_GET_CAR_TROUBLE_REPORT = "http://203.0.113.10/carshare/car/getCartrouble" + appVersion;//获取故障
    public static final String URL_GET_INSTANT_DEPOSITION_FREEZE_LEFT_MONEY = "http://203.0.113.10/carshare/order/freezeDepoist" + appVersion;//冻结余额押金额度调整
    /**
     * The only entry in this block under member/account without the carshare segment.
     */
    public static final String URL_GET_INSTANT_DEPOSITION_NOT_THAW_CASE = "http://203.0.113.10/member/account/getNoThawCase" + appVersion;//不解冻原因
    public static final String URL_INSTANT_GET_HOST = "http://203.0.113.10/carshare/getHost" + appVersion;//获取域名
    public static final String URL_USER_GET_CAN_REMOTE_RETURN_CAR = "http://203.0.113.10/carshare/order/retcar" + appVersion;//是否可以远程还车
    public static final String URL_USER_RETURN_CAR_CHECK_BIND_STATION = "http://203.0.113.10/carshare/powerpile/checkBindStation" + appVersion;//判断是否绑定
    public static final String URL_USER_GET_INSTANT_ORDER_CANCEL = "http://203.0.113.10/carshare/order/cancel" + appVersion;//取消订单
    public static final String URL_USER_GET_RETURN_CAR_STATE = "http://203.0.113.10/carshare/order/ordstate" + appVersion;//个人订单状态
    /**
     * Uses order/prepay, a different path from the pay/prepay of
     * URL_GET_INSTANT_DEPOSITION_PRE_PAY_URL.
     */
    public static final String URL_USER_GET_INSTANT_ORDER_PAY_DETAIL = "http://203.0.113.10/carshare/order/prepay" + appVersion;//支付详情
    public static final String URL_USER_INSTANT_GET_CHARGE_INFO = "http://203.0.113.10/carshare/charge/getChargeInfo" + appVersion;//充电详情
    public static final String URL_USER_INSTANT_STOP_CHARGE_INFO = "http://203.0.113.10/carshare/charge/stopCharge" + appVersion;//停止充电
    public static final String URL_CHARGE_STATION_LIST = "http://203.0.113.10/carshare/powerpile/newStations" + appVersion;//充电站列表
    public static final String URL_CHARGE_STATION_DETAIL = "http://203.0.113.10/carshare/powerpile/newStationInfo" + appVersion;//充电站详情
    public static final String URL_GET_INVOICE_RECORDS_LIST = "http://203.0.113.10/carshare/member/invoice/getRecods" + appVersion;//发票记录列表
    public static final String URL_GET_INVOICE_CONTENT_LIST = "http://203.0.113.10/carshare/member/invoice/content" + appVersion;//获取发票内容
    public static final String URL_COMMIT_INVOICE_DETAIL = "http://203.0.113.10/carshare/member/invoice/commit" + appVersion;//提交发票
    public static final String URL_GET_INVOICE_DETAIL = "http://203.0.113.10/carshare/member/invoice/detail" + appVersion;//获取发票详情
    public static final String URL_GET_INVOICE_HISTORY_LIST = "http://203.0.113.10/carshare/member/invoice/history" + appVersion;//发票记录和邮箱
    public static final String URL_USER_GET_INSTANT_ORDER_DETAIL = "http://203.0.113.10/carshare/order/detail" + appVersion;//订单详情
    public static final String URL_USER_GET_CAN_AND_ORDER_MESSAGE = "http://203.0.113.10/carshare/order/calc" + appVersion;//获取实时还是预定
    public static final String URL_USER_GET_CAR_UPDATE_IDENTIFY_IMAGE = "http://203.0.113.10/carshare/car/updateIdentifyImage" + appVersion;//上传自拍照
    public static final String URL_USER_GET_INSTANT_ORDER_ID = "http://203.0.113.10/carshare/order/get" + appVersion;//获取orderID
    /**
     * These two are full HTTPS addresses on an external OAuth2 host. Each equals
     * BASE_URL_FOR_HUA_FU_OCR followed by its last segment, for example that base plus api_ticket.
     * Neither is built from the base field, so editing the base leaves them unchanged.
     */
    public static final String URL_HUA_FU_GET_TICKET = "https://idasc.webank.com/api/oauth2/api_ticket";//获取凭证
    public static final String URL_HUA_FU_GET_ACCESS_TOKEN = "https://idasc.webank.com/api/oauth2/access_token";//获取通行证
    /**
     * Unlike the two entries above, this one is on the main host under assist/ocr, over plain HTTP
     * and with no appVersion query.
     */
    public static final String URL_HUA_FU_GET_SIGN = "http://203.0.113.10/assist/ocr/sign";//获取签名
    /**
     * Its trailing slash means appending access_token gives exactly URL_HUA_FU_GET_ACCESS_TOKEN.
     */
    public static final String BASE_URL_FOR_HUA_FU_OCR = "https://idasc.webank.com/api/oauth2/";

    //车辆问题提交
    public static final String URL_CARISSUE="http://203.0.113.10/carshare/car/getCarIssue"+appVersion;//获取车辆问题
    /**
     * Built the same way as URL_CARISSUE, with the appVersion query, differing only in the final
     * path part.
     */
    public static final String URL_CARISSUE_BAD="http://203.0.113.10/carshare/car/putMemberIssue"+appVersion;//获取车辆问题提交

    //芝麻信用分
    public static final String URL_ZHI_MA_CONFIG = "http://203.0.113.10/carshare/ali/risk/getAliOauthUrl" + appVersion;//获取芝麻信用分url
    /**
     * Sits under carshare/member while the config entry above is under carshare/ali/risk. Both
     * carry the appVersion query.
     */
    public static final String URL_ZHI_MA_APP_CALL_BACK = "http://203.0.113.10/carshare/member/zhimaAppCallBack" + appVersion;//芝麻信用回调

    //************************************************************************************************************长租

    public static final String BASE_URL_FOR_LONG_RENT = "http://203.0.113.20/";

    /**
     * Each long-rent entry from here to the change-store one is BASE_URL_FOR_LONG_RENT plus a path
     * with no leading slash, no extension and no appVersion query. The base's trailing slash is
     * the only separator, and changing the base moves all 23 together.
     */
    public static final String URL_LONG_SHORT_GET_CAR_SIGNAL = BASE_URL_FOR_LONG_RENT + "order/remote/signal";
    public static final String URL_LONG_SHORT_SEN_REMOTE = BASE_URL_FOR_LONG_RENT + "order/remote/sendRemote";
    public static final String URL_LONG_SHORT_PAY = BASE_URL_FOR_LONG_RENT + "order/pay";
    public static final String URL_LONG_SHORT_PAY_CALL_BACK = BASE_URL_FOR_LONG_RENT + "order/payCallback";
    public static final String URL_LONG_SHORT_RENEW_ORDER = BASE_URL_FOR_LONG_RENT + "order/renewOrder";
    public static final String URL_LONG_SHORT_CANCEL_ORDER = BASE_URL_FOR_LONG_RENT + "order/cancelOrder";
    /**
     * Adds a cancel/ level before relet, unlike the single-segment cancelOrder entry just above
     * it.
     */
    public static final String URL_LONG_SHORT_CANCEL_CONTINUE_ORDER = BASE_URL_FOR_LONG_RENT + "order/cancel/relet";
    public static final String URL_LONG_SHORT_RENT_CITY = BASE_URL_FOR_LONG_RENT + "book/getCities";
    public static final String URL_LONG_SHORT_GET_DAILY_PRICE = BASE_URL_FOR_LONG_RENT + "billing/getDailyPrice";
    public static final String URL_LONG_SHORT_CALC_ORDER = BASE_URL_FOR_LONG_RENT + "order/calcOrder";
    public static final String URL_LONG_SHORT_CREATE_ORDER = BASE_URL_FOR_LONG_RENT + "order/createOrder";
    public static final String URL_LONG_SHORT_GET_ORDER_PAYED_RECORD = BASE_URL_FOR_LONG_RENT + "order/pay/record";
    public static final String URL_LONG_SHORT_GET_ORDER_PAYED_DETAIL = BASE_URL_FOR_LONG_RENT + "order/getOrderPaidDetail";
    public static final String URL_LONG_SHORT_GET_ORDER_REFUND_PROCESS = BASE_URL_FOR_LONG_RENT + "order/getRefundProcess";
    public static final String URL_LONG_SHORT_GET_ORDER_DETAIL = BASE_URL_FOR_LONG_RENT + "order/getOrderDetail";
    public static final String URL_LONG_SHORT_CHOOSE_STORE = BASE_URL_FOR_LONG_RENT + "book/chooseStore";
    public static final String URL_LONG_SHORT_GET_STORE = BASE_URL_FOR_LONG_RENT + "book/getStores";
    public static final String URL_LONG_SHORT_GET_MODELS = BASE_URL_FOR_LONG_RENT + "book/getModels";
    public static final String URL_LONG_SHORT_GET_CONDITIONS = BASE_URL_FOR_LONG_RENT + "book/getConditions";
    public static final String URL_LONG_SHORT_GET_ORDER_TIP_DATA = BASE_URL_FOR_LONG_RENT + "order/tip";
    /**
     * Adds ByTerm to the daily-price path under billing/, making it a separate endpoint from
     * URL_LONG_SHORT_GET_DAILY_PRICE.
     */
    public static final String URL_LONG_SHORT_GET_DAILY_PRICE_BY_TERM = BASE_URL_FOR_LONG_RENT + "billing/getDailyPriceByTerm";
    public static final String URL_LONG_SHORT_GET_MY_ORDER = BASE_URL_FOR_LONG_RENT + "order/getMyOrder";
    /**
     * The last entry derived from BASE_URL_FOR_LONG_RENT, placed under book/ with the other store
     * lookups.
     */
    public static final String URL_LONG_SHORT_GET_CHANGE_STORE = BASE_URL_FOR_LONG_RENT + "book/changeStore";


    //试驾
    public static final String BASE_URL_FOR_TEST_DRIVE = "https://trial-service.example/";
    /**
     * The test-drive entries spell out their host over HTTPS instead of using
     * BASE_URL_FOR_TEST_DRIVE, so changing that field moves none of them. They write .ashx
     * literally rather than using URL_EXTENSION, and carry no appVersion query.
     */
    public static final String URL_TEST_DRIVE_INDEX = "https://trial-service.example/testdrive/index.ashx";//首页
    public static final String URL_TEST_DRIVE_STORE_DISTANCE = "https://trial-service.example/testdrive/storedistance.ashx";//获取网点距离
    public static final String URL_TEST_DRIVE_BRANDS = "https://trial-service.example/testdrive/brands.ashx";//获取车型品牌
    public static final String URL_TEST_DRIVE_MODELS = "https://trial-service.example/testdrive/models.ashx";//获取model列表
    public static final String URL_TEST_DRIVE_MODEL_DETAIL = "https://trial-service.example/testdrive/modeldetail.ashx";//获取model详情
    public static final String URL_TEST_DRIVE_REVIEWS = "https://trial-service.example/testdrive/reviews.ashx";//获取评论
    public static final String URL_TEST_DRIVE_ORDER_GET_COMMENT = "https://trial-service.example/testdrive/myreviews.ashx";//获取自己评论
    public static final String URL_TEST_DRIVE_REVIEW_TAGS = "https://trial-service.example/testdrive/reviewtags.ashx";//获取评论标签
    /**
     * All the payment entries from here to the deposit pre-pay use the pay/ segment, except
     * URL_TEST_DRIVE_GET_USER_ACCOUNT_FREEZE_DEPOSIT_UNION_PRE_PAY, which sits under account/.
     */
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_ALIPAYPRE_PAY_CALLBACK = "https://trial-service.example/testdrive/pay/callbackPayment.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_ALIPAYPRE_PAY = "https://trial-service.example/testdrive/pay/getAliPay.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_UNION_PAY_CALLBACK = "https://trial-service.example/testdrive/pay/verify.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_UNION_PRE_PAY = "https://trial-service.example/testdrive/pay/getUnionpay.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_WECHAT_PAY_CALLBACK = "https://trial-service.example/testdrive/pay/callbackByWeChat.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_WECHAT_PRE_PAY = "https://trial-service.example/testdrive/pay/getWeChatPay.ashx";
    /**
     * Holds exactly the same string as URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_UNION_PAY_CALLBACK,
     * so both names reach one endpoint. Editing one of them does not change the other.
     */
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_FREEZE_DEPOSIT_UNION_PRE_PAY_VERTIFY = "https://trial-service.example/testdrive/pay/verify.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_FREEZE_DEPOSIT_UNION_PRE_PAY = "https://trial-service.example/testdrive/account/prepay.ashx";

    public static final String URL_TEST_DRIVE_ORDER_SUBMIT_COMMENT = "https://trial-service.example/testdrive/savereview.ashx";
    /**
     * Root-level orders.ashx. The similarly named URL_GET_TEST_DRIVE_ORDER_LIST below points at
     * order/getOrderList.ashx, a different path.
     */
    public static final String URL_TEST_DRIVE_ORDER_LIST = "https://trial-service.example/testdrive/orders.ashx";
    public static final String URL_GET_TEST_DRIVE_ORDER_LIST = "https://trial-service.example/testdrive/order/getOrderList.ashx";//试驾订单列表
    public static final String URL_GET_TEST_DRIVE_ORDER_DETAIL = "https://trial-service.example/testdrive/order/getOrderDetail.ashx";//试驾订单详情
    public static final String URL_TEST_DRIVE_ORDER_START_TEST_DRIVE = "https://trial-service.example/testdrive/begindrive.ashx";
    /**
     * Sits under order/ while the start entry above sits at the testdrive root, so the two names
     * are separate endpoints.
     */
    public static final String URL_TEST_DRIVE_ORDER_START_TEST_DRIVE_OPER_STA = "https://trial-service.example/testdrive/order/getOrderOperSta.ashx";
    public static final String URL_TEST_DRIVE_ORDER_CANCEL_ORDER = "https://trial-service.example/testdrive/cancel.ashx";
    public static final String URL_TEST_DRIVE_DEEP_PRICE_COST = "https://trial-service.example/testdrive/order/getPriceCost.ashx";
    /**
     * Sits at the testdrive root, between two entries that live under order/.
     */
    public static final String URL_TEST_DRIVE_DEEP_DRIVE_TYPES = "https://trial-service.example/testdrive/getDriveTypes.ashx";
    public static final String URL_TEST_DRIVE_DEEP_ORDER_PRICE = "https://trial-service.example/testdrive/order/getOrderPrice.ashx";
    /**
     * The entries from here to the refund one share the account/ segment and differ only in the
     * handler name.
     */
    public static final String URL_TEST_DRIVE_DEPOSITION_LIST = "https://trial-service.example/testdrive/account/getDepositList.ashx";
    public static final String URL_TEST_DRIVE_DEPOSITION_UNION_PAY_LIST = "https://trial-service.example/testdrive/account/getUnionpayList.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT = "https://trial-service.example/testdrive/account/getUserAccount.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_FREEZE_DEPOSIT = "https://trial-service.example/testdrive/account/freezeDeposit.ashx";
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_APPLY_REFUND = "https://trial-service.example/testdrive/account/applyRefund.ashx";
    public static final String URL_TEST_DRIVE_SAVE_ORDER = "https://trial-service.example/testdrive/order/saveorder.ashx";
    /**
     * Uses pay/orderPay, separate from the channel-specific pay entries above it.
     */
    public static final String URL_TEST_DRIVE_GET_USER_ACCOUNT_ORDER_PRE_PAY = "https://trial-service.example/testdrive/pay/orderPay.ashx";


}
