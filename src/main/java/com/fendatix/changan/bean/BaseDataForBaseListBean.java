/*
 * Adds no members; it is BaseListBean under a separate generic subclass name.
 */
package com.fendatix.changan.bean;

public class BaseDataForBaseListBean<T> extends BaseListBean<T> {


}
