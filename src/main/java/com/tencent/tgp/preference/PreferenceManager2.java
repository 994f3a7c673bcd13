package com.tencent.tgp.preference;

/**
 * Implemented by PreferenceAdapter; adding does not refresh the list by itself.
 */
public interface PreferenceManager2 {
	
	/**
	 * Attaches a {@link Preference} to this manager.
	 * 
	 * @param preference The {@link Preference} that will be attached.
	 */
	public void addPreference(Preference preference);
	
	/**
	 * Notifies that the data set has changed.
	 */
	public void notifyDataSetChanged();
}
