/*
 * Two Robolectric tests follow SplashActivity through its privacy dialog. Agreeing is followed
 * through MainActivity to the login screen, and a second splash in the same test shows no dialog.
 * Refusing finishes the splash, and a new splash shows the dialog again. Each started screen is
 * read off the shadow of the screen that started it and is then built by hand from that intent.
 */
package com.minevo.doudou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.minevo.doudou.other.activity.SplashActivity;
import com.minevo.doudou.ui.login.LoginActivity;
import com.minevo.xchat_android_core.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J01: the privacy agreement on the first launch, then the home screen, which sends a new user to log in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void agreeingStoresTheAgreementAndGoesOnToMainThenLoginAndTheNextLaunchSkipsTheDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull("privacy dialog shown", splash.findViewById(R.id.tv_agree));

        splash.findViewById(R.id.tv_agree).performClick();
        assertFalse(PreferencesUtils.readAgreement());
        assertNull(splash.findViewById(R.id.tv_agree));
        // Moves the main looper two seconds on, so work the splash posted with a delay runs before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Uses peek rather than get, so that waiting does not use up the intent that the next line
        // reads and checks.
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The new splash runs in the same test and so sees the preferences stored by the click
        // above, which is why no dialog is expected.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull("no dialog once agreed", again.findViewById(R.id.tv_agree));
    }

    @Test
    public void refusingLeavesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_refuse).performClick();
        assertTrue(splash.isFinishing());
        // The tests expect readAgreement to be true after a refusal and false after agreeing.
        assertTrue(PreferencesUtils.readAgreement());
        assertNotNull(Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.tv_agree));
    }
}
