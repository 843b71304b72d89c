/*
 * Shows the common web page in its own layout, centered in the window, with an extra close button,
 * and reuses all setup from CommonWebViewActivity.
 */
package com.minevo.doudou.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.minevo.doudou.R;

public class DatingRuleWebViewActivity extends CommonWebViewActivity {
    private void onCloseClick(View view) {
        finish();
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DatingRuleWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Gravity is set before super.onCreate inflates the content.
        getWindow().setGravity(Gravity.CENTER);
        super.onCreate(savedInstanceState);
        // iv_close is looked up after super.onCreate has set this class's layout through
        // getLayoutId.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dating_rule_web_view;
    }
}
