package com.telritec.robot_jam;

/**
 * Integer value changed by typed characters. Setting it and handling keys both take the beat
 * scale.
 */
public interface KeyHandler {
    int getValue();

    void setValue(int value, float beatScale);

    boolean onKey(char c, float beatScale);

    void reset();
}
