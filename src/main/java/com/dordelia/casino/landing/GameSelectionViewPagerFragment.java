/*
 * Renders one page of up to six game icons, covering games page*6 through page*6+5 in PokerGame
 * order. The page index arrives in the argument bundle and is read in onCreate. onAttach captures
 * the host activity as the listener before the view exists. onCreateView then binds each icon slot
 * to its game, its image and the click and touch listeners.
 */
package com.dordelia.casino.landing;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordelia.casino.rules.PokerGame;
import com.dordelia.pokerslotmachine.R;

public class GameSelectionViewPagerFragment extends Fragment {
    private int page;
    private final PokerGame[] gameTypes = PokerGame.values();
    /**
     * There is one slot per icon view on the page; slots past the last game stay null.
     */
    private final ImageView[] gameIcons = new ImageView[6];

    /**
     * Slot i binds the view with id iconIds[i] to game page*6 + i.
     */
    private final int[] iconIds = new int[]{R.id.game_icon1, R.id.game_icon2,
            R.id.game_icon3, R.id.game_icon4, R.id.game_icon5, R.id.game_icon6};

    private final View.OnClickListener iconClickListener = new GameIconClickListener(this);

    private final View.OnTouchListener iconTouchListener = new GameIconTouchListener(this);

    GameSelectionListener listener;

    /**
     * The page goes into the arguments rather than a field, so the framework can restore it when
     * it recreates the fragment.
     */
    public static GameSelectionViewPagerFragment newInstance(int page) {
        GameSelectionViewPagerFragment fragment = new GameSelectionViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_game_selection_viewpager,
                container, false);
        bindIcons(v);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails early with a descriptive ClassCastException if the host does not implement
            // GameSelectionListener.
            listener = (GameSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement GameSelectionListener");
        }
    }

    private void bindIcons(ViewGroup rootView) {
        // Fills slots in order and stops at the first index past the last game. With 16 games,
        // page 2 binds indices 12 to 15; then i = 4 gives 16, which is not below 16, so the last
        // two slots keep their layout state with no listeners or tag.
        for (int i = 0; i < gameIcons.length; i++) {
            if (page * 6 + i < gameTypes.length) {
                gameIcons[i] = (ImageView) rootView.findViewById(iconIds[i]);
                gameIcons[i].setOnClickListener(
                        iconClickListener);
                gameIcons[i].setOnTouchListener(
                        iconTouchListener);
                gameIcons[i].setImageResource(getGameIconRes(page * 6 + i));
                // GameIconClickListener reads this tag to report the game.
                gameIcons[i].setTag(gameTypes[page * 6 + i]);
                continue;
            } else {
                break;
            }
        }
    }

    private int getGameIconRes(int index) {
        // An out-of-range index falls back to the first game's icon.
        PokerGame game = (index < 0 || index >= gameTypes.length) ? gameTypes[0] :
                gameTypes[index];
        switch (game) {
            case GAME_96_JACKS_OR_BETTER:
                return R.drawable.ninesixjacksorbetter;
            case GAME_85_JACKS_OR_BETTER:
                return R.drawable.eightfivejacksorbetter;
            case GAME_TENS_OR_BETTER:
                return R.drawable.tensorbetter;
            case GAME_LOOSE_DEUCES:
                return R.drawable.loosedeucespoker;
            case GAME_FULL_PAY_DEUCES:
                return R.drawable.fullpaydeucespoker;
            case GAME_1610_DEUCES:
                return R.drawable.sixteentendeucespoker;
            case GAME_95_TRIPLE_BONUS:
                return R.drawable.ninefivetriplebonuspoker;
            case GAME_SUPER_DOUBLE_BONUS:
                return R.drawable.superdoublebonuspoker;
            case GAME_BONUS_DELUXE:
                return R.drawable.bonusdeluxepoker;
            case GAME_107_DOUBLE_BONUS:
                return R.drawable.tensevendoublebonuspoker;
            case GAME_85_BONUS:
                return R.drawable.eightfivebonuspoker;
            case GAME_JOKER_POKER:
                return R.drawable.jokerpoker;
            case GAME_TWO_PAIR_JOKER_POKER:
                return R.drawable.twopairjokerpoker;
            case GAME_DOUBLE_JOKER_POKER:
                return R.drawable.doublejokerpoker;
            case GAME_ACES_AND_FACES:
                return R.drawable.acesfacespoker;
            case GAME_SUPER_ACES_POKER:
                return R.drawable.superacespoker;
            // Any game without its own case shows the same image as GAME_96_JACKS_OR_BETTER.
            default:
                return R.drawable.ninesixjacksorbetter;
        }
    }
}
