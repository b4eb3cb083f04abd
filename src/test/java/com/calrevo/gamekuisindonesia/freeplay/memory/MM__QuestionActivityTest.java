/*
 * Robolectric tests drive the memory mode's two screens in sequence: the hint screen
 * (MM__QuestionActivity_1) shows a level's items to remember, then starts the quiz
 * (MM__QuestionActivity_2) with the level in the "CAT_MEMORY" extra, and the quiz starts
 * MM__SummaryActivity with its counts. The level comes either from shared preferences through
 * MainActivity or from an intent built by the helper. Quiz clicks are picked by correctness, which
 * is read through the same answer DAO the screen uses, so tests do not depend on button order.
 * Dialogs are inspected with ShadowDialog.getLatestDialog, which reports only the most recently
 * shown dialog, so each step must run in the order written.
 */
package com.calrevo.gamekuisindonesia.freeplay.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;
import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.models.Question;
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

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class MM__QuestionActivityTest {

    /**
     * Default shared preferences of the test application; the tests write the level and coin
     * balance here and read back what the screens store.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every media source reports a 200 ms duration with no preparation delay, so the screens'
        // sound players can be prepared and started without real media data.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the intent a screen expects, carrying the level under the same "CAT_MEMORY" key the
     * hint screen forwards to the quiz.
     */
    private static Intent level(Class<?> screen, int level) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CAT_MEMORY", level);
    }

    /**
     * Casts to TextView, so it fails with ClassCastException on any other view and with
     * NullPointerException if findViewById found nothing.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The buttons of the quiz's current question, the correct one first. */
    private static View[] answers(MM__QuestionActivity_2 quiz) {
        // Opened with the quiz as its context and closed right after the lookup; only the answer
        // map is kept.
        MM_DAO_AnswerData_2 data = new MM_DAO_AnswerData_2(quiz);
        Map<Integer, Answer> answers = data.getAnswersByQuestionId(quiz.mCurrentQuestion.getQuestionId());
        data.close();
        View[] buttons = new View[answers.size()];
        // Wrong answers fill slots 1, 2, … in map iteration order. For example, with four answers
        // where the third is correct, the slots come out as 1, 2, 0, 3. A second correct answer
        // would overwrite slot 0 and leave a null slot, which the data test rules out.
        int wrong = 1;
        for (Answer answer : answers.values()) {
            // Answer ids are used as view ids, so each answer button is found by the id of its
            // answer.
            buttons[answer.isCorrect() ? 0 : wrong++] = quiz.findViewById(answer.getAnswerId());
        }
        return buttons;
    }

    @Test
    public void startScreenOpensTheStoredLevelsHintWhoseItemsLockAndStartOpensItsQuiz() {
        // Only the stored level is set; the test then checks that it reaches the quiz intent
        // unchanged, as 2, through the start button and the hint screen.
        prefs.edit().putInt("CAT_MEMORY", 2).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.memoryButtonClickHandler(null);
        Intent toHint = Shadows.shadowOf(main).getNextStartedActivity();

        MM__QuestionActivity_1 hint = Robolectric.buildActivity(MM__QuestionActivity_1.class, toHint).setup().get();
        assertEquals("Tas Sekolah Budi", text(hint.findViewById(R.id.cat)));
        assertEquals("PETUNJUK: \nIngat baik-baik isi tas sekolah Budi!", text(hint.findViewById(R.id.questionText)));
        ViewGroup items = hint.findViewById(R.id.answersFrame);
        assertEquals(6, items.getChildCount());
        assertEquals("Buku tulis biru", text(items.getChildAt(0)));

        // Tapping any one item, here the fourth, must disable all six, so the hint screen cannot
        // be played as a quiz.
        items.getChildAt(3).performClick();
        for (int i = 0; i < items.getChildCount(); i++) {
            assertFalse(items.getChildAt(i).isEnabled());
        }

        hint.findViewById(R.id.nextQuestionButton).performClick();
        Intent toQuiz = Shadows.shadowOf(hint).getNextStartedActivity();
        assertEquals(MM__QuestionActivity_2.class.getName(), toQuiz.getComponent().getClassName());
        assertEquals(2, toQuiz.getIntExtra("CAT_MEMORY", 0));
        // Starting the quiz also finishes the hint screen, so back from the quiz does not return
        // to the items.
        assertTrue(hint.isFinishing());
    }

    /**
     * Checks the bundled data rather than a screen. Both category DAOs list the same level ids.
     * Each level has exactly one hint with at least three items, and at least seven quiz
     * questions, each with at least three answers and exactly one correct answer.
     */
    @Test
    public void everyLevelHasOneHintToRememberAndSevenOrMoreQuestionsWithOneCorrectAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        MM_DAO_QuestionData_1 hints = new MM_DAO_QuestionData_1(context);
        MM_DAO_AnswerData_1 items = new MM_DAO_AnswerData_1(context);
        MM_DAO_QuestionData_2 questions = new MM_DAO_QuestionData_2(context);
        MM_DAO_AnswerData_2 answers = new MM_DAO_AnswerData_2(context);
        Set<Integer> levels = new MM_DAO_CategoryData_1(context).getCategoriesById().keySet();
        assertEquals(levels, new MM_DAO_CategoryData_2(context).getCategoriesById().keySet());
        assertTrue(levels.size() >= 3);
        for (int level : levels) {
            Map<Integer, Question> hint = hints.getQuestionsByCategoryId(level);
            assertEquals(1, hint.size());
            // The hint map has size 1 here, so its first key is the hint's question id.
            assertTrue(items.getAnswersByQuestionId(hint.keySet().iterator().next()).size() >= 3);
            Map<Integer, Question> quiz = questions.getQuestionsByCategoryId(level);
            // At least seven questions are needed so that a level can reach the seventh correct
            // answer, where the quiz test sees the level-up dialog.
            assertTrue(quiz.size() >= 7);
            for (int question : quiz.keySet()) {
                int correct = 0;
                for (Answer answer : answers.getAnswersByQuestionId(question).values()) {
                    correct += answer.isCorrect() ? 1 : 0;
                }
                assertEquals(1, correct);
                assertTrue(answers.getAnswersByQuestionId(question).size() >= 3);
            }
        }
    }

    @Test
    public void hintScreenAsksBeforeGoingHomeAndPausesWhenResumed() {
        ActivityController<MM__QuestionActivity_1> controller =
                Robolectric.buildActivity(MM__QuestionActivity_1.class, level(MM__QuestionActivity_1.class, 1)).setup();
        MM__QuestionActivity_1 hint = controller.get();
        // Setup's own first resume must not show the pause dialog; only a resume after a pause
        // does.
        assertNull(ShadowDialog.getLatestDialog());

        // The pause dialog has only a decline button, and declining closes it.
        controller.pause().resume();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertNull(pause.findViewById(R.id.acceptButton));
        pause.findViewById(R.id.declineButton).performClick();
        assertFalse(pause.isShowing());

        // Each back press shows a new dialog, so the latest one is fetched again before every
        // click. Declining keeps the screen; accepting starts MainActivity and finishes the hint
        // screen.
        hint.onBackPressed();
        Dialog home = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.declineButton).performClick();
        assertFalse(hint.isFinishing());
        hint.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        Intent toMain = Shadows.shadowOf(hint).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(hint.isFinishing());
    }

    @Test
    public void quizAsksTheLevelsTenQuestionsLevelsUpAtSeventyAndSendsTheScore() {
        MM__QuestionActivity_2 quiz = Robolectric.buildActivity(MM__QuestionActivity_2.class,
                level(MM__QuestionActivity_2.class, 1)).setup().get();
        assertEquals("Keranjang Buah Ibu", text(quiz.findViewById(R.id.cat)));
        // The score header starts at zero before any answer.
        assertEquals("Skor: 0", text(quiz.findViewById(R.id.viewHeader)));

        Set<Integer> asked = new HashSet<Integer>();
        // Answers all ten questions of level 1 correctly, checking the counter text "n/10" before
        // each one.
        for (int n = 1; n <= 10; n++) {
            assertEquals(n + "/10", text(quiz.findViewById(R.id.jumlahSoalText)));
            asked.add(quiz.mCurrentQuestion.getQuestionId());
            View[] buttons = answers(quiz);
            // Level 1 questions have four answers each.
            assertEquals(4, buttons.length);
            buttons[0].performClick();
            // Slot 2 holds a wrong answer; a correct click must disable the other buttons.
            assertFalse(buttons[2].isEnabled());
            Dialog latest = ShadowDialog.getLatestDialog();
            // True only at n = 7, when a dialog with a close button is showing. On other rounds
            // there is either no dialog or one without that button.
            assertEquals(n == 7, latest != null && latest.isShowing() && latest.findViewById(R.id.closeButton) != null);
            if (n == 7) {
                // Closing it matters: on rounds 8 to 10 this dialog is still the latest one, and
                // it must read as not showing for the check above to hold.
                latest.findViewById(R.id.closeButton).performClick();
            }
            // The complete button stays hidden until the tenth answer; on the last question it
            // replaces the next button.
            if (n < 10) {
                assertEquals(View.GONE, quiz.findViewById(R.id.completeButton).getVisibility());
                quiz.findViewById(R.id.nextQuestionButton).performClick();
            }
        }
        MM_DAO_QuestionData_2 questions = new MM_DAO_QuestionData_2(quiz);
        // The set of asked ids must equal level 1's question ids, so every question of the level
        // is asked and none comes from another level.
        assertEquals(questions.getQuestionsByCategoryId(1).keySet(), asked);
        questions.close();

        quiz.findViewById(R.id.completeButton).performClick();
        Intent toSummary = Shadows.shadowOf(quiz).getNextStartedActivity();
        assertEquals(MM__SummaryActivity.class.getName(), toSummary.getComponent().getClassName());
        // Ten correct out of ten answered is passed on to the summary, together with the level.
        assertEquals(10, toSummary.getIntExtra("correctAnswers", 0));
        assertEquals(10, toSummary.getIntExtra("questionsAnswered", 0));
        assertEquals(1, toSummary.getIntExtra("CAT_MEMORY", 0));
    }

    @Test
    public void wrongAnswersCostLivesThatCoinsBuyBackAndTheThirdLossEndsTheQuiz() {
        // Uses level 3. Clicking slot 1, then 2, then 3 picks three different wrong answers.
        MM__QuestionActivity_2 quiz = Robolectric.buildActivity(MM__QuestionActivity_2.class,
                level(MM__QuestionActivity_2.class, 3)).setup().get();
        View[] buttons = answers(quiz);

        // A wrong answer hides the third life, shows a toast, and reveals the next button, so the
        // player can also skip the question.
        buttons[1].performClick();
        assertEquals(View.GONE, quiz.findViewById(R.id.life3).getVisibility());
        assertEquals(" Jawabanmu salah \n Pilih jawaban lain atau NEXT ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.nextQuestionButton).getVisibility());

        quiz.findViewById(R.id.cheatButton).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog shows a balance of 9 while nothing is stored yet. The default of 9 in
        // the check below is the same starting balance.
        assertEquals("Coins Kamu: 9", text(help.findViewById(R.id.textCoins)));
        help.findViewById(R.id.cheatButton).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.life3).getVisibility());
        // Buying a life stores 8, which is 9 minus 1, and shows the third life again.
        assertEquals(8, prefs.getInt("COINS_VALUE", 9));
        assertEquals(" Nyawa +1 ", ShadowToast.getTextOfLatestToast());

        // With every life left, or with no coins, help cannot be bought.
        quiz.dialogBantuan(null);
        // With all lives present, the buy button in the help dialog is hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.cheatButton).getVisibility());
        // This click costs the third life again; then the balance is forced to 0 so the help
        // dialog shows its coins-gone label instead of a buy button.
        buttons[1].performClick();
        // apply updates the in-memory preferences at once, so the next dialog sees 0 coins.
        prefs.edit().putInt("COINS_VALUE", 0).apply();
        quiz.dialogBantuan(null);
        assertEquals("Coins\nHabis", text(ShadowDialog.getLatestDialog().findViewById(R.id.cheatButtonOff)));

        // Second life lost, with no summary yet. The next wrong answer is the third loss, so four
        // wrong clicks in total, one of them bought back, end the quiz.
        buttons[2].performClick();
        assertEquals(View.GONE, quiz.findViewById(R.id.life2).getVisibility());
        assertNull(Shadows.shadowOf(quiz).getNextStartedActivity());
        buttons[3].performClick();
        Intent toSummary = Shadows.shadowOf(quiz).getNextStartedActivity();
        assertEquals(MM__SummaryActivity.class.getName(), toSummary.getComponent().getClassName());
        // No correct answers were given, so the summary gets 0. The -1 default shows that the
        // extra is present.
        assertEquals(0, toSummary.getIntExtra("correctAnswers", -1));
        assertEquals(3, toSummary.getIntExtra("CAT_MEMORY", 0));
    }

    @Test
    public void aWrongAnswerCanBeReportedAndBackFinishesTheQuizEarly() {
        ActivityController<MM__QuestionActivity_2> controller = Robolectric.buildActivity(
                MM__QuestionActivity_2.class, level(MM__QuestionActivity_2.class, 2)).setup();
        MM__QuestionActivity_2 quiz = controller.get();
        View report = quiz.findViewById(R.id.laporSoalButton);
        // The report button stays hidden until a wrong answer: one correct answer, then next, then
        // a wrong answer on the second question makes it visible.
        assertEquals(View.GONE, report.getVisibility());
        answers(quiz)[0].performClick();
        quiz.findViewById(R.id.nextQuestionButton).performClick();
        answers(quiz)[1].performClick();
        assertEquals(View.VISIBLE, report.getVisibility());

        report.performClick();
        // The copy button starts a dial intent and places a fixed contact number on the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.copyWhatsappButton).performClick();
        Intent dial = Shadows.shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        ClipboardManager clipboard = (ClipboardManager) quiz.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0812-0000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        report.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.emailButton).performClick();
        // The email button starts a chooser whose wrapped intent carries an image type and a
        // stream Uri to a screenshot.
        Intent mail = Shadows.shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", mail.getType());
        String screenshot = ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
        // The screenshot name is also the failure message. The check passes only for a .jpg name
        // without colons or spaces.
        assertTrue(screenshot, screenshot.endsWith(".jpg") && !screenshot.contains(":") && !screenshot.contains(" "));

        // The quiz's pause dialog has the same shape as the hint screen's: a decline button and no
        // accept button.
        controller.pause().resume();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertNotNull(pause.findViewById(R.id.declineButton));
        assertNull(pause.findViewById(R.id.acceptButton));
        pause.findViewById(R.id.declineButton).performClick();

        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertFalse(quiz.isFinishing());
        // Accepting the back dialog ends the quiz early. The summary gets the one correct answer
        // given so far and level 2, and the quiz finishes.
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        Intent toSummary = Shadows.shadowOf(quiz).getNextStartedActivity();
        assertEquals(MM__SummaryActivity.class.getName(), toSummary.getComponent().getClassName());
        assertEquals(1, toSummary.getIntExtra("correctAnswers", -1));
        assertEquals(2, toSummary.getIntExtra("CAT_MEMORY", 0));
        assertTrue(quiz.isFinishing());
    }
}
