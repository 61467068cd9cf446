package hf.sdk.common.utils.misc;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks resources up by name in the application's package, so the SDK needs no R class.
 */
public class ResUtils {

	private static ResUtils instance;

	private Context context;

	private ResUtils(Context context) {
		// Keeps only the application context, so an activity passed to init is not held.
		this.context = context.getApplicationContext();
	}

	public static void init(Context context) {
		instance = new ResUtils(context);
	}

	/**
	 * Returns null until init has run, and callers then fail on first use.
	 */
	public static ResUtils getInstance() {
		return instance;
	}

	private int getResByName(String name, String type) {
		// getIdentifier returns 0 for an unknown name. The layout and id lookups pass that 0 on
		// unchanged.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * null when the application has no drawable of that name.
	 */
	public Drawable getDrawable(String name) {
		int id = getResByName(name, "drawable");
		return id == 0 ? null : context.getResources().getDrawable(id, null);
	}

	public int getLayoutResByName(String name) {
		return getResByName(name, "layout");
	}

	public int getIdResByName(String name) {
		return getResByName(name, "id");
	}
}
