package mig.app.galleryv2;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mig.app.gallery_pro.R;

/**
 * The input of the lock screens (layout v2_lock): a PIN box, a 3x3 grid whose pattern is the
 * sequence of cells tapped ("1235"), or the Speak button for a voice phrase, as the kind asks.
 */
class LockPad {
	String kind = "pin";
	String pattern = "";
	TextView title;
	EditText pin;
	ArrayList<Button> cells = new ArrayList<Button>();
	Activity activity;

	LockPad(Activity activity) {
		this.activity = activity;
		activity.setContentView(R.layout.v2_lock);
		title = (TextView) activity.findViewById(R.id.lock_title);
		pin = (EditText) activity.findViewById(R.id.lock_pin);
		LinearLayout grid = (LinearLayout) activity.findViewById(R.id.lock_grid);
		for (int i = 1; i <= 9; i++) {
			if (i % 3 == 1) {
				grid.addView(new LinearLayout(activity));
			}
			Button cell = new Button(activity);
			cell.setText("" + i);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pattern = pattern + ((Button) v).getText();
					v.setEnabled(false);
				}
			});
			((LinearLayout) grid.getChildAt(grid.getChildCount() - 1)).addView(cell);
			cells.add(cell);
		}
		activity.findViewById(R.id.lock_clear).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
			}
		});
		activity.findViewById(R.id.lock_speak).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				activity.startActivityForResult(intent, 1);
			}
		});
	}

	/** Shows the input of this kind under the title, e.g. "Enter your" + " PIN". */
	void show(String kind, String text) {
		this.kind = kind;
		title.setText(text + " " + (kind.equals("pin") ? "PIN" : kind.equals("voice") ? "voice phrase" : kind));
		pin.setVisibility(kind.equals("pin") ? View.VISIBLE : View.GONE);
		activity.findViewById(R.id.lock_grid).setVisibility(kind.equals("pattern") ? View.VISIBLE : View.GONE);
		activity.findViewById(R.id.lock_speak).setVisibility(kind.equals("voice") ? View.VISIBLE : View.GONE);
		activity.findViewById(R.id.lock_buttons).setVisibility(kind.equals("voice") ? View.GONE : View.VISIBLE);
		clear();
	}

	/** The PIN typed or the pattern tapped. */
	String entry() {
		return kind.equals("pin") ? pin.getText().toString() : pattern;
	}

	void clear() {
		pin.setText("");
		pattern = "";
		for (Button cell : cells) {
			cell.setEnabled(true);
		}
	}

	/** The phrases the recognizer heard, none when it gave nothing. */
	static ArrayList<String> heard(int resultCode, Intent data) {
		ArrayList<String> phrases = null;
		if (resultCode == Activity.RESULT_OK && data != null) {
			phrases = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		}
		return phrases != null ? phrases : new ArrayList<String>();
	}
}
