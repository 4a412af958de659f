/*
 * Runs only the base activity setup and sets no layout of its own.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;

/**
 * 应用更新页面
 */
public class UpdateActivity extends ExActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
