/*
 * One shared formatter; SimpleDateFormat is not thread-safe, so use it from one thread at a time.
 */
package com.zenvolio.core.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonDateUtils {
    public static final SimpleDateFormat MD_2_HM_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
}
