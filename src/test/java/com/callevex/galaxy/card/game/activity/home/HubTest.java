/*
 * Checks the hub's settings, help pages and own-profile forms after a fresh login. Each change is
 * followed to where it lands: GameSettings, the running MusicService and its MediaPlayer, the
 * WebView's loaded URL, the server account and the saved preferences. Private fields of
 * MusicService and BackgroundMusicTask are read by reflection, so renaming them breaks these
 * tests.
 */
package com.callevex.galaxy.card.game.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.callevex.galaxy.card.game.ProgramDriver;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.musix.MusicService;
import com.callevex.galaxy.card.game.util.BackgroundMusicTask;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.GameServer;

/** The hub: settings with the music, the rules and terms pages, the own profile and its changes. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    private ProgramDriver driver;
    private GameServer.Account me;

    @Before
    public void logIn() throws Exception {
        driver = new ProgramDriver(null);
        me = driver.server.createAccount("an", "matkhau1");
        driver.launch();
        driver.logIn("an", "matkhau1");
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** Drags a slider's thumb to this part of its track. */
    private void slide(String idName, float part) throws Exception {
        SeekBar bar = (SeekBar) driver.find(idName);
        // x is the left padding plus the given part of the track between the paddings. With width
        // 300, padding 10 on each side and part 0.3, x is 10 + 280 × 0.3 = 94.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * part;
        long now = SystemClock.uptimeMillis();
        // A press and a release 50 ms later at the same point, at half the bar's height, set the
        // thumb without any move events in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        driver.settle();
    }

    @Test
    public void settingsAreSavedAndTheMusicVolumeReachesTheMusicService() throws Exception {
        driver.tap("btnHoneSetting");
        slide("sbSound", 0.3f);
        slide("sbMusic", 0.6f);
        driver.tap("btnVibrate");
        int music = GameSettings.getInstance().getMusicVolume();
        // The saved values must equal whatever progress the sliders reached, so the test does not
        // depend on the bar's maximum.
        assertEquals(((SeekBar) driver.find("sbSound")).getProgress(), GameSettings.getInstance().getSoundVolume());
        assertEquals(((SeekBar) driver.find("sbMusic")).getProgress(), music);
        // MusicService keeps the volume in a private field named volume, read here on the driver's
        // running service.
        Field volume = MusicService.class.getDeclaredField("volume");
        volume.setAccessible(true);
        assertEquals(music, volume.getInt(driver.music));
    }

    @Test
    public void theMusicPlaysFromTheStartAndIsSilentAtVolumeZero() throws Exception {
        Field music = MusicService.class.getDeclaredField("music");
        music.setAccessible(true);
        Field playerField = BackgroundMusicTask.class.getDeclaredField("player");
        playerField.setAccessible(true);
        // MusicService.music holds a BackgroundMusicTask whose private player field is the
        // MediaPlayer being checked.
        MediaPlayer player = (MediaPlayer) playerField.get(music.get(driver.music));
        assertTrue(player.isPlaying());
        // Only the left channel is checked; full volume is 1.
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        driver.tap("btnHoneSetting");
        slide("sbMusic", 0f);
        // Sliding the music bar to the start of its track silences the player.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
    }

    @Test
    public void theRulesOfAGameAndTheTermsLoadTheirPages() throws Exception {
        driver.tap("btnHoneSetting");
        driver.tap("btnGameRule");
        driver.tap("btnRuleXocdia");
        String rules = shadowOf((WebView) driver.find("wvRule")).getLastLoadedUrl();
        // The page comes from the server at driver.server.getAddress(). Only the prefix up to
        // help?id= is pinned down, not the id itself.
        assertTrue(rules, rules.startsWith("http://" + driver.server.getAddress() + "/help?id="));
        driver.tap("btnTerm");
        assertEquals("http://" + driver.server.getAddress() + "/policy", shadowOf((WebView) driver.find("wvRule")).getLastLoadedUrl());
    }

    @Test
    public void theOwnProfileIsShownAndItsInfoChanged() throws Exception {
        driver.tap("ivHomeAvatar");
        assertNotNull(driver.find("btnChangeInfo"));
        driver.tap("btnChangeInfo");
        driver.type("edFullName", "Nguyễn An");
        driver.type("edEmail", "an@example.com");
        driver.type("edPhone", "0901234567");
        driver.type("edBirth", "1990");
        driver.tap("rbNu");
        driver.tap("btnCreate");
        // Email and phone are typed but not checked. Choosing rbNu is stored on the account as sex
        // 0.
        assertEquals("Nguyễn An", me.fullName);
        assertEquals(1990, me.birth);
        assertEquals(0, me.sex);
    }

    @Test
    public void anEmptyBirthYearIsAskedFor() throws Exception {
        driver.tap("ivHomeAvatar");
        driver.tap("btnChangeInfo");
        driver.type("edFullName", "Nguyễn An");
        driver.type("edBirth", "");
        driver.tap("btnCreate");
        assertNotNull(((TextView) driver.find("edBirth")).getError());
        // An empty birth year puts an error on its field, and the account's full name stays empty,
        // so the form never reached the server.
        assertEquals("", me.fullName);
    }

    @Test
    public void thePasswordIsChangedOnlyWithTheOldOne() throws Exception {
        driver.tap("ivHomeAvatar");
        driver.tap("btnChangePass");
        driver.type("edOldPass", "sai");
        driver.type("edNewPass", "matkhau2");
        driver.type("edRePass", "matkhau2");
        driver.tap("btnCreate");
        // A wrong old password is flagged on its own field.
        assertNotNull(((TextView) driver.find("edOldPass")).getError());
        driver.type("edOldPass", "matkhau1");
        // Changed from another device first: the server refuses, and the saved password stays.
        me.password = "khac";
        driver.tap("btnCreate");
        assertEquals("matkhau1", SettingPrefs.readString(MyGame.getContext(), "pass_word", ""));
        // The server password is restored so that the last attempt can succeed; it runs in a
        // dialog reopened through btnCancel and btnChangePass.
        me.password = "matkhau1";
        driver.tap("btnCancel");
        driver.tap("btnChangePass");
        driver.type("edOldPass", "matkhau1");
        driver.type("edNewPass", "matkhau2");
        driver.type("edRePass", "matkhau2");
        driver.tap("btnCreate");
        assertEquals("matkhau2", me.password);
        // Success updates both the server account and the preference stored under pass_word.
        assertEquals("matkhau2", SettingPrefs.readString(MyGame.getContext(), "pass_word", ""));
    }
}
