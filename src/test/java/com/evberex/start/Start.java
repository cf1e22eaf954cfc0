package com.evberex.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start (README): runs StartScenario under Robolectric on the calls file given as
 * the first argument or the system property "calls".
 */
public class Start {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("calls", args[0]);
        }
        Result result = JUnitCore.runClasses(StartScenario.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
