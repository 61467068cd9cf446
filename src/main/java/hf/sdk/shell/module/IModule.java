/*
 * Lets a loaded module carry the class name it was built from.
 */
package hf.sdk.shell.module;

public interface IModule {
	String getModuleName();

	void setModuleName(String name);
}
