/*
 * Lists hand ranks and hand categories, each holding the display label that toString returns.
 * Labels such as "Four of a Kind(5-k)" differ from the constant names, so valueOf needs the
 * identifier and not the label. Declaration order sets ordinal() and the order of values().
 */
package com.dordelia.casino.rules;

public enum PokerHand {
    ROYAL_FLUSH("Royal Flush"),
    STRAIGHT_FLUSH("Straight Flush"),
    WILD_ROYAL_FLUSH("Wild Royal Flush"),
    FULL_HOUSE("Full House"),
    FLUSH("Flush"),
    FOUR_DEUCES("Four Deuces"),
    FIVE_OF_A_KIND("Five of a Kind"),
    STRAIGHT("Straight"),
    FOUR_OF_A_KIND("Four of a Kind"),
    THREE_OF_A_KIND("Three of a Kind"),
    TWO_PAIR("Two Pair"),
    FOUR_OF_A_KIND_5_THRU_K("Four of a Kind(5-k)"),
    FOUR_OF_A_KIND_234("Four of a Kind(2-4)"),
    FOUR_OF_A_KIND_2_THRU_10("Four of a Kind(2-10)"),
    FOUR_OF_A_KIND_5_THRU_10("Four of a Kind(5-10)"),
    FOUR_OF_A_KIND_JQK("Four of a Kind(J,Q,K)"),
    FOUR_OF_A_KIND_ACES("Four of a Kind(Aces)"),
    JACKS_OR_BETTER("Jacks or Better"),
    TENS_OR_BETTER("Tens or Better"),
    KINGS_OR_BETTER("Kings or Better"),
    NONE("None");
    
    private final String label;

    private PokerHand(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
