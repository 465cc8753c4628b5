// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.VersionParams (not served).
package com.allenliu.versionchecklib.core;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;

import java.io.Serializable;

/**
 * 版本检查的请求: 地址, 参数, 以及接收回应的服务
 */
public class VersionParams implements Serializable {

    String requestUrl;
    HttpParams requestParams = new HttpParams();
    Class<? extends AVersionService> service;

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        /**
         * 只有 POST
         */
        public Builder setRequestMethod(HttpRequestMethod method) {
            // This stub ignores the method and always sends the check as a form POST, while the
            // library also offers GET.
            return this;
        }

        public Builder setRequestParams(HttpParams requestParams) {
            params.requestParams = requestParams;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
