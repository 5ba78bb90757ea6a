/*
 * Covers the landing flow and its music. One test goes from the splash screen to game selection,
 * pages through the pager with the arrow buttons, and checks the icon count and arrow visibility
 * on each page. It then taps an icon and checks that the slot machine opens with that game's
 * ordinal and title. The other test replaces media playback with Robolectric shadows to check that
 * background music stops on pause and that replaying it leaves just one looping player.
 */
package com.dordelia.casino.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.main.PokerSlotActivity;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class GameSelectionTest {

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    @Test
    public void pagesThroughTheGamesAndOpensTheTappedOne() {
        // With the spin count at 0, the splash screen's next activity must be game selection, as
        // asserted below.
        GameSettings.setBonusWheelUserSpinCount(0);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameSelectionActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(GameSelectionActivity.class, next).setup().get();
        idle();

        // The first page shows six icons, with no left arrow.
        assertPage(screen, 6, View.INVISIBLE, View.VISIBLE);
        screen.findViewById(R.id.right_arrow).performClick();
        screen.findViewById(R.id.right_arrow).performClick();
        idle();
        // After two right clicks the last page holds four icons and hides the right arrow, so
        // there are three pages and 6+6+4 = 16 games.
        assertPage(screen, 4, View.VISIBLE, View.INVISIBLE);
        screen.findViewById(R.id.left_arrow).performClick();
        idle();
        // One click back reaches the middle page, where both arrows show.
        assertPage(screen, 6, View.VISIBLE, View.VISIBLE);

        // game_icon2 on the middle page comes after the first page's six icons, so its tag is game
        // 6+1 = 7.
        View icon = screen.findViewById(R.id.pager).findViewById(R.id.game_icon2);
        assertEquals(PokerGame.values()[7], icon.getTag());
        icon.performClick();
        Intent slot = shadowOf(screen).getNextStartedActivity();
        assertEquals(PokerSlotActivity.class.getName(), slot.getComponent().getClassName());
        // The slot intent carries the game's ordinal in selected_game.
        assertEquals(7, slot.getIntExtra("selected_game", -1));
        Activity slotScreen = Robolectric.buildActivity(PokerSlotActivity.class, slot).setup().get();
        idle();
        assertEquals(PokerGame.values()[7].toString(),
                ((TextView) slotScreen.findViewById(R.id.app_title)).getText().toString());
    }

    @Test
    public void leavingStopsTheMusicAfterAClipAndAReturnPlaysItOnce() {
        // Every media source reports a 1000 ms duration and no preparation delay, so players
        // become ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every player in creation order, so the first one is the background music.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<GameSelectionActivity> controller = Robolectric.buildActivity(GameSelectionActivity.class).setup();
        MediaPlayer music = players.get(0);
        assertTrue(music.isLooping());
        SoundPlayer.playAchievementUnlocked(controller.get());
        controller.pause();
        // Pausing takes the music player to END, the state a released player is in.
        assertEquals(State.END, shadowOf(music).getState());

        controller.resume();
        // Calling playBackgroundMusic again after resume must not start a second loop: exactly one
        // started, looping player may remain.
        SoundPlayer.playBackgroundMusic(controller.get());
        assertEquals(1, players.stream().filter(p -> shadowOf(p).getState() == State.STARTED && p.isLooping()).count());
        controller.pause();
        // A pause releases every player, the achievement clip included.
        assertTrue(players.stream().allMatch(p -> shadowOf(p).getState() == State.END));
    }

    /**
     * An icon slot counts as filled only when it carries a tag; the expected arrows are View
     * visibility constants.
     */
    private static void assertPage(Activity screen, int icons, int left, int right) {
        View page = screen.findViewById(R.id.pager);
        int[] ids = {R.id.game_icon1, R.id.game_icon2, R.id.game_icon3, R.id.game_icon4, R.id.game_icon5, R.id.game_icon6};
        int tagged = 0;
        for (int id : ids) {
            if (page.findViewById(id).getTag() != null) {
                tagged++;
            }
        }
        assertEquals(icons, tagged);
        assertEquals(left, screen.findViewById(R.id.left_arrow).getVisibility());
        assertEquals(right, screen.findViewById(R.id.right_arrow).getVisibility());
    }

    private static void idle() {
        // Each call runs one second of the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
