/*
 * Loads the game's sound effects from mp3 files under the stored sound folder into one SoundPool
 * and plays them by id. The instance is created on first getInstance call, and its constructor
 * loads every sound, so the sound path in settings has to be saved before that call. The ids live
 * in static fields and are 0 until loading runs, and playSound skips 0. The class also keeps the
 * background music task a service hands it, so a game screen can pause the music.
 */
package com.callevex.galaxy.card.game.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.GameSettings;

/**
 * The class audio SoundManager
 */
public class SoundManager {
	private static SoundManager instance;

	private Context context;
	/**
	 * Static, so every sound id field refers to this one pool.
	 */
	private static SoundPool soundPool;
	public static int soundLose;
	public static int soundMoney;
	public static int soundFlipCards;
	public static int soundCard;
	public static int soundReady;
	public static int soundJoinGame;
	public static int soundTurnGo;
	public static int soundAllIn;
	public static int soundCall;
	public static int soundCheck;
	public static int soundFold;
	public static int soundPassCard;
	public static int soundRing;
	public static int soundStart;
	public static int soundTick;
	public static int soundSwitchTab;
	public static int soundCardNextTurn;
	public static int soundChat;
	public static int soundChatSecond;
	public static int soundChatThird;
	public static int soundChatFourOfAKind;
	public static int soundChatThreePairs;
	public static int soundTwo;
	public static int soundRedTwo;
	public static int soundChatSpecial;
	public static int soundDice;
	public static int soundWin;
	/**
	 * No sound file is loaded for a draw, so it stays 0 and playSound plays nothing.
	 */
	public static int soundDraw;
	
	public static boolean musicEnabled = true;
	/**
	 * playSound checks this on every call; turning it off mutes effects without unloading them.
	 */
	public static boolean soundEnabled = true;


	

	public static synchronized SoundManager getInstance() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	/**
	 * Each construction builds a new pool and reloads every id, replacing the static pool;
	 * getInstance creates only one.
	 */
	public SoundManager() {
		context = MyGame.getContext();
		loadSounds(context);
	}

	/**
	 * This method is used to initialize the audios.
	 */
	private void loadSounds(Context context) {
		// Allows one stream at a time, so starting a sound while another plays makes the pool stop
		// one of them.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// buildSoundFilePath joins the stored folder, a separator, the name and ".mp3": folder
		// "/x/s" and "card" give "/x/s/card.mp3".
		soundCard = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("card"), 1);
		soundReady = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("r_e_all_ady"), 1);
		soundJoinGame = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("vao_game"), 1);
		soundTurnGo = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("turn_go"), 1);
		soundAllIn = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("o_n_acta_llin"), 1);
		soundCall = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("on_act_call"), 1);
		soundCheck = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("ona_c_tcheck"), 1);
		soundFold = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("ona_ctfold"), 1);
		soundPassCard = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("pas_s_card"), 1);
		soundRing = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("ri_ng"), 1);
		soundStart = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("st_all_art"), 1);
		soundTick = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("t_t_ic_k"), 1);
		soundSwitchTab = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("chuyen_tab"), 1);
		soundCardNextTurn = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("card_nexr_turn"), 1);
		soundChat = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("tl_ak_chat"), 1);
		soundChatSecond = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("chat_lan_2"), 1);
		soundChatThird = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("chat_lan_3"), 1);
		soundChatFourOfAKind = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("tie_l_nlen_chat_tuquy"), 1);
		soundChatSpecial = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("tienl_sen_chatt_siep"), 1);
		soundTwo = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("tien_lk_len_hai"), 1);
		soundRedTwo = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("tien_ij_len_hai_do"), 1);
		soundChatThreePairs = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("tien_alllen_chat_3doith_allong"), 1);
		soundWin = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("winner"), 1);
		soundLose = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("loasts"), 1);
		soundFlipCards = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("xito_latbai"), 1);
		soundDice = soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("dicecd"), 1);
		soundMoney=soundPool.load(ResourceManager.getInstance()
				.buildSoundFilePath("moneynem"), 1);
	}
	/**
	 * Null until a service sets it; stopBackgroundMusic then does nothing.
	 */
	private static BackgroundMusicTask backgroundMusic;

	/** The music service's player, which a game screen pauses. */
	public static void setBackgroundMusic(BackgroundMusicTask music) {
		backgroundMusic = music;
	}






	public static void stopBackgroundMusic() {
		if (backgroundMusic != null)
			backgroundMusic.pause();
	}

	static long firstTimestamp = 0;
	static long secondTimestamp = 0;

	public void playSound(int index) {
		// 0 is the value of any id that was never loaded, such as soundDraw.
		if (index == 0) {
			return;
		}
		try {
			// Effects follow the music volume setting, scaled from 0 to 100 into 0 to 1 as in
			// BackgroundMusicTask.
			float volume = GameSettings.getInstance().getMusicVolume() * 1f
					/ 100;
			if (soundEnabled) {
				// Priority 0, loop 0 plays the sound once, and rate 1.0 is normal speed.
				soundPool.play(index, volume, volume, 0, 0, 1.0f);
			}
		} catch (NullPointerException e) {
			// A null settings object or pool is printed and no sound plays.
			e.printStackTrace();
		}

	}

}
