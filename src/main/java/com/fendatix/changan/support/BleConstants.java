package com.fendatix.changan.support;

/**
 * 蓝牙常量设置
 */
public class BleConstants {

    //蓝牙锁寻车返回码
    public static final class WhistleCode {
        //寻车失败
        public static final short WHISTLE_CODE_FAILURE = 0x0000;
        //寻车成功
        public static final short WHISTLE_CODE_SUCCESS = (short) 0xff00;
    }

    //蓝牙锁解绑返回码
    public static final class ReturnCode {
        //解绑成功
        public static final short RETURN_CODE_SUCCESS = 0x0000;
    }

    //蓝牙锁认证状态返回码
    public static final class AuthCode {
        //认证失败
        public static final byte AUTH_CODE_FAILURE = 0x00;
        //认证成功
        public static final byte AUTH_CODE_SUCCESS = 0x01;
        //认证被拒绝
        public static final byte AUTH_CODE_REFUSED = 0x02;
        //时间校验失败
        public static final byte AUTH_CODE_TIME_OUT = 0x03;
    }

    //蓝牙锁打开状态返回码
    public static final class OpenCode {
        //打开成功
        public static final byte OPEN_CODE_SUCCESS = 0x00;
        //打开失败
        public static final byte OPEN_CODE_FAILURE_FOR_NOTHING = 0x01;
        //行车状态下打开
        public static final byte OPEN_CODE_FAILURE_FOR_DRIVING = 0x02;
    }

    //蓝牙锁关闭状态返回码
    public static final class CloseCode {
        //点火，主驾驶，右1，左2，右2车门未关
        public static final byte CLOSE_CODE_FAILURE_FOR_NOTHING = 0x01;
        // 点火，右1，左2，右2关闭，主驾驶车门未关
        public static final byte CLOSE_CODE_FAILURE_FOR_PRIMARY_DOOR_NOT_CLOSED = 0x02;
        //点火，主驾驶，左2，右2关闭，右1车门未关
        public static final byte CLOSE_CODE_FAILURE_FOR_RIGHT1_DOOR_NOT_CLOSED = 0x03;
        //点火，主驾驶，右1，右2关闭，左2车门未关
        public static final byte CLOSE_CODE_FAILURE_FOR_LEFT2_DOOR_NOT_CLOSED = 0x04;
        //点火，主驾驶，右1，左2关闭，右2车门未关
        public static final byte CLOSE_CODE_FAILURE_FOR_RIGHT2_DOOR_NOT_CLOSED = 0x05;
        //关闭成功
        public static final byte CLOSE_CODE_SUCCESS = 0x00;
    }

    //蓝牙锁订单相关返回码
    public static final class OrderCode {
        // 有未完成订单
        public static final byte CODE_FAILURE_FOR_ORDER_NUM = 0x0a;

        // 订单验证失败
        public static final byte CODE_FAILURE_FOR_VERIFYING_CODE = 0x0b;

        // 非订单用户
        public static final byte CODE_FAILURE_FOR_PERMISSION = 0x0c;
    }

    //蓝牙锁接车返回码
    public static final class TakeCode {
        //接车成功
        public static final short TAKE_CODE_SUCCESS = 0x0000;
    }
}
