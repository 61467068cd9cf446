package hf.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import demo.stub.DemoChannelSdk;
import hf.sdk.shell.module.ModuleFactory;
import hf.sdk.shell.proxy.HfCommonSdk;
import hf.sdk.shell.proxy.HfPlatformLifecycle;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric keeps static fields from test to test and pauses the main looper; these helpers
 * deal with both.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** Drops the SDK's singletons so that the next test's Application builds them anew. */
	public static void resetSdk() {
		// The static fields are set by name through reflection, so renaming any of them makes this
		// throw at run time.
		ReflectionHelpers.setStaticField(HfCommonSdk.class, "instance", null);
		ReflectionHelpers.setStaticField(HfPlatformLifecycle.class, "instance", null);
		ReflectionHelpers.setStaticField(ModuleFactory.class, "instance", null);
		// channelModule is cleared too, so the next test builds its channel from that test's
		// meta-data.
		ReflectionHelpers.setStaticField(ModuleFactory.class, "channelModule", null);
	}

	/** The channel stand-in that the SDK built from hf_userlmp. */
	public static DemoChannelSdk channel() {
		return (DemoChannelSdk) ModuleFactory.getInstance().getChannelModule(RuntimeEnvironment.getApplication());
	}

	/** The application's meta-data as the SDK reads it, to change for one test. */
	public static Bundle metaData() {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// ManifestUtil reads meta-data through this package manager, so changes to this Bundle
		// take effect in the current test.
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(packageName).applicationInfo.metaData;
	}

	/** Runs the main looper until the background work has made condition true, for 10 s at most. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		// The deadline uses the wall clock because background threads run in real time, not on the
		// paused looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idles before each check so that results posted back to the main thread have run.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The short sleep gives background threads time to work without spinning.
			Thread.sleep(10);
		}
		throw new AssertionError("condition not met in 10 s");
	}
}
