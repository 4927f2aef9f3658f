/*
 * A collection of Android helpers. They join strings, format minute-precision timestamps, check
 * installed packages, round numbers, debounce clicks, set vendor status-bar flags through
 * reflection and show or hide the soft keyboard. The singleton carries requestCode: callPhone
 * passes it to ConfirmDialogHelper, and CallPermissionListener reads it back to recognise its own
 * completion. Showing the keyboard is delayed by scheduling ShowKeyboardLaterTask or
 * ShowKeyboardSoonTask on a new Timer.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.ConfirmDialogHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class SystemUtils {

    private static SystemUtils instance = null;

    int requestCode = 1;

    private SystemUtils() {
    }

    public static SystemUtils getInstance() {
        if (instance == null) {
            instance = new SystemUtils();
        }
        return instance;
    }

    /**
     * Null elements add nothing, but their separators remain, so [a, null, b] with ',' gives
     * "a,,b". An empty list gives "", and a null list throws. The initial capacity is the first
     * element's length plus one (16 plus one when it is null), times the element count.
     */
    public static String join(List<String> list, char separator) {
        Object[] array = list.toArray();
        if (array == null) {
            return null;
        }

        int arraySize = array.length;
        int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
        StringBuffer buf = new StringBuffer(bufSize);
        for (int i = 0; i < arraySize; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }

        return buf.toString();
    }

    public static String formatIsoMinute(Date date) {
        // Minute precision with a literal T, in the default locale and zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        return sdf.format(date);
    }

    /**
     * month is zero-based, as Calendar.set expects, so 0 is January. time needs at least two
     * colon-separated numbers, or an index or NumberFormatException is thrown. Calendar.set leaves
     * the current seconds in place, but the output drops them.
     */
    public static String formatDateAndTime(int year, int month, int day, String time) {
        Calendar calendar = Calendar.getInstance();
        String[] timeArr = time.split(":");
        int hour = Integer.valueOf(timeArr[0]);
        int minute = Integer.valueOf(Integer.valueOf(timeArr[1]));
        calendar.set(year, month, day, hour, minute);
        return formatIsoMinute(calendar.getTime());
    }

    public static List<String> values = new ArrayList<String>();

    static {
        values.add("");
        values.add("");
        values.add("");
        values.add("");
        values.add("");
        values.add("");
        values.add("");
    }

    /**
     * Valid indexes are 0 to 6 for the seven entries added at class load. Any other index throws
     * IndexOutOfBoundsException.
     */
    public static String getStringAt(int index) {
        return values.get(index);
    }

    /**
     * Performs the same scan as isPackageInstalled, with the package name fixed in the code.
     */
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Formats the resource string with args through the application context.
     */
    public static String getFormattedString(int resId, Object... args){
        return CustomerApplication.getContext().getResources().getString(resId, args);
    }
    /**
     * 格式化double类型的数据，去除无用的0
     */
    public static String formatNumber(double d) {
        // Rounds to two decimals with ROUND_HALF_DOWN, then drops a zero fraction: 3.0 gives "3"
        // and 2.5 gives "2.5". The literal 1.005 is stored in binary just below 1.005, so it
        // becomes 1.00 and prints "1".
        d = SystemUtils.roundTo(d, BigDecimal.ROUND_HALF_DOWN);
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * 保留两位小数
     */
    public static double roundTo(double num, int fs) {
        // new BigDecimal(double) takes the exact binary value, so rounding follows that value
        // rather than the decimal literal. fs is a BigDecimal rounding-mode constant.
        BigDecimal b1 = new BigDecimal(num);
        double test = b1.setScale(2, fs).doubleValue();
        return test;
    }

    /**
     * A null or empty number only shows a toast. Otherwise the confirmation dialog receives
     * requestCode, so CallPermissionListener can match the completion.
     */
    public void callPhone(Activity activity, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(activity, CustomerApplication.getString2(R.string.nono_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }
        ConfirmDialogHelper.show(activity, CustomerApplication.getString2(R.string.whether_make_phone),
                new CallPermissionListener(this, activity, phoneNum), requestCode, phoneNum);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);//扫描所有已经安装的包信息。
        for (PackageInfo info : installedPackages) {//遍历每一个已经安装的包
            String pn = info.packageName;
            if (pn.equals(packageName)) {//如果其中有一个包的包名，等于要查询的包名
                return true;
            }
        }
        return false;
    }

    private static long lastClickTime;

    /**
     * Returns false when called within 500 ms of the previous call. Every call, allowed or not,
     * resets the shared timestamp, so tapping faster than every 500 ms stays blocked. The first
     * call is allowed because lastClickTime starts at 0.
     */
    public static boolean isClickAllowed() {

        long time = System.currentTimeMillis();

        long diff = time - lastClickTime;

        boolean allow = diff >= 500L;

        lastClickTime = time;

        return allow;
    }


    // 通过反射区分有smartbar跟没有smartbar的机型
    public static boolean hasSmartBar() {
        // Returns true when Build declares a public method with this name. The method is only
        // looked up, never invoked.
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
        }
        return false;
    }

    // 设置魅族状态栏图标是否为深色
    public static void setMeizuStatusBarDark(boolean dark, Activity activity) {
        // Reads the vendor flag constant from WindowManager.LayoutParams, then sets it with OR or
        // clears it with AND-NOT in a field found by reflection. Any exception is printed and
        // swallowed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field field = instance.getDeclaredField("");
            field.setAccessible(true);
            int originalValue = field.getInt(lp);
            if (dark) {
                field.set(lp, value | originalValue);
            } else {
                field.set(lp, (~value) & originalValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //   修改 MIUI 状态栏颜色
    public static void setMiuiStatusBarDark(boolean darkmode, Activity act) {
        // Calls Window.setExtraFlags(value, mask) through reflection with the vendor flag as the
        // mask. It sets the bit when darkmode is true and clears it otherwise; where those classes
        // are absent, the exception is printed and nothing is applied.
        Class<? extends Window> clazz = act.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(act.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断手机是不是miui系统
    public static boolean isMiui() {
        // Returns true when any of three build properties is present. An IOException from
        // BuildPropReader yields false.
        boolean result = false;
        try {
            BuildPropReader reader = BuildPropReader.getInstance();
            if (reader.getProperty("", null) != null || reader
                    .getProperty("", null) != null || reader
                    .getProperty("ro.miui.internal.storage", null) != null) {
                result = true;
            }
        } catch (IOException e) {
        }

        return result;
    }

    /**
     * A null EditText is ignored. Each call starts a new Timer, so the keyboard request runs on
     * that Timer's thread after 500 ms.
     */
    public static void showKeyboardLater(EditText editText) {
        if (editText == null) {
            return;
        }
        new Timer().schedule(new ShowKeyboardLaterTask(editText), 500);
    }

    /**
     * Same as showKeyboardLater, but with a 200 ms delay.
     */
    public static void showKeyboardSoon(EditText editText) {
        if (editText == null) {
            return;
        }
        new Timer().schedule(new ShowKeyboardSoonTask(editText), 200);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 2);
        }
    }
}
