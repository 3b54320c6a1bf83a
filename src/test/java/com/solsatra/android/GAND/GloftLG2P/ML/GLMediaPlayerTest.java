/*
 * Robolectric tests of GLMediaPlayer's music, big-sound, sound-effect, installer and voice paths,
 * driven as the engine drives them: some methods are called directly and others by name through
 * RunningGame.engineCall. Each test starts a game with a surface, gives every MediaPlayer a 300 ms
 * length and clears RecordingSoundPool's call log. Music and big-sound completion come from
 * advancing the main looper's clock past that length. Sound-effect ends need real sleeping,
 * because SoundChannel compares endTime with the wall clock.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import static com.solsatra.android.GAND.GloftLG2P.ML.RunningGame.engineCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GLMediaPlayerTest {

	/**
	 * Sound indexes map to resource ids as FIRST_SOUND plus the index, as the assertions below use
	 * them.
	 */
	private static final int FIRST_SOUND = 2130968580;
	private LGOLF2 game;

	@Before
	public void startGame() {
		// The host's part: every sound lasts 300 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		game = RunningGame.startWithSurface();
		// The log is static, so clearing it after start drops calls made during startup and by
		// earlier tests.
		RecordingSoundPool.calls.clear();
	}

	@Test
	public void musicPlaysPausesResumesCompletesAndStops() throws Exception {
		GLMediaPlayer.playMusic(0, 1f, 0);
		assertEquals(GLMediaPlayer.STATE_PLAYING, GLMediaPlayer.musicStates[0]);
		assertTrue(GLMediaPlayer.musicPlayers[0].isPlaying());

		GLMediaPlayer.pauseMusic(0);
		assertEquals(GLMediaPlayer.STATE_PAUSED, GLMediaPlayer.musicStates[0]);
		assertFalse(GLMediaPlayer.musicPlayers[0].isPlaying());
		engineCall(GLMediaPlayer.class, "resumeMusic", 0);
		assertTrue(GLMediaPlayer.musicPlayers[0].isPlaying());

		// Advancing 400 ms passes the 300 ms length, so track 0 completes and the engine logs its
		// stop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(GLMediaPlayer.STATE_COMPLETED, GLMediaPlayer.musicStates[0]);
		assertTrue(RunningGame.engineLines.contains("main engine: music 0 stopped"));

		// Stopping still works after completion and moves the state to STATE_STOPPED.
		engineCall(GLMediaPlayer.class, "stopMusic", 0);
		assertEquals(GLMediaPlayer.STATE_STOPPED, GLMediaPlayer.musicStates[0]);
		// Unloading is expected to empty the player slot.
		engineCall(GLMediaPlayer.class, "unloadMusic", 0);
		assertNull(GLMediaPlayer.musicPlayers[0]);
	}

	@Test
	public void finishedTrackIsBookedOnItsOwnIndex() {
		// Track 2 gets 900 ms, so after 400 ms only track 0 has finished.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(game, android.net.Uri.parse(
				"android.resource://" + game.getPackageName() + "/" + (FIRST_SOUND + 2))),
				new ShadowMediaPlayer.MediaInfo(900, 0));
		GLMediaPlayer.playMusic(0, 1f, 0);
		GLMediaPlayer.playMusic(2, 1f, 1);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(GLMediaPlayer.STATE_COMPLETED, GLMediaPlayer.musicStates[0]);
		assertEquals(GLMediaPlayer.STATE_PLAYING, GLMediaPlayer.musicStates[2]);
		// Exactly one stop line may appear, and it must name index 0, the index the finished
		// player was attached for.
		assertEquals(List.of("main engine: music 0 stopped"), RunningGame.engineLines.stream()
				.filter(line -> line.contains("stopped")).toList());
	}

	@Test
	public void effectLoadsFirstThenPlaysUntilItsEnd() throws Exception {
		GLMediaPlayer.initSoundPoolArray();
		// The first playSound of a sound is expected only to load it, so nothing has played yet.
		GLMediaPlayer.playSound(1, 0, 1f, 1.5f);
		assertFalse(shadowOf(GLMediaPlayer.soundPool).wasResourcePlayed(FIRST_SOUND + 1));

		// The second call plays the now-loaded sound.
		GLMediaPlayer.playSound(1, 0, 1f, 1.5f);
		assertTrue(shadowOf(GLMediaPlayer.soundPool).wasResourcePlayed(FIRST_SOUND + 1));
		// The stream id is read here so the logged pool calls can be matched against it.
		int stream = GLMediaPlayer.soundChannels[1][0].streamId;
		assertTrue(isSoundPlaying(1));

		engineCall(GLMediaPlayer.class, "pauseSound", 1);
		assertFalse(isSoundPlaying(1));
		GLMediaPlayer.resumeSound(1);
		assertTrue(isSoundPlaying(1));
		engineCall(GLMediaPlayer.class, "stopSound", 1);
		assertFalse(isSoundPlaying(1));
		// The log holds only calls on this stream, in order; rate carries the pitch 1.5, and play
		// itself is not logged.
		assertEquals(List.of("rate " + stream + " 1.5", "pause " + stream,
				"resume " + stream, "stop " + stream), RecordingSoundPool.calls);

		GLMediaPlayer.playSound(1, 0, 1f, 1f);
		// Sleeping past 300 ms lets endTime pass on the wall clock, so the sound reports not
		// playing without any stop call.
		Thread.sleep(350);
		assertFalse(isSoundPlaying(1));
	}

	@Test
	public void destroyedSoundPoolUnloadsAndSilencesEffects() throws Exception {
		GLMediaPlayer.initSoundPoolArray();
		// Two calls, because the first only loads the sound.
		GLMediaPlayer.playSound(0, 0, 1f, 1f);
		GLMediaPlayer.playSound(0, 0, 1f, 1f);

		// Destroying the pool is expected to null it, mark loaded ids -1 and reset channel states
		// to 0.
		GLMediaPlayer.destroySoundPool();
		assertNull(GLMediaPlayer.soundPool);
		assertEquals(-1, GLMediaPlayer.loadedSoundIds[0]);
		assertEquals(0, GLMediaPlayer.soundChannels[0][0].state);
		// With no pool, playSound must return without playing or throwing.
		GLMediaPlayer.playSound(0, 0, 1f, 1f);
		assertFalse(isSoundPlaying(0));
	}

	@Test
	public void channelsAreHandedOutRoundRobin() {
		int[] channels = new int[4];
		for (int i = 0; i < channels.length; i++) {
			// Four calls return 1, 2, 0, 1: the first call gives 1, not 0, and the index wraps to
			// 0 after 2.
			channels[i] = GLMediaPlayer.getSoundReady(2);
		}
		assertArrayEquals(new int[] { 1, 2, 0, 1 }, channels);
	}

	@Test
	public void bigSoundSuspendsAndResumesAtItsPosition() throws Exception {
		GLMediaPlayer.playSoundBig(2, 1f, true);
		assertTrue(GLMediaPlayer.bigPlayers[2].isPlaying());
		// Playing for 120 ms gives a position above zero to save.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));

		// suspend pauses every playing big sound and records its position in savedPositions.
		GLMediaPlayer.suspend();
		assertEquals(GLMediaPlayer.STATE_PAUSED, GLMediaPlayer.bigStates[2]);
		assertFalse(GLMediaPlayer.bigPlayers[2].isPlaying());
		int position = GLMediaPlayer.savedPositions[2];
		assertTrue(position > 0);

		GLMediaPlayer.resume();
		assertTrue(GLMediaPlayer.bigPlayers[2].isPlaying());
		assertTrue(GLMediaPlayer.bigPlayers[2].isLooping());
		// resume restarts at the saved position and keeps the looping flag.
		assertEquals(position, GLMediaPlayer.bigPlayers[2].getCurrentPosition());
		engineCall(GLMediaPlayer.class, "stopSoundBig", 2);
		// Stopping a big sound releases it and empties its slot.
		assertNull(GLMediaPlayer.bigPlayers[2]);
	}

	@Test
	public void bigSoundsKeepTheirVolumeThroughSuspendAndResume() throws Exception {
		GLMediaPlayer.playSoundBig(0, 0.4f, false);
		// The volume changes from 0.4 to 0.2 after play, so the check below shows that resume
		// applies the latest volume.
		engineCall(GLMediaPlayer.class, "setVolumeBig", 0, 0.2f);
		GLMediaPlayer.playSoundBig(2, 0.7f, true);

		GLMediaPlayer.suspend();
		GLMediaPlayer.resume();
		// Each player keeps its own volume: 0.2 for slot 0, 0.7 for slot 2.
		assertEquals(0.2f, shadowOf(GLMediaPlayer.bigPlayers[0]).getLeftVolume(), 0f);
		assertEquals(0.7f, shadowOf(GLMediaPlayer.bigPlayers[2]).getLeftVolume(), 0f);
	}

	@Test
	public void stoppingBigSoundPastTheLastReturns() throws Exception {
		// bigSoundCount is one past the last index; the test passes if the call returns without
		// throwing.
		engineCall(GLMediaPlayer.class, "stopSoundBig", GLMediaPlayer.bigSoundCount);
	}

	@Test
	public void bigSoundSlotsAreFreedWhenAllTwelveAreTaken() throws Exception {
		// Thirteen load-and-unload rounds are one more than the twelve slots.
		for (int i = 0; i < 13; i++) {
			GLMediaPlayer.playSoundBig(0, 1f, false);
			engineCall(GLMediaPlayer.class, "unloadSoundBig", 0);
		}
		// The 13th load found all slots taken and freed those of released players.
		GLMediaPlayer.playSoundBig(0, 1f, false);
		assertTrue(GLMediaPlayer.bigPlayers[0].isPlaying());
		assertEquals(2, GLMediaPlayer.activeBigCount);
	}

	@Test
	public void installerMusicAndEffectsPlayAndStop() throws Exception {
		// Sized for every installer sound file.
		GLMediaPlayer.initInstallerMediaPlayer(GLMediaPlayer.INSTALLER_SOUND_FILES.length);
		GLMediaPlayer.playInstallerMusic(0, 1f, 1, game);
		MediaPlayer music = GLMediaPlayer.installerMusicPlayers[0];
		assertTrue(music.isPlaying());
		// One call stops installer music as well as effects and sets the music state to
		// STATE_STOPPED.
		GLMediaPlayer.stopAllInstallerSounds();
		assertFalse(music.isPlaying());
		assertEquals(GLMediaPlayer.STATE_STOPPED, GLMediaPlayer.installerMusicStates[0]);

		// Called twice, because the first call only loads the sound.
		GLMediaPlayer.playInstallerSound(2, 0, 1f, game);
		GLMediaPlayer.playInstallerSound(2, 0, 1f, game);
		assertTrue(shadowOf(GLMediaPlayer.installerSoundPool).wasResourcePlayed(FIRST_SOUND + 2));
		int stream = GLMediaPlayer.installerSounds[2].streamId;
		engineCall(GLMediaPlayer.class, "stopAllInstallerSFX");
		// Only the stop of the one playing installer stream is logged.
		assertEquals(List.of("stop " + stream), RecordingSoundPool.calls);
	}

	@Test
	public void registeredVoicePlaysAsynchronouslyAndStops() throws Exception {
		GLMediaPlayer.initSoundPoolArray();
		// A second registration for index 1 is expected not to replace the first: the player below
		// must read voice_01.
		engineCall(GLMediaPlayer.class, "registerSoundFile", 1, "voice_01");
		engineCall(GLMediaPlayer.class, "registerSoundFile", 1, "voice_other");
		// The duration comes from the 300 ms media info set in startGame.
		assertEquals(300, engineCall(GLMediaPlayer.class, "getVoiceDuration", 1));

		GLMediaPlayer.playSoundAsync(1, 1f);
		MediaPlayer voice = null;
		// Playback starts on another thread, so the test polls the private player field every 50
		// ms, up to 100 times (about 5 seconds).
		for (int i = 0; i < 100 && voice == null; i++) {
			Thread.sleep(50);
			voice = ReflectionHelpers.getField(GLMediaPlayer.voicePlayer, "mPlayer");
		}
		// Expected source: the voice_01 .ogg file in the game's folder on the SD card.
		assertEquals(DataSource.toDataSource(game, android.net.Uri.parse(
				"file:///sdcard/solsatra/games/lgolf2/voice_01.ogg")),
				shadowOf(voice).getDataSource());
		assertTrue(voice.isPlaying());
		// Stops the voice so that it does not outlive the test.
		engineCall(GLMediaPlayer.class, "stopVoice");
	}

	private static boolean isSoundPlaying(int index) throws Exception {
		return (Boolean) engineCall(GLMediaPlayer.class, "isSoundPlaying", index);
	}
}
