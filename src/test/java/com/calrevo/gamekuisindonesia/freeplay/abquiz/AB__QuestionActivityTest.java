/*
 * Plays the AB-quiz question screen with real question and answer data. start() opens a round by
 * the CAT_ABQUIZ extra. answer() looks up the current question's answers through the DAO and finds
 * the matching button by answer id. The tests click answers, the next and complete buttons and
 * dialog buttons in the order a player would. They read results from view visibility, toasts, the
 * latest dialog, preferences and the intents the screen starts, including a full ten-question
 * round that ends on the summary screen.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;
import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.testsupport.ShadowTextToast;
import com.game.anak.indonesia.cerdas.cermat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class AB__QuestionActivityTest {

    /**
     * Application context shared by the DAO lookups and by the preference reads and writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Gives every media data source a 200 ms duration and no preparation delay, so the
        // screen's sound players load in the simulated media layer.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private static AB__QuestionActivity start(int round) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AB__QuestionActivity.class)
                .putExtra("CAT_ABQUIZ", round);
        return Robolectric.buildActivity(AB__QuestionActivity.class, intent).setup().get();
    }

    /** The shown button of the current question's right (or a wrong) answer, found in the database. */
    private Button answer(AB__QuestionActivity activity, boolean correct) {
        // Opens its own database handle on each call. The finally block closes it on every path,
        // including the early return of a found button.
        AB_DAO_AnswerData answers = new AB_DAO_AnswerData(app);
        try {
            // Takes the first answer, in the map's iteration order, whose correctness matches. The
            // button is looked up inside answersFrame because each answer button's id is its
            // answer id.
            for (Answer a : answers.getAnswersByQuestionId(activity.mCurrentQuestion.getQuestionId()).values()) {
                if (a.isCorrect() == correct) {
                    return activity.findViewById(R.id.answersFrame).findViewById(a.getAnswerId());
                }
            }
        } finally {
            answers.close();
        }
        // Reached only when no answer of the current question has the wanted correctness.
        throw new AssertionError("no such answer");
    }

    private static boolean shown(AB__QuestionActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent next(android.app.Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks a view in the most recently shown dialog and returns that dialog, so the caller can
     * check afterwards whether the click closed it.
     */
    private static Dialog clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    @Test
    public void startScreenOpensTheStoredRoundAndARightRoundEndsInTheSummary() {
        // Round 2 is stored, so the main menu's AB-Quiz handler passes it on. next(main) yields
        // that intent, and building the quiz from it shows round 2's category title.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("CAT_ABQUIZ", 2).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.abQuizButtonClickHandler(null);
        AB__QuestionActivity quiz = Robolectric.buildActivity(AB__QuestionActivity.class, next(main))
                .setup().get();
        assertEquals("Hewan dan Tumbuhan", ((TextView) quiz.findViewById(R.id.cat)).getText().toString());

        AB_DAO_QuestionData questions = new AB_DAO_QuestionData(app);
        // All question ids of category 2. The ten ids asked in the loop must make up exactly this
        // set.
        HashSet<Integer> roundIds = new HashSet<>(questions.getQuestionsByCategoryId(2).keySet());
        questions.close();
        List<Integer> asked = new ArrayList<>();
        for (int n = 1; n <= 10; n++) {
            assertEquals(n + "/10", quiz.mJumlahSoalText.getText().toString());
            assertEquals(quiz.mCurrentQuestion.getText(), quiz.mQuestionText.getText().toString());
            LinearLayout frame = quiz.findViewById(R.id.answersFrame);
            assertEquals(4, frame.getChildCount());
            asked.add(quiz.mCurrentQuestion.getQuestionId());

            answer(quiz, true).performClick();
            for (int i = 0; i < frame.getChildCount(); i++) {
                // Every answer button is disabled after a right answer, so a question cannot be
                // scored twice.
                assertFalse(frame.getChildAt(i).isEnabled());
            }
            // Advances the main looper's clock by two seconds so that work the click posted for
            // later has run before the score is read. Each right answer adds 10, so question n
            // shows n * 10.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("Skor: " + n * 10, ((TextView) quiz.findViewById(R.id.viewHeader)).getText().toString());
            // The seventh right answer brings a level-up dialog, which must be closed by its
            // closeButton before the next question.
            if (n == 7) {
                Dialog levelUp = clickInDialog(R.id.closeButton);
                assertNotNull(levelUp.findViewById(R.id.closeButton));
                assertFalse(levelUp.isShowing());
            }
            assertEquals(n < 10, shown(quiz, R.id.nextQuestionButton));
            assertEquals(n == 10, shown(quiz, R.id.completeButton));
            if (n < 10) {
                quiz.findViewById(R.id.nextQuestionButton).performClick();
            }
        }
        assertEquals(roundIds, new HashSet<>(asked));
        List<Integer> sorted = new ArrayList<>(asked);
        sorted.sort(null);
        // Shuffling is judged by the asked order differing from ascending id order.
        assertNotEquals("questions are shuffled", sorted, asked);

        quiz.findViewById(R.id.completeButton).performClick();
        Intent summary = next(quiz);
        assertEquals(AB__SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        AB__SummaryActivity result = Robolectric.buildActivity(AB__SummaryActivity.class, summary).setup().get();
        assertEquals("100", ((TextView) result.findViewById(R.id.scoreText)).getText().toString());
        // Completing the round with all ten right moves the stored round from 2 to 3. The value is
        // read after the summary screen is built.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("CAT_ABQUIZ", 0));
    }

    @Test
    public void levelUpDialogNeedsSoundOn() {
        // Sound is switched off through the SETTINGS file's toggleButton key before the screen
        // starts.
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("toggleButton", false).apply();
        AB__QuestionActivity quiz = start(1);
        for (int n = 1; n <= 7; n++) {
            answer(quiz, true).performClick();
            if (n < 7) {
                // The handler is called directly with a null view, since the click path is not
                // what this test checks.
                quiz.nextQuestionButtonClickHandler(null);
            }
        }
        // With sound on, seven right answers bring the level-up dialog; with it off, no dialog of
        // any kind was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachWrongAnswerCostsALifeAndTheThirdEndsTheRound() {
        AB__QuestionActivity quiz = start(1);
        // The first question is answered right and then left, so the wrong answers fall on later
        // questions.
        answer(quiz, true).performClick();
        quiz.nextQuestionButtonClickHandler(null);

        Button wrong = answer(quiz, false);
        wrong.performClick();
        assertEquals(" Jawabanmu salah \n Pilih jawaban lain atau NEXT ", ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(android.graphics.Color.WHITE,
                ((TextView) toast.getView().findViewById(android.R.id.message)).getCurrentTextColor());
        // Lives are lost from life3 downward: one wrong answer hides life3 and leaves life2 shown.
        assertTrue(shown(quiz, R.id.life2));
        assertFalse(shown(quiz, R.id.life3));
        // A wrong answer swaps the report button's off image for the active one and shows the next
        // button.
        assertTrue(shown(quiz, R.id.laporSoalButton));
        assertFalse(shown(quiz, R.id.laporSoalButtonOff));
        assertTrue(shown(quiz, R.id.nextQuestionButton));
        assertTrue("a wrong answer leaves the right one to try", answer(quiz, true).isEnabled());

        quiz.nextQuestionButtonClickHandler(null);
        // A new question hides the report button again, even though the lost life stays lost.
        assertFalse("a new question hides the report button", shown(quiz, R.id.laporSoalButton));
        answer(quiz, false).performClick();
        assertTrue(shown(quiz, R.id.life1));
        assertFalse(shown(quiz, R.id.life2));
        // With two lives lost the round still runs, so no activity has started.
        assertNull(next(quiz));

        answer(quiz, false).performClick();
        // The last life image turns INVISIBLE rather than GONE. The third wrong answer starts the
        // summary with the single right answer counted.
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.life1).getVisibility());
        Intent summary = next(quiz);
        assertEquals(AB__SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(1, summary.getIntExtra("correctAnswers", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aWrongAnswerOnTheLastQuestionOffersComplete() {
        // Round 3 is skipped through nine times with the next handler, without answering, to reach
        // question 10 of 10.
        AB__QuestionActivity quiz = start(3);
        for (int n = 1; n < 10; n++) {
            quiz.nextQuestionButtonClickHandler(null);
        }
        assertEquals("10/10", quiz.mJumlahSoalText.getText().toString());
        answer(quiz, false).performClick();
        assertTrue(shown(quiz, R.id.completeButton));
        assertFalse(shown(quiz, R.id.nextQuestionButton));
    }

    @Test
    public void helpBuysBackALifeForACoinOnlyAfterALifeWasLost() {
        AB__QuestionActivity quiz = start(1);
        // With nothing stored under COINS_VALUE, the help dialog shows 9 coins. Before any life is
        // lost it offers no purchase: the buy button is GONE, its off variant shows, and clicking
        // that closes the dialog.
        quiz.findViewById(R.id.cheatButton).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Coins Kamu: 9", ((TextView) help.findViewById(R.id.textCoins)).getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.cheatButton).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.cheatButtonOff).getVisibility());
        help.findViewById(R.id.cheatButtonOff).performClick();
        assertFalse(help.isShowing());

        // Two wrong answers leave one life, which makes the purchase available.
        answer(quiz, false).performClick();
        answer(quiz, false).performClick();
        quiz.findViewById(R.id.cheatButton).performClick();
        Dialog buy = clickInDialog(R.id.cheatButton);
        assertFalse(buy.isShowing());
        // The bought life brings life2 back, taking the lives from 1 to 2, and COINS_VALUE drops
        // from 9 to 8.
        assertTrue(shown(quiz, R.id.life2));
        assertFalse(shown(quiz, R.id.life3));
        assertEquals(" Nyawa +1 ", ShadowToast.getTextOfLatestToast());
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(app).getInt("COINS_VALUE", 0));

        // Two more wrong answers now end the round only on the second.
        answer(quiz, false).performClick();
        assertFalse(quiz.isFinishing());
        answer(quiz, false).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void withoutCoinsTheHelpButtonIsOff() {
        // With COINS_VALUE stored as 0, the buy button stays hidden even after a life is lost, the
        // off button shows its two-line label, and the lives stay at two.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("COINS_VALUE", 0).apply();
        AB__QuestionActivity quiz = start(1);
        answer(quiz, false).performClick();
        quiz.findViewById(R.id.cheatButton).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, help.findViewById(R.id.cheatButton).getVisibility());
        assertEquals("Coins\nHabis", ((Button) help.findViewById(R.id.cheatButtonOff)).getText().toString());
        assertTrue(shown(quiz, R.id.life2));
        assertFalse(shown(quiz, R.id.life3));
    }

    private static void assertSharesAScreenshot(Intent sent) {
        // The EXTRA_STREAM URI's path must name a non-empty file under external storage whose name
        // has no colon or space.
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(image.getPath());
        assertTrue(file.getPath(), file.isFile() && file.length() > 0
                && file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertFalse("a name that external storage takes", file.getName().contains(":") || file.getName().contains(" "));
    }

    @Test
    public void askAFriendSharesAScreenshot() {
        AB__QuestionActivity quiz = start(1);
        quiz.findViewById(R.id.cheatButton).performClick();
        // Each share goes through friendButton and then a second dialog's choice. bbmButton yields
        // a chooser wrapping the share intent; whatsappButton yields a share intent addressed to
        // one package.
        clickInDialog(R.id.friendButton);
        clickInDialog(R.id.bbmButton);
        Intent chooser = next(quiz);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesAScreenshot(chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        quiz.findViewById(R.id.cheatButton).performClick();
        clickInDialog(R.id.friendButton);
        clickInDialog(R.id.whatsappButton);
        Intent whatsapp = next(quiz);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertSharesAScreenshot(whatsapp);
    }

    @Test
    public void reportAQuestionByMailWhatsAppOrCopiedNumber() {
        AB__QuestionActivity quiz = start(1);
        // The report button shows only after a wrong answer, so one is given first. The dialog is
        // reopened before each of the three choices.
        answer(quiz, false).performClick();
        quiz.findViewById(R.id.laporSoalButton).performClick();
        clickInDialog(R.id.emailButton);
        Intent mail = next(quiz).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lapor Soal", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("image/*", mail.getType());
        assertSharesAScreenshot(mail);

        quiz.findViewById(R.id.laporSoalButton).performClick();
        clickInDialog(R.id.whatsappButton);
        Intent whatsapp = next(quiz);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertSharesAScreenshot(whatsapp);

        quiz.findViewById(R.id.laporSoalButton).performClick();
        // copyWhatsappButton both puts the number on the clipboard and starts a dial intent whose
        // tel: URI holds the same number.
        clickInDialog(R.id.copyWhatsappButton);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0812-0000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent dial = next(quiz);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0812-0000-0000", dial.getDataString());
    }

    @Test
    public void backAsksBeforeFinishingEarly() {
        AB__QuestionActivity quiz = start(1);
        answer(quiz, true).performClick();
        // One right answer is given first, so the early finish has a count to pass on.
        quiz.onBackPressed();
        Dialog ask = clickInDialog(R.id.declineButton);
        assertFalse(ask.isShowing());
        // Declining closes the dialog and leaves the round running. Accepting on the second back
        // press starts the summary with correctAnswers 1 and finishes.
        assertFalse(quiz.isFinishing());

        quiz.onBackPressed();
        clickInDialog(R.id.acceptButton);
        Intent summary = next(quiz);
        assertEquals(AB__SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(1, summary.getIntExtra("correctAnswers", 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void resumingAfterAPauseShowsThePauseDialog() {
        Intent intent = new Intent(app, AB__QuestionActivity.class).putExtra("CAT_ABQUIZ", 1);
        ActivityController<AB__QuestionActivity> controller =
                Robolectric.buildActivity(AB__QuestionActivity.class, intent).setup();
        // The first start shows no dialog. Only a pause followed by a resume brings up the pause
        // dialog, which its declineButton closes.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertNotNull(pause.findViewById(R.id.declineButton));
        pause.findViewById(R.id.declineButton).performClick();
        assertFalse(pause.isShowing());
    }

    @Test
    public void soundToggleIsKeptInSettings() {
        AB__QuestionActivity quiz = start(1);
        View toggle = quiz.findViewById(R.id.toggleButton2);
        // With nothing stored the toggle starts checked. A click stores false under
        // SETTINGS/toggleButton, and a newly started screen reads it and starts unchecked.
        assertTrue(((android.widget.ToggleButton) toggle).isChecked());
        toggle.performClick();
        assertFalse(app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("toggleButton", true));
        assertFalse(((android.widget.ToggleButton) start(1).findViewById(R.id.toggleButton2)).isChecked());
    }
}
