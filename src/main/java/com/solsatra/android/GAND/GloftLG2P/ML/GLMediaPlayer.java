/*
 * Plays game audio through static arrays indexed by sound number, over several paths: short
 * effects through a SoundPool with per-sound channel objects, music and "big" sounds through one
 * MediaPlayer per index, a separate installer set of players and pool, an AsyncPlayer for voice
 * files, and a video activity for movies. init must run first, because it sizes the per-sound
 * arrays from the native counts and sets soundsReady, which most effect methods check before
 * touching them; initSoundPoolArray must follow before any pool load. Each MediaPlayer array is
 * paired with an int state array that uses the STATE_ constants, plus 0 for a fresh player and 1
 * after release. The play methods load on demand when a player is missing or stopped. suspend
 * records the position and looping of big sounds that are playing and pauses them; resume reloads,
 * restarts and seeks those same sounds. Files on storage keep an encoded extension and are renamed
 * to .ogg only while a player needs them.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.Context;
import android.content.Intent;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.io.File;

class GLMediaPlayer {
    /**
     * State codes stored in the state arrays; the load checks treat 0, 1, 2, 4 and 7 as not ready
     * to play, and 3, 5, 6, 8 and 9 as ready.
     */
    public static final int STATE_INITIALIZED = 4;
    /**
     * Base path per sound without extension, set by registerSoundFile; ENCODED_SOUND_EXT or
     * OGG_EXT is appended to it to form the file name on disk.
     */
    public static String[] soundPaths;
    /**
     * Milliseconds from MediaPlayer.getDuration, -1 until loadSound or getVoiceDuration measures
     * the sound.
     */
    public static int[] soundDurations;
    public static final String ENCODED_SOUND_EXT = ".glsnd";
    public static final String OGG_EXT = ".ogg";
    /**
     * Twelve slots holding indices of big sounds that own a MediaPlayer, -1 when free; once all
     * are taken, loadSoundBig reclaims finished players before it creates a new one.
     */
    public static int[] activeBigSlots;
    /**
     * Sized from nativeGetTotalSounds, so with the default init these line up index for index with
     * the music arrays.
     */
    public static MediaPlayer[] bigPlayers;
    public static int[] bigStates;
    public static int bigSoundCount;
    public static int reserveCount;
    /**
     * One player per sound index, with its state in musicStates; musicVolumes is shared with big
     * sounds under the same index.
     */
    public static MediaPlayer[] musicPlayers;
    public static MediaPlayer[] installerMusicPlayers;
    public static int[] installerMusicStates;
    static int[] installerSoundIds;
    static SoundStream[] installerSounds;
    static int installerSoundCount;
    public static SoundPool installerSoundPool;
    public static int[] musicStates;
    public static final int TYPE_SOUND_POOL = 0;
    public static final int TYPE_MEDIA_PLAYER = 1;
    public static final int TYPE_BIG_SOUND = 2;
    public static final float DEFAULT_VOLUME = 1.0F;
    public static final int MODE_ONE_SHOT = 0;
    public static final int MODE_LOOP = 1;
    public static final int MODE_HOLD = 2;
    /**
     * Snapshot filled by suspend for each big sound that was playing, then read and cleared by
     * resume.
     */
    static boolean[] resumeFlags;
    static int[] savedPositions;
    static boolean[] savedLooping;
    static float[] musicVolumes;
    public static final String SOUND_DIR = "/sdcard/solsatra/games/lgolf2/";
    public static final String SOUND_DATA_DIR = "/sdcard/solsatra/games/lgolf2//data/sound/";
    public static final int STATE_PREPARING = 3;
    public static final int STATE_PREPARED = 5;
    public static final int STATE_PLAYING = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_PAUSED = 8;
    public static final int STATE_COMPLETED = 9;
    public static int soundCount;
    public static int channelsPerSound;
    public static boolean soundPoolEnabled;
    public static SoundPool soundPool;
    /**
     * Pool sample id per sound, -1 when not loaded; isSoundLoaded and playSound treat any value of
     * 0 or more as loaded.
     */
    static int[] loadedSoundIds;
    /**
     * channelsPerSound channel objects per sound, all created in init; playSound uses only channel
     * 0, while pause, resume and stop walk all of them.
     */
    static SoundChannel[][] soundChannels;
    /**
     * Round-robin cursor per sound, advanced by getSoundReady.
     */
    static int[] nextChannel;
    public static final int CHANNEL_NONE = -1;
    public static final int CHANNEL_FIRST = 0;
    public static final int CHANNEL_LAST = 1;
    /**
     * -1 until loaded, 0 after loadMusic and 1 after loadSound; resumeMusic restarts only type 0.
     */
    static int[] soundLoadTypes;
    /**
     * Passed to both SoundPool constructors as the limit on simultaneous streams.
     */
    public static final int MAX_STREAMS = 20;
    public static final int STREAM_TYPE = AudioManager.STREAM_MUSIC;
    public static final int SOUND_QUALITY = 0;
    public static final float DEFAULT_LEFT_VOLUME = 1.0F;
    public static final float DEFAULT_RIGHT_VOLUME = 1.0F;
    public static final String[] INSTALLER_SOUND_FILES = new String[]{"installer_000.ogg", "installer_001.ogg", "installer_002.ogg"};
    public static int activeBigCount = 0;
    public static Intent movieIntent = null;
    public static int moviePosition = 0;
    public static boolean voiceEnabled = false;
    public static boolean movieEnabled = false;
    static int currentIndex = 0;
    /**
     * Set by init and cleared by destroySoundPool; guards the pool paths and suspend/resume.
     */
    static boolean soundsReady = false;
    /**
     * Never reset, so init does its work at most once while the class stays loaded.
     */
    static boolean initialized = false;
    static AsyncPlayer voicePlayer = new AsyncPlayer("GLMediaPlayerAsync");
    public static String voiceFile = null;
    /**
     * Index whose file is currently renamed to .ogg for the voice player, -1 when none; stopVoice
     * renames it back.
     */
    static int voiceIndex = -1;
    /**
     * When false, loadSoundBig creates no new players, but players that already exist still get
     * their completion listener.
     */
    public static boolean bigSoundsEnabled = true;
    static String defaultPath = "";

    /**
     * Starts MyVideoView again through a new Intent kept in movieIntent; any exception from
     * building or starting it is caught without logging.
     */
    public static void ResumeMovie() {
        try {
            movieIntent = new Intent(LGOLF2.ac, MyVideoView.class);
            LGOLF2.ac.startActivity(movieIntent);
        } catch (Exception exception) {
        }
    }

    public static void destroy() {
    }

    /**
     * Tears down in order: stop effects and music, then unload every pool sample and stop every
     * channel through releaseSoundPool, then release the pool itself. Nulling the pool and
     * clearing soundsReady make the guarded pool methods return early afterwards, and a second
     * call does nothing.
     */
    public static void destroySoundPool() {
        if (soundsReady) {
            stopAllSounds();
            if (soundPool != null) {
                releaseSoundPool();
                soundPool.release();
                soundPool = null;
            }

            soundsReady = false;
        }
    }

    /**
     * Advances the sound's channel cursor and returns the new value, wrapping at channelsPerSound;
     * with 3 channels and the cursor at 0, successive calls return 1, 2, 0, 1. A channelsPerSound
     * of 0 makes the modulo throw ArithmeticException.
     */
    public static int getSoundReady(int index) {
        nextChannel[index] = (nextChannel[index] + 1) % channelsPerSound;
        return nextChannel[index];
    }

    /**
     * Returns the cached duration in milliseconds, measuring it first if needed; when measuring
     * fails, the stored value, possibly still -1, is returned.
     */
    private static int getVoiceDuration(int index) {
        try {
            // Duration is measured only for a sound that is not in the pool and still has the -1
            // "unmeasured" value from init. The file is renamed to .ogg for MediaPlayer and back
            // afterwards, and the player is released, even when measuring fails.
            if (soundsReady && loadedSoundIds[index] < 0 && soundDurations[index] == -1) {
                prepareSoundFile(index);
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(soundPaths[index] + OGG_EXT);
                    player.prepare();
                    soundDurations[index] = player.getDuration();
                } finally {
                    player.release();
                    restoreSoundFile(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return soundDurations[index];
    }

    static void init() {
        // The first native count becomes soundCount here, and init(int,int) also queries it again
        // for bigSoundCount, so both kinds of array get the same length on this path.
        init(nativeGetTotalSounds(), nativeGetTotalSoundsOfSameInstance());
    }

    /**
     * Only the first call does anything; later calls are ignored even when they pass different
     * counts. nativeInit runs before the native count query below.
     */
    public static void init(int totalSounds, int instancesPerSound) {
        if (!initialized) {
            nativeInit();
            soundCount = totalSounds;
            channelsPerSound = instancesPerSound;
            System.out.println("===============Init GLMediaPlayer1");
            // Twelve big-sound slots, all marked free.
            activeBigSlots = new int[12];
            for (int slot = 0; slot < 12; ++slot) {
                activeBigSlots[slot] = -1;
            }

            // The big-sound arrays take their size from the native total, not from totalSounds.
            bigSoundCount = nativeGetTotalSounds();
            bigPlayers = new MediaPlayer[bigSoundCount];
            bigStates = new int[bigSoundCount];

            System.out.println("===============End Init GLMediaPlayer");
            soundPaths = new String[soundCount];
            soundDurations = new int[soundCount];
            soundLoadTypes = new int[soundCount];
            loadedSoundIds = new int[soundCount];
            soundChannels = new SoundChannel[soundCount][channelsPerSound];
            nextChannel = new int[soundCount];

            // Each sound starts with load type -1, its own channel objects, cursor 0 and duration
            // -1 (not yet measured).
            for (int sound = 0; sound < soundCount; ++sound) {
                soundLoadTypes[sound] = -1;

                for (int channel = 0; channel < channelsPerSound; ++channel) {
                    soundChannels[sound][channel] = new SoundChannel(sound);
                }

                nextChannel[sound] = 0;
                soundDurations[sound] = -1;
            }

            // Music, resume-snapshot and volume arrays are indexed by sound number; musicVolumes
            // also holds the volumes of big sounds.
            musicPlayers = new MediaPlayer[soundCount];
            musicStates = new int[soundCount];
            resumeFlags = new boolean[soundCount];
            savedPositions = new int[soundCount];
            savedLooping = new boolean[soundCount];
            musicVolumes = new float[soundCount];
            initialized = true;
            // Until initSoundPoolArray runs, loadedSoundIds holds zeros, which isSoundLoaded and
            // playSound read as loaded, so that call must come before any effect is played.
            soundsReady = true;
        }

    }

    /**
     * Each call builds new installer arrays, new SoundStream objects and a new pool sized for
     * count sounds.
     */
    public static void initInstallerMediaPlayer(int count) {
        installerSoundCount = count;
        installerMusicPlayers = new MediaPlayer[installerSoundCount];
        installerMusicStates = new int[installerSoundCount];
        installerSoundIds = new int[installerSoundCount];
        installerSoundPool = new SoundPool(MAX_STREAMS, STREAM_TYPE, SOUND_QUALITY);

        // -1 marks installer samples not yet loaded into installerSoundPool.
        for (int i = 0; i < installerSoundCount; ++i) {
            installerSoundIds[i] = -1;
        }

        installerSounds = new SoundStream[installerSoundCount];

        for (int i = 0; i < installerSoundCount; ++i) {
            installerSounds[i] = new SoundStream(i);
        }

    }

    static void initSoundPoolArray() {
        // Call this only after init, which allocates loadedSoundIds. -1 marks a sample as not in
        // the pool.
        soundPool = new SoundPool(MAX_STREAMS, STREAM_TYPE, SOUND_QUALITY);

        for (int i = 0; i < soundCount; ++i) {
            loadedSoundIds[i] = -1;
        }

    }

    /**
     * Returns 1 only when the big player exists, its state is not 2 and MediaPlayer reports it
     * playing; otherwise returns 0.
     */
    private static int isMediaPlaying(int index) {
        int playing = 0;
        if (bigPlayers[index] != null && bigStates[index] != 2) {
            if (bigPlayers[index].isPlaying()) {
                playing = 1;
            }

            return playing;
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 when a player exists in state 3, 5, 6, 8 or 9, and -1 otherwise.
     */
    private static int isMusicLoaded(int index) {
        boolean loaded = false;
        if (musicPlayers[index] != null && musicStates[index] != 0 && musicStates[index] != 1 && musicStates[index] != STATE_INITIALIZED && musicStates[index] != STATE_STOPPED && musicStates[index] != 2) {
            loaded = true;
        }

        return loaded ? 0 : -1;
    }

    /**
     * The result depends only on the pool id, so every channel of a loaded sound reports 0.
     */
    private static int isSoundLoaded(int index, int channel) {
        return soundsReady && loadedSoundIds[index] >= 0 ? 0 : -1;
    }

    private static int isSoundLoadedBig(int index) {
        boolean loaded = false;
        // Same 0/-1 rule as isMusicLoaded, applied to the big-sound player and its state.
        if (bigPlayers[index] != null && bigStates[index] != 0 && bigStates[index] != 1 && bigStates[index] != STATE_INITIALIZED && bigStates[index] != STATE_STOPPED && bigStates[index] != 2) {
            loaded = true;
        }

        GLDebug.debugMessage(GLDebug.LEVEL_0, "loadSoundBig", "Is mSounds[" + index + "] loaded: " + loaded);
        return loaded ? 0 : -1;
    }

    /**
     * SoundPool cannot report whether a stream is still playing, so this checks channel 0's state
     * against the end time it stores, using the wall clock.
     */
    private static boolean isSoundPlaying(int index) {
        boolean playing = false;
        if (isSoundLoaded(index, 0) >= 0 && soundChannels[index][0].state == 1 && System.currentTimeMillis() <= soundChannels[index][0].endTime) {
            playing = true;
        }

        return playing;
    }

    /**
     * MediaPlayer.create returns a prepared player or null, so a non-null result goes straight to
     * STATE_PREPARED; a stopped player must be prepared again before start. The resource id is the
     * base plus index, e.g. index 1 gives 2130968581.
     */
    public static void loadInstallerMusic(int index, Context context) {
        try {
            if (installerMusicPlayers[index] == null) {
                // 2130968580 is the raw resource id of the first sound
                installerMusicPlayers[index] = MediaPlayer.create(context, 2130968580 + index);
                if (installerMusicPlayers[index] != null) {
                    currentIndex = index;
                    installerMusicPlayers[index].setOnCompletionListener(new InstallerMusicCompletionListener(index));
                    installerMusicStates[index] = STATE_PREPARED;
                }
            } else if (installerMusicStates[index] == STATE_STOPPED) {
                installerMusicPlayers[index].prepare();
                installerMusicStates[index] = STATE_PREPARED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadInstallerSound(int index, Context context) {
        try {
            if (installerSoundIds[index] < 0) {
                // SoundPool.load returns at once and decodes in the background, so the id is
                // stored before the sample can be played; a sample is loaded only once per index.
                installerSoundIds[index] = installerSoundPool.load(context, 2130968580 + index, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the video activity; a failure is logged and otherwise ignored.
     */
    public static void loadMovie() {
        try {
            Intent intent = new Intent(LGOLF2.ac, MyVideoView.class);
            LGOLF2.ac.startActivity(intent);
        } catch (Exception e) {
            GLDebug.INFO("otro", "GLMediaPlayer****************Player ERROR");
            e.printStackTrace();
        }

    }

    public static void loadMusic(int index) {
        // The state follows MediaPlayer's own sequence: 0, then initialized, then prepared. If
        // loading throws, the player is released, so the next call loads it afresh.
        try {
            GLDebug.DBG("loadMusic: ", ".ogg  ::  " + index);
            if (musicPlayers[index] == null) {
                musicPlayers[index] = new MediaPlayer();
                musicStates[index] = 0;
                GLDebug.DBG("GLMediaPlayer", "LoadMusic index: " + index + " - file: " + soundPaths[index]);
                // Reads the raw resource whose id is the base plus index, e.g. index 3 gives
                // 2130968583; soundPaths here feeds only the log line and the rename below.
                musicPlayers[index].setDataSource(GameRenderer.mContext,
                        Uri.parse("android.resource://com.solsatra.android.GAND.GloftLG2P.ML/" + (2130968580 + index)));
                musicStates[index] = STATE_INITIALIZED;
                musicPlayers[index].prepare();
                if (musicPlayers[index] != null) {
                    currentIndex = index;
                    musicPlayers[index].setOnCompletionListener(new MusicStopOnCompletionListener(index));
                    musicStates[index] = STATE_PREPARED;
                }

                restoreSoundFile(index);
                // Type 0 lets resumeMusic restart this index later.
                soundLoadTypes[index] = 0;
            } else if (musicStates[index] == STATE_STOPPED) {
                musicPlayers[index].prepare();
                musicStates[index] = STATE_PREPARED;
                soundLoadTypes[index] = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            unloadMusic(index);
        }

    }

    /**
     * Measures the duration with a throwaway MediaPlayer, then loads the same resource into the
     * pool and stores the id. If setDataSource or prepare throws, the finally block releases the
     * player, the exception skips the pool load and loadedSoundIds stays -1, so a later call tries
     * again.
     */
    public static void loadSound(int index) {
        try {
            GLDebug.DBG("loadSound: ", ".ogg  ::  " + index);
            if (soundsReady && loadedSoundIds[index] < 0) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(GameRenderer.mContext,
                            Uri.parse("android.resource://com.solsatra.android.GAND.GloftLG2P.ML/" + (2130968580 + index)));
                    player.prepare();
                    soundDurations[index] = player.getDuration();
                } finally {
                    player.release();
                }
                // The pool decodes in the background, so nothing plays on the call that loads;
                // playSound only loads on that call and plays on the next one.
                loadedSoundIds[index] = soundPool.load(GameRenderer.mContext, 2130968580 + index, 1);
                restoreSoundFile(index);
                soundLoadTypes[index] = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates and prepares a big-sound player and records it in a free slot, or re-prepares a
     * stopped one; an index at or past bigSoundCount is ignored.
     */
    private static void loadSoundBig(int index) {
        if (index < bigSoundCount) {
            try {
                if (bigPlayers[index] == null) {
                    if (bigSoundsEnabled) {
                        // all slots taken: free players that have finished
                        if (activeBigCount >= 12) {
                            for (int slot = 0; slot < 12; ++slot) {
                                int slotSound = activeBigSlots[slot];
                                // A slot whose player was already released elsewhere is simply
                                // freed.
                                if (slotSound != -1 && bigPlayers[slotSound] == null) {
                                    activeBigSlots[slot] = -1;
                                    activeBigCount -= 1;
                                } else if (slotSound != -1 && !bigPlayers[slotSound].isPlaying() && !bigPlayers[slotSound].isLooping()) {
                                    try {
                                        bigPlayers[slotSound].stop();
                                        bigPlayers[slotSound].release();
                                        bigPlayers[slotSound] = null;
                                        bigStates[slotSound] = 1;
                                        activeBigSlots[slot] = -1;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Any drift in activeBigCount here is corrected by the recount
                                    // after the slot search.
                                    activeBigCount -= 1;
                                }
                            }
                        }

                        try {
                            bigPlayers[index] = new MediaPlayer();
                            bigStates[index] = 0;
                            bigPlayers[index].setDataSource(GameRenderer.mContext,
                                    Uri.parse("android.resource://com.solsatra.android.GAND.GloftLG2P.ML/" + (2130968580 + index)));
                            bigStates[index] = STATE_INITIALIZED;
                            bigPlayers[index].prepare();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // a player that failed to load is released, so the next call loads it afresh
                            unloadSoundBig(index);
                        }

                        // Takes the first free slot; if all twelve are still busy, the player is
                        // created but is recorded in no slot.
                        int slot;
                        for (slot = 0; slot < 12; ++slot) {
                            if (activeBigSlots[slot] == -1) {
                                activeBigSlots[slot] = index;
                                activeBigCount += 1;
                                break;
                            }
                        }

                        // Recounting from the slots keeps activeBigCount equal to the number of
                        // taken slots, e.g. three taken slots give 3 whatever the running count
                        // said.
                        int usedSlots = 0;

                        for (slot = 0; slot < 12; ++slot) {
                            if (activeBigSlots[slot] != -1) {
                                ++usedSlots;
                            }
                        }

                        activeBigCount = usedSlots;
                    }

                    // This runs whenever a player object exists; one whose load failed was
                    // released above.
                    if (bigPlayers[index] != null) {
                        currentIndex = index;
                        bigPlayers[index].setOnCompletionListener(new BigSoundCompletionListener(index));
                        bigStates[index] = STATE_PREPARED;
                    }
                } else if (bigStates[index] == STATE_STOPPED) {
                    bigPlayers[index].prepare();
                    bigStates[index] = STATE_PREPARED;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void loadSoundBig(int index, Context context) {
        try {
            if (bigPlayers[index] == null) {
                if (bigPlayers[index] != null) {
                    currentIndex = index;
                    bigPlayers[index].setOnCompletionListener(new SoundTerminatedListener(index));
                    bigStates[index] = STATE_PREPARED;
                    GLDebug.debugMessage(GLDebug.LEVEL_0, "loadSoundBig", "Sound " + index + " loaded succesfully, mSoundsStates[" + index + "]: STATE_PREPARED");
                } else {
                    GLDebug.debugMessage(GLDebug.LEVEL_0, "loadSoundBig", "Sound " + index + " loaded succesfully, mSounds[" + index + "]: " + bigPlayers[index]);
                }
            } else if (bigStates[index] == STATE_STOPPED) {
                bigPlayers[index].prepare();
                bigStates[index] = STATE_PREPARED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Native sound total, used for soundCount and bigSoundCount.
     */
    private static native int nativeGetTotalSounds();

    private static native int nativeGetTotalSoundsOfSameInstance();

    private static native void nativeInit();

    static native void nativeSetStopOnMusic(int stop);

    /**
     * Pauses each big sound that is actually playing; the others keep their state.
     */
    public static void pauseAllSoundBig() {
        for (int i = 0; i < bigSoundCount; ++i) {
            pauseSoundBig(i);
        }

    }

    public static void pauseMusic(int index) {
        try {
            if (musicPlayers[index] != null && musicStates[index] == STATE_PLAYING || musicStates[index] == STATE_PAUSED) {
                musicPlayers[index].pause();
                musicStates[index] = STATE_PAUSED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses every channel of the sound, highest index first; an exception on one channel ends the
     * loop, leaving the lower channels as they were.
     */
    private static void pauseSound(int index) {
        if (soundsReady) {
            try {
                for (int channel = channelsPerSound - 1; channel >= 0; --channel) {
                    soundChannels[index][channel].pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static void pauseSoundBig(int index) {
        try {
            // Besides the state check, isPlaying must be true, so a prepared player that never
            // started is left alone.
            if (bigPlayers[index] != null && (bigStates[index] == STATE_PLAYING || bigStates[index] == STATE_COMPLETED) && bigPlayers[index].isPlaying()) {
                bigPlayers[index].pause();
                bigStates[index] = STATE_PAUSED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads on demand, then starts from any playable state; a loop value above 0 turns looping on,
     * so 0 or a negative value plays once. If loading fails, the state stays unplayable and the
     * start is skipped.
     */
    public static void playInstallerMusic(int index, float volume, int loop, Context context) {
        try {
            if (installerMusicPlayers[index] == null || installerMusicStates[index] == STATE_STOPPED) {
                loadInstallerMusic(index, context);
            }

            if (installerMusicStates[index] == STATE_PREPARED || installerMusicStates[index] == STATE_PLAYING || installerMusicStates[index] == STATE_PAUSED || installerMusicStates[index] == STATE_COMPLETED) {
                installerMusicPlayers[index].setVolume(volume, volume);
                installerMusicPlayers[index].setLooping(loop > 0);
                installerMusicPlayers[index].start();
                installerMusicStates[index] = STATE_PLAYING;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call for an index only starts the background load; later calls stop that index's
     * stream object and then play it again at the given volume.
     */
    public static void playInstallerSound(int index, int loop, float volume, Context context) {
        try {
            if (installerSoundIds[index] < 0) {
                loadInstallerSound(index, context);
            } else {
                installerSounds[index].stop();
                installerSounds[index].play(volume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads when there is no player or it was stopped, then starts only if the state afterwards is
     * playable; a failed load leaves state 1, so nothing starts. On a player already playing,
     * start has no effect, so only volume and looping change; from the completed state it plays
     * again from the beginning.
     */
    public static void playMusic(int index, float volume, int loop) {
        GLDebug.DBG("PLAYMUSIC: ", "e=Entering GLMediaplayer Playmusic: " + index);
        try {
            if (musicPlayers[index] == null || musicStates[index] == STATE_STOPPED) {
                loadMusic(index);
            }

            if (musicStates[index] == STATE_PREPARED || musicStates[index] == STATE_PLAYING || musicStates[index] == STATE_PAUSED || musicStates[index] == STATE_COMPLETED) {
                GLDebug.DBG("PLAYMUSIC: ", index + "  ::  " + volume + " isNowPlaying: " + isMediaPlaying(index));
                musicPlayers[index].setVolume(volume, volume);
                musicPlayers[index].setLooping(loop > 0);
                musicPlayers[index].start();
                musicStates[index] = STATE_PLAYING;
                musicVolumes[index] = volume;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like the installer sounds, the first call only measures and loads, and playback needs a
     * further call. Channel 0 is stopped before each play, so rapid calls restart the sound, and
     * the pitch is applied after play.
     */
    public static void playSound(int index, int loop, float volume, float pitch) {
        try {
            GLDebug.DBG("chan playSound: ", index + "  ::  " + volume + " isNowPlaying: ");
            if (soundsReady) {
                if (loadedSoundIds[index] < 0) {
                    loadSound(index);
                } else {
                    soundChannels[index][0].stop();
                    soundChannels[index][0].play(volume);
                    soundChannels[index][0].setPitch(pitch);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void playSoundAsync(int index, float volume) {
        // AsyncPlayer opens the file later on its own thread, so it keeps its .ogg name until
        // stopVoice.
        prepareSoundFile(index);
        // Remembering the index lets stopVoice rename this file back; a second call before
        // stopVoice overwrites it, so only the last file is renamed back.
        voiceIndex = index;
        Uri uri = Uri.fromFile(new File(soundPaths[index] + OGG_EXT));
        GLDebug.DBG("chan asynchplaySound: ", index + "  ::  " + volume + " isNowPlaying: ");
        voicePlayer.play(GameRenderer.mContext, uri, false, AudioManager.STREAM_MUSIC);
    }

    /**
     * loadSoundBig runs on every call: it does nothing for a player that is prepared or playing,
     * and re-prepares a stopped one. If no player exists afterwards, setVolume throws
     * NullPointerException, which is caught and logged, and nothing plays.
     */
    public static void playSoundBig(int index, float volume, boolean loop) {
        if (index < bigSoundCount) {
            try {
                GLDebug.debugMessage(GLDebug.LEVEL_0, "playSoundBig", "Sound " + index + " not loaded or stopped... loading");
                loadSoundBig(index);
                bigPlayers[index].setVolume(volume, volume);
                bigPlayers[index].setLooping(loop);
                bigPlayers[index].start();
                bigStates[index] = STATE_PLAYING;
                // Saved so that resume can replay the sound at the same volume after suspend.
                musicVolumes[index] = volume;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Renames base + .glsnd to base + .ogg. renameTo signals failure only by returning false, so a
     * missing encoded file shows up later, when the player fails to open the .ogg path.
     */
    private static void prepareSoundFile(int index) {
        String encodedPath = soundPaths[index] + ENCODED_SOUND_EXT;
        String oggPath = soundPaths[index] + OGG_EXT;
        (new File(encodedPath)).renameTo(new File(oggPath));
    }

    /**
     * The first registration for an index wins and later names are dropped; e.g. name "a" gives
     * SOUND_DIR + "a".
     */
    private static void registerSoundFile(int index, String fileName) {
        GLDebug.DBG("registerSoundFile: ", SOUND_DIR + fileName);
        if (soundPaths[index] == null) {
            soundPaths[index] = SOUND_DIR + fileName;
        }

    }

    /**
     * Unloads every pool sample, then stops every channel; the pool object itself is left for the
     * caller to release.
     */
    static void releaseSoundPool() {
        int sound;
        int channel;
        for (sound = 0; sound < soundCount; ++sound) {
            if (loadedSoundIds[sound] > -1) {
                unloadSound(sound, 0);
            }
        }

        for (sound = 0; sound < soundCount; ++sound) {
            for (channel = 0; channel < channelsPerSound; ++channel) {
                soundChannels[sound][channel].stop();
            }
        }

    }

    private static void resetSound(int index) {
        try {
            // Seeks back to the start only in states where the player has been prepared.
            if (musicPlayers[index] != null && (musicStates[index] == STATE_PREPARED || musicStates[index] == STATE_PLAYING || musicStates[index] == STATE_PAUSED || musicStates[index] == STATE_COMPLETED)) {
                musicPlayers[index].seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverse of prepareSoundFile, renaming .ogg back to the encoded name; when no .ogg exists,
     * renameTo returns false and nothing changes.
     */
    private static void restoreSoundFile(int index) {
        String oggPath = soundPaths[index] + OGG_EXT;
        String encodedPath = soundPaths[index] + ENCODED_SOUND_EXT;
        (new File(oggPath)).renameTo(new File(encodedPath));
    }

    /**
     * For each index that suspend flagged, reloads the big player, plays it with the saved volume
     * and looping, then seeks to the saved position, e.g. a sound saved at 12000 ms starts and
     * jumps to 12000. Every flag is cleared, whether or not it was set.
     */
    static void resume() {
        GLDebug.DBG("SUSPEND IN FUNCTION VIEW", "Entering glMediaPlayer resume: " + soundsReady);
        if (soundsReady) {
            for (int i = 0; i < soundCount; ++i) {
                if (resumeFlags[i]) {
                    System.out.println(" resume : i " + i + " is Resume" + resumeFlags[i]);
                    loadSoundBig(i);
                    playSoundBig(i, musicVolumes[i], savedLooping[i]);
                    bigPlayers[i].seekTo(savedPositions[i]);
                }

                resumeFlags[i] = false;
            }
        }

    }

    /**
     * Restarts each big sound that is paused.
     */
    private static void resumeAllSoundBig() {
        for (int i = 0; i < bigSoundCount; ++i) {
            resumeSoundBig(i);
        }

    }

    /**
     * Restarts only music that loadMusic loaded (type 0) and that is paused; the resume flag is
     * cleared either way.
     */
    private static void resumeMusic(int index) {
        GLDebug.INFO("GLMediaPlayer", "entering GlMediaPlayer resumeMusic: " + index);
        if (soundsReady) {
            if (soundLoadTypes[index] == 0 && musicPlayers[index] != null && musicStates[index] == STATE_PAUSED) {
                musicPlayers[index].start();
                musicStates[index] = STATE_PLAYING;
            }

            resumeFlags[index] = false;
        }

    }

    /**
     * Resumes every channel, highest index first; an exception ends the loop for the lower
     * channels.
     */
    public static void resumeSound(int index) {
        if (soundsReady) {
            try {
                for (int channel = channelsPerSound - 1; channel >= 0; --channel) {
                    soundChannels[index][channel].resume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static void resumeSoundBig(int index) {
        try {
            if (bigPlayers[index] != null && bigStates[index] == STATE_PAUSED) {
                // The state is set before start, so if start throws, the entry still reads as
                // playing.
                bigStates[index] = STATE_PLAYING;
                bigPlayers[index].start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void setPitch(int index, int channel, float pitch) {
        try {
            if (soundsReady) {
                soundChannels[index][channel].setPitch(pitch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards to a single channel; a channel outside 0..channelsPerSound-1 throws
     * ArrayIndexOutOfBoundsException, which is caught and logged.
     */
    private static void setVolume(int index, int channel, float volume) {
        try {
            soundChannels[index][channel].setVolume(volume);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignores indices outside 0..bigSoundCount-1 and missing players; the volume is also saved for
     * resume.
     */
    private static void setVolumeBig(int index, float volume) {
        if (index < bigSoundCount && index >= 0) {
            try {
                if (bigPlayers[index] != null) {
                    bigPlayers[index].setVolume(volume, volume);
                    musicVolumes[index] = volume;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes to the same musicVolumes entry as setVolumeBig, so the last setter for an index wins.
     */
    private static void setVolumeMusic(int index, float volume) {
        try {
            if (musicPlayers[index] != null) {
                musicPlayers[index].setVolume(volume, volume);
                musicVolumes[index] = volume;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops and releases every big player through stopSoundBig, so the next play of any of them
     * builds a fresh player.
     */
    private static void stopAllBig(int unused) {
        for (int i = 0; i < bigSoundCount; ++i) {
            stopSoundBig(i);
        }

    }

    /**
     * Stops only players in a playable state; a stopped player keeps its object and is re-prepared
     * by loadInstallerMusic.
     */
    private static void stopAllInstallerMusic() {
        if (installerMusicPlayers != null) {
            for (int i = 0; i < installerSoundCount; ++i) {
                if (installerMusicStates[i] != 0 && installerMusicStates[i] != STATE_STOPPED && installerMusicPlayers[i] != null && (installerMusicStates[i] == STATE_PREPARED || installerMusicStates[i] == STATE_PLAYING || installerMusicStates[i] == STATE_PAUSED || installerMusicStates[i] == STATE_COMPLETED)) {
                    installerMusicPlayers[i].stop();
                    installerMusicStates[i] = STATE_STOPPED;
                }
            }
        }

    }

    private static void stopAllInstallerSFX() {
        for (int i = 0; i < installerSoundCount; ++i) {
            installerSounds[i].stop();
        }

    }

    public static void stopAllInstallerSounds() {
        stopAllInstallerMusic();
    }

    /**
     * States 0 and 7 are skipped here, and stopMusic further limits the stop to playable states.
     */
    private static void stopAllMusic() {
        if (musicPlayers != null) {
            for (int i = 0; i < soundCount; ++i) {
                if (musicStates[i] != 0 && musicStates[i] != STATE_STOPPED) {
                    stopMusic(i);
                }
            }
        }

    }

    private static void stopAllSFX() {
        if (soundsReady) {
            for (int sound = 0; sound < soundCount; ++sound) {
                for (int channel = channelsPerSound - 1; channel >= 0; --channel) {
                    soundChannels[sound][channel].stop();
                }
            }
        }

    }

    /**
     * Stops effects first, then music; big sounds and the voice player are not touched.
     */
    public static void stopAllSounds() {
        stopAllSFX();
        stopAllMusic();
    }

    /**
     * The player is kept after stop, so playMusic re-prepares it instead of rebuilding it.
     */
    private static void stopMusic(int index) {
        try {
            if (musicPlayers[index] != null && (musicStates[index] == STATE_PREPARED || musicStates[index] == STATE_PLAYING || musicStates[index] == STATE_PAUSED || musicStates[index] == STATE_COMPLETED)) {
                musicPlayers[index].stop();
                musicStates[index] = STATE_STOPPED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void stopSound(int index) {
        if (soundsReady) {
            try {
                for (int channel = channelsPerSound - 1; channel >= 0; --channel) {
                    soundChannels[index][channel].stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unlike stopMusic, this releases the player and sets state 1, so the next play builds a new
     * one. stop is called only while the player is playing or looping, so a prepared player that
     * never started goes straight to release. The null and the state reset run even when stop or
     * release throws.
     */
    private static void stopSoundBig(int index) {
        if (index < bigSoundCount && index >= 0) {
            if (bigPlayers != null && bigPlayers[index] != null && (bigStates[index] == STATE_PREPARED || bigStates[index] == STATE_PLAYING || bigStates[index] == STATE_PAUSED || bigStates[index] == STATE_COMPLETED)) {
                try {
                    if (bigPlayers[index].isPlaying() || bigPlayers[index].isLooping()) {
                        bigPlayers[index].stop();
                    }

                    bigPlayers[index].release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The slot in activeBigSlots stays taken until loadSoundBig finds this null player
                // and frees it.
                bigPlayers[index] = null;
                bigStates[index] = 1;
            }

        }
    }

    /**
     * Stops the async player and, when a voice index is recorded, renames its file back and marks
     * none as active.
     */
    private static void stopVoice() {
        voicePlayer.stop();
        if (voiceIndex >= 0) {
            restoreSoundFile(voiceIndex);
            voiceIndex = -1;
        }
    }

    /**
     * Records position and looping for each big sound playing now, then pauses them all; sounds
     * that were already paused or stopped get no flag and stay silent after resume.
     */
    static void suspend() {
        GLDebug.DBG("SUSPEND IN FUNCTION VIEW", "Entering glMediaPlayer suspend: " + soundsReady);
        if (soundsReady) {
            for (int i = 0; i < soundCount; ++i) {
                if (bigPlayers[i] != null) {
                    if (bigPlayers[i].isPlaying()) {
                        resumeFlags[i] = true;
                        savedLooping[i] = bigPlayers[i].isLooping();
                        savedPositions[i] = bigPlayers[i].getCurrentPosition();
                        System.out.println(" suspend : i " + i + " is Suspend" + resumeFlags[i]);
                    }
                }
            }
            pauseAllSoundBig();

        }

    }

    /**
     * Releasing the player and setting state 1 make the next loadMusic build a fresh one.
     */
    private static void unloadMusic(int index) {
        try {
            if (musicPlayers[index] != null) {
                musicPlayers[index].release();
                musicPlayers[index] = null;
            }

            musicStates[index] = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Frees the pool sample and marks it -1, so the next playSound loads it again.
     */
    private static void unloadSound(int index, int channel) {
        try {
            if (soundsReady && loadedSoundIds[index] > -1) {
                soundPool.unload(loadedSoundIds[index]);
                loadedSoundIds[index] = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects an existing player; without one, release throws NullPointerException, which is
     * caught and logged, and the state is left as it was.
     */
    private static void unloadSoundBig(int index) {
        try {
            bigPlayers[index].release();
            bigPlayers[index] = null;
            bigStates[index] = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void update() {
    }
}
