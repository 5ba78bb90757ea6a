/*
 * Runs the slot machine's bottom control bar: six buttons, plus text views showing lines, bet,
 * total bet and win. bindViews() must run before any other method, because it finds every child
 * view and registers this view as the click handler for each button. The numbers live only as
 * displayed text: each setter writes a value and each getter parses it back. Clicks are passed to
 * the BottomSectionListener set through setListener. The enable and disable methods let the caller
 * lock groups of controls, for example while reels spin.
 */
package com.dordelia.casino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

public class BottomSection extends LinearLayout implements View.OnClickListener {

    private TextView linesText;
    private TextView betText;
    private TextView winText;
    private TextView totalBetText;
    private BottomSectionListener mListener;

    private ImageButton linesDownButton;
    private ImageButton linesUpButton;
    private ImageButton betDownButton;
    private ImageButton betUpButton;
    private Button maxButton;
    private Button spinButton;

    public BottomSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViews() {
        linesDownButton = (ImageButton) findViewById(R.id.lines_down_btn);
        linesDownButton.setOnClickListener(this);

        linesUpButton = (ImageButton) findViewById(R.id.lines_up_btn);
        linesUpButton.setOnClickListener(this);

        betDownButton = (ImageButton) findViewById(R.id.bet_down_btn);
        betDownButton.setOnClickListener(this);

        betUpButton = (ImageButton) findViewById(R.id.bet_up_btn);
        betUpButton.setOnClickListener(this);

        maxButton = (Button) findViewById(R.id.slot_machine_max_btn);
        maxButton.setOnClickListener(this);

        spinButton = (Button) findViewById(R.id.slot_machine_spin_btn);
        spinButton.setOnClickListener(this);

        //textviews
        linesText = (TextView) findViewById(R.id.lines_text);
        betText = (TextView) findViewById(R.id.bet_text);
        totalBetText = (TextView) findViewById(R.id.total_bet_text);
        winText = (TextView) findViewById(R.id.win_text);

    }

    /**
     * Replaces any earlier listener. After clearListener(), or before any listener is set, a click
     * throws NullPointerException at the first listener call in onClick.
     */
    public void setListener(BottomSectionListener listener) {
        try {
            mListener = listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString() + " must implement BottomSectionListener");
        }
    }

    public void clearListener() {
        mListener = null;
    }

    // Getter and setter for text view
    public int getTotalBet() {
        // Parsing the displayed text means the getter throws NumberFormatException if the text is
        // not a plain integer, such as an empty layout default.
        return Integer.parseInt(totalBetText.getText().toString());
    }

    public void setTotalBet(int bet) {
        totalBetText.setText(String.valueOf(bet));
    }

    public int getBet() {
        return Integer.parseInt(betText.getText().toString());
    }

    public void setBet(int bet) {
        betText.setText(String.valueOf(bet));
    }

    public int getBetLines() {
        return Integer.parseInt(linesText.getText().toString());
    }

    public void setBetLines(int lines) {
        linesText.setText(String.valueOf(lines));
    }

    /**
     * A positive win is animated from the currently shown value. For example, with 120 displayed,
     * setWin(500) calls animateCount(120, 500, winText). Both values are cast to int, so amounts
     * above Integer.MAX_VALUE wrap. Zero or a negative value is written at once with no animation.
     */
    public void setWin(long win) {
        if (win > 0) {
            CounterUtils.animateCount((int) getWin(), (int) win, winText);
        } else {
            winText.setText(String.valueOf(win));
        }
    }

    /**
     * Gives callers the win view itself, for example to run their own animation on it.
     */
    public TextView getWinTextReference() {
        return winText;
    }

    /**
     * Reads back whatever text the view shows. During an animateCount run, that is whatever the
     * counter has written so far.
     */
    public long getWin() {
        return Long.parseLong(winText.getText().toString());
    }

    // button enable and disable
    public void enableLinesButtons() {
        linesDownButton.setEnabled(true);
        linesUpButton.setEnabled(true);
    }

    public void disableLinesButtons() {
        linesDownButton.setEnabled(false);
        linesUpButton.setEnabled(false);
    }

    public void enableBetButtons() {
        betDownButton.setEnabled(true);
        betUpButton.setEnabled(true);
    }

    public void disableBetButtons() {
        betDownButton.setEnabled(false);
        betUpButton.setEnabled(false);
    }

    public void enableMaxButton() {
        maxButton.setEnabled(true);
    }

    public void disableMaxButton() {
        maxButton.setEnabled(false);
    }

    public void enableSpinButton() {
        spinButton.setEnabled(true);
    }

    public void disableSpinButton() {
        spinButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // onNoOp fires for every button, before the button's own sound and callback.
        mListener.onNoOp();
        // Buttons are told apart by view id. An unknown id still gets the onNoOp call but nothing
        // else.
        if (v.getId() == R.id.lines_down_btn) {
            SoundPlayer.playLineButtonClick(getContext());
            mListener.decreaseBetLines();
        } else if (v.getId() == R.id.lines_up_btn) {
            SoundPlayer.playLineButtonClick(getContext());
            mListener.increaseBetLines();
        } else if (v.getId() == R.id.bet_down_btn) {
            SoundPlayer.playBet(getContext());
            mListener.decreaseBet();
        } else if (v.getId() == R.id.bet_up_btn) {
            SoundPlayer.playBet(getContext());
            mListener.increaseBet();
        } else if (v.getId() == R.id.slot_machine_max_btn) {
            // The max button sends an analytics event with category "Button click" and action "Max
            // Bet" before asking the listener to bet the maximum and spin. Neither spin path plays
            // a sound here.
            PokerApplication.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Button click")
                    .setAction("Max Bet")
                    .build());
            mListener.maxBetAndSpin();
        } else if (v.getId() == R.id.slot_machine_spin_btn) {
            mListener.spin();
        }
    }
}
