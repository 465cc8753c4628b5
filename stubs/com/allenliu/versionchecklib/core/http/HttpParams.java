// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.http.HttpParams (not served).
package com.allenliu.versionchecklib.core.http;

import java.util.HashMap;

/**
 * 版本检查请求的参数, 以表单字段提交
 */
public class HttpParams extends HashMap<String, Object> {
}
