package com.lormerex.roboApp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value layout response of a module: its groups and the layouts to choose from, in server
 * order. Both lists exist from construction.
 */
public class KeyValue {
    ArrayList<Group> groups = new ArrayList<Group>();
    ArrayList<KeyLayout> keyLayouts = new ArrayList<KeyLayout>();

    public void addGroup(Group group) {
        groups.add(group);
    }

    public void addKeyLayout(KeyLayout keyLayout) {
        keyLayouts.add(keyLayout);
    }

    public List<Group> getGroups() {
        return groups;
    }

    public ArrayList<KeyLayout> getKeyLayouts() {
        return keyLayouts;
    }
}
