// Stand-in for the IM SDK's AudioRecordManager: the app records no voice, so there is nothing to release.
package com.synelix.sdk.core.im;

public class AudioRecordManager {
	private static final AudioRecordManager INSTANCE = new AudioRecordManager();

	public static AudioRecordManager getInstance() {
		return INSTANCE;
	}

	public void release() {
	}
}
