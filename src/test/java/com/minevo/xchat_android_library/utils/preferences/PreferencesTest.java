/*
 * Checks under Robolectric that ShareDataPreferences gives back a stored list and int unchanged,
 * and that AppPreferences, reading the same store, turns a text number into an int. The app
 * context is put into BasicConfig before the first getInstance call.
 */
package com.minevo.xchat_android_library.utils.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The app-level preferences that the account and launch state are kept in. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void objectsAndValuesSurviveInTheSharedFileAndEmptyOnesReadAsNull() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(context);
        ShareDataPreferences prefs = ShareDataPreferences.getInstance();

        prefs.putObject("list", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), prefs.getObject("list"));

        prefs.putValue("count", 7);
        assertEquals(7, prefs.getValue("count", 0));
        // the same "share_data" file is read by AppPreferences, which keeps its numbers as text
        prefs.putValue("env", "2");
        assertEquals(2, AppPreferences.getInstance().getInt("env"));
        // A key that was never written gives -1 from getInt, not 0.
        assertEquals(-1, AppPreferences.getInstance().getInt("missing"));

        prefs.putValue("empty", "");
        // Both an empty string and a key that was never written give null from getObject.
        assertNull(prefs.getObject("empty"));
        assertNull(prefs.getObject("missing"));
    }
}
