/*
 * Keeps a mutable retry counter, starting at zero, that callers raise, lower, read or overwrite
 * directly, with no synchronization.
 */
package com.pelvaVik.autoActivateRinger;

public class UsersRetries {

	int currentNumberOfRetries = 0;

	public void incrementNumberOfRetries() {
		currentNumberOfRetries++;
	}

	/**
	 * No lower bound is checked, so calling this at zero leaves -1.
	 */
	public void decrementNumberOfRetries() {
		currentNumberOfRetries--;
	}

	public int getCurrentNumberOfRetries() {
		return currentNumberOfRetries;
	}

	public void setCurrentNumberOfRetries(int currentNumberOfRetries) {
		this.currentNumberOfRetries = currentNumberOfRetries;
	}

	@Override
	public String toString() {
		return "UsersRetries [currentNumberOfRetries=" + currentNumberOfRetries
				+ "]";
	}

}
