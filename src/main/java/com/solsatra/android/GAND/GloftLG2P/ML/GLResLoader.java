/*
 * Loads game data by name from app resources, from packaged assets or, for whole-file and length
 * lookups, from a directory on external storage, and copies such data out to files. Every name
 * lookup first turns the path into a drawable resource name and tries that, then falls back to the
 * asset at the cleaned path. All loads share the static stream field, so a streamed read must run
 * getResourceOpen, then getResourceLength2, then getResourceRead as often as needed, then
 * getResourceClose, with no other loader call in between, because each of those calls replaces or
 * clears stream. init must run first, since resources and assets come from GameRenderer.mContext.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

class GLResLoader {

	/**
	 * Set to true whenever getResourceOpen reaches the asset fallback, even if that open then
	 * fails; nothing in this class sets it back to false.
	 */
	static boolean assetOpened = false;

	/**
	 * getResourceFull hands back sharedBuffer instead of a new array when a resource is exactly
	 * this size, so a caller that gets it must copy the data before the next load of that size
	 * overwrites it.
	 */
	static final int BUFFER_SIZE = 1048576;

	static final int LIMIT_20 = 20;

	/**
	 * Set by init and cleared by destroy; every name lookup dereferences assets and resources, so
	 * they must be set before any lookup.
	 */
	static AssetManager assets;

	// reused for resources of exactly BUFFER_SIZE bytes
	private static byte[] sharedBuffer = new byte[BUFFER_SIZE];

	private static native void nativeInit();

	static Resources resources;

	/**
	 * The one stream shared by the loader methods; the open, read and close calls pass state to
	 * each other through it, and most other methods overwrite it or set it to null when they
	 * start.
	 */
	static InputStream stream;

	/**
	 * Copies a named resource into a new temporary .mp4 file and returns that file's absolute
	 * path. Returns null if the temp file can't be created, the source can't be opened or the copy
	 * throws; on failure the temp file is not deleted.
	 */
	public static String copyMovieFileFromAssetsToTMP(String fileName) {

		File dstFile = null;
		FileOutputStream dst = null;

		try {
			dstFile = File.createTempFile("intro", ".mp4");
		} catch (Exception e) {
			GLDebug.DBG("chan", "failed create movie file");
		}
		// tmpPath is null only when createTempFile threw; the later branches only ever reset it to
		// null on failure.
		String tmpPath = dstFile != null ? dstFile.getAbsolutePath() : null;
		GLDebug.DBG("0 chan movie", "fileName: " + tmpPath);

		if (dstFile != null) {
			GLDebug.DBG("1 chan movie", "destFile: " + dstFile);
			if (getResourceOpen(fileName) > 0) {
				GLDebug.DBG("2 chan movie", "opened source: " + fileName);
				try {
					dst = new FileOutputStream(dstFile);
					// The length is available() on the stream that getResourceOpen just opened, so
					// it has to be taken before any bytes are read.
					int size = GLResLoader.getResourceLength2();
					GLDebug.DBG("5 chan movie", "source size: " + size);
					int actuallyRead = 0;
					byte[] byteBuffer;
					// Copies in 1024-byte chunks, then does one short final read: for size 2500
					// the reads are 1024, 1024, then 452 bytes, and for size 1024 the single read
					// goes through the else branch with bytesToRead 1024.
					for (actuallyRead = 0; actuallyRead < size;) {
						if ((actuallyRead + 1024) < size) {
							byteBuffer = GLResLoader.getResourceRead(1024);
							dst.write(byteBuffer);
							actuallyRead += 1024;
						} else {
							if (actuallyRead < size) {
								int bytesToRead = size - actuallyRead;
								byteBuffer = GLResLoader
										.getResourceRead(bytesToRead);
								dst.write(byteBuffer);
								actuallyRead += bytesToRead;
							}
						}
					}
					GLDebug.DBG("3 chan movie", "almost finished");
					// finally release the resource
					GLResLoader.getResourceClose();
					dst.close();
				} catch (Exception e) {
					GLResLoader.getResourceClose();
					try {
						if (dst != null)
							dst.close();
					} catch (Exception e2) {
					}
					tmpPath = null;
				}
			} else {
				tmpPath = null;
			}
		} else {
			GLDebug.DBG("4 chan movie",
					"copyMovieFileFromAssetsToTMP exist no copy need");
		}
		return tmpPath;
	}

	/**
	 * Copies resource source to destFile and returns 1 on success, 0 if the file exists and
	 * overwriteExisting is false, and -1 if the source can't be opened or the copy throws. It uses
	 * the same open, length, chunked read and close sequence as copyMovieFileFromAssetsToTMP.
	 */
	public static int copyResourceFromAssets(String source, String destFile,
			boolean overwriteExisting) {

		int result = 0;
		FileOutputStream dst = null;
		File dstFile = new File(destFile);
		if (dstFile != null) {
			if (!dstFile.exists() || overwriteExisting) {
				// An existing file is deleted and recreated empty before copying; failures here
				// are ignored, and the FileOutputStream opened below truncates the file in any
				// case.
				if (overwriteExisting && dstFile.exists()) {
					try {
						dstFile.delete();
						dstFile.createNewFile();
					} catch (Exception e) {
					}
				}
				if (getResourceOpen(source) > 0) {
					// Preset to -1 so that an exception partway through the copy reports failure;
					// only a copy that completes reaches result = 1.
					result = -1;
					try {
						dst = new FileOutputStream(dstFile);
						int size = getResourceLength2();
						int actuallyRead = 0;
						byte[] byteBuffer;
						for (actuallyRead = 0; actuallyRead < size;) {
							if ((actuallyRead + 1024) < size) {
								byteBuffer = getResourceRead(1024);
								dst.write(byteBuffer);
								actuallyRead += 1024;
							} else {
								if (actuallyRead < size) {
									int bytesToRead = size
											- actuallyRead;
									byteBuffer = getResourceRead(bytesToRead);
									dst.write(byteBuffer);
									actuallyRead += bytesToRead;
								}
							}
						}
						// finally release the resource
						getResourceClose();
						dst.close();
						result = 1;
					} catch (Exception e) {
						getResourceClose();
						try {
							if (dst != null)
								dst.close();
						} catch (Exception e2) {
						}
					}
				} else {
					result = -1;
				}
			} else {
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Drops the references without closing stream; init must run again before any further lookup.
	 */
	public static void destroy() {
		resources = null;
		assets = null;
		stream = null;
	}

	/**
	 * Reads a whole raw resource by id into an array sized by available(), or returns null on any
	 * exception. It goes through the shared stream field, so it must not run between
	 * getResourceOpen and getResourceClose.
	 */
	public static byte[] getRawResource(int id, Context mContext) {
		try {
			stream = mContext.getResources().openRawResource(id);
			int size = stream.available();
			byte[] buf = new byte[size];
			stream.read(buf, 0, size);
			stream.close();
			stream = null;
			return buf;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns len bytes starting at offset start from a named resource, taken from the mapped
	 * drawable if one exists and otherwise from the asset at the cleaned path. If the drawable
	 * exists but reading it throws, null is returned without trying the asset. Elements that the
	 * single read does not fill stay zero.
	 */
	private static byte[] getResourceBytes(String res, int start, int len) {

		int resId = 0;
		String imgString = res;

		if (imgString.startsWith(".//")) {
			imgString = imgString.substring(3);
		} else if (imgString.startsWith("./")) {
			imgString = imgString.substring(2);
		}

		imgString = imgString.trim();
		String path = imgString;
		// Only the last path segment is lowercased and cut at its first dot, so "a.b.png" becomes
		// "a"; directory parts keep their case.
		imgString = imgString.substring(imgString.lastIndexOf('/') + 1)
				.toLowerCase();

		int dotIndex = imgString.indexOf('.');
		if (dotIndex != -1)
			imgString = imgString.substring(0, dotIndex);

		// Example: "./data/Ball.PNG" keeps path "data/Ball.PNG" for the asset fallback and looks
		// up the drawable "data/res_ball"; the other name lookups below map names the same way.
		imgString = path.substring(0, path.lastIndexOf('/') + 1) + "res_"
				+ imgString;

		resId = resources.getIdentifier(imgString, "drawable",
				GameRenderer.mContext.getPackageName());

		stream = null;

		try {
			if (resId != 0) {
				stream = resources.openRawResource(resId);
				if (stream != null) {
					byte[] buf = new byte[len];
					stream.skip(start);
					stream.read(buf, 0, len);
					stream.close();
					stream = null;
					return buf;
				}
			}
		} catch (Exception e) {
			return null;
		}

		try {
			stream = assets.open(path, AssetManager.ACCESS_RANDOM);
			byte[] buf = new byte[len];
			if (start > 0)
				stream.skip(start);
			stream.read(buf, 0, len);
			stream.close();
			stream = null;
			return buf;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Closes and clears the shared stream if one is open; it does nothing when stream is null, and
	 * a failing close is ignored.
	 */
	public static void getResourceClose() {
		try {
			if (stream != null) {
				stream.close();
				stream = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same whole-resource read as getRawResource, but through the resources field, so init must
	 * have run; returns null on any exception.
	 */
	public static byte[] getResourceFull(int resId) {
		try {
			stream = resources.openRawResource(resId);
			int size = stream.available();
			byte[] buf = new byte[size];
			stream.read(buf, 0, size);
			stream.close();
			stream = null;
			return buf;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns a whole named resource, trying the mapped drawable, then the asset at the cleaned
	 * path, then a file at that path under filePath; returns null when none of these can be read.
	 * If the drawable exists but reading it throws, null is returned at once without trying the
	 * fallbacks.
	 */
	public static byte[] getResourceFull(String res) {
		byte[] buf = null;
		String imgString = res;
		String filePath = "/sdcard/gamestudio/games/lgolf2//";
		File file;

		if (imgString.startsWith(".//")) {
			imgString = imgString.substring(3);
		} else if (imgString.startsWith("./")) {
			imgString = imgString.substring(2);
		}
		imgString = imgString.trim();
		String path = imgString;
		imgString = imgString.substring(imgString.lastIndexOf('/') + 1)
				.toLowerCase();

		int dotIndex = imgString.indexOf('.');
		if (dotIndex != -1)
			imgString = imgString.substring(0, dotIndex);

		imgString = path.substring(0, path.lastIndexOf('/') + 1) + "res_"
				+ imgString;

		stream = null;
		int resId = resources.getIdentifier(imgString, "drawable",
				GameRenderer.mContext.getPackageName());
		if (resId != 0) {
			try {
				stream = resources.openRawResource(resId);

				if (stream != null) {
					int size = stream.available();
					// A resource of exactly BUFFER_SIZE bytes comes back in sharedBuffer, so every
					// such caller receives the same array, and each load of that size overwrites
					// the data of the previous one.
					if (size != BUFFER_SIZE) {
						buf = new byte[size];
					} else {
						buf = sharedBuffer;
					}
					stream.read(buf, 0, size);
					stream.close();
					stream = null;
					return buf;
				}
			} catch (Exception e) {
				return null;
			}
		}

		try {
			stream = assets.open(path, AssetManager.ACCESS_RANDOM);
			int size = stream.available();
			if (size != BUFFER_SIZE) {
				buf = new byte[size];
			} else {
				buf = sharedBuffer;
			}

			stream.read(buf, 0, size);
			stream.close();
			stream = null;
		} catch (Exception e) {
			// Reached when the asset open or read throws. The file is read through a local stream
			// that shadows the static field, and try-with-resources closes it.
			file = new File(filePath + path);
			if (file != null && file.exists()) {
				try (InputStream stream = new FileInputStream(file)) {
					int size = stream.available();
					if (size != BUFFER_SIZE) {
						buf = new byte[size];
					} else {
						buf = sharedBuffer;
					}

					stream.read(buf, 0, size);

				} catch (Exception e2) {
					buf = null;
				}
			} else {
				GLDebug.debugMessage(GLDebug.LEVEL_3, "GLResLoader",
						"ERROR not found getResourceFull : " + path);
				buf = null;
			}
		}

		return buf;
	}

	/**
	 * Returns the byte length of a named resource, searched in the same drawable, asset, then
	 * external-file order as getResourceFull; returns 0 when nothing is found, and at once if the
	 * drawable exists but opening it throws.
	 */
	private static int getResourceLength(String res) {

		String imgString = res;
		String filePath = "/sdcard/gamestudio/games/lgolf2//";
		File file;
		int len = 0;
		if (imgString.startsWith(".//")) {
			imgString = imgString.substring(3);
		} else if (imgString.startsWith("./")) {
			imgString = imgString.substring(2);
		}
		imgString = imgString.trim();
		String path = imgString;
		imgString = imgString.substring(imgString.lastIndexOf('/') + 1)
				.toLowerCase();

		int dotIndex = imgString.indexOf('.');
		if (dotIndex != -1)
			imgString = imgString.substring(0, dotIndex);

		imgString = path.substring(0, path.lastIndexOf('/') + 1) + "res_"
				+ imgString;

		stream = null;
		int resId = resources.getIdentifier(imgString, "drawable",
				GameRenderer.mContext.getPackageName());
		if (resId != 0) {
			try {
				stream = resources.openRawResource(resId);

				if (stream != null) {
					len = stream.available();
					stream.close();
					stream = null;
					return len;
				}
			} catch (Exception e) {
				return 0;
			}
		}

		try {
			// Unlike the other lookups, this opens the asset with ACCESS_STREAMING, and if the
			// open throws the search moves on to the external file.
			stream = assets.open(path, AssetManager.ACCESS_STREAMING);
			if (stream != null) {
				len = stream.available();
				stream.close();
				stream = null;
				return len;
			}

		} catch (Exception e) {
		}
		file = new File(filePath + path);
		if (file != null && file.exists()) {
			try (InputStream stream = new FileInputStream(file)) {
				len = stream.available();

			} catch (Exception e2) {
				len = 0;
			}
		} else {
			GLDebug.debugMessage(GLDebug.LEVEL_3, "GLResLoader",
					"ERROR not found getResourceLength : " + path);
			len = 0;
		}

		return len;
	}

	/**
	 * Returns available() on the currently open shared stream, which callers here read right after
	 * getResourceOpen and treat as the full length; returns 0 when nothing is open or the call
	 * throws.
	 */
	public static int getResourceLength2() {
		int size = 0;
		try {
			size = stream != null ? stream.available() : 0;
		} catch (Exception e) {

		}
		return size;
	}

	/**
	 * Returns the size of the sound resource at index, or 0 if opening it throws; it opens and
	 * then closes the shared stream.
	 */
	private static int getResourceLengthSoundRaw(int index) {
		int size = 0;
		try {
			// sound resources are consecutive raw ids starting here
			stream = resources.openRawResource(2130968580 + index);
			size = stream.available();
			stream.close();
			stream = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * Opens a named resource into the shared stream and leaves it open, returning 1 on success and
	 * 0 otherwise; the caller must then read it with getResourceLength2 and getResourceRead and
	 * release it with getResourceClose. A drawable that exists but fails to open returns 0 without
	 * trying the asset.
	 */
	public static int getResourceOpen(String res) {

		String imgString = res;
		int resId = 0;
		int len = 0;

		if (imgString.startsWith(".//")) {
			imgString = imgString.substring(3);
		} else if (imgString.startsWith("./")) {
			imgString = imgString.substring(2);
		}
		imgString = imgString.trim();
		String path = imgString;
		imgString = imgString.substring(imgString.lastIndexOf('/') + 1)
				.toLowerCase();

		int dotIndex = imgString.indexOf('.');
		if (dotIndex != -1)
			imgString = imgString.substring(0, dotIndex);

		imgString = path.substring(0, path.lastIndexOf('/') + 1) + "res_"
				+ imgString;
		resId = resources.getIdentifier(imgString, "drawable",
				GameRenderer.mContext.getPackageName());
		stream = null;
		if (resId != 0) {
			try {
				stream = resources.openRawResource(resId);
				if (stream != null) {
					return 1;
				}
			} catch (Exception e) {
				return len;
			}
		}
		try {
			assetOpened = true;
			stream = assets.open(path, AssetManager.ACCESS_RANDOM);
			len = stream != null ? 1 : 0;
		} catch (Exception e) {
			len = 0;
		}
		return len;
	}

	/**
	 * Returns a new array of exactly nBytes filled from the shared stream, or null when no stream
	 * is open or reading throws; if the stream ends early, the remaining elements stay zero.
	 */
	public static byte[] getResourceRead(int nBytes) {
		try {
			if (stream != null) {
				byte[] bytes = new byte[nBytes];
				// read() may stop short: read on until all bytes are in or the stream ends
				int read = 0;
				int count;
				while (read < nBytes && (count = stream.read(bytes, read, nBytes - read)) > 0) {
					read += count;
				}
				return bytes;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * Reads a whole sound resource by index with a single read into an array sized by available().
	 * If an exception occurs, it returns whatever buf holds at that point, which is null when the
	 * failure comes before the array is allocated.
	 */
	private static byte[] getSoundRaw(int index) {
		byte[] buf = null;
		int size = 0;
		try {
			stream = resources.openRawResource(2130968580 + index);
			size = stream.available();
			buf = new byte[size];
			stream.read(buf);
			stream.close();
			stream = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf;
	}

	/**
	 * Returns the sound resource opened as a stream that the caller must close, or null on
	 * failure; it uses a local variable and leaves the shared stream untouched.
	 */
	public static InputStream getSoundRawIS(int index) {

		InputStream stream = null;

		try {
			stream = resources.openRawResource(2130968580 + index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stream;
	}

	/**
	 * Looks up a string resource by id and returns null if the lookup throws.
	 */
	public static String getString(int id, Context mContext) {
		String stringRes = null;
		try {
			stringRes = mContext.getResources().getString(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringRes;
	}

	/**
	 * Must run before any other loader method. It calls the native init and takes resources and
	 * assets from GameRenderer.mContext, which the GameRenderer constructor sets;
	 * GameRenderer.onSurfaceCreated calls it.
	 */
	static void init() {
		nativeInit();
		resources = GameRenderer.mContext.getResources();
		assets = GameRenderer.mContext.getAssets();
		stream = null;
	}
}
