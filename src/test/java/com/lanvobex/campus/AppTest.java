package com.lanvobex.campus;

import android.support.v4.content.FileProvider;

import com.lanvobex.campus.utils.AMapLocationUtils;
import com.lanvobex.campus.utils.PreferenceUtil;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each test gets a fresh backend stand-in and drives the app from SplashUI through the Driver. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected Driver d;

    @Before
    public void startServer() throws Exception {
        // PreferenceUtil keeps the first test's preferences in a static field: start each test from empty ones.
        Field prefs = PreferenceUtil.class.getDeclaredField("mSp");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // FileProvider keeps the roots of the first test's data folder, while each test gets its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // so does the location helper keep the first test's location client
        Field location = AMapLocationUtils.class.getDeclaredField("mInstance");
        location.setAccessible(true);
        location.set(null, null);
        d = new Driver(false);
    }

    @After
    public void stopApp() {
        d.stop();
    }
}
