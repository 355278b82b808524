/*
 * Robolectric tests for three helpers using the real application context. They check that the
 * pay-channel check reads the manifest channel, that asset extraction copies once and logs
 * failures, and that config loading survives a missing hidden asset. Extracted files go to a
 * per-test temporary folder.
 */
package com.androidemu.gba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import me.lanvedor.pueer.assets.AssetExtractor;
import me.lanvedor.pueer.assets.Logger;
import me.lanvedor.pueer.heart.PayChannelChecker;
import nu.cynolix.config.ConfigLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void payChannelReadsManifestChannelAndPaysAfterCutOff() {
		PayChannelChecker checker = PayChannelChecker.getInstance(app);
		// The test manifest's channel is "official", and that channel must count as paying.
		assertEquals("official", checker.readChannel(app));
		assertTrue(checker.isPayChannel(app));
	}

	@Test
	public void extractAssetCopiesSkipsExistingAndFailsWhenMissing() throws Exception {
		File dest = new File(folder.getRoot(), "sample.txt");
		// First call creates the file from the bundled asset, whose content is "hello".
		assertTrue(AssetExtractor.extractAsset(dest));
		assertEquals("hello", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));

		Files.write(dest.toPath(), "kept".getBytes("UTF-8"));
		// An existing file is left alone and still reported as success, so "kept" survives.
		assertTrue(AssetExtractor.extractAsset(dest));
		assertEquals("kept", new String(Files.readAllBytes(dest.toPath()), "UTF-8"));

		File missing = new File(folder.getRoot(), "missing.txt");
		assertFalse(AssetExtractor.extractAsset(missing));
		// Index 1: exactly one earlier message under the tag precedes the failure line, which
		// holds the target path.
		assertEquals("Failed to extract " + missing.getPath(), ShadowLog.getLogsForTag(Logger.TAG).get(1).msg);
		// A failed extraction leaves no partial file behind, so a repeat call fails again rather
		// than finding one.
		assertFalse(missing.exists());
		assertFalse(AssetExtractor.extractAsset(missing));
	}

	@Test
	public void configLoadRunsWithoutItsHiddenAsset() {
		ConfigLoader.load(app);
		// With the asset absent, the loaded ids stay empty strings instead of null.
		assertEquals("", ConfigLoader.wanpuId);
		assertEquals("", ConfigLoader.bdName);
	}
}
