package com.galmelin.space.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galmelin.space.R;

/**
 * Post screen that the home screen's button 5 opens. Its title comes from the manifest's label.
 */
public class Post5Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All six posts share activity_post, so it must hold post_text; only the string set
        // differs.
        setContentView(R.layout.activity_post);
        ((TextView) findViewById(R.id.post_text)).setText(R.string.post5_text);
    }
}
