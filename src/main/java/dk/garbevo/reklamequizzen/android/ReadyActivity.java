/*
 * Shows an in-between screen whose title, description, button text and tracked screen name all
 * come from string extras of the launching intent.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import dk.garbevo.reklamequizzen.android.databinding.ActivityReadyBinding;

/**
 * Activity showing a title, description and button; the button starts the
 * intent passed in as "intent" and closes this screen.
 */
public class ReadyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ActivityReadyBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_ready);
        binding.setTitle(getIntent().getStringExtra("title"));
        binding.setDescription(getIntent().getStringExtra("description"));
        binding.setButtonText(getIntent().getStringExtra("buttonText"));
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow-on intent is optional; without it the button only closes this screen
                // and returns to whatever launched it.
                Intent next = getIntent().getParcelableExtra("intent");
                if (next != null) {
                    startActivity(next);
                }
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, under the screen name chosen by the caller.
        App.track(getIntent().getStringExtra("screenName"));
    }
}
