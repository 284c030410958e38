package com.lanvobex.campus;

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
    public void startServer() {
        d = new Driver(false);
    }

    @After
    public void stopApp() {
        d.stop();
    }
}
