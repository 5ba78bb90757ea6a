/*
 * Runs the bonus wheel screen: pressing spin uses up a stored spin, picks a segment at random and
 * rotates the wheel image to it over three seconds. When the rotation ends,
 * WheelStartAnimationListener calls applyResult and then playWinAnimations. These add the
 * segment's prize to totalWin, send two rows of coin views toward the win text and count the shown
 * amount up. WinAnimationListener then shows the final total and turns the buttons back on. Spin
 * counts and jackpot thresholds are kept in GameSettings, and the host activity receives jackpot,
 * completion and button requests through BonusWheelFragmentListener. The prizeSuppressed flag
 * tells the rotation end callback to skip paying out.
 */
package com.dordelia.casino.bonus;

import app.log.Timber;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.casino.view.TimerText;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

public class BonusWheelFragment extends Fragment implements View.OnClickListener {
	BonusWheelFragmentListener listener;
	View rootView;
	RelativeLayout animationContainer;

	Button spinButton;
	private Button continueButton;
	private Button addSpinButton;
	private Button addJackpotButton;
	private TextView spinCountText;
	private TextView winText;
	private ImageView wheelImage;
	private TimerText timerText;

	private final short FULL_CIRCLE_DEGREES = 360;
	private final short SEGMENT_COUNT = 24;
	/**
	 * 360 / 24 = 15 degrees, the spacing between neighbouring entries of segmentAngles, where
	 * entry i is (360 - 15 * i) mod 360.
	 */
	private final short SEGMENT_ANGLE = FULL_CIRCLE_DEGREES / SEGMENT_COUNT;
	// @formatter:off
	private final short[] segmentAngles = {
		0, 345, 330, 315, 300, 285, 270, 255, 240, 225, 210, 195,
		180, 165, 150, 135, 120, 105, 90, 75, 60, 45, 30, 15
	};

	/**
	 * Prize for each segment, indexed like segmentAngles. Index 0 pays 50000, and so does index 5
	 * once the second jackpot is unlocked, because applyResult remaps it to 0. Index 9 also
	 * refunds a spin, and index 16 pays 0, so its rotation ends without applyResult.
	 */
	private final int[] segmentPrizes = {
		50000, 1000, 500, 1000, 2500, 1500, 3000, 4000, 500, 2500, 3500, 5000, 
		2000, 500, 1500, 3500, 0, 3000, 500, 1500, 2500, 500, 4500, 2500
	};
	// @formatter:on

	ImageView[][] slotViews;

	/**
	 * Sum of the prizes added by applyResult over this fragment's spins; the continue button
	 * credits it to both credit and score.
	 */
	long totalWin;
	private AnimatorSet winAnimatorSet;
	/**
	 * Segment of the latest spin, read by both animation listeners; before any spin it is 1, so
	 * currentPrize returns 1000.
	 */
	int segmentIndex = 1;
	/**
	 * The segmentAngles value the wheel was last sent to, which spin needs to turn the next
	 * absolute target into a relative rotation.
	 */
	private float currentAngle = 0;
	/**
	 * Set on pause and on continue so a rotation that ends then pays nothing; cleared again in
	 * onResume.
	 */
	private boolean prizeSuppressed = false;

	public BonusWheelFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PokerApplication.tracker.setScreenName("Bonus Game - Wheel");
		PokerApplication.tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bonus_wheel, container,
				false);
		initViews();
		return rootView;
	}

	private void initViews() {
		spinButton = (Button) rootView.findViewById(R.id.bonus_spin_btn);
		spinButton.setOnClickListener(this);

		continueButton = (Button) rootView.findViewById(R.id.bonus_continue_btn);
		continueButton.setOnClickListener(this);

		addSpinButton = (Button) rootView.findViewById(R.id.add_more_bouns_spin_btn);
		addSpinButton.setOnClickListener(this);

		addJackpotButton = (Button) rootView.findViewById(R.id.add_2nd_jackpot_btn);
		addJackpotButton.setOnClickListener(this);

		rootView.findViewById(R.id.add_more_bouns_spin_btn).setOnClickListener(this);
		rootView.findViewById(R.id.add_2nd_jackpot_btn).setOnClickListener(this);

		spinCountText = (TextView) rootView.findViewById(R.id.bonus_wheel_spin_count);
		winText = (TextView) rootView.findViewById(R.id.bonus_wheel_win);
		wheelImage = (ImageView) rootView.findViewById(R.id.bonus_wheel);
		timerText = (TimerText) rootView.findViewById(R.id.elapsed_time_text);
		// The countdown starts as soon as the views exist; onDetach and onDestroy stop it, with a
		// null check because the view may never have been created.
		timerText.setAvailableSpinsCountView(spinCountText);
		timerText.startCountdown();
		animationContainer = (RelativeLayout) rootView.findViewById(R.id.bonus_wheel_animation_container);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Spin count and second-jackpot state are reloaded on every resume, and the suppression
		// set by onPause is cleared so the next spin pays out.
		setSpinCount(GameSettings.getBonusWheelUserSpinCount());
		applySecondJackpotState();
		setPrizeSuppressed(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Suppresses the prize before cancelling, so any end callback that still fires skips the prize.
		enableButtons();
		setPrizeSuppressed(true);
		stopWheelAnimation();
		cancelWinAnimation();
		CounterUtils.stopAnimation(wheelImage);
	}
	
	public void applySecondJackpotState() {
		// Only switches to the second-jackpot wheel and hides its purchase button; nothing here
		// switches back.
		if (listener.isSecondJackpotUnlocked()) {
			wheelImage.setImageResource(R.drawable.bonus_wheel_2ndjackpot);
			addJackpotButton.setVisibility(View.GONE);
		}
	}

	private void setSpinCount(long count) {
		spinCountText.setText(String.valueOf(count));
	}

	void setWinAmount(long amount) {
		winText.setText(String.valueOf(amount));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (BonusWheelFragmentListener) activity;
		} catch (ClassCastException e) {
			// The host activity must implement BonusWheelFragmentListener; a failed cast is
			// rethrown with the activity's name in the message.
			throw new ClassCastException(activity.toString() + " must implement BonusWheelFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
		if (timerText != null) {
			timerText.stopCountdown();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timerText != null) {
			timerText.stopCountdown();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bonus_spin_btn) {
			// The stored count decides, not the displayed text. With none left, the tap opens the
			// add-spin request instead.
			if (GameSettings.getBonusWheelUserSpinCount() > 0) {
				// The spin is taken first, then all buttons are disabled for the three-second
				// rotation. The end listeners enable them again.
				consumeSpin();
				disableButtons();
				spin();
			} else {
				listener.onAddSpinRequested();
				SoundPlayer.playButtonClick(getActivity());
				PokerApplication.tracker.send(
							new HitBuilders.EventBuilder().setCategory("Insufficient Spins")
							.setAction("Add More Bonus Spin").build());
			}
		} else if (v.getId() == R.id.add_more_bouns_spin_btn) {
			SoundPlayer.playButtonClick(getActivity());
			listener.onAddSpinRequested();
			PokerApplication.tracker.send(
					new HitBuilders.EventBuilder().setCategory("Button click")
					.setAction("Add More Bonus Spin").build());
		} else if (v.getId() == R.id.bonus_continue_btn) {
			// Suppression is set before stopping the wheel, so any end callback that stopping
			// triggers skips the prize. The whole accumulated totalWin is then credited.
			setPrizeSuppressed(true);
			stopWheelAnimation();
			cancelWinAnimation();
			GameSettings.addCreditValue(totalWin);
			GameSettings.addScoreValue(totalWin);
			listener.onContinueRequested();
			PokerApplication.tracker.send(
					new HitBuilders.EventBuilder().setCategory("Button click")
					.setAction("Bonus Continue").build());
		} else if (v.getId() == R.id.add_2nd_jackpot_btn) {
			SoundPlayer.playButtonClick(getActivity());
			listener.onAddJackpotRequested();
			PokerApplication.tracker.send(
					new HitBuilders.EventBuilder().setCategory("Button click")
					.setAction("Add 2nd Jackpot").build());
		}
	}

	private void consumeSpin() {
		long spinCount = GameSettings.getBonusWheelUserSpinCount();
		if (spinCount > 0) {
			GameSettings.addBonusWheelUserSpinCount(-1);
			// The display is set from the value read before the decrement rather than read again;
			// with zero stored, nothing changes.
			setSpinCount(spinCount - 1);
		}
	}
	
	private void returnSpin() {
		GameSettings.addBonusWheelUserSpinCount(1);
		// Called from applyResult for segment 9, which gives back the spin that was just used.
		setSpinCount(GameSettings.getBonusWheelUserSpinCount());
	}

	private void spin() {
		// Evaluated before the played count is incremented, so the check uses the count from
		// before this spin.
		boolean isJackpotDue = isJackpotDue();
		GameSettings.addBonusWheelPlayedSpinCount(1);
		// When a jackpot is due, the draw is 0 to 5 and the loop exits at once, so a jackpot
		// segment can come up but is not forced. Otherwise the draw is 0 to 23 and is repeated
		// whenever it lands on 0, or on 5 while the second jackpot is unlocked.
		do {
			segmentIndex = PayTable.random.nextInt(isJackpotDue ? 6 : SEGMENT_COUNT);
		} while ((segmentIndex == 0 || (segmentIndex == 5 && listener.isSecondJackpotUnlocked())) && !isJackpotDue);

		// Move the jackpot thresholds forward
		if (segmentIndex == 0 || (segmentIndex == 5 && listener.isSecondJackpotUnlocked())) {
			// The slot threshold advances from the current slot count and the wheel threshold from
			// the wheel's played count, so a jackpot is not due again at once.
			long slotSpinCount = GameSettings.getSlotSpinCount();
			// Example: with 4200 slot spins and no second jackpot, the next slot threshold is
			// 5200. With the second jackpot unlocked it is 4700.
			long nextSpinCount =  slotSpinCount + (listener.isSecondJackpotUnlocked() ? 500 : 1000);
			GameSettings.setJackpotSlotSpinCount(nextSpinCount);
			Timber.d("dordelia - Bonus - nextJackpotSlotSpinCount: " + nextSpinCount);
			
			long wheelSpinCount = GameSettings.getBonusWheelPlayedSpinCount();
			// Uses the played count that already includes this spin: 40 played gives a threshold
			// of 140, or 90 with the second jackpot.
			nextSpinCount = wheelSpinCount + (listener.isSecondJackpotUnlocked() ? 50 : 100);
			GameSettings.setJackpotBonusSpinCount(nextSpinCount);
			Timber.d("dordelia - Bonus - nextJackpotBonusWheelSpinCount: " + nextSpinCount);
		}

		// Relative turn to the new segment, kept within 0 to 359. Example: from 330 (segment 2) to
		// 300 (segment 4) gives (360 - 330 + 300) % 360 = 330, plus four full turns, rotating by
		// 1770 degrees.
		float adjustment = (FULL_CIRCLE_DEGREES - currentAngle + segmentAngles[segmentIndex]) % FULL_CIRCLE_DEGREES;
		currentAngle = segmentAngles[segmentIndex];
		wheelImage.animate()
				.rotationBy(4 * FULL_CIRCLE_DEGREES + adjustment)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setDuration(3000)
			.setListener(new WheelStartAnimationListener(this))
			.start();
	}

	/**
	 * Due when either counter is strictly past its threshold. Example: 1001 slot spins against a
	 * threshold of 1000 is due, but 1000 is not.
	 */
	private boolean isJackpotDue() {
		long slotSpinCount = GameSettings.getSlotSpinCount();
		long jackpotSlotSpinCount = GameSettings.getJackpotSlotSpinCount();
		Timber.d("dordelia - Bonus - slotSpinCount: " + slotSpinCount);
		Timber.d("dordelia - Bonus - jackpotSlotSpinCount: " + jackpotSlotSpinCount);

		long wheelSpinCount = GameSettings.getBonusWheelPlayedSpinCount();
		long lastJackpotWheelSpinCount = GameSettings.getJackpotBonusSpinCount();
		Timber.d("dordelia - Bonus - bonusWheelPlayedSpinCount: " + wheelSpinCount);
		Timber.d("dordelia - Bonus - jackpotBonusWheelSpinCount: " + lastJackpotWheelSpinCount);

		if ((slotSpinCount > jackpotSlotSpinCount) || (wheelSpinCount > lastJackpotWheelSpinCount)) {
			return true;
		}
		
		return false;
	}

	/**
	 * Only runs for a spin with a nonzero prize. This must run before playWinAnimations, which
	 * relies on totalWin already including currentPrize.
	 */
	void applyResult() {
		// A second-jackpot hit is remapped to segment 0 first, so it pays the jackpot.
		if (segmentIndex == 5 && listener.isSecondJackpotUnlocked()) {
			segmentIndex = 0;
		}
		// Because of the remap above, an unlocked segment 5 adds 50000 rather than 1500.
		totalWin += currentPrize();
		if (segmentIndex == 9) {
			returnSpin();
		}
		if (segmentIndex == 0) {
			listener.onJackpotWon();
		}
		// Reached on every paid spin, after any refund or jackpot notice.
		listener.onSpinCompleted();
	}

	int currentPrize() {
		return segmentPrizes[segmentIndex];
	}

	/**
	 * Both slotViews rows must exist, with at least as many views as createSlotAnimators and
	 * createSlotFadeAnimators ask for.
	 */
	void playWinAnimations() {
		List<Animator> animators = new ArrayList<Animator>();
		// Two rows, 0 and 1, matching the two rows passed to createCoinViews.
		for (int i = 0; i < 2; i++) {
			// flying animation
			if (Build.VERSION.SDK_INT >= 21) {
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.playTogether(createSlotAnimators(i));
				animators.add(animatorSet);
			}
			// fading animation
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(createSlotFadeAnimators(i));
			animators.add(animatorSet);
		}

		// win amount counting animation
		animators.add(CounterUtils.createCountAnimator(winText, (int) totalWin - currentPrize(), (int) totalWin,
			PayTable.animationDuration + (int) (slotViews[0].length * 80 * prizeFraction(currentPrize())),
			PayTable.animationDuration * 2));

		winAnimatorSet = new AnimatorSet();
		winAnimatorSet.playTogether(animators);
		winAnimatorSet.addListener(new WinAnimationListener(this));
		winAnimatorSet.start();
	}

	/**
	 * Builds one path animator per coin for the given row, moving the view's x and y along a
	 * flight path from the spin button to the win text.
	 */
	private ValueAnimator[] createSlotAnimators(int index) {
		Path path = null;
		int temp = PayTable.randomInRange(2, 6);
		// Spacing between coin starts: 80 ms for row 0, plus a random step scaled by the row index
		// for row 1.
		int delay = 80 + index * temp;
		// Coin count is the row's pay scale times prizeFraction, rounded; a larger prize sends
		// more coins, up to the full scale at 5000 and above.
		int numSlots = Math.round(PayTable.getPayScale(index) * prizeFraction(currentPrize()));

		ObjectAnimator animators[] = new ObjectAnimator[numSlots];

		switch (index) {
		case 0:
			path = CounterUtils.createFlightPath(animationContainer, spinButton, winText);
			break;
		case 1:
			path = CounterUtils.createAlternateFlightPath(animationContainer, spinButton, winText);
			break;
		}
		int numframes = 3;
		for (int i = 0; i < numSlots; i++) {
			// Below API 21 the entries stay null, but playWinAnimations only calls this method
			// from 21 up.
			if (Build.VERSION.SDK_INT >= 21) {
				animators[i] = ObjectAnimator.ofFloat(slotViews[index][i], "x", "y", path);
				animators[i].setStartDelay(i * delay);
				animators[i].setDuration(numframes * PayTable.animationDuration);
			}
		}
		return animators;
	}
	
	private ObjectAnimator[] createSlotFadeAnimators(int index) {
		int temp = PayTable.randomInRange(2, 6);
		int delay = 80 + index * temp;
		int numSlots = Math.round(PayTable.getPayScale(index) * prizeFraction(currentPrize()));

		int[] windowLocation = null;
		// Below 21 only: from 21 the flight animation moves the slots.
		if (Build.VERSION.SDK_INT < 21) {
			windowLocation = new int[2];
			int[] rootPosition = new int[2];
			winText.getLocationOnScreen(windowLocation);
			animationContainer.getLocationOnScreen(rootPosition);

			windowLocation[0] = windowLocation[0] - rootPosition[0]
					+ winText.getWidth() / 2 - CounterUtils.slotWidth / 4;
			windowLocation[1] = windowLocation[1] - rootPosition[1]
					+ winText.getHeight() / 2 - CounterUtils.slotHeight / 2;
		}

		ObjectAnimator animators[] = new ObjectAnimator[numSlots];

		int numframes = 3;
		for (int i = 0; i < numSlots; i++) {

			PropertyValuesHolder pvhScaleX = null;
			PropertyValuesHolder pvhScaleY = null;
			PropertyValuesHolder pvhAlpha = null;

			// Scale holds at 1 and shrinks to 0.5 in the last fifth. Alpha fades in over the first
			// eighth and out over the last eighth.
			pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1f, 1f, 1f, 1f, 0.5f);
			pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1f, 1f, 1f, 1f, 0.5f);
			pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f, 1f,
					1f, 1f, 1f, 1f, 0f);

			if (Build.VERSION.SDK_INT < 21) {
				// Below API 21 each coin also spins a full turn while sliding vertically to the
				// win text.
				PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, 360);
				PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofFloat("translationY", windowLocation[1]);

				animators[i] = ObjectAnimator.ofPropertyValuesHolder(slotViews[index][i], pvhScaleX,
						pvhScaleY, pvhAlpha, pvhTransY, pvhRotation);
			} else {
				animators[i] = ObjectAnimator.ofPropertyValuesHolder(slotViews[index][i], pvhScaleX,
					pvhScaleY, pvhAlpha);
			}
			animators[i].setStartDelay(i * delay);
			animators[i].setDuration(numframes * PayTable.animationDuration);
		}

		return animators;
	}
	
	boolean isPrizeSuppressed() {
		return prizeSuppressed;
	}
	
	private void setPrizeSuppressed(boolean prizeSuppressed) {
		this.prizeSuppressed = prizeSuppressed;
	}

	private void cancelWinAnimation() {
		// Only a started set is cancelled, and the reference is then dropped.
		if (winAnimatorSet != null && winAnimatorSet.isStarted()) {
			winAnimatorSet.cancel();
			winAnimatorSet = null;
		}
	}

	private void stopWheelAnimation() {
		CounterUtils.stopAnimation(wheelImage);
	}
	
	private void disableButtons() {
		spinButton.setEnabled(false);
		continueButton.setEnabled(false);
		addSpinButton.setEnabled(false);
		addJackpotButton.setEnabled(false);
	}

	void enableButtons() {
		spinButton.setEnabled(true);
		continueButton.setEnabled(true);
		addSpinButton.setEnabled(true);
		addJackpotButton.setEnabled(true);
	}

	float prizeFraction(long prize) {
		// The prize is scaled against 5000 and capped at 1. Values of 0.1 or less become 0.2: 500
		// gives 0.2, 2500 gives 0.5 and 50000 gives 1.
		float fraction = (prize + 0f) / 5000f;
		if (fraction > 1f) return 1f;
		
		return (fraction > 0.1f) ? fraction : 0.2f;
	}
}
