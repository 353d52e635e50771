/*
 * Holds the header, items, criteria and title of one configuration in final fields, stored as
 * passed, so the items list is shared with the caller. Builder has mutable fields with defaults: a
 * null header and criteria, an empty ArrayList and an empty title.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigData {

    public static final int DEFAULT_INDEX = 0;
    public final ConfigHeader header;
    public final List<ConfigItem> items;
    public final ConfigCriteria criteria;
    public final String title;

    static {
        Collections.unmodifiableList(new ArrayList<ConfigItem>());
    }

    public ConfigData(ConfigHeader header, List<ConfigItem> items, ConfigCriteria criteria, String title) {
        this.header = header;
        this.items = items;
        this.criteria = criteria;
        this.title = title;
    }

public final static class Builder {

        public ConfigHeader header = null;

        public List<ConfigItem> items = new ArrayList<>();

        public ConfigCriteria criteria = null;

        public String title = "";
    }
}
