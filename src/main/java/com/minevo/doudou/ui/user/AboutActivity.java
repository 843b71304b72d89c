/*
 * Shows the about screen, with its title taken from resources and the app's local version name
 * filled into the about_version_name string template.
 */
package com.minevo.doudou.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.Locale;

public class AboutActivity extends BaseActivity {

    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar(getString(R.string.title_about_text));
        versionText = findViewById(R.id.versions);
        // Formats with the device's default locale, inserting the version name from BasicConfig.
        versionText.setText(String.format(
                Locale.getDefault(), getString(R.string.about_version_name),
                BasicConfig.getLocalVersionName(getApplication())));
    }

}
