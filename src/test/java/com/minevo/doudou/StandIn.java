package com.minevo.doudou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the stand-in server on loopback, which the app reaches through the {@code doudou.server}
 * setting, and waiting for answers that arrive on the main looper.
 */
public final class StandIn {
    private StandIn() {
    }

    /** Starts the server once and points the app at it; call before Robolectric creates the Application. */
    public static String server() {
        try {
            StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("doudou.server", StubServer.baseUrl());
        return StubServer.baseUrl();
    }

    /** Runs the main looper until the condition holds (network answers come back on it), 10 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Signs a new phone user up through the app's own SMS-code and register calls, then logs in as the app does. */
    public static void login(String phone, String pwd) {
        java.util.concurrent.atomic.AtomicReference<Object> done = new java.util.concurrent.atomic.AtomicReference<>();
        com.minevo.xchat_android_core.code.CodeModel.get().sendCode(phone, 1)
                .flatMap(s -> com.minevo.xchat_android_core.auth.AuthModel.get().register(phone, StubServer.smsCode(phone), pwd))
                .flatMap(s -> com.minevo.xchat_android_core.auth.AuthModel.get().login(phone, pwd))
                .subscribe(done::set, done::set);
        await(() -> done.get() != null);
        if (done.get() instanceof Throwable) throw new AssertionError((Throwable) done.get());
    }
}
