package com.bellavo.daojia.utils;

import android.text.TextUtils;

import com.bellavo.daojia.data.request.GwApiReq;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

/**
 * Gateway request signing.
 */
public class SignUtil {

    /**
     * Signs the envelope: every non-empty field except sign, params as JSON, sorted by name and
     * joined as "name=value&...", then MD5 (32 lowercase hex characters).
     */
    public static String formatUrlParam(GwApiReq req) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("api", req.getApi());
        fields.put("version", req.getVersion());
        fields.put("token", req.getToken());
        fields.put("nonce", req.getNonce());
        fields.put("timestamp", req.getTimestamp());
        fields.put("params", req.getParams() == null ? null : new Gson().toJson(req.getParams()));
        fields.put("behaviorChallenge", req.getBehaviorChallenge());
        fields.put("behaviorValidate", req.getBehaviorValidate());
        fields.put("behaviorSeccode", req.getBehaviorSeccode());
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return CommonUtil.getMD5(builder.toString());
    }
}
