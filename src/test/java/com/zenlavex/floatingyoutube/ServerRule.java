package com.zenlavex.floatingyoutube;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import unnamed.ReplacementServer;

/**
 * Starts the replacement server (stubs/unnamed) on 127.0.0.1 with a free port for each test and
 * points the base-address settings at it. Tests that clear Hawk in @Before call point() again.
 */
public class ServerRule extends ExternalResource {
    private ReplacementServer server;

    @Override
    protected void before() throws IOException {
        server = new ReplacementServer(Paths.get(ReplacementServer.DEFAULT_DATA)).start(0);
        point();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ReplacementServer server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Stores this server's address under every base-address key. */
    public void point() {
        for (String key : ReplacementServer.KEYS) {
            Hawk.put(key, server.baseUrl());
        }
        Hawk.put("base_ntp", server.ntpHost());
    }

    /** Runs the main looper until the condition holds (a reply arrived) or 5 s pass. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
