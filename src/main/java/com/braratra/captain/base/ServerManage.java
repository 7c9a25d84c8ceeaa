/*
 * Keeps the app's current server endpoints (platform, websocket, organ, video, baiDu, desc and a
 * server index) in one SimpleXmlAccessor store, and can seed them from the bundled "server.xml"
 * asset. init calls getServers, which opens the asset and hands it to readXml; readXml turns each
 * server element into a Server, and init copies the first one into the store through the setters.
 * The getters then read the same keys back, so each getter and setter pair must use the same key
 * constant. Every member is static and shares one lazily built accessor. The class also holds two
 * JSON string constants and builds a preview URL from the stored platform address.
 */
package com.braratra.captain.base;

import android.content.Context;
import android.util.Xml;

import com.braratra.captain.entity.Server;
import com.braratra.captain.utils.SimpleXmlAccessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static holder only; callers never create instances and reach the store through the static
 * methods.
 */
public class ServerManage {


    /**
     * These key names are public, so other code can use them to address the same entries in the
     * store directly.
     */
    public static final String KEY_SERVER = "server";
    public static final String KEY_WS = "ws";
    public static final String KEY_INDEX = "index";
    public static final String KEY_ORGAN = "organ";
    public static final String KEY_VIDEO = "video";
    /**
     * Store name passed to SimpleXmlAccessor; every key below lives under this one name.
     */
    private static final String FILE_NAME = "Server3";
    private static final String KEY_DESC = "desc";
    private static final String KEY_BAIDU = "baiDu";
    /**
     * Built on first use by getAccessor and then reused, so every getter and setter goes through
     * this single instance.
     */
    private static SimpleXmlAccessor accessor;


    /**
     * Builds the accessor on the first call from the application context and returns the cached
     * one on later calls, so callers never need to pass a Context for reads and writes.
     */
    private static SimpleXmlAccessor getAccessor() {
        if (accessor == null)
            accessor = new SimpleXmlAccessor(CloudCaptainApplication.getAppContext(), FILE_NAME, Context.MODE_APPEND);
        return accessor;
    }

    public static void setServer(String server) {
        getAccessor().putString(KEY_SERVER, server);
    }

    /**
     * 获取平台地址
     */
    public static String getServer() {
        return getAccessor().getString(KEY_SERVER);
    }

    public static void setWs(String server) {
        getAccessor().putString(KEY_WS, server);
    }

    /**
     * 获取消息地址
     */
    public static String getWs() {
        return getAccessor().getString(KEY_WS);
    }


    /**
     * Records the list position chosen by init (0), not the index attribute parsed from the XML.
     */
    public static void setIndex(int index) {
        getAccessor().putInt(KEY_INDEX, index);
    }

    /**
     * 获取服务器索引
     */
    public static int getIndex() {
        return getAccessor().getInt(KEY_INDEX);
    }


    public static void setOrganServer(String server) {
        getAccessor().putString(KEY_ORGAN, server);
    }

    /**
     * 获取部级平台地址
     */
    public static String getOrganServer() {
        return getAccessor().getString(KEY_ORGAN);
    }

    public static void setVideoServer(String server) {
        getAccessor().putString(KEY_VIDEO, server);
    }

    /**
     * 获取视频平台地址
     */
    public static String getVideoServer() {
        return getAccessor().getString(KEY_VIDEO);
    }

    public static void setBaiDuServer(String server) {
        getAccessor().putString(KEY_BAIDU, server);
    }

    /**
     * 获取百度文字识别（OCR）服务地址
     */
    public static String getBaiDuServer() {
        return getAccessor().getString(KEY_BAIDU);
    }

    public static String getDesc() {
        return getAccessor().getString(KEY_DESC);
    }

    public static void setDesc(String desc) {
        getAccessor().putString(KEY_DESC, desc);
    }

    /**
     * Writes to the store only when at least one server was parsed; on an empty list the stored
     * values stay as they were. Each call overwrites all seven keys with the first entry.
     * IOException comes from opening the asset in getServers.
     */
    public static void init(Context context) throws IOException {
        List<Server> servers = getServers(context);
        if (servers != null && servers.size() > 0) {
            Server server = servers.get(0);
            // The index is stored as 0 because the entry used is servers.get(0).
            ServerManage.setIndex(0);
            ServerManage.setWs(server.getWebSocket());
            ServerManage.setServer(server.getPlatform());
            ServerManage.setOrganServer(server.getOrgan());
            ServerManage.setVideoServer(server.getVideo());
            ServerManage.setDesc(server.getDesc());
            ServerManage.setBaiDuServer(server.getBaiDu());
        }
    }



    /**
     * Returns servers in document order. The list is empty if parsing found none or failed before
     * the first closing server tag.
     */
    public static List<Server> getServers(Context context) throws IOException {
        List<Server> servers = new ArrayList<>();
        // Opening the asset throws IOException when "server.xml" is not among the app's assets,
        // and that exception reaches the caller.
        InputStream inputStream = context.getAssets().open("server.xml");
        if (inputStream != null) {
            servers = readXml(inputStream);
        }
        return servers;
    }

    /**
     * Drives an XmlPullParser event loop: a server start tag opens a new Server, known child tags
     * fill its fields, and the server end tag appends it. Any exception is caught and printed, and
     * the servers completed so far are still returned.
     */
    private static List<Server> readXml(InputStream inputStream) {
        List<Server> servers = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "UTF-8");  //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            Server currentServer = null;

            // Text events, including whitespace between tags, match no case and are skipped by the
            // next() at the bottom of the loop.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("server".equals(parser.getName())) {
                            currentServer = new Server();
                            // Attributes are read by position, not by name, so the XML must list
                            // them in the order index, version, name, desc. A non-numeric first
                            // attribute throws NumberFormatException here, which ends parsing
                            // through the catch.
                            currentServer.setIndex(Integer.parseInt(parser.getAttributeValue(0)));
                            currentServer.setVersion(parser.getAttributeValue(1));
                            currentServer.setName(parser.getAttributeValue(2));
                            currentServer.setDesc(parser.getAttributeValue(3));
                        } else if ("webSocket".equals(parser.getName())) {
                            // Moves onto the element's text event before getText. Trace for
                            // <platform>X</platform>: next() gives TEXT "X", setPlatform("X")
                            // runs, then the loop's own next() lands on the platform END_TAG,
                            // which the END_TAG case ignores.
                            eventType = parser.next();
                            // Each child tag assumes it sits inside a server element. Outside one,
                            // currentServer is null, the call throws, and the catch stops the
                            // parse.
                            currentServer.setWebSocket(parser.getText());
                        } else if ("platform".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setPlatform(parser.getText());
                        } else if ("update".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setUpdate(parser.getText());
                        } else if ("behavior".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setBehavior(parser.getText());
                        } else if ("alarm".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setAlarm(parser.getText());
                        } else if ("organ".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setOrgan(parser.getText());
                        } else if ("hikvision".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setHikvision(parser.getText());
                        } else if ("video".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setVideo(parser.getText());
                        } else if ("baiDu".equals(parser.getName())) {
                            eventType = parser.next();
                            currentServer.setBaiDu(parser.getText());
                        }
                        break;
                    // Only the closing server tag matters here. Closing tags of child elements
                    // fall through without effect.
                    case XmlPullParser.END_TAG:
                        if ("server".equals(parser.getName())) {
                            servers.add(currentServer);
                            // Clearing the reference keeps a stray child tag after this element
                            // from silently writing into a Server already in the list.
                            currentServer = null;
                        }
                        break;
                }
                // One advance per loop pass. Branches that called next() earlier have already
                // consumed one extra event.
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return servers;
    }

    /**
     * Appends a fixed relative path to the stored platform address. The result is a usable URL
     * only if that stored address ends with a path separator.
     */
    public static String previewDrvInterviewPhoto() {
        return getServer() + "driverInfo/previewDrvInterviewPhoto.htm";
    }

    /**
     * JSON with an "obj" array. Each entry has funcName and menuId, and some have a type of
     * "line", "car" or "driver". The same funcName can appear several times with different types,
     * each with its own menuId, so lookups must match on both funcName and type.
     */
    public   static  final String AI_JUMP_INFO="{\"obj\":[{\"funcName\":\"地图实时监控\",\"menuId\":\"00001\"},{\"funcName\":\"行为明细\",\"menuId\":\"00002\",\"type\":\"line\"},{\"funcName\":\"行为明细\",\"menuId\":\"00003\",\"type\":\"car\"},{\"funcName\":\"行为明细\",\"menuId\":\"00004\",\"type\":\"driver\"},{\"funcName\":\"预警统计\",\"menuId\":\"00005\",\"type\":\"line\"},{\"funcName\":\"预警统计\",\"menuId\":\"00006\",\"type\":\"car\"},{\"funcName\":\"预警明细\",\"menuId\":\"00007\",\"type\":\"line\"},{\"funcName\":\"预警明细\",\"menuId\":\"00008\",\"type\":\"car\"},{\"funcName\":\"处理统计\",\"menuId\":\"00009\",\"type\":\"line\"},{\"funcName\":\"处理统计\",\"menuId\":\"00010\",\"type\":\"driver\"},{\"funcName\":\"处理记录\",\"menuId\":\"00011\",\"type\":\"line\"},{\"funcName\":\"处理记录\",\"menuId\":\"00012\",\"type\":\"driver\"},{\"funcName\":\"黑点分析\",\"menuId\":\"00013\",\"type\":\"line\"},{\"funcName\":\"行为报告\",\"menuId\":\"00014\",\"type\":\"line\"},{\"funcName\":\"行为报告\",\"menuId\":\"00015\",\"type\":\"car\"},{\"funcName\":\"行为报告\",\"menuId\":\"00016\",\"type\":\"driver\"},{\"funcName\":\"能耗报告\",\"menuId\":\"00017\",\"type\":\"line\"},{\"funcName\":\"能耗报告\",\"menuId\":\"00018\",\"type\":\"car\"},{\"funcName\":\"里程报告\",\"menuId\":\"00019\",\"type\":\"driver\"},{\"funcName\":\"里程报告\",\"menuId\":\"00020\",\"type\":\"line\"},{\"funcName\":\"里程报告\",\"menuId\":\"00021\",\"type\":\"car\"},{\"funcName\":\"故障报告\",\"menuId\":\"00022\",\"type\":\"line\"},{\"funcName\":\"故障报告\",\"menuId\":\"00023\",\"type\":\"car\"},{\"funcName\":\"电池报告\",\"menuId\":\"00024\"},{\"funcName\":\"每日电量分析\",\"menuId\":\"00025\",\"type\":\"line\"},{\"funcName\":\"充电明细\",\"menuId\":\"00026\",\"type\":\"line\"},{\"funcName\":\"运营明细\",\"menuId\":\"00027\",\"type\":\"line\"},{\"funcName\":\"驾驶规范\",\"menuId\":\"00028\"},{\"funcName\":\"驾驶员排名\",\"menuId\":\"00029\",\"type\":\"line\"},{\"funcName\":\"充电记录\",\"menuId\":\"00030\",\"type\":\"line\"},{\"funcName\":\"充电记录\",\"menuId\":\"00031\",\"type\":\"car\"},{\"funcName\":\"剩余电量\",\"menuId\":\"00032\",\"type\":\"line\"},{\"funcName\":\"车辆追踪\",\"menuId\":\"00033\",\"type\":\"car\"},{\"funcName\":\"轨迹回放\",\"menuId\":\"00034\",\"type\":\"car\"},{\"funcName\":\"仪表\",\"menuId\":\"00035\"},{\"funcName\":\"发动机\",\"menuId\":\"00036\"},{\"funcName\":\"电机\",\"menuId\":\"00037\"},{\"funcName\":\"电池监控\",\"menuId\":\"00038\"},{\"funcName\":\"电容监控\",\"menuId\":\"00039\"},{\"funcName\":\"驾驶员画像\",\"menuId\":\"00040\",\"type\":\"driver\"},{\"funcName\":\"考勤记录\",\"menuId\":\"00041\",\"type\":\"driver\"},{\"funcName\":\"血压历史\",\"menuId\":\"00042\"},{\"funcName\":\"消息\",\"menuId\":\"00043\"},{\"funcName\":\"约谈记录\",\"menuId\":\"00044\"},{\"funcName\":\"驾驶员相似度分析\",\"menuId\":\"00045\",\"type\":\"driver\"},{\"funcName\":\"机构驾驶员排名\",\"menuId\":\"00046\"},{\"funcName\":\"车辆体检\",\"menuId\":\"00047\"}]}";
    /**
     * JSON with an "obj" array of entries, each pairing a funcName with a "questions" string
     * array. Some questions hold a literal "*" that code consuming the list must treat as a
     * placeholder.
     */
    public   static  final String AI_DEFAULT_DATA="{\"obj\":[{\"funcName\":\"消息推送\",\"questions\":[\"消息推送有哪些类型\",\"消息推送有多少种方式\",\"为什么手机接收不到消息推送\"]},{\"funcName\":\"待办事项\",\"questions\":[\"待办事项有什么用\"]},{\"funcName\":\"地图实时监控\",\"questions\":[\"地图实时监控有什么用\"]},{\"funcName\":\"闭环管理\",\"questions\":[\"闭环管理有什么用\",\"闭环管理有什么功能\",\"闭环管理有哪些流程\"]},{\"funcName\":\"电池寿命分析\",\"questions\":[\"电池寿命分析有什么用\"]},{\"funcName\":\"SOC与续航里程分析\",\"questions\":[\"SOC与续航里程分析有什么用\"]},{\"funcName\":\"黑点分析\",\"questions\":[\"黑点是什么\",\"黑点分析有什么用\"]},{\"funcName\":\"驾驶员好坏识别\",\"questions\":[\"驾驶员好坏识别有什么用\"]},{\"funcName\":\"驾驶员排名\",\"questions\":[\"驾驶员排名有什么用\"]},{\"funcName\":\"充电记录\",\"questions\":[\"充电记录有什么用\"]},{\"funcName\":\"剩余电量\",\"questions\":[\"剩余电量\"]},{\"funcName\":\"行为明细\",\"questions\":[\"行为明细有什么用\"]},{\"funcName\":\"预警明细\",\"questions\":[\"预警明细有什么用\"]},{\"funcName\":\"处理记录\",\"questions\":[\"处理记录有什么用\"]},{\"funcName\":\"处理统计\",\"questions\":[\"处理统计有什么用\"]},{\"funcName\":\"车辆追踪\",\"questions\":[\"车辆追踪有什么用\"]},{\"funcName\":\"轨迹回放\",\"questions\":[\"轨迹回放有什么用\"]},{\"funcName\":\"仪表\",\"questions\":[\"仪表监控有什么用\"]},{\"funcName\":\"发动机\",\"questions\":[\"发动机监控有什么用\"]},{\"funcName\":\"电机\",\"questions\":[\"电机监控有什么用\"]},{\"funcName\":\"电池\",\"questions\":[\"电池监控有什么用\"]},{\"funcName\":\"电容\",\"questions\":[\"电容监控有什么用\"]},{\"funcName\":\"驾驶员画像\",\"questions\":[\"驾驶员画像有什么用\"]},{\"funcName\":\"考勤记录\",\"questions\":[\"考勤记录有什么用\"]},{\"funcName\":\"血压历史\",\"questions\":[\"血压历史有什么用\"]},{\"funcName\":\"修订记录\",\"questions\":[\"修订记录有什么用\"]},{\"funcName\":\"发起约谈\",\"questions\":[\"发起约谈有什么用\"]},{\"funcName\":\"首页\",\"questions\":[\"打开驾驶规范\",\"什么是驾驶员画像\",\"打开驾驶员画像\",\"什么是黑点分析\",\"打开行为明细\",\"处理记录有什么用\",\"打开黑点分析\",\"打开车辆行为报告\",\"什么是驾驶规范\"]},{\"funcName\":\"线路\",\"questions\":[\"打开*的驾驶规范\",\"打开*的驾驶员排名\",\"打开*的预警明细\"]},{\"funcName\":\"车辆\",\"questions\":[\"打开*的行为报告\",\"打开*的行为明细\",\"打开*的能耗报告\"]},{\"funcName\":\"驾驶员\",\"questions\":[\"打开*的驾驶员画像\",\"打开*的总排名\",\"打开*的相似度分析\"]}]}";

}
