/*
 * Six pay-line display modes, NONE last, with no fields or behaviour.
 */
package com.dordelia.casino.view;

public enum PayLineDisplayMode {
    PAY_LINES, SINGLE_PAY_LINE, LINE_NO_TEXT, HIGHLIGHT_WINNING_CARDS,
    HIGHLIGHT_INDIVIDUAL_PAY_LINE_WINNING_CARDS, NONE;
}
