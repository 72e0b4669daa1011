package mig.applock.smart;

import java.util.Comparator;

/**
 * Orders apps by title, ignoring case.
 */
public class IgnoreCaseComparator implements Comparator<App>
{
	@Override
	public int compare(App a, App b)
	{
		return a.getTitle().compareToIgnoreCase(b.getTitle());
	}
}
