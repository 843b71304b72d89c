package com.minevo.doudou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowChoreographer;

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

    /**
     * Runs the main looper until the condition holds (network answers come back on it), 10 s at most. Once a room
     * screen has paused the Choreographer (DeviceApplication), each round moves the clock by some frames so layouts,
     * bindings and animations go on, and more while work is held behind a pending layout.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            if (ShadowChoreographer.isPaused()) {
                // some frames: a pending layout holds posted work back, and bindings apply on the next frame
                int frames = 0;
                do main.idleFor(ShadowChoreographer.getFrameDelay());
                while ((++frames < 6 || !main.isIdle()) && frames < 16);
            } else main.idle();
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

    /** The call's value once it has answered; an error fails the test. */
    public static <T> T done(io.reactivex.rxjava3.core.Single<T> call) {
        java.util.concurrent.atomic.AtomicReference<Object> out = new java.util.concurrent.atomic.AtomicReference<>();
        call.subscribe(out::set, out::set);
        await(() -> out.get() != null);
        if (out.get() instanceof Throwable) throw new AssertionError((Throwable) out.get());
        @SuppressWarnings("unchecked") T t = (T) out.get();
        return t;
    }

    /** The texts of the shown text views under v, each after a '|' (empty ones left out), closed by a '|'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.append('|').toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first text view under v that reads exactly text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a view out at 1080x1920 (list rows bind only when laid out). */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The row at the position once the list has been laid out (layout waits for the next frame). */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The next screen of that class the activity started (others started meanwhile are passed over). */
    public static Intent next(Activity from, Class<?> screen) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }
}
