/*
 * Chooses the app Locale from the language entry of the languages preferences and wraps Contexts
 * to use it. wrapContext resolves the Locale once into currentLocale and reuses it on every later
 * call. createLocalizedContext sets that Locale as the JVM default and applies it to a copy of the
 * resource configuration.
 */
package com.calrovel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import java.util.Locale;

public class LanguageUtil {
    /**当前语言，首次包装 Context 时按保存的语言确定（默认简体中文）*/
    private static Locale currentLocale;
    /**
     * Private and not assigned in this class, so it stays 0, the value of Context.MODE_PRIVATE.
     */
    private static int prefMode;

    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("languages", prefMode);
        Locale locale;

        // On API 24 and up the first entry of the system LocaleList is used; the language_country
        // code built from it is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String languageCode = locale.getLanguage() + "_" + locale.getCountry();
        Log.w("localeLanguage", languageCode + "");

        return prefs.getString("language", !languageCode.equals("") && !languageCode.equals("") ? "" : "");
    }

    /**获取当前语言对应的 Locale*/
    private static Locale resolveLocale(Context context) {
        String language = getLanguage(context);
        int hashCode = language.hashCode();
        Locale locale;
        // When no branch matches, the Locale falls back to SIMPLIFIED_CHINESE.
        if (hashCode == 3179 && language.equals("")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (hashCode == 3715 && language.equals("")) {
            locale = Locale.TAIWAN;
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        return locale;
    }



    /**按当前语言包装 Context*/
    public static Context wrapContext(Context context)
    {
        //应用内修改
        if (currentLocale == null)
            currentLocale = resolveLocale(context);

        return createLocalizedContext(context, currentLocale);
    }

    /**创建自定义Context*/
    private static Context createLocalizedContext(Context context, Locale locale)
    {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());

        // On API 17 and up a new configuration Context is returned and the passed one is left
        // unchanged; older versions update the passed Context's Resources in place and return it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else
        {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return context;
    }


}
