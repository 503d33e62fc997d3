/*
 * Holds a timed scene: an id, a name, an enabled flag, a creation time, and a start and end time
 * of day kept as separate hour and minute fields. Equality and hashing use only uniId, so two
 * scenes with the same id are equal whatever their names or times, which lets collections find or
 * replace a scene by id. toString shows just the id and name.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import java.io.Serializable;
import java.util.Date;

public final class TimerScene implements Serializable {
    private String uniId;
    /**
     * Start and end are separate hour and minute ints; the class neither checks their ranges nor
     * compares start with end.
     */
    private int startHour;
    private String name;
    private boolean enabled;
    private Date createTime;
    private int startMinute;
    private int endHour;
    private int endMinute;




    public final void setStartHour(int i) {
        this.startHour = i;
    }

    public final void setUniId(String str) {
        this.uniId = str;
    }

    public final void setCreateTime(Date date) {
        this.createTime = date;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final void setEndHour(int i) {
        this.endHour = i;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getUniId() {
        return this.uniId;
    }

    public final void setStartMinute(int i) {
        this.startMinute = i;
    }

    public final String getName() {
        return this.name;
    }

    public final void setEndMinute(int i) {
        this.endMinute = i;
    }

    public final int getStartHour() {
        return this.startHour;
    }

    public final int getEndHour() {
        return this.endHour;
    }

    public final int getStartMinute() {
        return this.startMinute;
    }

    public final int getEndMinute() {
        return this.endMinute;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass rather than using instanceof means only exact TimerScene instances
        // can be equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TimerScene timerScene = (TimerScene) obj;
        // Two null ids count as equal, which agrees with hashCode giving the same value for every
        // null id.
        return this.uniId == null ? timerScene.uniId == null : this.uniId.equals(timerScene.uniId);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        if (this.uniId != null) {
            i = this.uniId.hashCode();
        }
        // Example: a null id gives 0 + 31 = 31; any other id gives its string hash plus 31, so
        // equal ids always give equal hashes.
        return i + 31;
    }

    @Override
    public final String toString() {
        return "uniId=" + this.uniId + ", name=" + this.name;
    }
}
