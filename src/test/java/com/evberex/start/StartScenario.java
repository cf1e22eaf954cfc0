package com.evberex.start;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start's scenario, run by Start under Robolectric: each non-blank line of the calls file
 * (system property "calls") is `methodName {json options}`, with `#` lines as comments; it prints
 * each call and what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScenario {

    @Test
    public void run() throws Exception {
        vehiclebackend.VehicleBackend.start();
        vehiclebackend.VehicleBroker.start();
        ModuleHost host = new ModuleHost();
        long waitMs = Long.getLong("wait", 8000);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int space = line.indexOf(' ');
            String method = space < 0 ? line : line.substring(0, space);
            String json = space < 0 ? null : line.substring(space + 1);
            System.out.println(">> " + line);
            List<String> got;
            try {
                got = host.call(method, json, waitMs);
            } catch (Exception e) {
                System.out.println("   error: " + e);
                continue;
            }
            if (got.isEmpty()) {
                System.out.println("   (no answer)");
            }
            for (String answer : got) {
                System.out.println("   " + answer);
            }
        }
    }
}
