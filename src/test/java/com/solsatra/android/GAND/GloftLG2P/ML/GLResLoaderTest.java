/*
 * Robolectric tests of GLResLoader's ways to read data: whole by name, by length and byte range,
 * as an open stream read in pieces, by raw sound id or index, and by copying assets to files.
 * Expected bytes come straight from the project's test and resource folders, so each check
 * compares the loader with the file on disk. Missing names and ids are expected to give null, 0 or
 * -1 rather than throwing.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import static com.solsatra.android.GAND.GloftLG2P.ML.RunningGame.engineCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLResLoaderTest {

	/**
	 * The id whose bytes equal installer_000.ogg; getSoundRaw's index counts from it, so index 2
	 * is installer_002.ogg.
	 */
	private static final int FIRST_SOUND = 2130968580;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private LGOLF2 game;

	@Before
	public void startGame() {
		game = RunningGame.startWithSurface();
	}

	@Test
	public void assetIsReadByNameWholeInPiecesAndStreamed() throws Exception {
		// A leading "./" in the engine's name is expected to reach the same asset as the plain
		// name.
		assertReadByName("src/test/assets/data/course.bin", "./data/course.bin", "data/course.bin");
	}

	@Test
	public void resDrawableIsReadByNameBeforeAssets() throws Exception {
		// Both ".//Sample.JPG" and "sample.jpg" are expected to read res/drawable/res_sample.jpg,
		// not an asset.
		assertReadByName("src/test/res/drawable/res_sample.jpg", ".//Sample.JPG", "sample.jpg");
	}

	@Test
	public void missingNamesAndIdsGiveNothing() throws Exception {
		assertNull(GLResLoader.getResourceFull("data/nowhere.bin"));
		assertEquals(0, engineCall(GLResLoader.class, "getResourceLength", "data/nowhere.bin"));
		assertNull(engineCall(GLResLoader.class, "getResourceBytes", "data/nowhere.bin", 0, 4));
		// A failed open returns 0, and after it the stream length is 0 and a read gives null.
		assertEquals(0, GLResLoader.getResourceOpen("data/nowhere.bin"));
		assertEquals(0, GLResLoader.getResourceLength2());
		assertNull(GLResLoader.getResourceRead(4));
		// This id is expected to have no resource.
		assertNull(GLResLoader.getResourceFull(FIRST_SOUND + 3));
		assertNull(GLResLoader.getString(0, game));
		// A real framework string id resolves through the game's resources.
		assertEquals("OK", GLResLoader.getString(android.R.string.ok, game));
	}

	@Test
	public void rawSoundsAreReadById() throws Exception {
		byte[] first = Files.readAllBytes(Paths.get("src/main/res/raw/installer_000.ogg"));
		byte[] third = Files.readAllBytes(Paths.get("src/main/res/raw/installer_002.ogg"));

		assertArrayEquals(first, GLResLoader.getResourceFull(FIRST_SOUND));
		assertArrayEquals(first, GLResLoader.getRawResource(FIRST_SOUND, game));
		assertArrayEquals(third, (byte[]) engineCall(GLResLoader.class, "getSoundRaw", 2));
		assertEquals(third.length, engineCall(GLResLoader.class, "getResourceLengthSoundRaw", 2));
		assertArrayEquals(third, GLResLoader.getSoundRawIS(2).readAllBytes());
	}

	@Test
	public void copyWritesBytesAndKeepsAnExistingFileUnlessOverwriting() throws Exception {
		byte[] expected = Files.readAllBytes(Paths.get("src/test/assets/data/course.bin"));
		File dest = new File(folder.getRoot(), "course.bin");

		// 1 means the copy was written.
		assertEquals(1, GLResLoader.copyResourceFromAssets("data/course.bin", dest.getPath(), false));
		assertArrayEquals(expected, Files.readAllBytes(dest.toPath()));
		// A one-byte marker shows whether a later copy touched the file.
		Files.write(dest.toPath(), new byte[] { 1 });
		// An existing file is kept when overwrite is false, and 0 is returned.
		assertEquals(0, GLResLoader.copyResourceFromAssets("data/course.bin", dest.getPath(), false));
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(dest.toPath()));
		assertEquals(1, GLResLoader.copyResourceFromAssets("data/course.bin", dest.getPath(), true));
		assertArrayEquals(expected, Files.readAllBytes(dest.toPath()));
		// A missing asset gives -1 even with overwrite on.
		assertEquals(-1, GLResLoader.copyResourceFromAssets("data/nowhere.bin", dest.getPath(), true));

		// The returned path names a temporary copy of the asset; a missing asset gives null.
		String movie = GLResLoader.copyMovieFileFromAssetsToTMP("data/course.bin");
		assertArrayEquals(expected, Files.readAllBytes(Paths.get(movie)));
		assertNull(GLResLoader.copyMovieFileFromAssetsToTMP("data/nowhere.bin"));
	}

	/** Reads a file whole by a name the engine may write, then in pieces and streamed. */
	private static void assertReadByName(String file, String fullName, String name) throws Exception {
		byte[] expected = Files.readAllBytes(Paths.get(file));
		assertArrayEquals(expected, GLResLoader.getResourceFull(fullName));
		assertEquals(expected.length, engineCall(GLResLoader.class, "getResourceLength", name));
		// Arguments are an offset and a length: offset 10 and length 20 give bytes 10 to 29.
		assertArrayEquals(Arrays.copyOfRange(expected, 10, 30),
				(byte[]) engineCall(GLResLoader.class, "getResourceBytes", name, 10, 20));

		// 1 means opened; getResourceLength2 then reports the open stream's full length.
		assertEquals(1, GLResLoader.getResourceOpen(name));
		assertEquals(expected.length, GLResLoader.getResourceLength2());
		byte[] head = GLResLoader.getResourceRead(16);
		// Two reads split at 16 must cover the whole file with no gap or overlap.
		byte[] rest = GLResLoader.getResourceRead(expected.length - 16);
		GLResLoader.getResourceClose();
		assertArrayEquals(Arrays.copyOfRange(expected, 0, 16), head);
		assertArrayEquals(Arrays.copyOfRange(expected, 16, expected.length), rest);
		// After close the length reads 0 again.
		assertEquals(0, GLResLoader.getResourceLength2());
	}
}
