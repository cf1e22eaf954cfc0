package com.garnorio.common.util;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * string字符串相关的工具类
 */
public class StringUtils  {

    /**
     * 判断字符串是否为null或空字符串
     *
     * @param string String to be checked
     * @return true if the string is null or ""
     */
    public static boolean isNull(String string) {
        // Both null and "" count as empty; a string of spaces such as " " does not.
        if (string == null) {
            return true;
        }
        if (string.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 将字节数转换为文本内容
     *
     * @param size 字节数
     * @return
     */
    public static String byteToString(long size) {
        // Sizes always start in kilobytes, never bytes: 512 gives "0.5kb", 1536 gives "1.5kb" and
        // 1572864 gives "1.5mb". Values of 1024 tb or more stay in tb. String.format uses the
        // default locale, so the decimal separator may be a comma.
        double b = (double) size / 1024;
        if (b < 1024) {
            return String.format("%.1f", b) + "kb";
        }
        b = b / 1024;
        if (b < 1024) {
            return String.format("%.1f", b) + "mb";
        }
        b = b / 1024;
        if (b < 1024) {
            return String.format("%.1f", b) + "gb";
        }
        b = b / 1024;
        return String.format("%.1f", b) + "tb";
    }


    /**
     * 将double类型转换为float类型
     * <p>
     * 先使用BigDecimal保留两位小数（向上取整）再转换
     *
     * @param doubleValue
     * @return
     */
    public static float doubleToFloat(double doubleValue) {
        final int scale = 2;
        // BigDecimal.valueOf starts from the double's shortest decimal text, and UP rounds away
        // from zero. So 1.231 gives 1.24 and -1.231 gives -1.24, while 0.1 and 1.23 stay as they
        // are.
        BigDecimal bigDecimal = BigDecimal.valueOf(doubleValue);
        return bigDecimal.setScale(scale, RoundingMode.UP).floatValue();
    }

    /**
     * Encode a String using the URLEncoder class
     *
     * @param string String to be encoded
     * @return the URL encoded String
     */
    public static String urlEncode(String string) {
        try {
            // This is form encoding, so a space becomes "+". The "" result is returned only if
            // UTF-8 were unsupported.
            return URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化距离 ,参数为米，转换为米/公里,不带小数点
     *
     * @param dis
     * @return
     */
    public static String formatDistance(double dis) {
        // 不足一公里显示米单位
        if (dis >= 1000) {
            // Rounds to whole kilometres: 1499 gives "1公里" and 1500 gives "2公里". Below 1000, 999.6
            // still takes the metre branch and gives "1000米".
            return Math.round(dis / 1000) + "公里";
        } else {
            return Math.round(dis) + "米";
        }
    }

    /**
     * 格式化距离,参数为米，转换为米/公里,带小数点
     *
     * @param dis
     * @return 49米||1.2公里
     */
    public static String formatDistance1(double dis) {
        // 不足一公里显示米单位
        if (dis >= 1000) {
            String disStr = String.valueOf(dis / 1000);
            // Cuts after one decimal instead of rounding: 1999 gives "1.9公里".
            disStr = disStr.substring(0, disStr.indexOf(".") + 2) + "公里";
            return disStr;
        } else {
            return Math.round(dis) + "米";
        }

    }
    
    /**
     * 距离转公里
     * @param dis
     * @return
     */
    public static String formatDistanceKm(double dis) {
        // Always one decimal with a leading zero: 300 gives "0.3" and 1234 gives "1.2".
        return new DecimalFormat("0.0").format(dis / 1000);
    }

    /**
     * double数字保留两位小数
     * @param dis
     * @return
     */
    public static String formatDouble(double dis) {
        // Below 1 there is no leading zero: 0.5 gives ".50", while 3 gives "3.00".
        return new DecimalFormat("#.00").format(dis);
    }


    public static String formateVin(String vin){
       // vin must have at least 6 characters, or substring throws. The first 4 and last 6
       // characters are kept, and the middle always becomes exactly seven stars, whatever its
       // length.
       return vin.substring(0,4)+"*******"+vin.substring(vin.length()-6,vin.length());
    }

    /**
     * 判断是否为null、空或只包含空白字符
     *
     * @param csq
     * @return
     */
    public static boolean isBlank(CharSequence csq) {
        int length;
        // The length is read once here and reused as the loop bound.
        if (csq == null || (length = csq.length()) == 0) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if ((Character.isWhitespace(csq.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns true if <tt>CharSequence</tt> is <code>empty</code> or <code>null</code>.
     *
     * @param csq the CharSequence to check
     * @return <code>true</code> if <tt>CharSequence</tt> is null or empty.
     */
    public static boolean isEmpty(CharSequence csq) {
        return csq == null || csq.length() == 0;
    }

    /**
     * Returns true if <tt>CharSequence</tt> is neither <code>empty</code> nor <code>null</code>.
     *
     * @param csq the CharSequence to check
     * @return <code>true</code> if <tt>CharSequence</tt> is not empty.
     */
    public static boolean isNotEmpty(CharSequence csq) {
        return !StringUtils.isEmpty(csq);
    }

    /**
     * Returns true  if <tt>CharSequence</tt> is not <code>blank</code>.
     *
     * @param csq the CharSequence to check.
     * @return <code>true</code> if <tt>CharSequence</tt> is not blank.
     */
    public static boolean isNotBlank(CharSequence csq) {
        return !StringUtils.isBlank(csq);
    }

    public static boolean isJson(String jsonStr){
        // The cast picks the isBlank(CharSequence) overload, so whitespace-only input is rejected
        // here rather than parsed as an empty document.
        if (StringUtils.isBlank((CharSequence) jsonStr)) {
            return false;
        }
        JsonParser parser = new JsonParser();
        try {
            // A bare value such as a number also parses, so true does not mean the text is an
            // object or array.
            parser.parse(jsonStr);
        } catch (JsonParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符串是否为null或长度为0（不检查空白字符）
     *
     * @param string
     * @return
     */
    public static boolean isBlank(String string) {
        // Java picks this overload for any argument typed as String. So for Strings, isBlank
        // ignores whitespace, while the CharSequence version treats whitespace-only text as blank.
        return string == null || string.length() <= 0;
    }
}
