/*
 * Plain holder of an app's shown title and its package name, set and read through accessors.
 */
package mig.applock.smart;

public class App
{
	private String title;
	private String packageName;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}
}
