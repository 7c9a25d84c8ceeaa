/*
 * Joins the first candidate word of each segment of an iFlytek dictation result into plain text.
 */
package com.braratra.captain.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 */
public class JsonParser {

    /**
     * 听写结果 {"ws":[{"cw":[{"w":"..."}]}]}：取每个词的第一个候选拼成文本，解析失败时返回已取得的部分
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (Exception e) {
            // Malformed input stops the loop but keeps the words already appended; optString gives
            // an empty string when w is missing.
            e.printStackTrace();
        }
        return text.toString();
    }
}
