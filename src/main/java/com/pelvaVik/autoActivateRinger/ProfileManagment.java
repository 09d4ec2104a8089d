/*
 * Wraps the system AudioManager to read the ringer mode as a ProfileMode and to restore normal
 * ringing. The AudioManager is fetched lazily by whichever method runs first, then reused.
 */
package com.pelvaVik.autoActivateRinger;

import android.content.Context;
import android.media.AudioManager;

public class ProfileManagment {

    Context context;
    AudioManager audiomanager;

    public ProfileManagment(Context context) {
        this.context = context;
        audiomanager = null;
    }

    /**
     * Writes the ringer only when it differs from the requested mode, and only NORMAL_MODE leads
     * to a write; other modes leave the ringer unchanged.
     */
    public void changeProfile(ProfileMode profileMode) {
        if (audiomanager == null)
            audiomanager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);

        if (checkCurrentMode() != profileMode) {
            switch (profileMode) {
                case NORMAL_MODE:
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    break;
            }
        }
    }

    /**
     * Maps the three ringer constants to ProfileMode; any other ringer value returns null.
     */
    public ProfileMode checkCurrentMode() {
        if (audiomanager == null)
            audiomanager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);

        ProfileMode currentProfile = null;

        switch (audiomanager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                currentProfile = ProfileMode.SILENT_MODE;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                currentProfile = ProfileMode.VIBRATE_MODE;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                currentProfile = ProfileMode.NORMAL_MODE;
                break;
        }

        return currentProfile;
    }
}
