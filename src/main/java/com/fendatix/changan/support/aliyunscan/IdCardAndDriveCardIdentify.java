/*
 * Forwards an image URL to two asynchronous recognition clients, one of which also takes a side
 * argument, and reports back through a CardResult. Each method hands its client a Callback. A
 * transport failure passes on only the exception message. Any HTTP response, success or error, is
 * turned into a readable report by getResultString. The caller therefore always receives plain
 * text and must inspect it to tell success from failure.
 */
package com.fendatix.changan.support.aliyunscan;

import com.alibaba.cloudapi.sdk.SdkConstant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IdCardAndDriveCardIdentify {

    public static void idCardIdentityAsyncTest(String ImageUrl, String side,final CardResult cardResult) {

        AsyncApiClientIdCardIdentify.identifyIdCardAsync(ImageUrl,side, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String result = e.getMessage();
                cardResult.cardResultValue(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = getResultString(response);

                cardResult.cardResultValue(result);
            }
        });
    }
    public static void driveCardIdentityAsyncTest(String ImageUrl,final CardResult cardResult ) {

        AsyncApiClientDriveCard.syncdriveCard(ImageUrl,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String result = e.getMessage();
                cardResult.cardResultValue(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                    String result = getResultString(response);
                    response.body();
                    cardResult.cardResultValue(result);
            }
        });
    }
    /**
     * Builds a labelled report of the status code and the body. For any code other than 200 it
     * adds the X-Ca-Error-Message header, which is appended as the text null when that header is
     * absent.
     */
    private static String getResultString(Response response) throws IOException {
        StringBuilder result = new StringBuilder();
        result.append("【服务器返回结果为】").append("\n").append("\n");
        result.append("ResultCode:").append("\n").append(response.code()).append("\n").append("\n");
        if (response.code() != 200) {
            result.append("错误原因：").append(response.header("X-Ca-Error-Message")).append("\n").append("\n");
        }

        // Reads the whole body and decodes it with the SDK's encoding constant. An OkHttp body can
        // be read only once.
        result.append("ResultBody:").append("\n").append(new String(response.body().bytes(), SdkConstant.CLOUDAPI_ENCODING));
        return result.toString();
    }
}
