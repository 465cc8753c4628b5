/*
 * Sends the collected form fields plus one file as a multipart POST. Builder gathers the url, the
 * ordered fields, the file part and the result class. upload() builds the body, wraps it in
 * ProgressBody and sends it through HttpUtil.params() to NetConfig.UPLOAD_FILE + url. The response
 * is parsed with fastjson into the result class, and HTTP errors, parse errors and transport
 * failures each reach listener.onFailure with their own message.
 */
package com.jallevel.baselib.net;

import com.alibaba.fastjson.JSON;
import com.jallevel.baselib.utils.HttpUtil;
import com.jallevel.baselib.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件上传：表单参数 + 一个文件以 multipart POST 到 NetConfig.UPLOAD_FILE + url（url 为上传处理的相对路径），返回的 JSON 解析为 bodyType 指定的类；
 * 结果和进度（0-100）都在主线程回调。
 */
public class HttpClientUpload {

    private final Builder builder;

    private HttpClientUpload(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String url;
        /**
         * LinkedHashMap keeps fields in the order they were added, and the multipart body uses
         * that order. Setting the same key twice keeps its first position but the new value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private String fileKey;
        private File file;
        private Class<?> bodyClass;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder userID(String userID) {
            return param("UserID", userID);
        }

        public Builder pictureType(String pictureType) {
            return param("PictureType", pictureType);
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * Only one file is held; a second call replaces the first.
         */
        public Builder file(String key, File file) {
            this.fileKey = key;
            this.file = file;
            return this;
        }

        /**
         * type 1：返回体为 JSON，解析为 clazz（目前只有这一种）
         */
        public Builder bodyType(int type, Class<?> clazz) {
            this.bodyClass = clazz;
            return this;
        }

        public HttpClientUpload build() {
            return new HttpClientUpload(this);
        }
    }

    public <T> void upload(final OnResultListener<T> listener, OnProgressListener progressListener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : builder.params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        // fileKey and file must be set through file() before upload(), because they are used here
        // without any check.
        body.addFormDataPart(builder.fileKey, builder.file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), builder.file));

        // ProgressBody wraps the finished multipart body, so progress counts every byte written,
        // including part headers and boundaries.
        HttpUtil.params().params(NetConfig.UPLOAD_FILE + builder.url, new ProgressBody(body.build(), progressListener))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx status is reported with its code, for example '服务器异常(500)',
                        // and no parsing is attempted.
                        if (!response.isSuccessful()) {
                            listener.onFailure("服务器异常(" + response.code() + ")");
                            return;
                        }
                        T result;
                        try {
                            // The cast to T is unchecked, so T must match the class given to
                            // bodyType. Reading the body is also inside the try, so an I/O error
                            // is reported as a parse failure too.
                            result = (T) JSON.parseObject(response.body().string(), builder.bodyClass);
                        } catch (Exception e) {
                            listener.onFailure("数据解析失败");
                            return;
                        }
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport errors are logged with the url and reported to the caller with
                        // the shared network-error text.
                        LogUtil.e("HttpClientUpload", builder.url + ": " + t);
                        listener.onFailure(HttpUtil.NET_ERROR);
                    }
                });
    }

    /**
     * 写出请求体时按已写字节数报告百分比进度
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final OnProgressListener listener;

        ProgressBody(RequestBody body, OnProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once before writing; for a multipart body it includes the file
            // size and the part headers.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                // The counters belong to this sink, which is created anew on each writeTo call, so
                // each write pass counts from zero.
                long written;
                int last = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Integer percentage; for example, 52,000 of 200,000 bytes gives 26. Posting
                    // only when the value changes means at most one callback per whole percent.
                    final int progress = (int) (written * 100 / total);
                    if (progress != last) {
                        last = progress;
                        // The callback is posted to HttpUtil.MAIN instead of running on the
                        // writing thread. progress is a final local, so each post reports the
                        // value it had when posted.
                        HttpUtil.MAIN.execute(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress);
                            }
                        });
                    }
                }
            });
            // The real body writes through the counting sink. The flush is needed because
            // Okio.buffer holds bytes until flushed, and without it the tail would never reach
            // sink or be counted.
            body.writeTo(counting);
            counting.flush();
        }
    }
}
