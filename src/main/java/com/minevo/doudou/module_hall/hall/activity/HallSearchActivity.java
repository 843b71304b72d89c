/*
 * Hall search page that reuses SearchHallActivity and only adds a typed launcher and its own
 * search hint.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class HallSearchActivity extends SearchHallActivity {


    /**
     * The type goes in as the "key_type" extra, which is left to SearchHallActivity to read.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, HallSearchActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, since searchEdit is only ready once the parent has built its
        // views.
        searchEdit.setHint("搜索昵称/音宝ID");
    }

}
