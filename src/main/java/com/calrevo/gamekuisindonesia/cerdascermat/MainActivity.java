/*
 * Start screen that sends each button to a game's first screen. The four round games go through
 * startCategory, which reads the player's saved round from the default shared preferences and
 * passes it on as an intent extra under the same key. The number-guessing game and the
 * achievements open with no extra. Every launch uses the same fade-in and fade-out transition.
 */
package com.calrevo.gamekuisindonesia.cerdascermat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB__QuestionActivity;
import com.calrevo.gamekuisindonesia.freeplay.memory.MM__QuestionActivity_1;
import com.calrevo.gamekuisindonesia.freeplay.susunkata.SK__QuestionActivity;
import com.calrevo.gamekuisindonesia.freeplay.tebakkata.TK__QuestionActivity;
import com.calrevo.gamekuisindonesia.fungames.tebakangka.Guess_MainActivity;
import com.game.anak.indonesia.cerdas.cermat.R;

/**
 * Start screen: one button per game and one for the achievements. Each round game starts at the
 * round stored under its key, as the summaries' startCategory does.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void abQuizButtonClickHandler(View view) {
        startCategory(AB__QuestionActivity.class, "CAT_ABQUIZ");
    }

    public void memoryButtonClickHandler(View view) {
        startCategory(MM__QuestionActivity_1.class, "CAT_MEMORY");
    }

    public void susunKataButtonClickHandler(View view) {
        startCategory(SK__QuestionActivity.class, "CAT_SUSUNKATA");
    }

    public void tebakKataButtonClickHandler(View view) {
        startCategory(TK__QuestionActivity.class, "CAT_TEBAKKATA");
    }

    public void tebakAngkaButtonClickHandler(View view) {
        startActivity(new Intent(this, Guess_MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void achievementButtonClickHandler(View view) {
        startActivity(new Intent(this, AchievementActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void startCategory(Class<?> firstScreen, String categoryKey) {
        Intent i = new Intent(this, firstScreen);
        // The preference key is also the extra name, so the game screen must read its extra with
        // the same key. A player with no saved round starts at round 1; for example, a fresh
        // install sends CAT_MEMORY = 1.
        i.putExtra(categoryKey, PreferenceManager.getDefaultSharedPreferences(this).getInt(categoryKey, 1));
        startActivity(i);
        // Called right after startActivity so that the fade replaces the default animation for
        // this launch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
