/*
 * Read-only pair of title and subtitle strings, exposed through getters only.
 */
package com.telritec.robot_jam;

public class TextPair {

    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
