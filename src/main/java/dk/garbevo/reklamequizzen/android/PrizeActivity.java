/*
 * Shows one prize, decoded from the JSON intent extra "prize", and opens PrizeCodeActivity with
 * the same JSON when the root view is tapped. If that screen reports success, this one also
 * returns RESULT_OK and closes, so the prize list learns that a prize changed.
 */
package dk.garbevo.reklamequizzen.android;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.appspot.reklamequiz.rq.model.Prize;

import dk.garbevo.reklamequizzen.android.databinding.ActivityPrizeBinding;

public class PrizeActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setTitle("");
		Util.setTransparentTop(this);

		ActivityPrizeBinding binding = DataBindingUtil.setContentView(
			this,
			R.layout.activity_prize);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Prize prize = Util.fromJSON(getIntent().getStringExtra("prize"), Prize.class);

		binding.setPrize(prize);

		binding.clickRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PrizeActivity.this, PrizeCodeActivity.class);
				// The raw JSON string is forwarded rather than re-encoding the parsed Prize, so
				// the next screen parses exactly the same text.
				i.putExtra("prize", getIntent().getStringExtra("prize"));
				startActivityForResult(i, 1);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		App.track("View Prize");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		switch (requestCode) {
			case 1:
				// Only a success closes this screen; cancel or any other result code goes to the
				// default branch.
				if (resultCode == Activity.RESULT_OK) {
					setResult(Activity.RESULT_OK);
					finish();
					break;
				}
				// other results fall through to the default handling
			default:
				super.onActivityResult(requestCode, resultCode, i);
		}
	}
}
