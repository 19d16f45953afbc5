package com.calvirix.app.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.util.Log;
import android.view.WindowManager;

/**
 * Static environment checks. Each only reports; callers decide what to do with the result.
 */
public class SecurityGuard {

	private static final String TAG = "SecurityGuard";

	// Common root binary locations
	private static final String[] SU_PATHS = {
		"/system/app/Superuser.apk",
		"/sbin/su",
		"/system/bin/su",
		"/system/xbin/su",
		"/data/local/xbin/su",
		"/data/local/bin/su",
		"/system/sd/xbin/su",
		"/system/bin/failsafe/su",
		"/data/local/su",
		"/su/bin/su",
		"/system/xbin/daemonsu"
	};

	// Installed packages of common cheat/root tools
	private static final String[] CHEAT_PACKAGES = {
		"catch_.me_.if_.you_.can_",
		"org.sbtools.gamehack",
		"com.cih.game_cih",
		"com.charles.lpo",
		"com.chelpus.lackypatch",
		"com.dimonvideo.luckypatcher"
	};

	/**
	 * Enables FLAG_SECURE on the provided Activity window to block screenshots and screen recording.
	 */
	public static void secureWindow(Activity activity) {
		try {
			if (activity != null && activity.getWindow() != null) {
				activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_SECURE,
						WindowManager.LayoutParams.FLAG_SECURE
				);
			}
		} catch (Exception e) {
			Log.w(TAG, "Failed to apply FLAG_SECURE: " + e.getMessage());
		}
	}

	/**
	 * Main evaluation hook to prevent operation within environments tampered with by cheat tools.
	 */
	public static boolean isEnvironmentSafe(Context context) {
		// Only debugger and hooking checks count here. Root and package checks are separate and
		// don't affect this result.
		if (isDebuggerConnected()) {
			Log.w(TAG, "Debugger detected attached to application");
			return false;
		}
		
		if (isHookingDetected()) {
			Log.w(TAG, "Dynamic instrumentation framework (Frida/Xposed) detected");
			return false;
		}

		return true;
	}

	/**
	 * Checks whether JDWP debugger is attached.
	 */
	public static boolean isDebuggerConnected() {
		// waitingForDebugger also catches the app being held at startup before a debugger
		// attaches.
		return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
	}

	/**
	 * Scans memory maps and classes to identify cheat injection tools like Frida or Xposed.
	 */
	public static boolean isHookingDetected() {
		// 1. Check for Xposed framework class
		try {
			Class.forName("de.robv.android.xposed.XposedBridge");
			return true;
		} catch (ClassNotFoundException ignored) {
		}

		// 2. Scan /proc/self/maps to detect Frida agents
		try {
			// A missing maps file or any read error counts as no hooking found.
			java.io.File mapsFile = new java.io.File("/proc/self/maps");
			if (mapsFile.exists()) {
				java.io.BufferedReader reader = new java.io.BufferedReader(
						new java.io.InputStreamReader(new java.io.FileInputStream(mapsFile)));
				String line;
				while ((line = reader.readLine()) != null) {
					// The match ignores case, so any casing of these names counts.
					String lowerLine = line.toLowerCase();
					if (lowerLine.contains("frida-agent") || 
						lowerLine.contains("frida-gadget") || 
						lowerLine.contains("xposed")) {
						reader.close();
						return true;
					}
				}
				reader.close();
			}
		} catch (Exception ignored) {
		}

		return false;
	}

	/**
	 * Checks for su binaries and test-keys build tags that flag the environment as rooted.
	 */
	public static boolean isDeviceRooted() {
		return checkRootBinaries() || checkBuildTags();
	}

	/**
	 * Verifies if any installed application matches blacklisted cheat packages.
	 */
	public static boolean isCheatToolInstalled(Context context) {
		// A null context counts as no tool installed.
		if (context == null) return false;
		PackageManager pm = context.getPackageManager();
		for (String pkg : CHEAT_PACKAGES) {
			try {
				// Flags 0 requests no extra info. On Android 11 and later, a package hidden from
				// this app also throws NameNotFoundException.
				pm.getPackageInfo(pkg, 0);
				return true; // Found installed
			} catch (PackageManager.NameNotFoundException ignored) {
			}
		}
		return false;
	}

	private static boolean checkBuildTags() {
		String buildTags = Build.TAGS;
		// A null Build.TAGS counts as not test-keys.
		return buildTags != null && buildTags.contains("test-keys");
	}

	private static boolean checkRootBinaries() {
		for (String path : SU_PATHS) {
			try {
				// A path whose check throws counts as absent.
				if (new java.io.File(path).exists()) {
					return true;
				}
			} catch (Exception ignored) {
			}
		}
		return false;
	}
}
