package com.galmelin.space;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen that onboarding leads to. Its layout hosts HomeFragment, which holds the six post
 * buttons.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
