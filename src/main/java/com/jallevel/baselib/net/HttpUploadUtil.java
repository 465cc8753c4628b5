/*
 * Uploads one file with a user ID and picture type through HttpClientUpload. It then maps the
 * parsed Result onto the caller's callbacks: a success code goes to onSuccess, anything else to
 * onFailure, and progress is passed straight through.
 */
package com.jallevel.baselib.net;

import com.jallevel.baselib.constanst.StatusCode;
import com.jallevel.baselib.model.Result;

import java.io.File;

public class HttpUploadUtil {

    public static void executeUpload(String url, String UserID,String PictureType,File PhotoData,OnResultListener<Result> onResultBack,OnProgressListener onProgressListener) {

        // User ID and picture type go both to the builder and as form parameters beside the
        // PhotoData file part.
        HttpClientUpload httpClientUpload = new HttpClientUpload.Builder().url(url)
                .userID(UserID)
                .pictureType(PictureType)
                .param("UserID",UserID)
                .param("PictureType",PictureType)
                .file("PhotoData",PhotoData)
                .bodyType(1, Result.class)
                .build();
        httpClientUpload.upload(new OnResultListener<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A null result counts as a failure with a fixed message. Any code other than
                // StatusCode.SUCCESS also counts as a failure and forwards the server's message.
                if(result==null){
                    onResultBack.onFailure("result为空.");
                }else if(result.getCode().equals(StatusCode.SUCCESS)){
                    onResultBack.onSuccess(result);
                }else {
                    onResultBack.onFailure(result.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                // Transport-level failures reach the caller unchanged.
                onResultBack.onFailure(message);
            }
        },new OnProgressListener() {
            @Override
            public void onProgress(int newProgress) {
                onProgressListener.onProgress(newProgress);
            }
        });

    }

}
