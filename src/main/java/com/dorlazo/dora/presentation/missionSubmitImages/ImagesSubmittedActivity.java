/*
 * Shows the activity_images_submitted layout with a single finish button; tapping it calls finish
 * and closes this activity.
 */
package com.dorlazo.dora.presentation.missionSubmitImages;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlazo.dora.R;

public final class ImagesSubmittedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_images_submitted);

        Button finishBtn = findViewById(R.id.finish_button);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The button is the only way out this code offers, and no result is set before
                // finishing.
                finish();
            }
        });
    }

}
