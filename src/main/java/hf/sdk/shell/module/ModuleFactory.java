/*
 * Builds the one channel module from a class name read from the manifest meta-data key hf_userlmp.
 * On first use the name is put under type 1 in a static map. loadModule then creates the class by
 * reflection through its no-arg constructor and records the name on it. The result is kept in a
 * static field, so later calls return the same object.
 */
package hf.sdk.shell.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.common.utils.misc.ManifestUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class ModuleFactory {

	// 通道实例
	static ICommonInterface channelModule;
	private volatile static ModuleFactory instance;
	// 配置文件里提供的功能模块map
	private static Map<Integer, String> supportedModules;

	private ModuleFactory() {
		supportedModules = new HashMap<Integer, String>();
	}

	public static ModuleFactory getInstance() {
		if (instance == null) {
			synchronized (ModuleFactory.class) {
				if (instance == null) {
					instance = new ModuleFactory();
				}
			}
		}
		return instance;
	}

	/**
	 * 判断是否拥有此模块
	 */
	private boolean isSupportModule(int type) {
		return supportedModules.containsKey(type);
	}

	/**
	 * 获得某种模块的类名
	 */
	private String getModuleName(int moduleType) {
		if (supportedModules.containsKey(moduleType)) {
			return supportedModules.get(moduleType);
		}
		return null;
	}

	private <T extends IModule> Object loadModule(int typeCode) {

		FLogger.e("hf_sdk", "rf new Module");
		Class<?> localClass = null;
		try {
			if (!isSupportModule(typeCode)) {
				FLogger.e("hf_sdk", "The config of the sdk is not support module typeCode:" + typeCode);
				return null;
			}

			String name = getModuleName(typeCode);
			if (TextUtils.isEmpty(name)) {
				FLogger.e("hf_sdk", "the module type is exist ,but the name is not find in list");
				return null;
			}

			localClass = Class.forName(name);
			// Needs an accessible no-arg constructor; a missing class, a failing constructor or a
			// class that is not an IModule is caught below and gives null.
			T object = (T) localClass.getDeclaredConstructor().newInstance();
			object.setModuleName(name);
			return object;
		} catch (Exception e) {
			FLogger.Ex("hf_sdk", e);
		}
		return null;
	}

	/**
	 * A missing meta-data entry leaves the map empty and a failed load leaves the field null, so
	 * each later call retries both steps.
	 */
	public ICommonInterface getChannelModule(Context context) {
		if (supportedModules.isEmpty()) {
			loadModuleInfo(context);
		}

		if (channelModule == null) {
			// This cast is outside the try, so a class that implements IModule but not
			// ICommonInterface throws here.
			channelModule = (ICommonInterface) getInstance().loadModule(ICommonInterface.MODULE_TYPE);
		}
		return channelModule;
	}

	private void loadModuleInfo(Context context) {
		String userModule = ManifestUtil.getMetaString(context, "hf_userlmp");
		if (!TextUtils.isEmpty(userModule)) {
			supportedModules.put(ICommonInterface.MODULE_TYPE, userModule);
			FLogger.d("hf_sdk", "Cur Supported Module type: " + ICommonInterface.MODULE_TYPE + ", name:" + userModule);
		} else {
			FLogger.w("hf_sdk", "meta hf_userpl has not declare in manifest ? ");
		}
	}

}
