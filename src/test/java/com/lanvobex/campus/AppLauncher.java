package com.lanvobex.campus;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the backend stand-in, then SplashUI, then plays -Dsteps="..." (see Driver and README).
 *   mvn -q test -Dtest=AppLauncher -Dsteps="wait 2500; type et_username s1001; type et_pwd 123456; click btn_login; shot home"
 * or from its main():
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.lanvobex.campus.AppLauncher -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Driver.Microphone.class, Driver.MediaLength.class})
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false"); // what surefire's argLine sets
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Driver driver = new Driver(true);
        try {
            driver.launch();
            System.out.println("== start -> " + driver.screen() + "\n" + String.join("\n", driver.texts()));
            driver.steps(System.getProperty("steps", ""));
        } finally {
            driver.stop();
        }
    }
}
