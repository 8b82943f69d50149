/*
 * Generic response wrapper that adds a typed data payload to the code and text it inherits.
 */
package com.fendatix.changan.bean;

public class BaseResult<T> extends CommonDataBean {

    /**
     * data : {"memberFirst":"","memberId":"46","memberLogoWethat":"","memberMail":"","memberNickname":"","memberSign":"","memberPhoto":""}
     */

    private T data;

    /**
     * Labels the inherited text field as message in the output.
     */
    @Override
    public String toString() {
        return "BaseResult{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + text + '\'' +
                '}';
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
