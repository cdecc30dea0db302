/*
 * Minimal demo activity that, on creation, shows a long toast announcing itself and does nothing
 * else.
 */
package com.dalrezo.message.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class FunctionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "this is function activity", Toast.LENGTH_LONG).show();
    }
}
