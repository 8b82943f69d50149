package com.fendatix.changan.bean;

/**
 * Reply of the OCR service's access_token request. No caller reads its fields yet.
 */
public class HuaFuForGetAccessTokenBean {
}
