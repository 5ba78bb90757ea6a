/*
 * Draws pay lines over a 5x5 card grid and marks winning cards; onDraw chooses what to draw from
 * displayMode. setLinePoints supplies one point array per line. initialize takes per-line results,
 * which are maps holding "hand", "amount" and a five-entry boolean "cards" array. From them it
 * builds highlight rectangles, makes the card views visible, and posts message 20 to
 * PayLineCycleHandler, starting from the first result key. reset removes pending message 20,
 * restores the idle message and hides the cards. handResults, cardRects and currentLineIndex are
 * shared between drawing, card highlighting and the handler.
 */
package com.dordelia.casino.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.PayTable;
import com.dordelia.pokerslotmachine.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrawPayLineView extends View {

    /**
     * Set to NONE in initPaints. setLinePoints and initialize overwrite it.
     */
    private PayLineDisplayMode displayMode;
    /**
     * Each row is a flat x,y sequence passed to Canvas.drawLines, which draws one segment per four
     * floats. drawLineNumbers treats the first pair and the last pair as the two ends of the line.
     */
    private float[][] linePoints;
    /**
     * Indexed by line number, so any line index used for drawing must be below the 15 entries.
     * Field initializers run after the View super constructor, so getContext() already returns the
     * context here.
     */
    private final int[] lineColors = {
            ContextCompat.getColor(getContext(), R.color.red_500),
            ContextCompat.getColor(getContext(), R.color.purple_500),
            ContextCompat.getColor(getContext(), R.color.teal_500),
            ContextCompat.getColor(getContext(), R.color.amber_500),
            ContextCompat.getColor(getContext(), R.color.blue_500),
            ContextCompat.getColor(getContext(), R.color.pink_500),
            ContextCompat.getColor(getContext(), R.color.indigo_500),
            ContextCompat.getColor(getContext(), R.color.deep_orange_500),
            ContextCompat.getColor(getContext(), R.color.cyan_500),
            ContextCompat.getColor(getContext(), R.color.brown_500),
            ContextCompat.getColor(getContext(), R.color.blue_grey_500),
            ContextCompat.getColor(getContext(), R.color.deep_purple_500),
            ContextCompat.getColor(getContext(), R.color.orange_500),
            ContextCompat.getColor(getContext(), R.color.green_500),
            ContextCompat.getColor(getContext(), R.color.lime_500)
    };
    private Paint linePaint;
    /**
     * Keyed by Integer line index. A line with no entry has no result: its rectangles stay null
     * and it is skipped when highlighting.
     */
    private Map handResults;
    /**
     * Pixel rectangles indexed by line and then by card position 0 to 4. Null marks a card that is
     * not part of that line's win.
     */
    private Rect[][] cardRects;
    private int lineCount;
    private PayLineCycleHandler handler;
    private TextSwitcher messageSwitcher;
    /**
     * Snapshot of the result keys, in the map's iteration order, taken in initialize. Only the
     * first key is used here, as the starting line.
     */
    List handKeys;
    /**
     * Read by onDraw and showCurrentLineMessage; PayLineCycleHandler sets it on each step.
     */
    int currentLineIndex;
    private Paint highlightPaint;
    /**
     * Indexed by the two coordinates stored in CounterUtils.payLineCards for each line and
     * position. hideAllCards and showAllCards assume a full 5x5 grid.
     */
    private ImageView[][] cardViews;
    private TextPaint labelPaint;
    private Drawable labelBackground;

    /**
     * Static pass-through so code outside the class can clear a line's card highlight.
     */
    static void access$1400(DrawPayLineView view, int lineNumber) {
        view.unhighlightLineCards(lineNumber);
    }

    /**
     * Static pass-through so code outside the class can start a line's card highlight.
     */
    static void access$1800(DrawPayLineView view, int lineNumber) {
        view.highlightLineCards(lineNumber);
    }

    public DrawPayLineView(Context context) {
        super(context);
        initPaints(context);
    }

    public DrawPayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Removing message 20 first stops any pending step of the line cycle from reaching the handler
     * after the cards are hidden.
     */
    public void reset() {
        handler.removeMessages(20);
        displayMode = PayLineDisplayMode.NONE;
        if (messageSwitcher != null) {
            messageSwitcher.setText(getResources().getString(R.string.good_luck_spin_to_win));
        }
        hideAllCards();
        invalidate();
    }

    final void showCurrentLineMessage() {
        messageSwitcher.setText(((Map) handResults.get(currentLineIndex)).get("hand") + " pays " + ((Map) handResults.get(currentLineIndex)).get("amount") + " chips on line " + (currentLineIndex + 1));
    }

    public void setLinePoints(float[][] linePoints, int lines, PayLineDisplayMode mode) {
        this.displayMode = mode;
        this.linePoints = linePoints;
        this.lineCount = lines;
        invalidate();
    }

    /**
     * Returns without changing anything when results is null.
     */
    public void initialize(Map results, ImageView[][] cardViews, int lines, PayLineDisplayMode mode, TextSwitcher switcher) {
        if (results == null || results.keySet() == null) {
            return;
        }
        this.handResults = results;
        this.handKeys = new ArrayList<Integer>(this.handResults.keySet());
        this.cardViews = cardViews;
        this.messageSwitcher = switcher;
        this.displayMode = mode;
        this.lineCount = lines;
        // One row per active line. Result keys at or above lineCount get no rectangles.
        this.cardRects = new Rect[lineCount][];
        int[] rectPoints = new int[4];

        for (int i = 0; i < lineCount; i++) {
            cardRects[i] = new Rect[5];
        }

        // For each line, builds a rectangle at every winning position, using that card's top-left
        // grid position from CounterUtils plus the card width and height. rectPoints is reused as
        // scratch space across iterations.
        for (int i = 0; i < lineCount; i++) {
            boolean[] cards = null;
            if (handResults.get(i) != null) {
                cards = (boolean[]) ((Map) handResults.get(i)).get("cards");
            }
            for (int cardPos = 0; cardPos < 5; cardPos++) {
                if (cards != null && cards[cardPos]) {
                    rectPoints[0] = CounterUtils.cardPositions[CounterUtils.payLineCards[i][cardPos][0]][CounterUtils.payLineCards[i][cardPos][1]][0];
                    rectPoints[1] = CounterUtils.cardPositions[CounterUtils.payLineCards[i][cardPos][0]][CounterUtils.payLineCards[i][cardPos][1]][1];
                    rectPoints[2] = CounterUtils.cardPositions[CounterUtils.payLineCards[i][cardPos][0]][CounterUtils.payLineCards[i][cardPos][1]][0] + CounterUtils.cardWidth;
                    rectPoints[3] = CounterUtils.cardPositions[CounterUtils.payLineCards[i][cardPos][0]][CounterUtils.payLineCards[i][cardPos][1]][1] + CounterUtils.cardHeight;
                    cardRects[i][cardPos] = new Rect(rectPoints[0], rectPoints[1], rectPoints[2], rectPoints[3]);
                } else {
                    cardRects[i][cardPos] = null;
                }
            }
        }
        showAllCards();
        Message msg = new Message();
        msg.what = 20;
        // The map must hold at least one result; with an empty map, get(0) throws
        // IndexOutOfBoundsException.
        msg.arg1 = (Integer) handKeys.get(0);
        // A zero delay still goes through the queue, so the first step runs on a later looper
        // pass, not inside initialize.
        handler.sendMessageDelayed(msg, 0L);
    }

    /**
     * The handler is created here, in the constructor, so reset() works even before initialize has
     * been called.
     */
    private void initPaints(Context context) {
        handler = new PayLineCycleHandler(this);
        displayMode = PayLineDisplayMode.NONE;
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(PayTable.payLineStrokeWidth);
        linePaint.setDither(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setPathEffect(new CornerPathEffect(5));
        linePaint.setAntiAlias(true);

        labelBackground = ContextCompat.getDrawable(context, R.drawable.line_no_text_background);

        labelPaint = new TextPaint();
        labelPaint.setColor(ContextCompat.getColor(context, R.color.red));
        labelPaint.setTextSize(PayTable.labelTextSize);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.STROKE);
        // The highlight stroke uses the label text size as its width, which makes card outlines
        // thicker than the pay lines.
        highlightPaint.setStrokeWidth(PayTable.labelTextSize);
        highlightPaint.setDither(true);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setPathEffect(new CornerPathEffect(5));
        highlightPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (displayMode) {
            case PAY_LINES:
                drawPayLines(canvas);
                break;
            case NONE:
                canvas.drawColor(Color.TRANSPARENT);
                break;
            case HIGHLIGHT_WINNING_CARDS:
                drawWinningCards(canvas);
                break;
            case HIGHLIGHT_INDIVIDUAL_PAY_LINE_WINNING_CARDS:
                // Draws only the line that the cycle currently points at.
                drawLineWinningCards(canvas, currentLineIndex);
                break;
            case SINGLE_PAY_LINE:
                drawPayLine(canvas, 0);
                break;
            case LINE_NO_TEXT:
                drawLineNumbers(canvas);
                break;
            default:
                break;
        }
    }

    private void drawPayLines(Canvas canvas) {
        for (int i = 0; i < lineCount; i++) {
            drawPayLine(canvas, i);
        }
    }

    private void drawPayLine(Canvas canvas, int lineNum) {
        linePaint.setColor(lineColors[lineNum]);
        canvas.drawLines(linePoints[lineNum], linePaint);
    }

    private void drawWinningCards(Canvas canvas) {
        for (int lineNum = 0; lineNum < lineCount; lineNum++) {
            drawLineWinningCards(canvas, lineNum);
        }
    }

    /**
     * A line with no winning rectangles draws nothing at all. Its pay line is drawn only after at
     * least one card outline, so losing lines stay hidden. cardRects must already be built by
     * initialize.
     */
    private void drawLineWinningCards(Canvas canvas, int lineNum) {
        boolean highlightWinningCards = false;
        highlightPaint.setColor(lineColors[lineNum]);
        for (int cardPosition = 0; cardPosition < 5; cardPosition++) {
            if (cardRects[lineNum][cardPosition] != null) {
                highlightWinningCards = true;
                canvas.drawRect(cardRects[lineNum][cardPosition], highlightPaint);
            }
        }
        if (highlightWinningCards) {
            drawPayLine(canvas, lineNum);
        }
    }

    /**
     * Loops over every row of linePoints, not just lineCount rows. Each label is a small bitmap
     * wide enough for two digits ("99") plus the drawable's padding and 10 px. For example, left
     * padding 4, right padding 4 and a text width of 20 give a width of 38.
     */
    private void drawLineNumbers(Canvas canvas) {
        for (int lineIndex = 0; lineIndex < linePoints.length; lineIndex++) {
            float x1, x2, y1, y2;
            x1 = linePoints[lineIndex][0];
            y1 = linePoints[lineIndex][1];
            x2 = linePoints[lineIndex][linePoints[lineIndex].length - 2];
            y2 = linePoints[lineIndex][linePoints[lineIndex].length - 1];

            float textWidth = labelPaint.measureText("99");
            Rect labelBackgroundPadding = new Rect();
            labelBackground.getPadding(labelBackgroundPadding);
            int padding = 10;
            int width = labelBackgroundPadding.left + padding + labelBackgroundPadding.right + Math.round(textWidth);
            int height = labelBackgroundPadding.top + padding + labelBackgroundPadding.bottom + Math.round(PayTable.labelTextHeight);
            Bitmap textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvasText = new Canvas(textBitmap);
            canvasText.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            labelBackground.setBounds(0, 0, width, height);

            if (lineIndex < 9) {
                // The background drawable is drawn first and the text over it. The baseline sits
                // below the top padding by the font ascent (negative, hence the subtraction) plus
                // 3 px.
                labelBackground.draw(canvasText);
                canvasText.drawText(String.valueOf(lineIndex + 1), labelBackgroundPadding.left + padding, (labelBackgroundPadding.top - labelPaint.getFontMetrics().ascent) + 3, labelPaint);
                // Offsetting by the full width puts the bitmap's right edge on the line's first
                // point. Subtracting half the height centres it vertically there.
                canvas.drawBitmap(textBitmap, x1 - width, y1 - height / 2, labelPaint);
                if (lineIndex == 0 || lineIndex == 7 || lineIndex == 8) {
                    // The second label reuses the same bitmap, drawing the background and text
                    // again with the text offset from the right padding instead of the left.
                    labelBackground.draw(canvasText);
                    canvasText.drawText(String.valueOf(lineIndex + 1), labelBackgroundPadding.right + padding, (labelBackgroundPadding.top - labelPaint.getFontMetrics().ascent) + 3, labelPaint);
                    canvas.drawBitmap(textBitmap, x2, y2 - height / 2, labelPaint);
                }
            } else {
                labelBackground.draw(canvasText);
                canvasText.drawText(String.valueOf(lineIndex + 1), labelBackgroundPadding.right + 5, (labelBackgroundPadding.top - labelPaint.getFontMetrics().ascent) + 3, labelPaint);
                canvas.drawBitmap(textBitmap, x2, y2 - height / 2, labelPaint);
            }
        }
    }

    /**
     * Does nothing when the line has no result or no card grid has been given. If the highlighter
     * background is an AnimationDrawable, it is started so the card's frames play.
     */
    void highlightLineCards(int lineNumber) {
        boolean[] cards = null;
        if (handResults.get(lineNumber) != null) {
            cards = (boolean[]) ((Map) handResults.get(lineNumber)).get("cards");
        }

        if (cards != null && cardViews != null) {
            for (int cardNum = 0; cardNum < 5; cardNum++) {
                if (cards[cardNum]) {
                    cardViews[CounterUtils.payLineCards[lineNumber][cardNum][0]][CounterUtils.payLineCards[lineNumber][cardNum][1]].setBackgroundResource(R.drawable.card_highlighter);
                    if (cardViews[CounterUtils.payLineCards[lineNumber][cardNum][0]][CounterUtils.payLineCards[lineNumber][cardNum][1]].getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable frameAnimation = (AnimationDrawable) cardViews[CounterUtils.payLineCards[lineNumber][cardNum][0]][CounterUtils.payLineCards[lineNumber][cardNum][1]].getBackground();
                        if (frameAnimation != null) {
                            frameAnimation.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Each animation is stopped before the background is swapped to translucent black. Returns
     * early when there is no result for the line or initialize has not set the keys and grid.
     */
    void unhighlightLineCards(int lineNumber) {
        boolean[] cards = null;
        if (handResults.get(lineNumber) != null) {
            cards = (boolean[]) ((Map) handResults.get(lineNumber)).get("cards");
        }
        if (handKeys == null || cards == null || cardViews == null) {
            return;
        }
        for (int cardNum = 0; cardNum < 5; cardNum++) {
            if (cards[cardNum]) {
                if (cardViews[CounterUtils.payLineCards[lineNumber][cardNum][0]][CounterUtils.payLineCards[lineNumber][cardNum][1]].getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable frameAnimation = (AnimationDrawable) cardViews[CounterUtils.payLineCards[lineNumber][cardNum][0]][CounterUtils.payLineCards[lineNumber][cardNum][1]].getBackground();
                    if (frameAnimation != null) {
                        frameAnimation.stop();
                    }
                }
                cardViews[CounterUtils.payLineCards[lineNumber][cardNum][0]][CounterUtils.payLineCards[lineNumber][cardNum][1]].setBackgroundResource(R.color.translucent_black);
            }
        }
    }


    /**
     * Stops every running frame animation, resets the background and makes all 25 cards invisible.
     * Does nothing before a grid is supplied.
     */
    private void hideAllCards() {
        if (cardViews != null) {
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    if (cardViews[i][j].getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable frameAnimation = (AnimationDrawable) cardViews[i][j].getBackground();
                        if (frameAnimation != null) {
                            frameAnimation.stop();
                        }
                    }
                    cardViews[i][j].setBackgroundResource(R.color.translucent_black);
                    cardViews[i][j].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void showAllCards() {
        if (cardViews != null) {
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    cardViews[i][j].setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
