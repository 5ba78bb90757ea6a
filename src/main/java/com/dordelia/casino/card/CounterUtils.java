/*
 * Keeps the game's screen geometry in static fields and provides the view and animation helpers
 * that read it. The static block runs first and builds, for each of the 15 pay lines, the visible
 * card it crosses on every reel and the points where its drawn line turns. initDimensions must run
 * after the card and frame sizes are set and before any slot view is sized, because it fills the
 * metrics, the coin size and the estimated card positions from them. The coin helpers all share
 * coinWidth and coinHeight, which loadCoinSize reads lazily, so every coin is placed and flown by
 * its top-left corner, offset half a coin from a view's centre.
 */
package com.dordelia.casino.card;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelia.pokerslotmachine.R;

/**
 * Static screen sizes, pay-line geometry and the small view and animation helpers shared by the
 * slot machine, the bonus wheel, the secret gift and the double-up screens.
 *
 * The card and frame sizes are set in PokerApplication from the decoded card and frame bitmaps;
 * initDimensions derives the rest once the slot machine's activity exists.
 */
public class CounterUtils {

	/**
	 * Screen metrics; set in PokerApplication and refreshed by initDimensions.
	 */
	public static DisplayMetrics displayMetrics;

	/**
	 * Width every store and info dialog gets in onResume (R.dimen.dialog_width).
	 */
	public static int dialogWidth;

	// Card sizes in pixels, from the c01c bitmap and R.dimen.card_margin.
	public static int cardWidth;
	public static int cardHeight;
	public static int cardMargin;
	/**
	 * One card plus its margin above and below: the distance between two rows of a reel.
	 */
	public static int cardRowHeight;

	/**
	 * How far a pay line runs past the first and the last card (R.dimen.line_draw_right_left_offset).
	 */
	public static int payLineMargin;

	/**
	 * Size of the slot frame (the frame_default bitmap) that holds the five reels and the pay-line
	 * view.
	 */
	public static int slotWidth;
	public static int slotHeight;

	/**
	 * Screen position of the slot frame container, captured once it has been laid out.
	 */
	public static final int[] slotFrameLocation = new int[2];

	/**
	 * Size of a coin view, from the coin drawable.
	 */
	public static int coinWidth;
	public static int coinHeight;

	/**
	 * Drawable shown by every coin view: the casino chip.
	 */
	private static final int COIN_DRAWABLE = R.drawable.coin;

	/**
	 * [row][column] = {x, y}: top-left corner of each of the 3 x 5 visible cards, relative to the
	 * slot frame. initDimensions estimates them from the frame size, and PokerSlotFragment
	 * overwrites them with the laid-out positions when it computes the pay lines.
	 */
	public static final int[][][] cardPositions = new int[3][5][2];

	/**
	 * Row of the visible card that each of the 15 pay lines crosses on reels 1 to 5.
	 */
	// @formatter:off
	private static final int[][] PAY_LINE_ROWS = {
		{ 1, 1, 1, 1, 1 },	// 1  middle
		{ 0, 0, 0, 0, 0 },	// 2  top
		{ 2, 2, 2, 2, 2 },	// 3  bottom
		{ 0, 1, 2, 1, 0 },	// 4  V
		{ 2, 1, 0, 1, 2 },	// 5  inverted V
		{ 1, 0, 0, 0, 1 },	// 6
		{ 1, 2, 2, 2, 1 },	// 7
		{ 0, 0, 1, 2, 2 },	// 8
		{ 2, 2, 1, 0, 0 },	// 9
		{ 1, 2, 1, 0, 1 },	// 10
		{ 1, 0, 1, 2, 1 },	// 11
		{ 0, 1, 1, 1, 0 },	// 12
		{ 2, 1, 1, 1, 2 },	// 13
		{ 0, 1, 0, 1, 0 },	// 14 zig-zag
		{ 2, 1, 2, 1, 2 }	// 15 zig-zag
	};

	/**
	 * Height inside a card, as a fraction of the card height, at which each line runs. The five
	 * lines that start in one row, and the five that end in one row, all use different heights, so
	 * no two lines share a stretch or a line-number label position.
	 */
	private static final float[] PAY_LINE_LANES = {
		0.5f, 0.3f, 0.7f, 0.7f, 0.3f, 0.1f, 0.9f, 0.5f, 0.5f, 0.3f, 0.7f, 0.9f, 0.1f, 0.1f, 0.9f
	};
	// @formatter:on

	/**
	 * [line][position] = {row, column} of the visible card at that position of the line.
	 */
	public static final int[][][] payLineCards = new int[PAY_LINE_ROWS.length][5][2];

	/**
	 * [line][position] = {x, y} as fractions of the card width and height where the drawn line
	 * passes through that card, or an empty array where the line goes straight over the card. The
	 * first and last cards always have a point; in between, only the cards where the line bends do.
	 * The float count of a line is therefore 2 + 4 per point + 2 (PokerSlotFragment's
	 * payLineLengths).
	 */
	public static final float[][][] payLineOffsets = new float[PAY_LINE_ROWS.length][5][];

	static {
		for (int line = 0; line < PAY_LINE_ROWS.length; line++) {
			int[] rows = PAY_LINE_ROWS[line];
			for (int column = 0; column < rows.length; column++) {
				payLineCards[line][column][0] = rows[column];
				payLineCards[line][column][1] = column;

				// isEnd is tested first so that the && short-circuits before rows[column - 1] or
				// rows[column + 1] is read, which would be out of range at columns 0 and 4.
				boolean isEnd = column == 0 || column == rows.length - 1;
				// A point is needed where the row step into the card differs from the step out.
				boolean bends = !isEnd && (rows[column] - rows[column - 1]) != (rows[column + 1] - rows[column]);
				if (isEnd || bends) {
					payLineOffsets[line][column] = new float[] { 0.5f, PAY_LINE_LANES[line] };
				} else {
					// A length-0 array rather than null, so every entry has a length that adds to
					// the float count.
					payLineOffsets[line][column] = new float[0];
				}
			}
		}
	}

	/**
	 * How far a highlighted view grows at the peak of its pulse.
	 */
	private static final float PULSE_SCALE = 1.25f;

	/**
	 * Refreshes the screen metrics, loads the coin size and estimates where each visible card sits
	 * inside the slot frame. Runs before any slot machine view is sized.
	 */
	public static void initDimensions(Activity activity) {
		displayMetrics = activity.getResources().getDisplayMetrics();
		// loadCoinSize returns early once both sizes are positive, so zeroing them here makes
		// every initDimensions read the drawable again.
		coinWidth = 0;
		coinHeight = 0;
		loadCoinSize(activity);

		// 3 rows by 5 columns, taken from the array so the loops match its shape.
		int rows = cardPositions.length;
		int columns = cardPositions[0].length;
		// Without the frame bitmap the frame is sized from the cards: the reels fill the middle
		// 18/20 of its height, as PokerSlotFragment lays them out.
		if (slotWidth <= 0 || slotHeight <= 0) {
			// Example with cardWidth 100, cardMargin 5 and cardRowHeight 110: slotWidth = 5 * 110
			// = 550 and slotHeight = 3 * 110 * 20 / 18 = 6600 / 18 = 366. The multiplication comes
			// before the integer division so less is lost to rounding.
			slotWidth = columns * (cardWidth + cardMargin * 2);
			slotHeight = rows * cardRowHeight * 20 / 18;
		}

		// Each reel gets an equal share of the frame width with its card centred in it, and the
		// reels start 1/20 of the frame height below its top.
		int columnWidth = slotWidth / columns;
		int top = slotHeight / 20;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				cardPositions[row][column][0] = column * columnWidth + (columnWidth - cardWidth) / 2;
				cardPositions[row][column][1] = top + row * cardRowHeight + cardMargin;
			}
		}
	}

	/**
	 * Full screen with the screen kept on while the activity is shown. Call before setContentView.
	 */
	public static void applyActivityDefaults(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Null entries are skipped, so callers may pass views that are not present in the current
	 * layout.
	 */
	public static void setEnabled(boolean enabled, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setEnabled(enabled);
			}
		}
	}

	/**
	 * Enables the view and fades it in from transparent.
	 */
	public static void fadeIn(View view) {
		view.setEnabled(true);
		// Alpha is forced to 0 first, so the fade always starts from transparent, even on a view
		// that is already partly or fully visible.
		view.setAlpha(0f);
		view.animate()
				.alpha(1f)
				.setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime))
				.start();
	}

	/**
	 * Disables the view and fades it out, so it can neither be seen nor tapped until fadeIn.
	 */
	public static void fadeOut(View view) {
		// The view is disabled at once, not when the fade ends, so taps made during the fade are
		// already ignored.
		view.setEnabled(false);
		view.animate()
				.alpha(0f)
				.setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime))
				.start();
	}

	/**
	 * True while a pulse started by startPulseAnimation runs on the view.
	 */
	public static boolean isPulsing(View view) {
		// Any unfinished view animation counts. A pulse repeats forever, so it stays unfinished
		// until stopAnimation clears it.
		Animation animation = view.getAnimation();
		return animation != null && !animation.hasEnded();
	}

	/**
	 * Makes the view grow and shrink around its centre until stopAnimation is called.
	 */
	public static void startPulseAnimation(View view) {
		if (view == null) {
			return;
		}
		// The scale goes from 1 to PULSE_SCALE on both axes around the view's centre (pivot 0.5
		// relative to itself). REVERSE with INFINITE repeat makes it grow over one medium
		// animation time and shrink over the next, with no end.
		ScaleAnimation pulse = new ScaleAnimation(1f, PULSE_SCALE, 1f, PULSE_SCALE,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(view.getResources().getInteger(android.R.integer.config_mediumAnimTime));
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		view.startAnimation(pulse);
	}

	/**
	 * Stops a pulse and cancels a running view.animate() animation (the reels, the bonus wheel).
	 * A cancelled animate() still calls its listener's onAnimationEnd.
	 */
	public static void stopAnimation(View view) {
		if (view == null) {
			return;
		}
		// A pulse is a view Animation and animate() is a ViewPropertyAnimator. These are separate
		// mechanisms, so each needs its own stop call.
		view.clearAnimation();
		view.animate().cancel();
	}

	/**
	 * Counts the text up (or down) from one value to another, starting at once.
	 */
	public static void animateCount(int from, int to, TextView textView) {
		// ofInt also runs downward, so a from larger than to counts down.
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(textView.getResources().getInteger(android.R.integer.config_longAnimTime));
		animator.addUpdateListener(new AnimatedTextUpdater(textView));
		animator.start();
	}

	/**
	 * The same count as animateCount, not yet started, so the caller can play it with other
	 * animators or add a listener.
	 */
	public static ValueAnimator createCountAnimator(TextView textView, int from, int to, long duration, long startDelay) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(duration);
		animator.setStartDelay(startDelay);
		animator.addUpdateListener(new AnimatedTextUpdaterTwo(textView));
		return animator;
	}

	/**
	 * A transparent coin whose top-left corner sits at (x, y) of a RelativeLayout; its animations
	 * fade it in and move it by translation from there.
	 */
	public static ImageView createCoin(Context context, int x, int y) {
		// The size is loaded first so the layout params get the drawable's size; a size of 0 falls
		// back to WRAP_CONTENT.
		loadCoinSize(context);

		ImageView coin = new ImageView(context);
		coin.setImageResource(COIN_DRAWABLE);
		coin.setScaleType(ImageView.ScaleType.FIT_CENTER);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				coinWidth > 0 ? coinWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
				coinHeight > 0 ? coinHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
		// The margins fix the resting corner and the animations only change translation, so
		// setting translation back to 0 returns the coin here.
		lp.leftMargin = x;
		lp.topMargin = y;
		coin.setLayoutParams(lp);
		coin.setAlpha(0f);

		return coin;
	}

	/**
	 * Adds rows of coins, centred on the anchor view, to the container. Row r holds
	 * PayTable.getPayScale(r) coins, the most a win animation of that row uses.
	 */
	public static ImageView[][] createCoinViews(Context context, View anchor, ViewGroup container, int rows) {
		loadCoinSize(context);

		int[] anchorLocation = new int[2];
		int[] containerLocation = new int[2];
		anchor.getLocationOnScreen(anchorLocation);
		container.getLocationOnScreen(containerLocation);
		// The anchor's position relative to the container, plus half the anchor, minus half a
		// coin. Example: anchor at screen (300, 500) sized 100 x 60, container at (0, 100), coin
		// 40 x 40, giving x = 300 + 50 - 20 = 330 and y = 400 + 30 - 20 = 410. Every coin in every
		// row starts stacked on this one spot.
		int x = anchorLocation[0] - containerLocation[0] + anchor.getWidth() / 2 - coinWidth / 2;
		int y = anchorLocation[1] - containerLocation[1] + anchor.getHeight() / 2 - coinHeight / 2;

		ImageView[][] views = new ImageView[rows][];
		for (int row = 0; row < rows; row++) {
			views[row] = new ImageView[PayTable.getPayScale(row)];
			for (int i = 0; i < views[row].length; i++) {
				views[row][i] = createCoin(context, x, y);
				container.addView(views[row][i]);
			}
		}

		return views;
	}

	/**
	 * Takes the coins of the first rows off the screen once their animation is over: each is made
	 * transparent and put back at its start position and size, ready for the next animation.
	 */
	public static void resetCoinViews(ImageView[][] views, int rows) {
		if (views == null) {
			return;
		}
		// Also bounded by views.length, so asking for more rows than were created does not run
		// past the array.
		for (int row = 0; row < rows && row < views.length; row++) {
			for (ImageView view : views[row]) {
				if (view != null) {
					view.setAlpha(0f);
					view.setTranslationX(0f);
					view.setTranslationY(0f);
					view.setScaleX(1f);
					view.setScaleY(1f);
					view.setRotation(0f);
				}
			}
		}
	}

	/**
	 * A curve, in root's coordinates, for a coin's x and y: from the centre of the from view to the
	 * centre of the to view, leaving vertically and arriving horizontally.
	 */
	public static Path createFlightPath(View root, View from, View to) {
		// The control point (startX, endY) lies straight below or above the start and level with
		// the end. Example: from (0, 0) to (100, 200), the control is (0, 200), so the coin leaves
		// vertically and arrives horizontally.
		float[] ends = getFlightEnds(root, from, to);
		Path path = new Path();
		path.moveTo(ends[0], ends[1]);
		path.quadTo(ends[0], ends[3], ends[2], ends[3]);
		return path;
	}

	/**
	 * The mirror of createFlightPath: leaves horizontally and arrives vertically, so the two rows of
	 * coins fly on either side of the straight line.
	 */
	public static Path createAlternateFlightPath(View root, View from, View to) {
		// Here the control point is (endX, startY); for the same example it is (100, 0), on the
		// other side of the straight line.
		float[] ends = getFlightEnds(root, from, to);
		Path path = new Path();
		path.moveTo(ends[0], ends[1]);
		path.quadTo(ends[2], ends[1], ends[2], ends[3]);
		return path;
	}

	/**
	 * Shrinks the text one pixel at a time from originalSize until it fits the view's width, but
	 * not below minSize. Does nothing before the view has a width.
	 */
	public static void fitTextSize(TextView textView, int originalSize, int minSize) {
		// Compound padding includes the space taken by compound drawables, so only the width left
		// for the text is measured.
		int availableWidth = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
		if (availableWidth <= 0 || originalSize <= 0) {
			return;
		}

		String text = textView.getText().toString();
		TextPaint paint = new TextPaint(textView.getPaint());
		float size = originalSize;
		paint.setTextSize(size);
		// The text is measured with a copy of the view's paint, so the view itself is not touched
		// while sizes are tried. Example: originalSize 40 and minSize 20 tries 40, 39, 38 and so
		// on, and stops at the first size that fits or at 20 even if the text still overflows.
		while (size > minSize && paint.measureText(text) > availableWidth) {
			size--;
			paint.setTextSize(size);
		}

		// Only a changed size is set, so the layout it requests cannot repeat forever.
		if (textView.getTextSize() != size) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	/**
	 * {startX, startY, endX, endY}: the from and to centres relative to root, moved up and left by
	 * half a coin because x and y place a coin's top-left corner.
	 */
	private static float[] getFlightEnds(View root, View from, View to) {
		// The coin size is needed here, so it is loaded before the half-coin offsets are taken.
		loadCoinSize(root.getContext());

		int[] rootLocation = new int[2];
		int[] fromLocation = new int[2];
		int[] toLocation = new int[2];
		root.getLocationOnScreen(rootLocation);
		from.getLocationOnScreen(fromLocation);
		to.getLocationOnScreen(toLocation);

		return new float[] {
				fromLocation[0] - rootLocation[0] + from.getWidth() / 2f - coinWidth / 2f,
				fromLocation[1] - rootLocation[1] + from.getHeight() / 2f - coinHeight / 2f,
				toLocation[0] - rootLocation[0] + to.getWidth() / 2f - coinWidth / 2f,
				toLocation[1] - rootLocation[1] + to.getHeight() / 2f - coinHeight / 2f };
	}

	/**
	 * Takes the coin size from the coin drawable, once; a drawable without a size leaves it 0.
	 */
	private static void loadCoinSize(Context context) {
		// Both sizes must be positive to skip loading, so a drawable that reported 0 is asked
		// again on every call.
		if (coinWidth > 0 && coinHeight > 0) {
			return;
		}
		Drawable coin = ContextCompat.getDrawable(context, COIN_DRAWABLE);
		if (coin != null) {
			// getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable without a size;
			// Math.max turns that into 0, which createCoin treats as WRAP_CONTENT.
			coinWidth = Math.max(coin.getIntrinsicWidth(), 0);
			coinHeight = Math.max(coin.getIntrinsicHeight(), 0);
		}
	}
}
