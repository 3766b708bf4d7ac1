/*
 * Plain holder for one level's title, description and tag list, with a tag lookup.
 */
package com.telritec.robot_jam;

class LevelInfo {

    private String id;
    private String title;
    private String description;
    private String[] tags;

    LevelInfo(String id, String title, String description, String[] tags) {

        this.id = id;
        this.title = title;
        this.description = description;
        this.tags = tags;
    }

    public String getTitle() {

        return title;
    }

    /**
     * Linear scan with exact, case-sensitive equals. A null tags array or null element throws
     * NullPointerException, while a null s simply never matches.
     */
    public boolean hasTag(String s) {

        boolean found = false;
        for (String tag : tags) {
            if (tag.equals(s)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public String getDescription() {

        return description;
    }
}
