/*
 * Plays a quiz's video and then passes the same quiz on to the questions screen. The quiz arrives
 * as JSON in the "quiz" extra. onCreate decodes it, binds it to the layout and records a
 * video-start event. onResume starts playback and registers the listeners, and onPause pauses it.
 * Whether the video ends or fails, onCompletion forwards the unchanged JSON and finishes, so back
 * navigation never returns to this screen.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.appspot.reklamequiz.rq.model.Quiz;

import dk.garbevo.reklamequizzen.android.databinding.ActivityQuizVideoBinding;

import java.util.HashMap;
import java.util.Map;

public class QuizVideoActivity extends AppCompatActivity {
    private ActivityQuizVideoBinding binding;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The decoded quiz is used only for binding and analytics; onCompletion re-reads the raw
        // extra instead of encoding q again.
        Quiz q = Util.fromJSON(getIntent().getExtras().getString("quiz"), Quiz.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_video);
        binding.setQuiz(q);
        Map<String,Object> props = new HashMap<String,Object>();
        props.put("Campaign ID", q.getDesc().getId());
        props.put("Quiz ID", q.getActiveQuizId());
        props.put("Title", q.getDesc().getShortTitle());
        props.put("Attempts Used", q.getAttemptsUsed());
        App.mixpanel().trackMap("Video Started", props);
    }

    private void onCompletion() {
        Intent i = new Intent(this, QuestionsActivity.class);
        // Forwarding the original string hands the next screen exactly what this one received.
        i.putExtra("quiz", getIntent().getExtras().getString("quiz"));
        startActivity(i);
        // Finishing removes this screen from the back stack, so returning from the questions does
        // not replay the video.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        App.track("Quiz Video");
        binding.video.start();
        binding.video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("RQ", "failed to play video: " + what + " " + extra);
                onCompletion();
                return true;    // so system doesn't pop-up an error box
            }
        });
        binding.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                QuizVideoActivity.this.onCompletion();
            }
        });
    }

    /**
     * Back is swallowed, so this screen is left only when playback completes or fails.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onPause() {
        super.onPause();
        // The canPause check avoids pausing a video that is not in a pausable state.
        if (binding.video.canPause()) {
            binding.video.pause();
        }
    }
}
