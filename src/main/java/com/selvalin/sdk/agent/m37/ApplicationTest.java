/*
 * Android instrumentation test case that only sets up the default Application class under test.
 */
package com.selvalin.sdk.agent.m37;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
