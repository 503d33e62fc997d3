/*
 * Serializable record of an id, title, subtitle and level; the constructor sets all four public
 * fields and nothing else.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

import java.io.Serializable;

public final class ConfigItem implements Serializable {

    public int id;

    public String title;

    public String subtitle;

    public int level;

    public ConfigItem(int id, String title, String subtitle, int level) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.level = level;
    }
}
