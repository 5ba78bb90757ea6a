/*
 * Lists the poker variants, each holding the display label that toString returns in place of the
 * constant name. Declaration order fixes ordinal() and the order of values(), so inserting a
 * constant shifts the ordinals of all that follow it.
 */
package com.dordelia.casino.rules;

public enum PokerGame {
    GAME_96_JACKS_OR_BETTER("9/6 Jacks or Better Poker"),
    GAME_85_JACKS_OR_BETTER("8/5 Jacks or Better Poker"),
    GAME_TENS_OR_BETTER("Tens or Better Poker"),
    GAME_LOOSE_DEUCES("Loose Deuces Poker"),
    GAME_FULL_PAY_DEUCES("Full Pay Deuces Poker"),
    GAME_1610_DEUCES("16/10 Deuces Poker"),
    GAME_95_TRIPLE_BONUS("9/5 Triple Bonus Poker"),
    GAME_SUPER_DOUBLE_BONUS("Super Double Bonus Poker"),
    GAME_BONUS_DELUXE("Bonus Deluxe Poker"),
    GAME_107_DOUBLE_BONUS("10/7 Double Bonus Poker"),
    GAME_85_BONUS("8/5 Bonus Poker"),
    GAME_JOKER_POKER("Joker Poker"),
    GAME_TWO_PAIR_JOKER_POKER("Two Pair Joker Poker"),
    GAME_DOUBLE_JOKER_POKER("Double Joker Poker"),
    GAME_ACES_AND_FACES("Aces and Faces Poker"),
    GAME_SUPER_ACES_POKER("Super Aces Poker");
    
    private final String label;

    private PokerGame(String label) {
        this.label = label;
    }

    /**
     * name() still gives the identifier, so valueOf must be passed that and not this label.
     */
    @Override
    public String toString() {
        return this.label;
    }
}
