/*
 * Checks that pressing back schedules the free coins reminder from the saved countdown start and
 * finishes the activity.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.jalrinor.luckofirish.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class BackTest extends GameTestBase {

    @Test
    public void backSetsTheFreeCoinsReminderAndCloses() {
        start();
        // With the launch time at 1000000 ms, the alarm must fire at 1000000 + 10800000 =
        // 11800000, three hours later, and open MainActivity.
        Session.setLongLaunchTime(1000000L);
        activity.onBackPressed();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(1000000L + 10800000L, alarm.triggerAtTime);
        assertEquals(MainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent()
                .getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
