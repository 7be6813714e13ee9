/*
 * Base class of the app tests: one BackendServer per test class, started before any of its tests
 * run, and AppRun.reset before each test method.
 */
package com.calrovel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app's jobs: the backend stand-in runs, and each test starts from its seed state with no screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Before
    public void resetApp() {
        AppRun.reset();
    }
}
