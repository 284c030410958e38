/*
 * Parses the map returned by an authorization call into a status, a result code and an
 * authorization code. The constructor copies resultStatus straight from the map. It then splits
 * the "result" value on '&' and keeps the pairs whose keys start with result_code or auth_code,
 * passing each through value() to strip optional wrapping. A field stays null when the map, the
 * result string or its pair is absent.
 */
package com.lanvobex.campus.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2返回的Map）
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉值两边的引号/括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        String result = null;
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
        if (result == null) {
            return;
        }
        // Matching is by key prefix, and a later pair with the same prefix overwrites an earlier
        // one.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code")) {
                resultCode = value(pair, removeBrackets);
            } else if (pair.startsWith("auth_code")) {
                authCode = value(pair, removeBrackets);
            }
        }
    }

    private static String value(String pair, boolean removeBrackets) {
        // Takes everything after the first '='. With no '=', indexOf gives -1 and the whole pair
        // is returned. Example: auth_code="A1" with removeBrackets gives A1.
        String value = pair.substring(pair.indexOf('=') + 1);
        // Only the opening character is checked, and the last character is dropped whatever it is.
        // The length check keeps substring(1, length - 1) in range for a one-character value.
        if (removeBrackets && value.length() >= 2 && (value.startsWith("\"") || value.startsWith("{"))) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
