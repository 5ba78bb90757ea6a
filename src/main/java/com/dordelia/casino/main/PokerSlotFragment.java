/*
 * Runs a five-reel slot machine whose reels are columns of playing cards and whose wins are scored
 * as poker hands along up to 15 pay lines. Each reel column holds 50 card images that repeat ten
 * entries of a shuffled deck; a spin charges the bet, updates level progress, picks a stop row per
 * column (rerolled by reduceWinnings to hold payouts down), and slides each column to that row.
 * The three rows on screen are read back through their image tags, evaluated per line by
 * HandEvaluator, and wins are paid at once, then shown by coin, win-count and collect animator
 * sets whose listener objects are given this fragment. Persistent money, bet, level and hand
 * counters live in GameSettings, screen geometry lives in static CounterUtils fields, and the host
 * activity must implement PokerSlotMachineListener.
 */
package com.dordelia.casino.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import app.log.Timber;
import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.card.CardResources;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.HandEvaluator;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.rules.PokerHand;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.casino.view.BonusWheelTimer;
import com.dordelia.casino.view.BottomSection;
import com.dordelia.casino.view.BottomSectionListener;
import com.dordelia.casino.view.DrawPayLineView;
import com.dordelia.casino.view.PayLineDisplayMode;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PokerSlotFragment extends Fragment implements View.OnClickListener, BottomSectionListener {

	private static final String TAG = "SlotGame";

	/**
	 * Four coin stacks, each sized by PayTable.getPayScale for its index; null until the first win
	 * builds them in createCoinStacks.
	 */
	private final ImageView[][] coinStacks = new ImageView[4][];
	/**
	 * The five spinning reel columns; each holds 50 card images and is moved by translationY.
	 */
	private final LinearLayout[] innerCardColumns = new LinearLayout[5];
	/**
	 * Columns that receive five translucent overlay cards each once createAnimationCards runs on
	 * the first win.
	 */
	private final LinearLayout[] animationCardColumns = new LinearLayout[5];
	/**
	 * Per stack, the landing x and y of its coins inside animationContainer; an x of 0 for stack 0
	 * means the positions have not been computed yet.
	 */
	private final int[][] coinStackPositions = new int[4][2];
	/**
	 * Per stack, the translation that carries a coin from its stack to the win text.
	 */
	private final int[][] winTextPositions = new int[4][2];
	/**
	 * Per stack, the translation that carries a coin from its stack to the credit text.
	 */
	private final int[][] betTextPositions = new int[4][2];
	/**
	 * Per column, the stop as {row index 0..9, translationY}, where translationY is always -index
	 * * cardRowHeight.
	 */
	private final int[][] reelStops = new int[5][2];
	/**
	 * Per column, where the reel starts a spin, as {row index, translationY}; see
	 * computeReelOffsets.
	 */
	private final int[][] reelStartPositions = new int[5][2];

	/**
	 * The three on-screen cards, indexed [row][column]; pay lines and hand evaluation read from
	 * here.
	 */
	private final ImageView[][] visibleCards = new ImageView[3][5];
	/**
	 * Overlay cards indexed [row][column], even though createAnimationCards builds them column by
	 * column.
	 */
	private final ImageView[][] animationCards = new ImageView[5][5];

	/**
	 * True between onPause and the next onResume; read through isPaused.
	 */
	private boolean paused = false;

	View rootView;
	private RelativeLayout animationContainer;
	private Button doubleUpButton;
	private BonusWheelTimer bonusWheelTimer;
	BottomSection bottomSection;
	private TextView creditText;
	private TextView levelProgressLevelText;
	private ProgressBar levelProgressBar;
	private TextView levelProgressPercentText;
	TextView secretGiftLevelText;
	private DrawPayLineView payLineView;
	private TextSwitcher bottomTextSwitcher;
	/**
	 * Default game, kept when the "selected_game" argument is missing or out of range.
	 */
	PokerGame gameType = PokerGame.GAME_96_JACKS_OR_BETTER;
	/**
	 * Card image name to drawable resource id, built from two parallel resource arrays plus a
	 * "card_back" entry.
	 */
	private Map cardDrawableIds;

	/**
	 * A permutation of the card numbers 1..getCardCount(); only entries 0..49 reach the reels, ten
	 * per column.
	 */
	private int[] shuffledIndices;

	/**
	 * Floats per pay line: 2 for the start point, 2 for the end point and 4 for each of the line's
	 * cards with a non-empty offset, so 12 means two such cards and 24 means all five; each value
	 * must match CounterUtils.payLineOffsets.
	 */
	private final int[] payLineLengths = { 12, 12, 12, 16, 16, 20, 20, 20, 20, 20, 20, 20, 20, 24, 24 };
	/**
	 * Pay line polylines in slot-frame coordinates, filled by computePayLines.
	 */
	private final float[][] payLinePoints = new float[15][];

	/**
	 * Total of all line wins from the latest spin; it sets coin counts and the ranges of the count
	 * animations.
	 */
	int lastWin = 0;

	private PokerSlotMachineListener listener;
	/**
	 * The coin, win or collect animator set now running, kept so onPause can cancel it.
	 */
	private AnimatorSet currentAnimator;

	/**
	 * Losing spins in a row; reset by any win and read by reduceWinnings.
	 */
	private short consecutiveLosses = 0;

	/**
	 * The game is passed as its enum ordinal under "selected_game", which onCreate turns back into
	 * a PokerGame.
	 */
	public static PokerSlotFragment newInstance(PokerGame selectedGame) {
		PokerSlotFragment f = new PokerSlotFragment();
		Bundle args = new Bundle();
		args.putInt("selected_game", selectedGame.ordinal());
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The drawable map has to exist before onCreateView, because building the reels looks up
		// every card image in it.
		loadCardDrawables();

		if(getArguments() != null) {
			int gameType = getArguments().getInt("selected_game", 0);
			// A missing key yields ordinal 0, and any index outside the enum keeps the default
			// gameType.
			if(gameType >= 0 && gameType < PokerGame.values().length) {
				this.gameType = PokerGame.values()[gameType];
			}
		}

		PokerApplication.tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Selected Game").setAction(gameType.toString()).build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_pokerslot, container, false);
		// SlotLayoutListener gets this fragment and runs after layout, when on-screen positions
		// can be measured.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SlotLayoutListener(this));

		// The array is sized before initViews, since populateInnerColumns shuffles into it: 53
		// entries for the joker games, 52 otherwise.
		this.shuffledIndices = new int[getCardCount()];

		initViews();

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement PokerSlotMachineListener, or attaching fails at once.
		if(!(activity instanceof PokerSlotMachineListener)) {
			throw new RuntimeException(activity.toString() + " must implement PokerSlotMachineListener");
		}
		listener = (PokerSlotMachineListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;

		// Unhooks the bottom controls so their callbacks no longer reach this fragment after it
		// leaves the activity.
		bottomSection.clearListener();
		bottomSection = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads credits, bet, lines and level from GameSettings, so changes made on other
		// screens show on return.
		refreshDisplay();

		bonusWheelTimer.start();
		setPaused(false);
	}

	@Override
	public void onPause() {
		super.onPause();

		bonusWheelTimer.stop();

		// Pausing mid-spin re-enables every control and stops the reels and the current coin
		// animation, so the game resumes in an idle state.
		enableBottomControls();
		enableButtons();
		setPaused(true);

		resetInnerColumns();
		cancelAnimator();

		CounterUtils.stopAnimation(secretGiftLevelText);

		// The host receives the stored score each time the fragment pauses.
		listener.reportScore(GameSettings.getScoreValue());

		if(payLineView != null) {
			payLineView.reset();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Every click clears any drawn pay lines and plays the click sound before the button is
		// matched; an unknown id does nothing else.
		payLineView.reset();

		SoundPlayer.playButtonClick(getActivity());

		if(view.getId() == R.id.home_btn) {
			listener.onHomeRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Home").build());
		} else if(view.getId() == R.id.bonus_wheel_timer || view.getId() == R.id.available_spin_count_text) {
			listener.onBonusWheelRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Bonus").build());
		} else if(view.getId() == R.id.settings_btn) {
			listener.onSettingsRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Settings").build());
		} else if(view.getId() == R.id.pay_table_btn) {
			listener.onPayTableRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Pay Table").build());
		} else if(view.getId() == R.id.leaderboard_btn) {
			listener.onLeaderboardRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Leader Board").build());
		} else if(view.getId() == R.id.achievement_btn) {
			listener.onAchievementsRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Achievements").build());
		} else if(view.getId() == R.id.add_more_bonus_spin_btn) {
			listener.onAddSpinRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add More Bonus Spin").build());
		} else if(view.getId() == R.id.add_more_credit || view.getId() == R.id.top_credit_coin) {
			listener.onAddCreditRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add More Credit").build());
		} else if(view.getId() == R.id.secret_gift_btn || view.getId() == R.id.secret_gift_btn_level_text) {
			listener.onSecretGiftRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Secret Gift").build());
		} else if(view.getId() == R.id.double_up_btn) {
			// The button is faded out first, and the win currently shown in the bottom section is
			// the stake handed to the host.
			hideDoubleUp();
			listener.onDoubleUpRequested(bottomSection.getWin());
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Double Up").setAction("Click").build());
		}


	}

	@Override
	public void decreaseBetLines() {
		int betLines = GameSettings.getBetLine();
		// Wraps from 1 down to 15, so 1 gives 15 and 7 gives 6; the total bet is recomputed from
		// the stored bet value.
		betLines = betLines > 1 ? --betLines : 15;
		bottomSection.setBetLines(betLines);

		bottomSection.setTotalBet(GameSettings.getBetValue() * betLines);
		GameSettings.setBetLine(betLines);

		refreshPayLines();
	}

	@Override
	public void increaseBetLines() {
		int betLines = GameSettings.getBetLine();
		// Wraps from 15 back to 1, and any stored value outside 1..14 also becomes 1.
		betLines = betLines > 0 && betLines < 15 ? ++betLines : 1;
		bottomSection.setBetLines(betLines);

		bottomSection.setTotalBet(GameSettings.getBetValue() * betLines);
		GameSettings.setBetLine(betLines);

		refreshPayLines();
	}

	@Override
	public void decreaseBet() {
		int bet = GameSettings.getBetValue();
		// The bet per line runs from 1 to 50 and wraps, so 1 gives 50.
		bet  = bet > 1 ? --bet : 50;
		bottomSection.setBet(bet);

		bottomSection.setTotalBet(GameSettings.getBetLine() * bet);
		GameSettings.setBetValue(bet);
	}

	@Override
	public void increaseBet() {
		int bet = GameSettings.getBetValue();
		// 50 wraps to 1, as does any stored value outside 1..49.
		bet = bet > 0 && bet < 50 ? ++bet : 1;
		bottomSection.setBet(bet);

		bottomSection.setTotalBet(GameSettings.getBetLine() * bet);
		GameSettings.setBetValue(bet);
	}

	@Override
	public void maxBetAndSpin() {
		bottomSection.setBet(50);
		bottomSection.setBetLines(15);

		// 750 is the maximum bet of 50 times the maximum of 15 lines.
		bottomSection.setTotalBet(750);

		GameSettings.setBetValue(50);
		GameSettings.setBetLine(15);

		spin();
	}

	@Override
	public void onNoOp() {

	}

	@Override
	public void spin() {
		// The previous round's lines, double-up button and win are cleared even when the credit
		// check below refuses the spin.
		payLineView.reset();
		hideDoubleUp();
		setWinAmount(0);
		bottomTextSwitcher.setText(getString(R.string.good_luck));

		if(checkCredits()) {
			int bet = GameSettings.getBetValue();
			int lines = GameSettings.getBetLine();
			int currentLevel = GameSettings.getLevelValue();
			// The spin counter rises before the reels are chosen; startSpinAnimation reshuffles on
			// multiples of 15 and reduceWinnings divides by this count.
			GameSettings.addSlotSpinCount(1);

			GameSettings.addSpendValue(bet * lines);
			// The whole bet, bet times lines, is deducted and added to total spend before the
			// outcome is known.
			GameSettings.addCreditValue(-1 * bet * lines);
			setCreditText(GameSettings.getCreditValue());

			long totalSpendValue = GameSettings.getSpendValue();
			// At most one level is gained per spin. Example: at level 2 the threshold is 2600;
			// spend rising from 2500 to 2700 moves to level 3, and progress restarts at 100 of the
			// 3250 needed, which is 3.08 percent.
			if(totalSpendValue > thresholdForLevel(currentLevel)) {
				GameSettings.addLevelValue(1);
				currentLevel = currentLevel + 1;
				resetWinProgress(totalSpendValue - thresholdForLevel(currentLevel - 1), currentLevel, getWinIncrement(currentLevel));

				listener.unlockLevelAchievements(currentLevel);
				listener.submitLevel(currentLevel);

				// Pulsing starts once the level reaches the secret gift level, and is not
				// restarted while it is already running.
				if(currentLevel >= GameSettings.getSecretGiftLevelValue() && !CounterUtils.isPulsing(secretGiftLevelText)) {
					CounterUtils.startPulseAnimation(secretGiftLevelText);
				}
			} else {
				// Without a level-up, the bar only moves by this spin's share of the level's spend
				// range.
				animateWinProgress(bet * lines, currentLevel, winAboveLevel(currentLevel, totalSpendValue), getWinIncrement(currentLevel));
			}

			// Controls stay disabled for the spin; a losing result re-enables them in
			// onSpinResult, and onPause also re-enables them.
			disableBottomControls();
			disableButtons();

			startSpinAnimation();
		}
	}

	private void cancelAnimator() {
		// Only a started animator is cancelled and dropped; otherwise the field keeps its
		// reference.
		if(currentAnimator != null && currentAnimator.isStarted()) {
			currentAnimator.cancel();
			currentAnimator = null;
		}
	}

	private void resetInnerColumns() {
		for(int i = 0; i < 5; i++) {
			CounterUtils.stopAnimation(innerCardColumns[i]);
		}
	}

	private void initViews() {
		// CounterUtils.initDimensions must run before the binding and sizing steps below, which
		// read its slot and card sizes.
		setFrameBackground();
		CounterUtils.initDimensions(getActivity());
		bindPayLineView();
		bindViews();
		resizeParentColumns();
		createInnerColumns();
		populateInnerColumns();
		createAnimationColumns();
		findAnimationContainer();
		bindBottomSection();
		bindDoubleUp();
		setupBottomTextSwitcher();

		// With every stop still 0, each reel starts on child 40 and initVisibleCards can then take
		// rows 40 to 42 as the first visible cards.
		computeReelOffsets();
		initVisibleCards();
	}

	private List createIndexList() {
		int cardCount = getCardCount();

		// A LinkedList of the card numbers 1..cardCount, so shuffleIndices can remove drawn
		// entries by position.
		List list = new LinkedList();
		for(int i = 1; i <= cardCount; i++) {
			list.add(Integer.valueOf(i));
		}

		return list;
	}

	private int getCardCount() {
		// The three joker games use a 53-card deck; all others use 52.
		return (gameType == PokerGame.GAME_JOKER_POKER || gameType == PokerGame.GAME_TWO_PAIR_JOKER_POKER || gameType == PokerGame.GAME_DOUBLE_JOKER_POKER) ? 53 : 52;
	}

	private void loadCardDrawables() {
		TypedArray drawables = getResources().obtainTypedArray(R.array.card_drawables);
		String[] ids = getResources().getStringArray(R.array.card_names);

		this.cardDrawableIds = new HashMap<String, Integer>();
		for (int i = 0; i < ids.length; i++) {
			// Names and drawables are paired by array position, and getResourceId returns 0 when
			// the drawable entry is missing.
			this.cardDrawableIds.put(ids[i], Integer.valueOf(drawables.getResourceId(i, 0)));
		}
		this.cardDrawableIds.put("card_back", Integer.valueOf(R.drawable.cardback));

		// The TypedArray has to be recycled once its ids are copied out.
		drawables.recycle();
	}

	private void computeCoinPositions() {
		int[] winTextLocation = new int[2];
		int[] containerLocation = new int[2];
		int[] creditTextLocation = new int[2];

		// All positions below are relative to animationContainer, where the coins live, so every
		// screen location has the container's location subtracted.
		animationContainer.getLocationOnScreen(containerLocation);
		bottomSection.getWinTextReference().getLocationOnScreen(winTextLocation);
		creditText.getLocationOnScreen(creditTextLocation);

		int winTextWidth = bottomSection.getWinTextReference().getWidth();
		int winTextHeight = bottomSection.getWinTextReference().getHeight();
		int creditTextHeight = creditText.getHeight();
		for(int i = 0; i < 4; i++) {
			int adjustY = 0;
			switch(i) {
				// Stacks 2 and 3 sit 15 and 10 px lower, and their flight targets subtract the
				// same amount, so the coins still reach the text.
				case 2: adjustY = 15; break;
				case 3: adjustY = 10; break;
			}

			coinStackPositions[i][0] = getCoinStackX(i);
			// Coins rest at 19/20 of the slot height below the slot frame's top; for a slotHeight
			// of 800 that is 760 px, plus the stack's adjustment.
			coinStackPositions[i][1] = CounterUtils.slotFrameLocation[1] - containerLocation[1] + (CounterUtils.slotHeight - CounterUtils.slotHeight / 20) + adjustY;

			// Coins are created at their stack's x, so this is a translation from the stack to the
			// win text's left edge, less its width.
			winTextPositions[i][0] = winTextLocation[0] - containerLocation[0] - getCoinStackX(i) - winTextWidth;
			winTextPositions[i][1] = winTextLocation[1] - containerLocation[1] - adjustY + winTextHeight / 2;

			// Same translation idea, but toward the credit text's left edge.
			betTextPositions[i][0] = creditTextLocation[0] - containerLocation[0] - getCoinStackX(i);
			betTextPositions[i][1] = creditTextLocation[1] - containerLocation[1] - adjustY + creditTextHeight / 2;
		}
	}

	private void setFrameBackground() {
		int resource = getFrameResource(gameType);
		// Only three games have a frame drawable; the others return 0 and keep the layout's
		// background.
		if(resource > 0) {
			rootView.findViewById(R.id.slot_frame_container).setBackgroundResource(resource);
		}
	}

	final void captureSlotFrameLocation() {
		// Writes into the shared CounterUtils.slotFrameLocation, which computeCoinPositions and
		// buildPayLinePoints subtract; it needs a finished layout to give real values.
		rootView.findViewById(R.id.slot_frame_container).getLocationOnScreen(CounterUtils.slotFrameLocation);
	}

	private void resizeParentColumns() {
		int[] parentCardIds = { 	R.id.parent_card_container_column1, R.id.parent_card_container_column2,
				R.id.parent_card_container_column3, R.id.parent_card_container_column4, R.id.parent_card_container_column5 };

		// Columns are 18/20 of the slot height, so a slot height of 800 gives 720 px.
		int height = (int) (CounterUtils.slotHeight - CounterUtils.slotHeight * 2 / 20.0f);
		for(int resId : parentCardIds) {
			FrameLayout view = (FrameLayout) rootView.findViewById(resId);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}

	private void createInnerColumns() {
		int[] cardParentResourceIds = { R.id.inner_card_container_column1, R.id.inner_card_container_column2,
				R.id.inner_card_container_column3, R.id.inner_card_container_column4, R.id.inner_card_container_column5 };

		// Each inner column is exactly 50 card rows tall, one per child added by
		// populateInnerColumns.
		int height = getInnerColumnHeight();
		for(int i = 0; i < cardParentResourceIds.length; i++) {
			innerCardColumns[i] = (LinearLayout) rootView.findViewById(cardParentResourceIds[i]);
			innerCardColumns[i].setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
		}
	}

	private void populateInnerColumns() {
		shuffleIndices();

		for(int c = 0; c < 5; c++) {
			for(int r = 0; r < 50; r++) {
				// Column c repeats entries c*10 to c*10+9 five times; for example column 2, row 23
				// shows entry 23, and so does row 43.
				int index = shuffledIndices[c * 10 + (r % 10)];
				innerCardColumns[c].addView(createCardImage(CardResources.cardImageName(gameType, index), index));
			}
		}
	}

	private ImageView createCardImage(String name, int index) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, CounterUtils.cardMargin, 0, CounterUtils.cardMargin);

		ImageView card = new ImageView(getActivity());
		// The tag carries the card number that getCardTag reads for hand evaluation.
		card.setTag(Integer.valueOf(index));
		// Every name from CardResources.cardImageName must be present in card_names, or unboxing the
		// missing entry throws.
		card.setBackgroundResource(((Integer) cardDrawableIds.get(name)).intValue());
		card.setAdjustViewBounds(true);
		card.setScaleType(ImageView.ScaleType.FIT_XY);
		card.setLayoutParams(lp);

		return card;
	}

	private void createAnimationColumns() {
		int[] animationCardParentResourceIds = { R.id.animation_container_column1, R.id.animation_container_column2,
				R.id.animation_container_column3, R.id.animation_container_column4, R.id.animation_container_column5 };

		// Overlay columns are five rows tall.
		int height = getAnimationColumnHeight();
		for(int i = 0; i < animationCardParentResourceIds.length; i++) {
			animationCardColumns[i] = (LinearLayout) rootView.findViewById(animationCardParentResourceIds[i]);
			animationCardColumns[i].setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
		}
	}

	private void createAnimationCards() {
		// Overlay cards get ids 1000 to 1024 and start invisible.
		int id = 1000;
		for(int c = 0; c < 5; c++) {
			for(int r = 0; r < 5; r++) {
				animationCards[r][c] = createAnimationCard();
				animationCards[r][c].setId(id++);

				animationCardColumns[c].addView(animationCards[r][c]);
			}
		}
	}

	private ImageView createAnimationCard() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CounterUtils.cardWidth, CounterUtils.cardHeight);
		lp.setMargins(0, CounterUtils.cardMargin, 0, CounterUtils.cardMargin);
		lp.width = CounterUtils.cardWidth;
		lp.height = CounterUtils.cardHeight;

		ImageView card = new ImageView(getActivity());
		card.setBackgroundResource(R.color.translucent_black);
		card.setAdjustViewBounds(true);
		card.setVisibility(View.INVISIBLE);
		card.setLayoutParams(lp);

		return card;
	}

	private void findAnimationContainer() {
		this.animationContainer = (RelativeLayout) rootView.findViewById(R.id.pokerslot_animation_container);
	}

	private void createCoinStacks() {
		for(int i = 0; i < 4; i++) {
			int points = PayTable.getPayScale(i);
			// Each stack has one coin per unit of its pay scale; coins start at the stack's x and
			// a y of -15.
			coinStacks[i] = new ImageView[points];

			for(int j = 0; j < points; j++) {
				ImageView coin = CounterUtils.createCoin(getActivity(), getCoinStackX(i), -15);
				coinStacks[i][j] = coin;

				this.animationContainer.addView(coin);
			}
		}
	}

	private int getCoinStackX(int i) {
		// The centre is half the screen width minus the card margin; stacks 0 and 2 sit left of it
		// and 1 and 3 right, by their dimension resources, and any other index gets the centre.
		int centerX = (CounterUtils.displayMetrics.widthPixels - CounterUtils.cardMargin) / 2;

		switch(i) {
			case 0: return centerX - getResources().getDimensionPixelSize(R.dimen.margin_left_coin_stack1);
			case 1: return centerX + getResources().getDimensionPixelSize(R.dimen.margin_left_coin_stack2);
			case 2: return centerX - getResources().getDimensionPixelSize(R.dimen.margin_left_coin_stack3);
			case 3: return centerX + getResources().getDimensionPixelSize(R.dimen.margin_left_coin_stack4);
		}

		return centerX;
	}

	private void bindViews() {
		rootView.findViewById(R.id.home_btn).setOnClickListener(this);

		bonusWheelTimer = (BonusWheelTimer) rootView.findViewById(R.id.bonus_wheel_timer);
		bonusWheelTimer.setOnClickListener(this);
		// The spin-count text and the add-spin button inside the timer share this fragment's click
		// handler.
		bonusWheelTimer.findViewById(R.id.add_more_bonus_spin_btn).setOnClickListener(this);
		bonusWheelTimer.findViewById(R.id.available_spin_count_text).setOnClickListener(this);

		rootView.findViewById(R.id.settings_btn).setOnClickListener(this);
		rootView.findViewById(R.id.pay_table_btn).setOnClickListener(this);
		rootView.findViewById(R.id.leaderboard_btn).setOnClickListener(this);
		rootView.findViewById(R.id.achievement_btn).setOnClickListener(this);
		rootView.findViewById(R.id.add_more_credit).setOnClickListener(this);
		rootView.findViewById(R.id.top_credit_coin).setOnClickListener(this);
		rootView.findViewById(R.id.secret_gift_btn).setOnClickListener(this);
		secretGiftLevelText = (TextView) rootView.findViewById(R.id.secret_gift_btn_level_text);
		secretGiftLevelText.setOnClickListener(this);

		creditText = (TextView) rootView.findViewById(R.id.credit_text);

		levelProgressBar = (ProgressBar) rootView.findViewById(R.id.level_progress_bar);
		// A maximum of 100 lets the progress value be read as a percentage.
		levelProgressBar.setMax(100);
		levelProgressPercentText = (TextView) rootView.findViewById(R.id.level_progress_bar_percentage_text);
		levelProgressLevelText = (TextView) rootView.findViewById(R.id.level_progress_bar_level_text);
	}

	private void bindBottomSection() {
		bottomSection = (BottomSection) rootView.findViewById(R.id.bottom_section);
		bottomSection.bindViews();
		bottomSection.setListener(this);
	}

	private void bindPayLineView() {
		payLineView = (DrawPayLineView) rootView.findViewById(R.id.pay_line_custom_view);

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) payLineView.getLayoutParams();
		// The pay line overlay is sized to the slot dimensions set by CounterUtils.initDimensions.
		lp.width = CounterUtils.slotWidth;
		lp.height = CounterUtils.slotHeight;
		payLineView.setLayoutParams(lp);
	}

	private void bindDoubleUp() {
		doubleUpButton = (Button) rootView.findViewById(R.id.double_up_btn);
		doubleUpButton.setOnClickListener(this);
	}

	private void setupBottomTextSwitcher() {
		bottomTextSwitcher = (TextSwitcher) rootView.findViewById(R.id.bottom_text_switcher);
		// The factory must be set before the first setText, which needs views to switch between.
		bottomTextSwitcher.setFactory(new SlotViewFactory(this));
		bottomTextSwitcher.setText(getString(R.string.good_luck_spin_to_win));
	}

	private void shuffleIndices() {
		List list = createIndexList();
		int i = list.size();

		int count = 0;
		while(i > 0) {
			// Draws without replacement: each pass picks a random remaining card, so every card
			// number lands in exactly one entry.
			int rand = PayTable.random.nextInt(i);

			this.shuffledIndices[count] = ((Integer) list.get(rand)).intValue();

			list.remove(rand);
			i = list.size();
			count++;
		}
		// Entries 50 onward never reach a reel. If card 53 of a 53-card deck lands in entry 50, 51
		// or 52, it is copied over entry 0 so that it can still appear on the first column.
		if(shuffledIndices.length == 53) {
			if(shuffledIndices[50] == 53 || shuffledIndices[51] == 53 || shuffledIndices[52] == 53) {
				shuffledIndices[0] = 53;
			}
		}
	}

	private void applyCardImages() {
		// Refills the existing 50 children per column with the new shuffle, using the same c*10 +
		// r%10 layout as populateInnerColumns.
		for(int c = 0; c < 5; c++) {
			for(int r = 0; r < 50; r++) {
				int index = shuffledIndices[c * 10 + (r % 10)];
				ImageView card = (ImageView) innerCardColumns[c].getChildAt(r);
				card.setImageResource(((Integer) cardDrawableIds.get(CardResources.cardImageName(gameType, index))).intValue());
				// The tag must change with the image, or evaluation would score the old cards.
				card.setTag(Integer.valueOf(index));
			}
		}
	}

	private void startSpinAnimation() {
		// Pay lines are hidden while the reels turn.
		this.payLineView.setLinePoints(this.payLinePoints, GameSettings.getBetLine(), PayLineDisplayMode.NONE);

		long spinCount = GameSettings.getSlotSpinCount();
		// Every 15th spin reshuffles the deck and redraws all reel images.
		if(spinCount > 0 && spinCount % 15 == 0) {
			shuffleIndices();
			applyCardImages();
		}

		// This must run before the new stops are picked: it starts each reel at a row showing the
		// same cards as the stop already on screen, so the jump to the start offset is not
		// visible.
		computeReelOffsets();
		reduceWinnings(); // modifies reelStops, randomizing which columns stop where

		// The pick functions in reduceWinnings change reelStops without updating visibleCards, so
		// the visible cards are read again here for the final stops.
		updateVisibleCards();

		// Column c runs for 2000 + 250c ms after a 200c ms delay, so column 4 runs 3000 ms from
		// 800 ms and lands last, at 3800 ms.
		float duration = 2000.0f;
		int column = 0;
		for(int c = 0; c < 5; c++) {
			innerCardColumns[c].setTranslationY(reelStartPositions[c][1]);
			LinearLayout reel = innerCardColumns[c];
			reel.animate()
					.translationY(reelStops[c][1])
					.setDuration((long) duration)
					.setInterpolator(new AccelerateDecelerateInterpolator())
					.setStartDelay( column * 5 * 40)
					.setListener(new SlotSpinAnimatorListener(this))
					.start();

			duration += 250;
			column++;
		}
	}

	private void initVisibleCards() {
		for(int c = 0; c < 5; c++) {
			innerCardColumns[c].setTranslationY(reelStartPositions[c][1]);

			int row = reelStartPositions[c][0];
			// The start window begins at child 37 + row, matching the translation
			// computeReelOffsets gives; the largest row 9 still reaches only child 48 of 50.
			visibleCards[0][c] = (ImageView)innerCardColumns[c].getChildAt(row + 37);
			visibleCards[1][c] = (ImageView)innerCardColumns[c].getChildAt(row + 37 + 1);
			visibleCards[2][c] = (ImageView)innerCardColumns[c].getChildAt(row + 37 + 2);
		}
	}

	/**
	 * Generates up to four reel outcomes while the win is larger than the
	 * total bet or a winning hand comes up more often than allowed, then
	 * settles on the lowest or the highest winning outcome.
	 */
	private void reduceWinnings() {
		// Up to four attempts, each kept as the five stop indexes and its total win.
		int[][] reelIndexes = new int[4][5];
		int[] winningAmounts = new int[4];

		int lines = GameSettings.getBetLine();
		int bet = GameSettings.getBetValue();
		int loopCount = 0;


		Map winningHands = null;
		do {

			randomizeReelStops();
			updateVisibleCards();

			winningHands = this.computeLineWins();
			winningAmounts[loopCount] = sumLineWins(winningHands);

			for(int i = 0; i < 5; i++) {
				reelIndexes[loopCount][i] = reelStops[i][0];
			}

			Timber.d(TAG + ": Reduce - winningAmount[" + loopCount + "]: " + winningAmounts[loopCount]);
			loopCount++;

		} while(loopCount < 4 && lines >= 8  && consecutiveLosses <= 2 &&
				(winningAmounts[loopCount - 1] > lines * bet || (winningAmounts[loopCount - 1] > 0 && !isPayoutAcceptable(winningHands))));

		// After the loop the loopCount is +1 of the last attempt
		if(loopCount == 4 && winningAmounts[loopCount - 1] > lines * bet) {
			// One spin count in three takes the highest attempt; for example wins of 120, 80, 200
			// and 90 give 200 on spin 9 and 80 on spin 10.
			if(GameSettings.getSlotSpinCount() % 3 == 0) {
				pickHighestReel(reelIndexes, winningAmounts);
				Timber.d(TAG + ": Reduce - using highest winning indexes");
			} else {
				pickLowestReel(reelIndexes, winningAmounts);
				Timber.d(TAG + ": Reduce - using lowest winning indexes");
			}
		} else if(winningAmounts[loopCount - 1] == 0 && consecutiveLosses >= 2) {
			// After two or more losses, a losing result is replaced once by fresh random stops,
			// which are not evaluated here.
			randomizeReelStops();
			Timber.d(TAG + ": Reduce - regenerating indexes to avoid consecutiveLosses");
		}
	}

	private void pickLowestReel(int[][] reelIndexes, int[] winningAmounts) {
		int minimalAmount = winningAmounts[0];
		int index = 0;
		for(int i = 0; i < 4; i++) {
			// The search starts from attempt 0 and replaces it only with smaller positive amounts,
			// so attempt 0 stays when nothing smaller and positive follows.
			if(winningAmounts[i] > 0 && winningAmounts[i] < minimalAmount) {
				minimalAmount = winningAmounts[i];
				index = i;
			}
		}

		for(int i = 0; i < 5; i++) {
			reelStops[i][0] = reelIndexes[index][i];
			// The translation is recomputed from the row index, as randomizeReelStops does.
			reelStops[i][1] = reelStops[i][0] * CounterUtils.cardRowHeight * -1;
		}
	}

	private void pickHighestReel(int[][] reelIndexes, int[] winningAmounts) {
		int highestAmount = winningAmounts[0];
		int index = 0;
		for(int i = 0; i < 4; i++) {
			// Starts from attempt 0 and moves to any larger positive amount.
			if(winningAmounts[i] > 0 && winningAmounts[i] > highestAmount) {
				highestAmount = winningAmounts[i];
				index = i;
			}
		}

		for(int i = 0; i < 5; i++) {
			reelStops[i][0] = reelIndexes[index][i];
			reelStops[i][1] = reelStops[i][0] * CounterUtils.cardRowHeight * -1;
		}
	}

	private void randomizeReelStops() {
		for(int c = 0; c < 5; c++) {
			// Rows 0..9 match the ten-card cycle of each column; the negative translation moves
			// that row to the top of the window.
			reelStops[c][0] = PayTable.random.nextInt(10);
			reelStops[c][1] = reelStops[c][0] * CounterUtils.cardRowHeight * -1;
		}
	}

	private boolean isPayoutAcceptable(Map lineWins) {
		if(lineWins != null) {
			for(Object winner : lineWins.values()) {
				Map hands = (Map) winner;
				PokerHand pHand = (PokerHand) hands.get("hand");
				// Share of spins that have paid this hand, by the counter recordHands keeps under
				// the hand's name; for example 30 two pairs over 50 spins is 0.6, above the 0.5
				// cap, so the outcome is refused.
				float myRatio = (float)GameSettings.getCounter(pHand.toString()) / (float)GameSettings.getSlotSpinCount();
				float maxRatio = getPayMultiplier(pHand);
				if(myRatio > maxRatio) {
					Timber.d(TAG + ": Reduce - higher ratio - regenerating indexes: " + pHand + "(A ratio=" + myRatio +" E ratio="+maxRatio+")");
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Highest share of spins a hand may have won before the outcome is regenerated.
	 */
	private float getPayMultiplier(PokerHand hand) {
		// Royal flush and four deuces keep a cap of 1.0, which the ratio passes only when the hand
		// has been counted more times than there have been spins.
		float maxRatio = 1.0f;
		switch(hand) {
			case ROYAL_FLUSH:
			case FOUR_DEUCES:
				break;
			case WILD_ROYAL_FLUSH:
			case STRAIGHT_FLUSH:
			case FIVE_OF_A_KIND:
			case FLUSH:
			case FULL_HOUSE:
				maxRatio = 0.8f;
				break;
			case FOUR_OF_A_KIND:
			case THREE_OF_A_KIND:
			case FOUR_OF_A_KIND_5_THRU_K:
				maxRatio = 0.7f;
				break;
			case STRAIGHT:
				maxRatio = 0.75f;
				break;
			case FOUR_OF_A_KIND_234:
			case FOUR_OF_A_KIND_ACES:
			case FOUR_OF_A_KIND_5_THRU_10:
			case FOUR_OF_A_KIND_2_THRU_10:
			case FOUR_OF_A_KIND_JQK:
			case TWO_PAIR:
			case JACKS_OR_BETTER:
			case TENS_OR_BETTER:
			case KINGS_OR_BETTER:
				maxRatio = 0.5f;
				break;
			default:
				// Hands not listed get a cap equal to the spin count, far higher than any listed
				// cap.
				maxRatio = GameSettings.getSlotSpinCount();
				break;
		}

		return maxRatio;
	}

	/**
	 * Places each reel's start position three cards past its stop index,
	 * below the 37 leading cards of the column.
	 */
	private void computeReelOffsets() {
		for(int c = 0; c < 5; c++) {
			// Child 37 + (stop + 3) % 10 shows the same card as child stop, since 37 + 3 = 40 is a
			// whole number of ten-card cycles; for stop 8 the start row is 1 and child 38 shows
			// entry c*10 + 8.
			int randomIndex = (reelStops[c][0] + 3) % 10;

			// The start is always 30 to 39 rows below the stop, so each reel moves at least 30
			// cards per spin.
			int height = (CounterUtils.cardRowHeight * 37) + (CounterUtils.cardRowHeight * randomIndex);
			int offset = -1 * height;

			reelStartPositions[c][0] = randomIndex;
			reelStartPositions[c][1] = offset;
		}
	}

	private void updateVisibleCards() {
		// Cards that are displayed in the viewport has to be stored somewhere for displaying
		// the paylines and for figuring out what kind of win this was
		for(int c = 0; c < 5; c++) {
			// The stop row is 0..9, so the three rows read are within the first 12 children.
			int row = reelStops[c][0];

			visibleCards[0][c] = (ImageView)innerCardColumns[c].getChildAt(row + 0);
			visibleCards[1][c] = (ImageView)innerCardColumns[c].getChildAt(row + 1);
			visibleCards[2][c] = (ImageView)innerCardColumns[c].getChildAt(row + 2);
		}
	}

	private int getCardTag(int payLine, int position) {
		// payLineCards gives, for each line and each of its five positions, the {row, column} of a
		// visible card.
		ImageView card = visibleCards[CounterUtils.payLineCards[payLine][position][0]][CounterUtils.payLineCards[payLine][position][1]];
		Object tag = card.getTag();

		// A card without a tag counts as card 0.
		return tag != null ? ((Integer) tag).intValue() : 0;
	}

	private int[] getReelTags(int i) {
		// The five card numbers along pay line i, left to right, as HandEvaluator receives them.
		int[] reels = new int[5];
		for(int position = 0; position < 5; position++) {
			reels[position] = getCardTag(i, position);
		}

		return reels;
	}

	private int getInnerColumnHeight() {
		return 50 * CounterUtils.cardRowHeight;
	}

	private int getAnimationColumnHeight() {
		return 5 * CounterUtils.cardRowHeight;
	}

	private void refreshPayLines() {
		payLineView.reset();
		// Shown whenever the line count changes, so the player sees which lines are active.
		payLineView.setLinePoints(this.payLinePoints, GameSettings.getBetLine(), PayLineDisplayMode.PAY_LINES);
	}

	final void showDoubleUp() {
		doubleUpButton.setVisibility(View.VISIBLE);
		CounterUtils.fadeIn(doubleUpButton);
	}

	private void hideDoubleUp() {
		// Only an enabled button is faded out.
		if(doubleUpButton.isEnabled()) {
			CounterUtils.fadeOut(doubleUpButton);
		}
	}

	public void setWinAmount(long winAmount) {
		// Negative amounts are shown as 0.
		if(winAmount <= 0) {
			winAmount = 0;
		}

		bottomSection.setWin(winAmount);
	}

	final void enableBottomControls() {
		bottomSection.enableLinesButtons();
		bottomSection.enableBetButtons();
		bottomSection.enableMaxButton();
		bottomSection.enableSpinButton();
	}

	private void disableBottomControls() {
		bottomSection.disableLinesButtons();
		bottomSection.disableBetButtons();
		bottomSection.disableMaxButton();
		bottomSection.disableSpinButton();
	}

	final void enableButtons() {
		// This list and disableButtons must name the same views, or a button stays disabled after
		// a spin.
		rootView.findViewById(R.id.home_btn).setEnabled(true);
		rootView.findViewById(R.id.bonus_wheel_timer).setEnabled(true);
		rootView.findViewById(R.id.available_spin_count_text).setEnabled(true);
		rootView.findViewById(R.id.add_more_bonus_spin_btn).setEnabled(true);

		rootView.findViewById(R.id.pay_table_btn).setEnabled(true);
		rootView.findViewById(R.id.leaderboard_btn).setEnabled(true);
		rootView.findViewById(R.id.achievement_btn).setEnabled(true);
		rootView.findViewById(R.id.settings_btn).setEnabled(true);
		rootView.findViewById(R.id.top_credit_coin).setEnabled(true);
		rootView.findViewById(R.id.add_more_credit).setEnabled(true);
		rootView.findViewById(R.id.secret_gift_btn).setEnabled(true);
		rootView.findViewById(R.id.secret_gift_btn_level_text).setEnabled(true);
	}

	private void disableButtons() {
		rootView.findViewById(R.id.home_btn).setEnabled(false);

		rootView.findViewById(R.id.bonus_wheel_timer).setEnabled(false);
		rootView.findViewById(R.id.available_spin_count_text).setEnabled(false);
		rootView.findViewById(R.id.add_more_bonus_spin_btn).setEnabled(false);

		rootView.findViewById(R.id.pay_table_btn).setEnabled(false);
		rootView.findViewById(R.id.leaderboard_btn).setEnabled(false);
		rootView.findViewById(R.id.achievement_btn).setEnabled(false);
		rootView.findViewById(R.id.settings_btn).setEnabled(false);
		rootView.findViewById(R.id.top_credit_coin).setEnabled(false);
		rootView.findViewById(R.id.add_more_credit).setEnabled(false);
		rootView.findViewById(R.id.secret_gift_btn).setEnabled(false);
		rootView.findViewById(R.id.secret_gift_btn_level_text).setEnabled(false);
	}

	public void refreshDisplay() {
		setCreditText(GameSettings.getCreditValue());
		setSecretGiftLevelText(GameSettings.getSecretGiftLevelValue());

		int betLines = GameSettings.getBetLine();
		int bet = GameSettings.getBetValue();

		bottomSection.setBetLines(betLines);
		bottomSection.setBet(bet);
		bottomSection.setTotalBet(betLines * bet);

		int level = GameSettings.getLevelValue();
		long totalSpendValue = GameSettings.getSpendValue();
		double winAbovePreviousLevel = winAboveLevel(level, totalSpendValue);
		double winForCurrentLevel = getWinIncrement(level);
		resetWinProgress(winAbovePreviousLevel, level, winForCurrentLevel);

		// Pulsing waits for a laid-out text view, where width is above 0.
		if(level >= GameSettings.getSecretGiftLevelValue() && !CounterUtils.isPulsing(secretGiftLevelText) && secretGiftLevelText.getWidth() > 0) {
			CounterUtils.startPulseAnimation(secretGiftLevelText);
		}
	}

	private double winAboveLevel(int level, long totalSpendValue) {
		// Spend above the previous level's threshold; for level 3 and a spend of 4000 that is 4000
		// - 2600 = 1400, and level 1 uses the whole spend.
		return level > 1 ? totalSpendValue - thresholdForLevel(level - 1) : totalSpendValue;
	}

	private double getWinIncrement(int level) {
		// Spend needed within the level; level 3 needs 5850 - 2600 = 3250 and level 1 needs 650.
		return level > 1 ? thresholdForLevel(level) - thresholdForLevel(level - 1) : thresholdForLevel(level);
	}

	private boolean checkCredits() {
		boolean canSpin = false;
		long credits = GameSettings.getCreditValue();
		// Three outcomes: positive credit below the total bet shows a dialog, for example 40
		// credits against 5 times 10 lines; no credit asks the host for more; only the rest allows
		// a spin.
		if(credits > 0 && credits < GameSettings.getBetValue() * GameSettings.getBetLine()) {
			showMessageDialog(
					getResources().getString(R.string.change_bet),
					getResources().getString(R.string.insufficient_credit_change_bet));
		} else if(credits <= 0) {
			listener.onAddCreditRequested();
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Insufficient Credits").setAction("Add More Credit").build());
		} else {
			canSpin = true;
		}

		return canSpin;
	}

	private void showMessageDialog(CharSequence title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogCancelListener(this));

		AlertDialog dialog = builder.create();
		// The window animation is set before show so it applies to the opening.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();
	}

	public void setSecretGiftLevelText(int level) {
		secretGiftLevelText.setText(String.valueOf(level));
	}

	void setCreditText(long credit) {
		creditText.setText(String.valueOf(credit));
	}

	private void setLevelProgress(int progress) {
		this.levelProgressBar.setProgress(progress);
	}

	private void resetWinProgressBar() {
		this.levelProgressBar.setMax(100);
	}

	private void setLevelNameText(String text) {
		this.levelProgressLevelText.setText(text);
	}

	private void setPercentText(String text) {
		this.levelProgressPercentText.setText(text);
	}

	private void animateWinProgress(long lastBet, long level, double winAbovePreviousLevel, double totalWinPerLevel) {
		// The percentage is text only and is capped at 100 for display, while the bar moves by the
		// bet's rounded share; a bet of 50 toward a 3250 range adds 1.54 percent, rounded to 2.
		float percentage = roundPercent((winAbovePreviousLevel / totalWinPerLevel) * 100.0f);
		float betPercentage = roundPercent((lastBet / totalWinPerLevel) * 100.0f);

		this.levelProgressBar.incrementProgressBy(Math.round(betPercentage));
		this.levelProgressPercentText.setText((percentage>100?100:percentage) + "");
	}

	private void resetWinProgress(double winAbovePreviousLevel, long level, double totalWinPerLevel) {
		// Unlike animateWinProgress, this sets the bar to an absolute value.
		float percentage = roundPercent((winAbovePreviousLevel / totalWinPerLevel) * 100.0f);
		resetWinProgressBar();
		setLevelProgress(Math.round(percentage));
		setLevelNameText(level + "");
		setPercentText(percentage + "");
	}

	private float roundPercent(double percent) {
		// Rounds to two decimals, so 3.0769 becomes 3.08.
		return Math.round(100 * percent) / 100f;
	}

	private double thresholdForLevel(int level) {
		// Level thresholds grow with the square of the level: 650, 2600, 5850 for levels 1 to 3.
		return level * level * 650;
	}

	private void showLostMessage() {
		bottomTextSwitcher.setText(getString(R.string.lost_spin_again));
	}

	private void startCoinAnimations() {
		List animators = new ArrayList();

		// The coins are made on the first win only; the later win, collect and reset steps rely on
		// them existing.
		if(coinStacks[0] == null) createCoinStacks();

		for(int i = 0; i < 4; i++) {
			AnimatorSet set = new AnimatorSet();
			set.playTogether(createCoinAnimators(i));

			animators.add(set);
		}

		currentAnimator = new AnimatorSet();
		currentAnimator.playTogether(animators);
		// The combined set is kept in currentAnimator, so onPause can cancel it.
		currentAnimator.addListener(new SlotCountAnimatorListener(this));
		currentAnimator.start();
	}

	private ObjectAnimator[] createCoinAnimators(int column) {
		// Later stacks start a few ms later per coin, so the stacks do not fill in step.
		int smallCoinOverlapDelay = PayTable.randomInRange(6, 15);
		int overlapDelay = 40 + column * smallCoinOverlapDelay;
		// toAnimationSeconds never returns more than 1.0, so count never exceeds the stack size
		// from PayTable.getPayScale and the index into coinStacks stays in range.
		int count = Math.round(PayTable.getPayScale(column) * toAnimationSeconds(lastWin));

		ObjectAnimator[] animators = new ObjectAnimator[count];
		for(int i = 0; i < count; i++) {
			// horizontal zig-zag offset, only for some coins of the stack
			int currentIncrement = 0;
			switch(column) {
				case 0:  if(i > 0 && i % PayTable.randomInRange(0, count) == 0) currentIncrement = -CounterUtils.coinWidth / PayTable.randomInRange(8, 11); break;
				case 1:  if(i > 0 && i % PayTable.randomInRange(0, count) == 0) currentIncrement = CounterUtils.coinWidth / PayTable.randomInRange(6, 10); break;
				case 2:  if(i > 0 && i % PayTable.randomInRange(0, count) == 0) currentIncrement = -CounterUtils.coinWidth / PayTable.randomInRange(7, 12); break;
				case 3:  if(i > 0 && i % PayTable.randomInRange(0, count) == 0) currentIncrement = CounterUtils.coinWidth / PayTable.randomInRange(5, 11); break;
			}

			// Each coin rests (coinHeight + 5) / 3 px above the previous one; with a 30 px coin,
			// coin 3 sits 35 px higher.
			int yPos = coinStackPositions[column][1] - (CounterUtils.coinHeight + 5) * i / 3;
			PropertyValuesHolder x = PropertyValuesHolder.ofFloat("translationX", currentIncrement);
			PropertyValuesHolder y = PropertyValuesHolder.ofFloat("translationY", yPos);
			// Coins fade in over the first part of the drop and stay visible.
			PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);

			animators[i] = ObjectAnimator.ofPropertyValuesHolder(coinStacks[column][i], y, x, alpha);
			animators[i].setStartDelay(i * overlapDelay);
			animators[i].setDuration(PayTable.coinDropDuration);
		}

		return animators;
	}

	final void startWinAnimations() {
		List animators = new ArrayList();

		for(int i = 0; i < 4; i++) {
			AnimatorSet set = new AnimatorSet();
			set.playTogether(createWinAnimators(i));

			animators.add(set);
		}

		// The win text counts from the shown win up to lastWin, running longer for bigger wins;
		// coinStacks[1] has to have been built by the coin animation.
		animators.add(CounterUtils.createCountAnimator(bottomSection.getWinTextReference(), (int)bottomSection.getWin(), lastWin, (PayTable.winCollectDuration + (int) (40 * coinStacks[1].length * toAnimationSeconds(lastWin))), PayTable.winCollectDuration/2));

		currentAnimator = new AnimatorSet();
		currentAnimator.playTogether(animators);
		currentAnimator.addListener(new SlotWinAnimatorListener(this));
		currentAnimator.start();
	}

	private ObjectAnimator[] createWinAnimators(int column) {
		int smallCoinOverlapDelay = PayTable.randomInRange(2, 6);
		int overlapDelay = 40 + column * smallCoinOverlapDelay;
		// Uses the same count as createCoinAnimators, so exactly the stacked coins are moved.
		int count = Math.round(PayTable.getPayScale(column) * toAnimationSeconds(lastWin));

		ObjectAnimator[] animators = new ObjectAnimator[count];
		for(int i = 0; i < count; i++) {
			PropertyValuesHolder x = PropertyValuesHolder.ofFloat("translationX", winTextPositions[column][0]);
			PropertyValuesHolder y = PropertyValuesHolder.ofFloat("translationY", winTextPositions[column][1]);
			PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", 0.5f);
			PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", 0.5f);
			// Coins shrink to half size on the way to the win text and fade out only at the end.
			PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0);

			animators[i] = ObjectAnimator.ofPropertyValuesHolder(coinStacks[column][i], x, y, sx, sy, alpha);
			animators[i].setStartDelay(i * overlapDelay);
			animators[i].setDuration(PayTable.winCollectDuration);
		}

		return animators;
	}

	final void startCollectAnimations() {
		List animatorList = new ArrayList();

		for(int i = 0; i < 4; i++) {
			AnimatorSet set = new AnimatorSet();
			set.playTogether(createCollectAnimators(i));

			animatorList.add(set);
		}

		long credit = GameSettings.getCreditValue();
		// Credit was already raised by lastWin in onSpinResult, so the text counts up from credit
		// - lastWin to the stored value.
		animatorList.add(CounterUtils.createCountAnimator(creditText, (int)credit - lastWin, (int)credit, 500 + ((int) (40 * coinStacks[1].length * toAnimationSeconds(lastWin))), 250));

		currentAnimator = new AnimatorSet();
		currentAnimator.playTogether(animatorList);
		currentAnimator.addListener(new SlotDoubleUpAnimatorListener(this));
		currentAnimator.start();
	}

	private ObjectAnimator[] createCollectAnimators(int column) {
		int smallCoinOverlapDelay = PayTable.randomInRange(2, 6);
		int overlapDelay = 40 + column * smallCoinOverlapDelay;
		int count = Math.round(PayTable.getPayScale(column) * toAnimationSeconds(lastWin));

		ObjectAnimator[] animators = new ObjectAnimator[count];
		for(int i = 0; i < count; i++) {
			PropertyValuesHolder x = PropertyValuesHolder.ofFloat("translationX", betTextPositions[column][0]);
			PropertyValuesHolder y = PropertyValuesHolder.ofFloat("translationY", betTextPositions[column][1]);
			PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", 1, 0.5f);
			PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", 1, 0.5f);
			PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0);

			animators[i] = ObjectAnimator.ofPropertyValuesHolder(coinStacks[column][i], x, y, sx, sy, alpha);
			animators[i].setStartDelay(i * overlapDelay);
			animators[i].setDuration(500);
		}

		return animators;
	}

	final void resetCoins() {
		for(int i = 0; i < 4; i++) {
			// Resets the full stack, not only the coins a win used, leaving every coin invisible
			// at its start point.
			int count = PayTable.getPayScale(i);

			for(int j = 0; j < count; j++) {
				coinStacks[i][j].setTranslationX(0);
				coinStacks[i][j].setTranslationY(0);
				coinStacks[i][j].setScaleX(1);
				coinStacks[i][j].setScaleY(1);
				coinStacks[i][j].setAlpha(0);
			}
		}
	}

	final void onSpinResult() {
		// Scores the cards now in visibleCards, which startSpinAnimation set to the final stops.
		Map winningHands = this.computeLineWins();
		lastWin = sumLineWins(winningHands);
		if(winningHands != null && winningHands.size() > 0 && lastWin > 0) {
			consecutiveLosses  = 0;

			// These counts feed the hand frequencies that isPayoutAcceptable checks.
			recordHands(winningHands);

			if(animationCards[0][0] == null) {
				createAnimationCards();
			}

			// The overlay cards are made once, on the first win, and handed to the pay line view
			// with the winning lines.
			payLineView.initialize(winningHands, animationCards,
					GameSettings.getBetLine(), PayLineDisplayMode.HIGHLIGHT_INDIVIDUAL_PAY_LINE_WINNING_CARDS, bottomTextSwitcher);

			GameSettings.addScoreValue(lastWin);
			// Score and credit are stored before any animation, so cancelling the animations does
			// not lose the win.
			GameSettings.addCreditValue(lastWin);

			if(lastWin > GameSettings.getHighestWin()) {
				GameSettings.setHighestWin(lastWin);
			}

			// Positions are measured on the first win only, since stack 0's x is never 0 once
			// computed.
			if(coinStackPositions[0][0] == 0) {
				// Once
				computeCoinPositions();
			}

			startCoinAnimations();

			short royalFlushes = countRoyalFlushes(winningHands);
			if(royalFlushes > 0) {
				listener.onRoyalFlushes(royalFlushes);
			}
		} else {
			// A loss re-enables the controls here; this branch also runs when line results exist
			// but sum to 0.
			enableBottomControls();
			enableButtons();
			showLostMessage();
			consecutiveLosses++;
		}
	}

	private int sumLineWins(Map winningHands) {
		int totalWin = 0;
		if(winningHands != null) {
			for(Object winner : winningHands.values()) {
				if(winner != null) {
					Map hands = (Map)winner;
					// Each line result is a map holding its pay under "amount" and the hand under
					// "hand"; a null map sums to 0.
					totalWin += (Integer) hands.get("amount");
					Timber.d(TAG + ": Line Wins: " + hands.get("amount"));
				}
			}
		}

		return totalWin;
	}

	private Map computeLineWins() {
		int lineCount = GameSettings.getBetLine();
		int bet = GameSettings.getBetValue();
		Map lineWins = null;

		// Only the first lineCount lines are scored, matching the lines bet on.
		for(int pLine = 0; pLine < lineCount; pLine++) {
			Map line = null;

			// Each game family has its own evaluator; a game type not named in this switch gets no
			// evaluator and so never wins.
			switch (gameType) {
				case GAME_96_JACKS_OR_BETTER:
				case GAME_85_JACKS_OR_BETTER:
				case GAME_TENS_OR_BETTER:
				case GAME_BONUS_DELUXE:
					line = HandEvaluator.evaluateJacksOrBetter(gameType, getReelTags(pLine), bet);
					break;
				case GAME_85_BONUS:
				case GAME_107_DOUBLE_BONUS:
				case GAME_95_TRIPLE_BONUS:
				case GAME_SUPER_DOUBLE_BONUS:
				case GAME_ACES_AND_FACES:
				case GAME_SUPER_ACES_POKER:
					line = HandEvaluator.evaluateBonusPoker(gameType, getReelTags(pLine), bet);
					break;
				case GAME_JOKER_POKER:
				case GAME_TWO_PAIR_JOKER_POKER:
				case GAME_DOUBLE_JOKER_POKER:
					line = HandEvaluator.evaluateJokerPoker(gameType, getReelTags(pLine), bet);
					break;
				case GAME_FULL_PAY_DEUCES:
				case GAME_1610_DEUCES:
				case GAME_LOOSE_DEUCES:
					line = HandEvaluator.evaluateDeucesWild(gameType, getReelTags(pLine), bet);
					break;
			}

			if(line != null) {
				if(lineWins == null) {
					// A LinkedHashMap keyed by line number keeps lines in order; the method
					// returns null, not an empty map, when no line wins.
					lineWins = new LinkedHashMap();
				}

				lineWins.put(pLine, line);
			}
		}

		return lineWins;
	}


	private void recordHands(Map winningHands) {
		for(Object winner : winningHands.values()) {
			if(winner != null) {
				Map hands = (Map) winner;
				// Counted once per winning line, so two lines with the same hand add two.
				GameSettings.incrementCounter(hands.get("hand").toString());
			}
		}
	}

	private short countRoyalFlushes(Map winningHands) {
		short royalCount = 0;
		for(Object winner : winningHands.values()) {
			Map hands = (Map) winner;
			// Identity comparison works because the hand is an enum constant.
			royalCount = (winner != null && hands.get("hand") == PokerHand.ROYAL_FLUSH) ? (short) (royalCount + 1) : royalCount;
		}

		return royalCount;
	}

	final void computePayLines() {
		for(int line = 0; line < 15; line++) {
			// Needs the final layout and slotFrameLocation, since every point comes from on-screen
			// card positions.
			payLinePoints[line] = buildPayLinePoints(line);
		}
	}

	private float[] buildPayLinePoints(int line) {
		int[] coord = new int[2];
		float[] points = new float[payLineLengths[line]];

		int index = 0;
		for(int i = 0; i < 5; i++) {
			ImageView imageView = visibleCards[CounterUtils.payLineCards[line][i][0]][CounterUtils.payLineCards[line][i][1]];
			imageView.getLocationOnScreen(coord);

			if(i == 0) {
				// The first point starts payLineMargin left of the first card, at that card's
				// vertical offset.
				points[(index++)] = (coord[0] - CounterUtils.slotFrameLocation[0] - CounterUtils.payLineMargin);
				points[(index++)] = (coord[1] - CounterUtils.slotFrameLocation[1] + CounterUtils.payLineOffsets[line][i][1] * CounterUtils.cardHeight);
			}

			if(CounterUtils.payLineOffsets[line][i].length != 0) {
				// Offsets are in card units, so 0.5 is half a card's width or height from the
				// card's top-left; the point is written twice so each point after the start both
				// ends one segment and starts the next.
				points[(index++)] = (coord[0] - CounterUtils.slotFrameLocation[0] + CounterUtils.cardWidth * CounterUtils.payLineOffsets[line][i][0]);
				points[(index++)] = (coord[1] - CounterUtils.slotFrameLocation[1] + CounterUtils.cardHeight * CounterUtils.payLineOffsets[line][i][1]);

				points[(index++)] = (coord[0] - CounterUtils.slotFrameLocation[0] + CounterUtils.cardWidth * CounterUtils.payLineOffsets[line][i][0]);
				points[(index++)] = (coord[1] - CounterUtils.slotFrameLocation[1] + CounterUtils.cardHeight * CounterUtils.payLineOffsets[line][i][1]);
			}

			if(i == 4) {
				// The last point ends payLineMargin past the right edge of the fifth card.
				points[(index++)] = (coord[0] - CounterUtils.slotFrameLocation[0] + CounterUtils.cardWidth + CounterUtils.payLineMargin);
				points[(index++)] = (coord[1] - CounterUtils.slotFrameLocation[1] + CounterUtils.payLineOffsets[line][i][1] * CounterUtils.cardHeight);
			}

			// As a side effect, records each card's top-left in slot-frame coordinates in
			// CounterUtils.cardPositions.
			CounterUtils.cardPositions[CounterUtils.payLineCards[line][i][0]][CounterUtils.payLineCards[line][i][1]][0] = (coord[0] - CounterUtils.slotFrameLocation[0]);
			CounterUtils.cardPositions[CounterUtils.payLineCards[line][i][0]][CounterUtils.payLineCards[line][i][1]][1] = (coord[1] - CounterUtils.slotFrameLocation[1]);
		}

		return points;
	}

	final boolean isPaused() {
		return paused;
	}

	private void setPaused(boolean paused) {
		this.paused = paused;
	}

	float toAnimationSeconds(long millis) {
		float seconds = (millis + 0.0f) / 1000.0f;
		// Takes a win amount as milliseconds: above 1000 gives 1.0, 101 to 1000 gives the value
		// over 1000, and 100 or less gives 0.2; for example 50 gives 0.2, 350 gives 0.35 and 5000
		// gives 1.0.
		seconds = seconds > 1.0f ? 1.0f : (seconds > 0.1f ? seconds : 0.2f);

		return seconds;
	}

	private int getFrameResource(PokerGame gameType) {
		// Games other than the three named return 0, which setFrameBackground treats as no frame.
		int frame = 0;
		switch(gameType) {
			case GAME_96_JACKS_OR_BETTER:
				frame = R.drawable.frame_1;
				break;
			case GAME_85_JACKS_OR_BETTER:
				frame = R.drawable.frame_2;
				break;
			case GAME_TENS_OR_BETTER:
				frame = R.drawable.frame_3;
				break;
		}

		return frame;
	}

	int getSpinSoundResource(PokerGame gameType) {
		// The joker games and any game not listed return 0.
		int sound = 0;
		switch(gameType) {
			case GAME_96_JACKS_OR_BETTER:
			case GAME_85_JACKS_OR_BETTER:
			case GAME_TENS_OR_BETTER:
				sound = R.raw.slot_spin1;
				break;
			case GAME_BONUS_DELUXE:
			case GAME_85_BONUS:
			case GAME_107_DOUBLE_BONUS:
			case GAME_95_TRIPLE_BONUS:
			case GAME_SUPER_DOUBLE_BONUS:
				sound = R.raw.slot_spin3;
				break;
			case GAME_ACES_AND_FACES:
			case GAME_SUPER_ACES_POKER:
				sound = R.raw.slot_spin4;
				break;
			case GAME_FULL_PAY_DEUCES:
			case GAME_1610_DEUCES:
			case GAME_LOOSE_DEUCES:
				sound = R.raw.slot_spin2;
				break;
		}

		return sound;
	}
}
