/*
 * Shows the secret gift dialog. When the player's level has reached the stored gift level, Collect
 * draws a random coin prize and animates coins toward the win text while the amount counts up.
 * Continue then credits that prize, stores a newly rolled gift level and notifies the host through
 * GiftDismissListener. Otherwise the dialog names the level that unlocks the gift and hides
 * Collect. Both levels are read from GameSettings on each resume; on pause the animation is
 * cancelled and its coin views are dropped, and closing with the cancel button stores nothing.
 */
package com.dordelia.casino.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

public class SecretGiftDialogFragment extends DialogFragment implements
		View.OnClickListener {
	/**
	 * Both levels are loaded in onResume; the gift is available when playerLevel >= giftLevel.
	 */
	private int playerLevel;
	private int giftLevel;

	private View dialogView;
	private GiftDismissListener listener;

	private TextView levelText;
	private TextView winText;
	private TextView row2Text;
	private TextView row3Text;

	Button collectButton;
	Button continueButton;

	private RelativeLayout animationContainer;
	/**
	 * Coin views indexed by row then coin. They are created on the first collect and nulled by
	 * releaseAnimation, so the next collect builds them again.
	 */
	ImageView[][] coinViews;

	private AnimatorSet animatorSet;
	/**
	 * Stays 0 until Collect is pressed, so Continue without collecting adds 0 to credit and score.
	 */
	private long giftWinnings = 0;

	public static SecretGiftDialogFragment newInstance() {
		return new SecretGiftDialogFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dialogView = inflater.inflate(R.layout.dialogfragment_secret_gift,
				container, false);

		bindViews();

		return this.dialogView;
	}

	private void bindViews() {
		ImageButton cancelButton = (ImageButton) dialogView
				.findViewById(R.id.secret_gift_cancel_btn);
		cancelButton.setOnClickListener(this);

		collectButton = (Button) dialogView
				.findViewById(R.id.secret_gift_collect_btn);
		collectButton.setOnClickListener(this);

		continueButton = (Button) dialogView
				.findViewById(R.id.secret_gift_continue_btn);
		continueButton.setOnClickListener(this);

		this.levelText = (TextView) dialogView
				.findViewById(R.id.secret_gift_level_txt);

		this.winText = (TextView) dialogView
				.findViewById(R.id.secret_gift_win_txt);

		this.row2Text = (TextView) dialogView
				.findViewById(R.id.secret_gift_row2_txt);

		this.row3Text = (TextView) dialogView
				.findViewById(R.id.secret_gift_row3_txt);

		animationContainer = (RelativeLayout) dialogView
				.findViewById(R.id.secretgift_animation_container);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.SlideLeftRight;
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Verify that the host activity implements the callback interface
		try {
			listener = (GiftDismissListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString()
					+ " must implement GiftDismissListener");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.secret_gift_cancel_btn) {
			getDialog().dismiss();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Secret Gift - Closed").build());
		} else if (v.getId() == R.id.secret_gift_collect_btn) {
			// Disabled at once so a second tap cannot redraw the prize and restart the animation.
			collectButton.setEnabled(false);
			// collect the gift

			// default gift winnings
			int winnings = 500;
			// Below gift level 20 the base is drawn from 2000 to 5000; from level 20 up it is 500.
			// For example, at level 10 with draws of 3000 and 60 the prize is 3000 + 600 = 3600,
			// and at level 25 with a draw of 150 it is 500 + 1500 = 2000.
			if (giftLevel < 20) {
				winnings = PayTable.randomInRange(2000, 5000);
			}
			winnings += 10 * PayTable.randomInRange(giftLevel * 4, giftLevel * 10);
			giftWinnings = winnings;
			playCollectAnimation();

			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Secret Gift - Collect").build());
		} else if (v.getId() == R.id.secret_gift_continue_btn) {
			// continue playing
			giftLevel = rollNextGiftLevel(playerLevel);
			GameSettings.addCreditValue(giftWinnings);
			GameSettings.addScoreValue(giftWinnings);
			GameSettings.setSecretGiftLevelValue(giftLevel);
			listener.onDialogDismissed();
			getDialog().dismiss();

			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Secret Gift - Continue").build());
		}
	}

	@Override
	public void onResume() {
		// Read before updateTexts, which branches on both values; the window width comes from
		// CounterUtils.dialogWidth.
		playerLevel = GameSettings.getLevelValue();
		giftLevel = GameSettings.getSecretGiftLevelValue();

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = CounterUtils.dialogWidth;
		getDialog().getWindow().setAttributes(params);
		updateTexts();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		releaseAnimation();
		SoundPlayer.stop();
	}

	private void updateTexts() {
		if (this.levelText != null) {
			this.levelText.setText(String.valueOf(giftLevel));
		}

		if (playerLevel >= giftLevel) {
			if (this.row2Text != null) {
				this.row2Text
						.setText(getString(R.string.secret_gift_available_txt1));
			}
			if (this.row3Text != null) {
				this.row3Text
						.setText(getString(R.string.secret_gift_available_txt2));
			}

			this.collectButton.setVisibility(View.VISIBLE);
		} else {
			if (this.row2Text != null) {
				this.row2Text.setText(getString(R.string.secret_gift_play_txt1)
						+ " " + giftLevel);
			}
			if (this.row3Text != null) {
				this.row3Text.setText(getString(R.string.secret_gift_play_txt2));
			}
			this.collectButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The parameter shadows the field. For example, at level 10 minValue is 12 and maxValue is 12
	 * + 3 + a draw from 3 to 12, giving 20 for a draw of 5; the next gift level is then drawn
	 * between 12 and 20.
	 */
	private int rollNextGiftLevel(int playerLevel) {
		playerLevel += 2;
		int minValue = playerLevel;
		int maxValue = playerLevel + 3 + PayTable.randomInRange(3, 12);
		return PayTable.randomInRange(minValue, maxValue);
	}

	private void playCollectAnimation() {
		List<Animator> animators = new ArrayList<Animator>();

		animationContainer.setLayoutParams(dialogView.findViewById(
				R.id.secret_gift_content).getLayoutParams());

		if (coinViews == null) {
			coinViews = CounterUtils.createCoinViews(getActivity(), levelText,
					animationContainer, 1);
		}

		// Runs for row 0 only, matching the single row requested from createCoinViews.
		for (int i = 0; i < 1; i++) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// With i = 0 the stagger is 120 ms, so coin j starts at j * 120 ms.
				int delay = 4 * 30 + i * PayTable.randomInRange(10, 50);
				int coinViewCount = Math.round(PayTable.getPayScale(i));
				ObjectAnimator[] lollipopAnimators = new ObjectAnimator[coinViewCount];
				Path path = CounterUtils
						.createFlightPath(dialogView, levelText, this.winText);
				for (int j = 0; j < coinViewCount; j++) {
					// ObjectAnimator.ofFloat with a Path drives x and y together along the flight
					// path built from the level and win texts.
					lollipopAnimators[j] = ObjectAnimator.ofFloat(
							coinViews[i][j], "x", "y", path);
					lollipopAnimators[j].setStartDelay(j * delay);
					lollipopAnimators[j].setDuration(3 * PayTable.animationDuration);
				}
				AnimatorSet lollipopAnimatorSet = new AnimatorSet();
				lollipopAnimatorSet.playTogether(lollipopAnimators);

				animators.add(lollipopAnimatorSet);
			}

			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(createCoinAnimators(i));
			animators.add(animatorSet);
		}

		// The timing argument grows by 160 ms per coin in row 0; for example, 4 coins add 640 ms
		// to half the base duration.
		animators.add(CounterUtils.createCountAnimator(winText, 0,
				(int) giftWinnings, PayTable.animationDuration / 2
						+ coinViews[0].length * 160,
				PayTable.animationDuration));

		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		animatorSet.addListener(new SecretGiftAnimatorListener(this));
		animatorSet.start();
	}

	private ObjectAnimator[] createCoinAnimators(int row) {
		// For row 0 the random term is multiplied by 0, leaving a 120 ms stagger per coin.
		int delay = row * PayTable.randomInRange(2, 6) + 4 * 30;
		int[] winLocation = new int[2];
		int[] dialogViewLocation = new int[2];
		// Screen coordinates are made relative to the dialog and centred on a coin so coins end at
		// the win text. From API 21 the path animation moves them instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			dialogView.getLocationOnScreen(dialogViewLocation);
			winText.getLocationOnScreen(winLocation);

			// move the coin to where the result text is
			// so that the coin disappears at the result
			winLocation[0] = winLocation[0] - dialogViewLocation[0]
					- CounterUtils.coinWidth / 2;
			winLocation[1] = winLocation[1] - dialogViewLocation[1]
					+ winText.getHeight() / 4 - CounterUtils.coinHeight / 2;
		}
		int coinViewCount = Math.round(PayTable.getPayScale(row));
		ObjectAnimator[] animators = new ObjectAnimator[coinViewCount];

		for (int i = 0; i < coinViewCount; i++) {
			PropertyValuesHolder propertyAlpha = PropertyValuesHolder
					.ofFloat("alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				// Before API 21 only translationX moves, to the computed offset; y is not
				// animated.
				PropertyValuesHolder propertyLeft = PropertyValuesHolder
						.ofFloat("translationX", winLocation[0]);

				animators[i] = ObjectAnimator.ofPropertyValuesHolder(
						coinViews[row][i], propertyAlpha, propertyLeft);
			} else {
				animators[i] = ObjectAnimator.ofPropertyValuesHolder(
						coinViews[row][i], propertyAlpha);
			}

			animators[i].setStartDelay(i * delay);
			animators[i].setDuration(3 * PayTable.animationDuration);
		}

		return animators;
	}

	private void releaseAnimation() {
		// Only a started set is cancelled. The container is emptied either way, so it must already
		// have been bound in onCreateView.
		if (animatorSet != null && animatorSet.isStarted()) {
			animatorSet.cancel();
			animatorSet = null;
		}
		animationContainer.removeAllViews();
		coinViews = null;
	}
}
