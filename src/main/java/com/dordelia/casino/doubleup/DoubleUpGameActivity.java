/*
 * Runs a double-or-nothing round on a slot win passed in the starting intent. A colour button
 * doubles the stake and a suit button quadruples it, or the stake drops to zero. Each flip swaps a
 * card fragment in the container and posts a runnable that fills the card once its view exists.
 * The front reveal draws a card and calls resolveBet; after a won count animation,
 * WinAnimationListener turns the card back down and re-enables the buttons. Taking the win credits
 * the net gain and returns the total to the caller.
 */
package com.dordelia.casino.doubleup;

import android.animation.Animator;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.card.CardResources;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.main.PokerActivity;
import com.dordelia.casino.rules.Suit;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

public class DoubleUpGameActivity extends PokerActivity implements View.OnClickListener {

    /**
     * Runs the card runnables on the main thread after each fragment commit; onDestroy clears its
     * queue.
     */
    private final Handler handler = new Handler();
    private LinearLayout adLayout;
    private TextView winStatusText;
    private TextView bet2xText;
    private TextView bet4xText;
    private TextView youWinText;
    /**
     * Stake for the next bet. A lost bet sets it to zero, and nothing raises it again after that.
     */
    private long currentWin;
    /**
     * The slot win this screen started with, kept so cashOut can compute the net gain.
     */
    private long originalWin;
    /**
     * Card drawn by drawCard, read by resolveBet to find the suit.
     */
    private int cardIndex;
    private Animator winAnimator;

    /**
     * Package-visible so the card runnables can toggle it; true means the back is showing and the
     * next flip reveals a face.
     */
    boolean cardBackShowing;

    /**
     * The buttons are package-visible so WinAnimationListener can re-enable them after a win.
     */
    Button takeWinButton;
    Button blackButton;
    Button redButton;
    ImageButton heartButton;
    ImageButton spadeButton;
    ImageButton diamondButton;
    ImageButton clubButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        setContentView(R.layout.activity_double_up_game);
        initViews();
        adLayout = (LinearLayout) findViewById(R.id.adlayout);
        final CardBackFragment fragment = new CardBackFragment();
        getFragmentManager().beginTransaction().replace(R.id.double_up_card_container, fragment).commit();
        // Posted so it runs after the committed fragment has its view. Until then cardBackShowing
        // stays false.
        handler.post(new CardBackReadyRunnable(this, fragment));
        updateTitle();
    }

    private void initViews() {
        // A missing extra leaves both at 0. With a win of 50, the labels then show 50, 100 and
        // 200.
        originalWin = currentWin = getIntent().getLongExtra("win_from_slot", 0);
        winStatusText = (TextView) findViewById(R.id.double_up_win_status_txt);
        bet2xText = (TextView) findViewById(R.id.bet_2x_txt);
        bet4xText = (TextView) findViewById(R.id.bet_4x_txt);
        youWinText = (TextView) findViewById(R.id.you_win_txt);
        takeWinButton = (Button) findViewById(R.id.take_win_btn);
        takeWinButton.setOnClickListener(this);

        blackButton = (Button) findViewById(R.id.black_btn);
        blackButton.setOnClickListener(this);

        redButton = (Button) findViewById(R.id.red_btn);
        redButton.setOnClickListener(this);

        heartButton = (ImageButton) findViewById(R.id.heart_btn);
        heartButton.setOnClickListener(this);

        spadeButton = (ImageButton) findViewById(R.id.spade_btn);
        spadeButton.setOnClickListener(this);

        diamondButton = (ImageButton) findViewById(R.id.diamond_btn);
        diamondButton.setOnClickListener(this);

        clubButton = (ImageButton) findViewById(R.id.club_btn);
        clubButton.setOnClickListener(this);

        setWinAmount(currentWin, false);
        setBet2xAmount(currentWin * 2, false);
        setBet4xAmount(currentWin * 4, false);
    }

    // Picks a card index in 1..52, each card alike, and returns the drawable name of that card.
    final String drawCard() {
        cardIndex = PayTable.randomInRange(1, 52);
        // A value below 1 from randomInRange is raised to 1 before it is turned into a card name.
        cardIndex = cardIndex > 0 ? cardIndex : 1;
        return CardResources.cardCode(cardIndex);
    }

    private void setWinStatus(String status) {
        winStatusText.setText(status);
    }

    private void setWinAmount(long amount, boolean withAnimation) {
        // Only a positive amount counts up from the shown value; zero, or a call without
        // animation, sets the text at once.
        if (amount > 0 && withAnimation) {
            CounterUtils.animateCount(getDisplayedWin(), (int) amount, youWinText);
        } else {
            youWinText.setText(String.valueOf(amount));
        }
    }

    private void setBet2xAmount(long amount, boolean withAnimation) {
        if (amount > 0 && withAnimation) {
            // The current label text is parsed as the start of the count, so it must hold a plain
            // integer.
            CounterUtils.animateCount(Integer.parseInt(bet2xText.getText().toString()), (int) amount, bet2xText);
        } else {
            bet2xText.setText(String.valueOf(amount));
        }
    }

    private void setBet4xAmount(long amount, boolean withAnimation) {
        if (amount > 0 && withAnimation) {
            CounterUtils.animateCount(Integer.parseInt(bet4xText.getText().toString()), (int) amount, bet4xText);
        } else {
            bet4xText.setText(String.valueOf(amount));
        }
    }

    private int getDisplayedWin() {
        // Reads the shown win back from the label, so a count starts where the display currently
        // stands.
        return Integer.parseInt(youWinText.getText().toString());
    }

    private void animateWinTo(long amount) {
        // Counts from the shown win to the new amount over 800 ms. The listener plays the win
        // sound at the start, and at the end turns the card down and re-enables the buttons.
        winAnimator = CounterUtils.createCountAnimator(youWinText, getDisplayedWin(), (int) amount, 800L, 0L);
        winAnimator.addListener(new WinAnimationListener(this));
        winAnimator.start();
    }

    @Override
    public void onClick(final View v) {
        // Every button is disabled first, so no second tap can start another flip or cash-out
        // while a card is turning. They come back through WinAnimationListener on a win, or
        // through showResult (take-win only) on a loss.
        CounterUtils.setEnabled(false, takeWinButton, blackButton, redButton, heartButton,
                spadeButton, diamondButton, clubButton);
        if (v.getId() == R.id.take_win_btn) {
            // Passes the net gain: a win of 100 doubled to 200 gives 100, while a loss leaves
            // currentWin at 0 and gives -100.
            cashOut(currentWin - originalWin);
        } else {
            flipCard(v);
        }
    }

    void resolveBet(View v) {
        // Red covers diamonds and hearts; black is any other suit.
        final Suit suit = CardResources.suitOf(cardIndex);
        final boolean isRedSuit = suit == Suit.DIAMOND || suit == Suit.HEART;
        // Every branch needs a positive stake, so after a loss no button changes currentWin. With
        // 100 staked and a heart drawn, red gives 200 and heart gives 400.
        if (v.getId() == R.id.black_btn && currentWin > 0) {
            currentWin = isRedSuit ? 0 : currentWin * 2;
        } else if (v.getId() == R.id.red_btn && currentWin > 0) {
            currentWin = isRedSuit ? currentWin * 2 : 0;
        } else if (v.getId() == R.id.heart_btn && currentWin > 0) {
            currentWin = suit == Suit.HEART ? currentWin * 4 : 0;
        } else if (v.getId() == R.id.spade_btn && currentWin > 0) {
            currentWin = suit == Suit.SPADE ? currentWin * 4 : 0;
        } else if (v.getId() == R.id.diamond_btn && currentWin > 0) {
            currentWin = suit == Suit.DIAMOND ? currentWin * 4 : 0;
        } else if (v.getId() == R.id.club_btn && currentWin > 0) {
            currentWin = suit == Suit.CLUB ? currentWin * 4 : 0;
        }
        showResult(currentWin);
        if (currentWin > 0) {
            PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Double Up")
                    .setAction("Won")
                    .build());
        } else {
            PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Double Up")
                    .setAction("Lost")
                    .build());
        }
    }

    private void showResult(long win) {
        // The bet labels count to the payouts for the next bet, so after a win of 200 they read
        // 400 and 800.
        setBet2xAmount(2 * win, true);
        setBet4xAmount(4 * win, true);

        if (win > 0) {
            setWinStatus(getString(R.string.double_up_you_won));
            animateWinTo(win);
        } else {
            // A loss sets the win to 0 directly, leaves only take-win enabled and plays the lost
            // sound, so the player can only end the round.
            youWinText.setText(String.valueOf(win));
            setWinStatus(getString(R.string.double_up_you_lost));
            CounterUtils.setEnabled(false, blackButton, redButton, heartButton,
                    spadeButton, diamondButton, clubButton);
            CounterUtils.setEnabled(true, takeWinButton);
            SoundPlayer.play(getApplicationContext(), R.raw.lost);
        }
    }

    private void cashOut(long win) {
        // The net gain, negative after a loss, is added to both credits and score.
        GameSettings.addCreditValue(win);
        GameSettings.addScoreValue(win);
        // The achievement needs a net gain of at least 200000 in one round.
        if (win >= 200000) {
            unlockDoubleUpAchievement();
        }
        Intent result = new Intent();
        // Returns the final stake, originalWin plus the net gain, which is 0 after a loss.
        result.putExtra("double_up_win", originalWin + win);
        setResult(RESULT_OK, result);
        finish();
    }

    void flipCard(View view) {
        // cardBackShowing is true while the back is showing: a flip then reveals a new card.
        // Otherwise the card is turned face down again and made ready.
        if (cardBackShowing) {
            final CardFrontFragment fragment = new CardFrontFragment();
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                            R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                    .replace(R.id.double_up_card_container, fragment).commit();
            // The clicked view travels with the runnable, so the bet is resolved against that
            // button once the card is drawn.
            handler.post(new CardFrontRevealRunnable(this, fragment, view));
        } else {
            final CardBackFragment fragment = new CardBackFragment();
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                            R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                    .replace(R.id.double_up_card_container, fragment).commit();
            // No bet is resolved here; the runnable only shows the back and sets cardBackShowing.
            handler.post(new CardBackRevealRunnable(this, fragment));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops every pending card runnable, so none of them touches fragments after the
            // screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (winAnimator != null) {
            // Without its listener, so the ended count turns no card on a destroyed screen.
            winAnimator.removeAllListeners();
            winAnimator.cancel();
        }
        SoundPlayer.stop();
    }

    @Override
    public void showBillingError(String purchaseInfo) {
        // When the reported product is the remove-ad item, the ad area is hidden.
        if (purchaseInfo.equals(getString(R.string.product_remove_ad_1))
                && adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBillingSuccess(String purchaseInfo) {
        //Nothing to be done here
    }

    @Override
    public void refreshProducts() {
        loadAd(adLayout);
    }

    /**
     * Card shown face down. showCardBack needs onCreateView to have run first, which is why
     * callers post it to the handler.
     */
    public static class CardBackFragment extends Fragment {

        private ImageView cardImage;

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.double_up_card, container, false);
            cardImage = (ImageView) rootView.findViewById(R.id.double_up_card);
            return rootView;
        }

        public void showCardBack() {
            cardImage.setImageResource(R.drawable.cardback);
        }
    }

    /**
     * Card shown face up. showCardFace looks up the drawable name from drawCard in the app package
     * at run time.
     */
    public static class CardFrontFragment extends Fragment {

        private ImageView cardImage;

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.double_up_card, container, false);
            cardImage = (ImageView) rootView.findViewById(R.id.double_up_card);

            return rootView;
        }

        public void showCardFace(String card) {
            int resId = getResources().getIdentifier(card, "drawable", PokerApplication.getContext().getPackageName());
            cardImage.setImageResource(resId);
        }
    }
}
