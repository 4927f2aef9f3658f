/*
 * Small display helpers: alternating backgrounds for list rows, compact count formatting with a 万
 * unit, keyword highlighting with colour spans, a check for a running service by class name, and
 * item sizes derived from the screen size that ScreenUtil reports.
 */
package io.talvilia.client.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.helper.ResourceUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
    /**
     * 给结果列表listview设置背景颜色
     * 
     * @param position
     *            下标位置
     * @param converView
     *            条目对象
     */
    public static void setListViewItemBg(int position, View converView) {
        // Even positions take bg1. In Java, -1 % 2 is -1, so negative positions take bg2.
        if (position % 2 == 0) {
            converView.setBackgroundColor(converView.getContext().getResources()
                    .getColor(R.color.listview_item_bg1));
        } else {
            converView.setBackgroundColor(converView.getContext().getResources()
                    .getColor(R.color.listview_item_bg2));
        }
    }

    /**
     * 格式化数字，如果大于一万单位为万
     * 
     * @param pre
     *            数字字符串
     */
    public static String getFormatNumber(String pre) {
        int preNum = ResourceUtil.parseIntSafely(pre);
        return getFormatNumber(preNum);
    }

    /**
     * 格式化数字，如果大于一万单位为万
     * 
     * @param preNum
     *            要处理的数字
     */
    public static String getFormatNumber(int preNum) {
        String suf = "";// 格式化后的字符串
        // Only counts above 9999 are shortened. Smaller values, negatives included, are printed
        // unchanged.
        if (preNum > 9999) {// 大于1万单位为万

            // Integer division truncates rather than rounds. For example, 123456 gives 12 and 3456
            // / 1000 = 3, so "12.3万"; 19999 gives "1.9万" and 10000 gives "1.0万".
            int tenThousand = preNum / 10000;
            int thousand = preNum % 10000 / 1000;
            suf = tenThousand + "." + thousand + "万";

        } else {
            suf = preNum + "";
        }

        return suf;
    }

    /**
     * 高亮处理关键字
     * 
     * @param highLightColor
     *            高亮颜色
     * @param sourseStrig
     *            要处理字符串
     * @param processingString
     *            要处理的字符串
     */
    public static SpannableString matcherSearchTitle(int highLightColor, String sourseStrig, String processingString) {
        SpannableString s = new SpannableString(sourseStrig);
        // The keyword is quoted before compiling, so characters such as "." or "(" match as
        // literal text. Every match gets its own colour span.
        Matcher m = Pattern.compile(Pattern.quote(processingString)).matcher(s);
        // An empty keyword matches the empty string at every index, so only zero-length spans are
        // added and nothing is coloured.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(highLightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * 高亮处理关键字
     * @param highLightColor 高亮颜色
     * @param sourseStrig 要处理字符串
     * @param processingString 要处理字符串数组
     */
    public static SpannableString matcherSearchTitle(int highLightColor, String sourseStrig, String[] processingString) {
        SpannableString s = null;
        s = new SpannableString(sourseStrig);
        // Each keyword is searched on its own. Spans of overlapping matches pile up, and because
        // they share one colour the result looks the same.
        for (int i = 0; i < processingString.length; i++) {
            Matcher m = Pattern.compile(Pattern.quote(processingString[i])).matcher(s);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                s.setSpan(
                        new ForegroundColorSpan(highLightColor), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    /**
     * 判断服务否在运行
     *
     * @param className
     *            判断的服务名字"com.xxx.xx..XXXService"
     * @return true 在运行 false 不在运行
     */

    public static boolean isServiceWork(Context mContext, String className) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // Only the first 40 running services are returned. A matching service beyond those is
        // missed, and the method returns false.
        List<ActivityManager.RunningServiceInfo> myList = myAM
                .getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            // The whole class name must match exactly, including the package.
            if (mName.equals(className)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    public static int votesAutomaticWidth() {

        // The float division comes first, then the cast, then integer halving. For example, a
        // 1080-wide display gives 1080 / 2.57 ≈ 420.2, so 420, then 210.
        return (int) (ScreenUtil.getDisplayWidth() / 2.57f) / 2;

    }

    public static int votesAutomaticHeight() {
        /**
         * 获取高度
         */
        return (int) (ScreenUtil.getDisplayHeight() / 4.38f) / 2;
    }
}
