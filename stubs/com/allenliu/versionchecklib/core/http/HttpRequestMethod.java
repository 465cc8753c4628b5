// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.http.HttpRequestMethod (not served).
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    /**
     * Only POST here; the library's enum also has GET.
     */
    POST
}
