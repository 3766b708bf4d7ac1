package com.telritec.robot_jam;

/**
 * The name most screens use for UiAssets: its static getters and builders are reached through
 * either name.
 */
class Assets extends UiAssets {
}
