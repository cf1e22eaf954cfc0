/*
 * Static text helpers: null, empty and blank checks, formatting of byte counts, distances and
 * decimal numbers, URL encoding, masking of a VIN, gear-code mapping and a log-friendly view of
 * command bytes. The methods keep no state; getPrintCmd reads the debug flag from BaseLibManager
 * on each call.
 */
package com.zenrilia.winmunet.util;

import com.garnorio.common.BaseLibManager;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    public static boolean isBlank(CharSequence cs) {
        int strLen;
        // The assignment inside the condition stores the length only when cs is non-null;
        // whitespace is decided by Character.isWhitespace, so tabs and newlines count as blank.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 统一流量单位
     *
     * @param bytes
     * @return
     */
    public static String byteToString(long bytes) {
        // Each step divides by 1024 and stops at the first unit under 1024, e.g. 1,572,864 bytes
        // is 1536.0 kb, so it goes on to 1.5mb; String.format uses the default locale, which may
        // print a comma as the decimal mark.
        double num = bytes / 1024.0;

        if (num < 1024) {
            //转kb
            return String.format("%.1f", num) + "kb";
        }
        //转mb
        double mb = num / 1024.0;
        if (mb < 1024) {
            return String.format("%.1f", mb) + "mb";
        }
        //转GB
        double gb = mb / 1024.0;
        if (gb < 1024) {
            return String.format("%.1f", gb) + "gb";
        }

        return String.format("%.1f", gb / 1024.0) + "tb";
    }

    public static String urlEncode(String value) {
        try {
            // If UnsupportedEncodingException is thrown, the stack trace is printed and an empty
            // string is returned; spaces become '+', not '%20'.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 转换单位(四舍五入)
     *
     * @param num
     * @return
     */
    public static String formatDistance(double num) {
        if (num >= 1000) {
            // Math.round rounds half up, so 1500 meters gives 2公里, while 999.6 meters stays in
            // meters as 1000米 because the check uses the raw value.
            return Math.round(num / 1000) + "公里";
        }
        return Math.round(num) + "米";
    }

    /**
     * 转换单位，保留一位小数
     *
     * @param num
     * @return
     */
    public static String formatDistance1(double num) {
        if (num >= 1000) {
            // One digit after the decimal point is kept by cutting the text, not rounding, e.g.
            // 1560 gives '1.56' and then '1.5公里'.
            String result = String.valueOf(num / 1000);
            int beginIndex = result.indexOf(".");
            return result.substring(0, beginIndex + 2) + "公里";
        }
        return Math.round(num) + "米";
    }

    /**
     * 转换单位,保留一位小数位
     *
     * @param distance
     * @return
     */
    public static String formatDistanceKm(double distance) {
        // DecimalFormat's default HALF_EVEN rounding applies and no unit is appended, e.g. 1250
        // gives '1.2'.
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(distance / 1000);

    }

    public static String formateVin(String vin) {
        // Keeps the first 4 and last 6 characters around a fixed seven-star mask, so the masked
        // length does not reveal the input length; vin must be non-null and at least 6 characters
        // long.
        return vin.substring(0, 4) + "*******" + vin.substring(vin.length() - 6, vin.length());
    }


    public static boolean isNull(String src) {
        // Unlike isBlank, a string of spaces is not treated as null here.
        if (src == null || src.equals("")) {
            return true;
        }
        return false;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * String arguments bind here; as in the CharSequence overload above, "  " is blank.
     */
    public static boolean isBlank(String cs) {
        if (cs == null || isBlank((CharSequence) cs)) {
            return true;
        }
        return false;
    }

    /**
     * 获取档位，将0、14、15、16转换为N、R、D、P挡
     *
     * @param gear
     * @return
     */
    public static String getCarGear(String gear) {
        if (gear == null) {
            return "未知";
        }
        String result = gear;
        // Codes other than these four are returned unchanged, so callers may get the raw number
        // back.
        if (gear.equals("0")) {
            result = "N";
        } else if (gear.equals("14")) {
            result = "R";
        } else if (gear.equals("15")) {
            result = "D";
        } else if (gear.equals("16")) {
            result = "P";
        }
        return result;
    }

    /**
     * 输出指令内容，非调试模式只输出长度
     *
     * @param data
     * @return
     */
    public static String getPrintCmd(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            // In debug mode every byte is printed as a signed decimal followed by a space, e.g.
            // {1, -1} gives '1 -1 '; otherwise only the length is shown, and null data gives an
            // empty string.
            if (BaseLibManager.getInstance().isDebug()) {
                if (data.length > 0) {
                    for (int i = 0; i < data.length; i++) {
                        sb.append(data[i]).append(" ");
                    }
                }
            } else {
                sb.append("长度：").append(data.length);
            }
        }

        return sb.toString();
    }

    //保留两位小数字符串
    public static String formatDouble(double data) {
        // The '#' pattern drops a zero integer part, so 0.5 gives '.50' and 3 gives '3.00';
        // rounding is HALF_EVEN.
        return new DecimalFormat("#.00").format(data);
    }

    //保留两位小数浮点型
    public static float doubleToFloat(double data) {
        // Uses the shortest decimal text of the value and rounds away from zero, so 0.1 stays 0.1
        // and 1.234 becomes 1.24.
        return BigDecimal.valueOf(data).setScale(2, RoundingMode.UP).floatValue();
    }
}
