/*
 * Displays a prize description together with its quiz, both decoded from the JSON intent extras
 * "prizeDesc" and "quiz", in a data-bound layout under a transparent-top toolbar.
 */
package dk.garbevo.reklamequizzen.android;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.appspot.reklamequiz.rq.model.PrizeDescription;
import com.appspot.reklamequiz.rq.model.Quiz;

import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizeDescriptionBinding;

public class PrizeDescriptionActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setTitle("");
		Util.setTransparentTop(this);

		ActivityPrizeDescriptionBinding binding = DataBindingUtil.setContentView(
			this,
			R.layout.activity_prize_description);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		PrizeDescription prizeDesc = Util.fromJSON(
			getIntent().getStringExtra("prizeDesc"), PrizeDescription.class);
		Quiz quiz = Util.fromJSON(getIntent().getStringExtra("quiz"), Quiz.class);

		binding.setPrizeDesc(prizeDesc);
		binding.setQuiz(quiz);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracked in onResume rather than onCreate, so each return to this screen counts again.
		App.track("Prize Info");
	}
}
